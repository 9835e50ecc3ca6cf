/*
 * Shows the detail screen for one circle: a header image with a back button, the date and title, a
 * scrolling description, one action area and a participant count line. The caller supplies every
 * value and flag. The screen asks for its data once, through getCircleById, and reports user
 * choices back through callbacks. The flags isWaitListJoined, showJoinWaitList, showSubscribe,
 * showGoToCircle and joinFreeSuccess choose both the button label and the string sent to
 * onJoinClicked, through two separate if-chains that must be kept in step. A guest's button click
 * opens UnauthorizedDialog, held in local state, instead of calling onJoinClicked.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.dialogs.UnauthorizedDialog
import com.lanlenor.valuetainment.theme.circlesCancellationColor
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.red500

/**
 * Apart from the dialog flag, the screen holds no state of its own, so any fetched data must reach
 * it as new parameter values from the caller. The defaults let the previews pass only the flags
 * they need.
 */
@Composable
fun CircleDetailsScreen(
    modifier: Modifier = Modifier,
    getCircleById: () -> Unit = {},
    onBackClick: () -> Unit,
    isWaitListJoined: Boolean = false,
    showSubscribe: Boolean = false,
    cancelWaitList: () -> Unit = {},
    onJoinClicked: (String) -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onSignupClicked: () -> Unit = {},
    isGuestUser: Boolean = false,
    imageUrl: String = "",
    date: String = "",
    title: String = "",
    description: String = "",
    participantsCount: Int = 0,
    joinFreeSuccess: Boolean = false,
    showJoinWaitList: Boolean = false,
    showGoToCircle: Boolean = false
) {

    // Keyed on Unit, this effect runs getCircleById once, when the screen enters composition, and
    // never again on recomposition. A different lambda passed in later is not invoked.
    LaunchedEffect(Unit) {
        getCircleById()
    }

    // Only a guest's button click sets this, and only the dialog's onDismiss clears it. Because it
    // uses remember rather than rememberSaveable, an open dialog does not survive a configuration
    // change.
    var unauthorizedDialogOpened by remember {
        mutableStateOf(false)
    }

    // Free join is offered only when no other action applies
    val showFreeToJoin = remember(isWaitListJoined, joinFreeSuccess, showJoinWaitList, showGoToCircle, showSubscribe) {
        // With every flag at its default of false this is true, which is how the free-to-join
        // preview ends up with the Join label.
        !showJoinWaitList && !showGoToCircle && !showSubscribe && !joinFreeSuccess
    }

    // The outer Box stacks the main column and, when it is open, the dialog as siblings, so the
    // dialog is drawn above the content.
    Box(modifier = modifier
        .fillMaxSize()
        .background(Color.White)) {

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The image and back button share a 210dp Box. The button comes second, so it is drawn
            // on top of the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(210.dp),
            ) {
                // One drawable serves as placeholder, error and fallback image, so the header
                // still shows a picture while the URL loads or when the load fails.
                AsyncImage(
                    contentScale = ContentScale.Crop,
                    model = imageUrl,
                    contentDescription = "image", modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.onboard_image_1),
                    error = painterResource(R.drawable.onboard_image_1),
                    fallback = painterResource(R.drawable.onboard_image_1)
                )
                // The safeDrawing inset padding keeps the button clear of system bars and cutouts,
                // and 16dp more is added at the start. Clipping comes before the background, so
                // the translucent gray fill takes the rounded shape.
                IconButton(
                        onClick = onBackClick,
                        modifier = Modifier
                            .padding(WindowInsets.safeDrawing.asPaddingValues())
                            .padding(start = 16.dp)
                            .clip(RoundedCornerShape(24.dp))
                            .background(Color.Gray.copy(alpha = .7f))
                    ) {
                        Icon(
                            modifier = Modifier.size(16.dp),
                            imageVector = Icons.Default.ArrowBack,
                            tint = Color.White,
                            contentDescription = null
                        )
                    }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            ) {

                // The date line is skipped when the string is empty, and the spacer after it still
                // shows. The previews pass ISO-8601 text such as "2025-01-30T15:29:56.886Z" to the
                // formatter.
                if (date.isNotEmpty()) {
                    Text(
                        text = Utils.formatIsoStringWithOrdinalSuffix(date),
                        color = Color(0xFF8A8A8A),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = title,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontSize = 20.sp
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // weight(1f) gives the description whatever height is left between the header and the
            // bottom controls. That keeps the action area and count line at the bottom; without
            // it, a long description would push them off screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {

                // Order matters here: horizontal padding sits outside the scroll, while the 80dp
                // bottom padding sits inside the scrolled content. That padding scrolls with the
                // text and leaves blank room after the last line.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp),
                    text = description,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }

            // Once the user is on the waitlist, the button is replaced by a clickable red text.
            // This path calls cancelWaitList without checking isGuestUser.
            if (isWaitListJoined) {
                HorizontalDivider(color = gray200)
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = stringResource(R.string.cancel_waitlist_spot),
                    color = red500,
                    modifier = Modifier
                        .clickable(onClick = { cancelWaitList() })
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)))
            } else {
                Spacer(modifier = Modifier.height(16.dp))
                // This button shows in every state except a joined waitlist. Its label and its
                // click action come from two different if-chains below.
                Button(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(56.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = circlesCancellationColor),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                        if (isGuestUser) {
                            // Guests get the login/signup dialog, and no onJoinClicked value is
                            // sent for their click.
                            unauthorizedDialogOpened = true
                        } else {

                            // Click priority is waitlist, then subscribe, then free, then
                            // go-to-circle. These four literals are the only values this screen
                            // passes to onJoinClicked. If no branch matches (for example,
                            // joinFreeSuccess true with the other flags false), the click does
                            // nothing.
                            if (showSubscribe && !showJoinWaitList) {
                                onJoinClicked("subscribe")
                            } else {
                                if (showJoinWaitList && !isWaitListJoined) {
                                    onJoinClicked("waitList")
                                } else if (showFreeToJoin) {
                                    onJoinClicked("free")
                                } else if (showGoToCircle) {
                                    onJoinClicked("goToCircle")
                                }
                            }
                        }
                    }
                ) {
                    // The label chain checks showJoinWaitList before showSubscribe, just as the
                    // click chain does. For example, with both flags true the label is
                    // join_waitlist and the click sends "waitList". If joinFreeSuccess is true and
                    // the other flags are false, the last else shows join_waitlist, but the click
                    // sends nothing.
                    Text(
                        text = if (showJoinWaitList) {
                            if (isWaitListJoined)
                                stringResource(R.string.waitlisted)
                            else
                                stringResource(R.string.join_waitlist)
                        } else if (showSubscribe)
                            stringResource(R.string.see_subscription_options)
                        else if (showFreeToJoin) {
                            stringResource(R.string.join)
                        } else if (showGoToCircle)
                            stringResource(R.string.go_to_circle)
                        else
                            stringResource(R.string.join_waitlist),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                }
            }

            // With showJoinWaitList, the count is followed by the waitlisted string, for example
            // 250 and that word. Otherwise the members format string gets the count and the whole
            // result is lowercased. navigationBarsPadding keeps this last line above the
            // navigation bar.
            Text(
                text = if (showJoinWaitList) {
                    "$participantsCount ${stringResource(R.string.waitlisted)}"
                } else
                    stringResource(
                        R.string.members,
                        participantsCount
                    ).lowercase(),
                color = Color.Gray,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 26.dp)
                    .navigationBarsPadding()
            )
        }

        // Login and signup go straight to the caller's callbacks. This screen clears the flag only
        // in onDismiss.
        if (unauthorizedDialogOpened) {
            UnauthorizedDialog(
                onLogin = onLoginClicked,
                onSignup = onSignupClicked,
                onDismiss = {
                    unauthorizedDialogOpened = false
                })
        }
    }
}

