/*
 * Renders a circle's info page inside CirclesScaffold: profile image, title, member count and a
 * collapsible description, followed by a list of tappable option rows. The rows are built as icon
 * and label pairs, and a parallel map from index to callback is filled in the same order, so a
 * row's position decides which navigation lambda runs through memberClicked. Paid circles add a
 * manage-subscription row unless the user is a power user, and the last row is either delete or
 * leave. CircleGroupInfoOptions draws a single row, and the preview supplies sample data.
 */
package com.lanlenor.valuetainment.feature.circles.circleinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.text.ExpandableStateText
import com.lanlenor.valuetainment.feature.circles.CircleProfileImage
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.blue600
import com.lanlenor.valuetainment.theme.circlesMemberColor
import com.lanlenor.valuetainment.theme.failed

/**
 * The only local state is the two description flags, and every action is handed back to the
 * caller's lambdas. userType counts as expert only when it equals "expert" exactly, so the default
 * empty string and any other value pass isExpert = false to the scaffold.
 */
@Composable
fun CirclesInfoScreen(
    showLeaveBottomSheet: () -> Unit = {},
    popBackStack: () -> Unit = {},
    circleImage: String,
    memberCount: Int = 0,
    description: String,
    circlesTitle: String,
    navigateToSupportScreen: () -> Unit,
    navigateToManageSubscription: () -> Unit,
    navigateToMemberScreen: () -> Unit = {},
    isPaidCircle: Boolean,
    shareButtonTapped: () -> Unit = {},
    openEditCircle: () -> Unit = {},
    isOwner: Boolean = false,
    isPowerUser: Boolean = false,
    hasPendingCancellation: Boolean = false,
    userType: String = ""
) {
    // These start as opposites and are always flipped together, so isExpandable stays equal to
    // !isExpanded. Wrapping them in remember keeps the state across recompositions.
    var isExpandable by remember { mutableStateOf(true) }
    var isExpanded by remember { mutableStateOf(false) }

    // This map is not remembered, so it is rebuilt on each recomposition and filled further down
    // in the content lambda before any row can be tapped. Its keys must equal the row indices in
    // list, because lookup is by key and not by insertion order.
    val navigationActionMap = LinkedHashMap<Int, () -> Unit>()

    // An index with no entry in the map does nothing, because of the safe call.
    val memberClicked: (Int) -> Unit = { index ->
        navigationActionMap[index]?.invoke()
    }

    val isExpert = userType == "expert"

    val screenTitle = stringResource(id = R.string.circles_info)

    CirclesScaffold(
        title = screenTitle,
        popBackStack = popBackStack,
        openEditCircle = openEditCircle,
        shareButtonTapped = shareButtonTapped,
        content = {
            Column(
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircleProfileImage(
                    modifier = Modifier,
                    contactName = circleImage,
                    circleSize = 96.dp,
                    isEnabled = false,
                    isPaidCircle = isPaidCircle
                )

                Text(
                    text = circlesTitle,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )

                // The members string is formatted with memberCount as its argument, and the same
                // formatted text is reused as the label of the first option row.
                Text(
                    text = stringResource(R.string.members, memberCount),
                    modifier = Modifier.padding(top = 8.dp),
                    color = circlesMemberColor,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )

                Spacer(modifier = Modifier.height(35.dp))

                // Tapping anywhere on the text flips both flags. The text collapses to 4 lines,
                // and showLessText is empty, so no collapse link is shown once the text is
                // expanded.
                ExpandableStateText(
                    text = description,
                    modifier = Modifier.clickable {
                        isExpandable = !isExpandable
                        isExpanded = !isExpanded
                    },
                    collapsedMaxLines = 4,
                    textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(300), lineHeight = 22.sp),
                    showMoreStyle = SpanStyle(color = blue600),
                    showLessText = "",
                    showLessStyle = SpanStyle(),
                    showMoreText = stringResource(R.string.read_more),
                    isExpandable = isExpandable,
                    isExpanded = isExpanded
                )

                Spacer(modifier = Modifier.height(82.dp))

                // The order of entries here defines the indices that the navigation map keys must
                // match.
                val list = mutableListOf(
                    Pair(painterResource(id = MinnectIcons.circlesProfile), stringResource(R.string.members, memberCount)),
                    Pair(painterResource(id = MinnectIcons.circlesQuestion), stringResource(R.string.expert_settings_support_title)),
                )

                // Index 0 is the members row and index 1 is the support row, matching the first
                // two pairs in list.
                navigationActionMap[0] = navigateToMemberScreen

                navigationActionMap[1] = navigateToSupportScreen

                // Example: a paid circle with a non-power user gives members, support, manage
                // subscription, delete at keys 0 to 3. A paid power user gives members, support,
                // delete at keys 0 to 2. A free circle gives members, support, leave at keys 0 to
                // 2.
                if (isPaidCircle) {
                    // run only executes its block here, so the body behaves like a plain if body.
                    if (!isPowerUser) run {
                        list.add(
                            Pair(painterResource(id = MinnectIcons.circlesManageSubscription), stringResource(R.string.manage_subscription))
                        )
                        navigationActionMap[2] = navigateToManageSubscription
                    }

                    list.add(Pair(painterResource(id = MinnectIcons.circlesLeave), stringResource(R.string.delete_circle)))
                    // The delete row moves up from index 3 to index 2 when the manage-subscription
                    // row is skipped, and this key follows that shift.
                    navigationActionMap[if (isPowerUser) 2 else 3] = showLeaveBottomSheet
                } else {
                    list.add(Pair(painterResource(id = MinnectIcons.circlesLeave), stringResource(R.string.leave_free_circle)))
                    navigationActionMap[2] = showLeaveBottomSheet
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    list.forEachIndexed { index, pair ->
                        val isLast = index == list.lastIndex
                        Row(
                            modifier = Modifier.padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The remember is keyed on memberClicked and index, so the cached
                            // click lambda is replaced whenever either of them changes.
                            val onClick = remember(memberClicked, index) { {
                                memberClicked(index)
                            } }

                            // Only the last row whose displayed label equals the literal "Delete
                            // Circle" gets the failed tint. The check compares against the
                            // resolved string, so it depends on the text of
                            // R.string.delete_circle.
                            CircleGroupInfoOptions(
                                icon = pair.first,
                                title = pair.second,
                                onClick = onClick,
                                tintColor = if (isLast && pair.second == "Delete Circle") failed else Color.Unspecified
                            )
                        }
                    }
                }
            }
        },
        isOwner = isOwner,
        isExpert = isExpert
    )
}

