/*
 * Shows a bottom sheet that lets the user send a failed video or audio upload again or delete it.
 * The fragment reads its media type from the arguments bundle in onCreate. onCreateView then hosts
 * the stateless RetryUploadContent composable inside the themed sheet. The composable only
 * forwards taps to the three lambdas it receives. The fragment wraps those lambdas so the
 * caller-set onRetry and onDelete callbacks run first and the sheet dismisses after. Callers must
 * put the type flag into the arguments and set both callbacks before the sheet is shown.
 */
package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorText
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.white

/**
 * The two callbacks are plain fields, not stored in the arguments. A new instance, such as one the
 * system recreates, starts with both null, and then each action only dismisses the sheet because
 * ?.invoke skips a null callback.
 */
class RetryUploadBottomSheet : BottomSheetDialogFragment() {

    var onRetry: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    /**
     * Stays false unless the argument says otherwise, so a missing flag makes the title use the
     * "Audio" prefix.
     */
    private var isVideo: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments or the key is absent, the default false is kept.
        arguments?.let {
            isVideo = it.getBoolean(ARG_IS_VIDEO, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle found on the view tree, so
            // composed state is released when that lifecycle is destroyed and not merely when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    // Wraps the fragment's dismiss function in state that is updated on every
                    // recomposition, so the click lambdas below call the current reference when
                    // they run.
                    val dismiss by rememberUpdatedState(::dismiss)

                    MinnectBottomSheet(showTopLine = false) {
                        // Each action runs its callback before dismissing; closing runs none.
                        RetryUploadContent(
                            titlePrefix = if (isVideo) "Video" else "Audio",
                            retryClick = {
                                onRetry?.invoke()
                                dismiss()
                            },
                            deleteClick = {
                                onDelete?.invoke()
                                dismiss()
                            },
                            closeClick = { dismiss() }
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "RetryUploadBottomSheet"
        /**
         * Bundle key that onCreate reads with getBoolean, and that a caller uses when filling the
         * arguments.
         */
        const val ARG_IS_VIDEO = "IsVideo"
    }
}

/**
 * Stateless layout for the sheet, from top to bottom: a header with a close control and a title, a
 * divider, an explanation, a card with the retry and delete rows, and an optional expiry note.
 * Every action goes out through the lambdas and no state is held here, so the same content can be
 * shown in the preview.
 */
@Composable
fun RetryUploadContent(
    titlePrefix: String,
    closeClick: () -> Unit,
    retryClick: () -> Unit,
    deleteClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDetailedDescription: Boolean = true,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .padding(horizontal = 16.dp),
        ) {
            // A 36dp grey circle at the start of the header that acts as the close button; a tap
            // anywhere on the circle calls closeClick.
            Card(
                modifier = modifier
                    .size(36.dp)
                    .align(Alignment.CenterStart)
                    .clickable { closeClick() },
                colors = CardDefaults.cardColors(gray200),
                elevation = CardDefaults.cardElevation(0.dp),
                shape = CircleShape,
            ) {}
            // Formats the failed_to_send string with titlePrefix as its argument; for example, the
            // fragment passes "Video" when isVideo is true.
            Text(
                text = stringResource(id = R.string.failed_to_send, titlePrefix),
                color = colorTextDark,
                fontSize = 17.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(800),
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                modifier = modifier.align(Alignment.Center),
            )
        }
        HorizontalDivider()
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
            text = buildAnnotatedString {
                // Only the first sentence is bold at weight 700. The trailing space keeps it apart
                // from the regular-weight sentence appended after it.
                withStyle(SpanStyle(fontWeight = FontWeight(700))) {
                    append("Please try again, or delete. ")
                }
                append("After deleting you can re-record or upload from your gallery. ")
            },
            color = colorTextDark,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight(400),
        )
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            border = BorderStroke(1.dp, gray200),
        ) {
            // clickable comes after the padding, so the tap area spans the full 56dp height but
            // leaves out the 16dp inset on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp)
                    .clickable { retryClick() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Send Again",
                    color = colorTextDark,
                    fontSize = 17.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(400),
                )
                // The weighted spacer takes up the remaining width and pushes the icon to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = MinnectIcons.reload),
                    contentDescription = "",
                    tint = gray500,
                )
            }
            HorizontalDivider(color = gray200)
            // Unlike the retry row, this row has no click handler of its own; only the trash icon
            // below calls deleteClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Delete",
                    color = Color.Red,
                    fontSize = 17.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(400),
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    modifier = Modifier.clickable { deleteClick() },
                    painter = painterResource(id = MinnectIcons.deleteOutlined),
                    contentDescription = "",
                    tint = Color.Red,
                )
            }
        }
        // The fragment never passes this flag, so the sheet always shows the expiry note; callers
        // can pass false to hide it.
        if (showDetailedDescription) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = "This failed upload will be deleted after the question expires if no action is taken.",
                color = colorText,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(400),
            )
        }
        // Bottom spacing keeps the last element clear of the sheet's lower edge whether or not the
        // note is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders the content with no-op callbacks and the default showDetailedDescription, so the expiry
 * note appears in the preview.
 */
@Preview
@Composable
private fun PublicQAcceptedContentPreview() {
    PreviewScreen {
        RetryUploadContent(
            titlePrefix = "question",
            closeClick = {},
            retryClick = {},
            deleteClick = {},
        )
    }
}