@Composable
@Preview
private fun EventDetailsIsJoinedScreenPreview(@PreviewParameter(LoremIpsum::class) text: String) {
    // isWaitListJoined is true, so the cancel text replaces the button. Because showJoinWaitList
    // stays false, the count line uses the members format.
    CircleDetailsScreen(
        onBackClick = {},
        isWaitListJoined = true,
        date = "2025-01-30T15:29:56.886Z",
        title = "PBD Podcast (Free)",
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        participantsCount = 250
    )
}

@Composable
@Preview
private fun EventDetailsSubscribeScreenPreview(@PreviewParameter(LoremIpsum::class) text: String) {
    // Only showSubscribe is set, so the label is see_subscription_options and a signed-in click
    // would send "subscribe".
    CircleDetailsScreen(
        onBackClick = {},
        showSubscribe = true,
        date = "2025-01-30T15:29:56.886Z",
        title = "PBD Podcast (Free)",
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        participantsCount = 250
    )
}

@Composable
@Preview
private fun EventDetailsFreeToJoinScreenPreview(@PreviewParameter(LoremIpsum::class) text: String) {
    // Every flag keeps its default, so showFreeToJoin is true: the label is join and a click would
    // send "free".
    CircleDetailsScreen(
        onBackClick = {},
        date = "2025-01-30T15:29:56.886Z",
        title = "PBD Podcast (Free)",
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        participantsCount = 250
    )
}

@Composable
@Preview
private fun EventDetailsJoinWaitListScreenPreview(@PreviewParameter(LoremIpsum::class) text: String) {
    // showJoinWaitList is set, so the label is join_waitlist, a click would send "waitList", and
    // the count line shows 250 followed by the waitlisted string.
    CircleDetailsScreen(
        onBackClick = {},
        date = "2025-01-30T15:29:56.886Z",
        title = "PBD Podcast (Free)",
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        participantsCount = 250, showJoinWaitList = true
    )
}

@Composable
@Preview
private fun EventDetailsGoToCircleScreenPreview(@PreviewParameter(LoremIpsum::class) text: String) {
    // Only showGoToCircle is set, so the label is go_to_circle and a click would send
    // "goToCircle". No title is passed, so the title Text shows an empty string.
    CircleDetailsScreen(
        onBackClick = {},
        date = "2025-01-30T15:29:56.886Z",
        description = "Lorem ipsum dolor sit amet consectetur. Sed egestas ultrices ut consectetur sed eu risus cum. Arcu praesent aenean tempor arcu cursus eget pretium est. Commodo diam cursus eleifend augue accumsan. Integer egestas lacus eros tellus etiam ultrices aliquam ante in. Ut sed etiam magna eu mi erat ultrices. Eget quis metus orci leo a. Purus elementum posuere mauris non volutpat tellus. Amet id est pulvinar sed porta. Dapibus arcu ipsum rutrum sed tellus. In diam vestibulum ligula aliquam mi duis vulputate. Porta ultricies placerat proin est sit. Est consectetur ut ultrices at.",
        participantsCount = 250,
        showGoToCircle = true

    )
}