/**
 * Draws one clickable row: icon, label, flexible gap and trailing arrow. tintColor colours the
 * icon and label, and it also decides whether the arrow is visible.
 */
@Composable
private fun CircleGroupInfoOptions(icon: Painter, title: String, onClick: () -> Unit, tintColor: Color = Color.Unspecified) {
    Row(
        modifier = Modifier.clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The accessibility label is derived from the title; for example, a title of "Support"
        // gives "Support Icon".
        Icon(
            painter = icon,
            contentDescription = "$title Icon",
            modifier = Modifier.size(24.dp),
            tint = tintColor
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The label uses the same tint as the icon. With Color.Unspecified, the default text
        // colour is used.
        Text(
            text = title,
            fontSize = 16.sp,
            color = tintColor,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 16.sp
        )

        // The weighted spacer takes the width left over after the fixed children, which pushes the
        // arrow to the trailing edge.
        Spacer(modifier = Modifier.weight(1f))

        // Any row with a specific tint, in practice the delete row, gets a transparent arrow, so
        // the arrow is hidden but still takes its 36dp of space.
        Icon(
            painter = painterResource(id = MinnectIcons.arrowRight),
            contentDescription = "Arrow Right",
            modifier = Modifier.size(36.dp),
            tint = if (tintColor == Color.Unspecified) Color.Unspecified else Color.Transparent
        )
    }
}

@Preview
@Composable
private fun CirclesInfoPreview() {
    // isPowerUser is left at its default of false and the circle is paid, so the preview shows
    // four option rows including manage subscription.
    CirclesInfoScreen(
        circleImage = "",
        isPaidCircle = true,
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        circlesTitle = "Busness Proposal Workshop 2024",
        navigateToSupportScreen = {},
        navigateToManageSubscription = {},
        shareButtonTapped = {},
        )
}
