/*
 * Renders text followed by an inline trailing icon, and keeps the icon visible when the text
 * overflows maxLines. A first layout reports overflow through onTextLayout, which stores a cut-off
 * index and an overflow flag. Both are state keyed on text. The changed flag rebuilds the
 * annotated string, so the next layout shows shortened text plus "..." ahead of the icon.
 */
package com.lanlenor.valuetainment.designsystem.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
@Preview
fun TrailingIconTextPreview() {
    // Builds the font from a bundled resource so the preview renders with the same family that
    // real callers pass in through textStyle.
    val manrope = FontFamily(Font(R.font.manrope_bold))
    TrailingIconText(
        text = "My Announcements",
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 18.sp,
            fontFamily = manrope,
            textAlign = TextAlign.Center,
            lineHeight = 25.sp
        ),
        showIcon = true,
        iconResId = MinnectIcons.megaphone,
        modifier = Modifier,
        maxLines = 1
    )
}

@Composable
fun TrailingIconText(
    text: String,
    textStyle: TextStyle,
    showIcon: Boolean,
    @DrawableRes iconResId: Int,
    modifier: Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // Keyed on text, so a new string starts untruncated and gets measured again from scratch.
    var hasOverflow by remember(text) { mutableStateOf(false) }
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }

    // hasOverflow is a key, so flipping it in onTextLayout rebuilds this string and causes a
    // second layout pass.
    val annotatedStringText = remember(text, textStyle, showIcon, iconResId, hasOverflow) {
        buildAnnotatedString {
            if (showIcon && hasOverflow) {
                // The range is inclusive. A lastCharIndex of 16 keeps characters 0 through 16, 17
                // in all, before trimming and adding the dots.
                append(
                    text.substring(0..lastCharIndex).trim() + "..."
                )
            } else {
                append(text)
            }
            if (showIcon) {
                // A non-breaking space joins the last word to the placeholder, so a line break
                // does not fall between the text and the icon.
                append("\u00A0")
                appendInlineContent(
                    "trailingIconPlaceholderId"
                )
            }
        }
    }

    // Remembered without keys, so the placeholder size and icon captured in the first composition
    // are kept for later ones.
    val inlineContentMap = remember {
        mapOf(
            "trailingIconPlaceholderId" to InlineTextContent(
                Placeholder(
                    width = textStyle.fontSize,
                    height = textStyle.fontSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // The icon fills the square placeholder, which is fontSize by fontSize, and
                // Unspecified tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = "Trailing Icon",
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified
                )
            }
        )
    }

    // Ellipsis covers the first pass, before the shortened string replaces the original.
    Text(
        text = annotatedStringText,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        inlineContent = inlineContentMap,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // lineCount here is the number of laid-out lines, capped by maxLines, so this is
                // the last shown line.
                val lastVisibleLineIndex = textLayoutResult.lineCount - 1
                val lastVisibleLineEnd = textLayoutResult.getLineEnd(
                    lineIndex = lastVisibleLineIndex,
                    visibleEnd = true
                )
                // Backs off four characters to leave room for the dots. A visible end of 20 gives
                // 16.
                lastCharIndex = lastVisibleLineEnd - 4
                // Only ever set to true here, so truncation stays in place for later layouts of
                // the same text.
                hasOverflow = textLayoutResult.hasVisualOverflow

            }
        },
        style = textStyle,
    )
}
