package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.text.LinkifyText
import com.lanlenor.valuetainment.theme.MinnectTheme

/**
 * Item text with link detection
 *
 * @param modifier modifier for the row
 * @param text to be displayed
 * @param maxLines max lines for the row
 * @param isExpert passed on to the link detection
 * @param onLongClick to be triggered when text is long pressed
 * @param onLinkClick to be triggered when a link is tapped
 * @param onMentionClicked to be triggered when a mention is tapped
 */
@Composable
fun TextMessageItem(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    text: String,
    onLinkClick: ((String) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    isExpert: Boolean = false,
    onMentionClicked: (String) -> Unit = noOpTextMessageItemMentionClicked
) {
    // A null onLinkClick makes link taps do nothing, because the wrapper passed on is never null.
    // The default maxLines of Int.MAX_VALUE puts no limit on lines. A 24sp line height on 16sp
    // text gives 1.5x spacing.
    LinkifyText(
        modifier = modifier,
        maxLines = maxLines,
        text = text,
        isExpert = isExpert,
        onLongClick = onLongClick,
        onLinkClick = { onLinkClick?.invoke(it) },
        onMentionClicked = onMentionClicked,
        textStyle =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
    )
}

/**
 * The sample text holds a URL, so the preview shows a detected link.
 */
@Composable
private fun Preview() {
    MinnectTheme {
        TextMessageItem(text = "Visit https://www.example.com")
    }
}
