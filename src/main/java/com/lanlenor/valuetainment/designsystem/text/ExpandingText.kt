package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.theme.gray850

const val DEFAULT_MINIMUM_TEXT_LINE = 15
private const val TAG = "Expand"

/**
 * A composable that displays text with the option to expand or collapse it.
 *
 * The `ExpandableText` composable is designed to manage long text blocks by providing
 * functionality to collapse and expand the text with a "View More" or "View Less" option.
 * It automatically applies styles to the expandable text parts and animates the expansion
 * and collapse states.
 *
 * @param modifier Modifier to be applied to the surrounding box.
 * @param textModifier Modifier to be applied to the layout of the text.
 * @param style Default text style to apply to the text.
 * @param text The text to be displayed.
 * @param collapsedMaxLine The maximum number of lines for collapsed text.
 * @param showMoreStyle The [SpanStyle] to be applied on the "View More" text.
 * @param showMoreText The text to be shown for expanding the text. It is added to the text
 * to be shown
 * @param showLessText The text to be shown for collapsing the text. It is added to the
 * text to be shown
 * @param showLessStyle The [SpanStyle] to be applied on the "View Less" text.
 */
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    text: String,
    isCollapsingEnabled: Boolean = true,
    // When true, only a click on the show more/less text toggles the state
    expandOnlyOnButtonClick: Boolean = true,
    collapsedMaxLine: Int = DEFAULT_MINIMUM_TEXT_LINE,
    showMoreText: String = "\n\n View more",
    showMoreStyle: SpanStyle = SpanStyle(
        gray850, 17.sp, FontWeight.W600
    ),
    showLessText: String = "\n\n View less",
    showLessStyle: SpanStyle = showMoreStyle,
) {
    // Keyed on nothing, so a new text keeps the previous expanded and overflow state.
    var isExpanded by remember { mutableStateOf(false) }
    var hasExpandableOverflow by remember { mutableStateOf(false) }

    // Offset where the last visible line of the collapsed text ends
    var lastCharIndex by remember { mutableIntStateOf(0) }

    // On first composition the flag is false, so the full text is laid out. Once layout reports
    // overflow, the flag change recomposes with the cut text and the label.
    val annotatedString = buildAnnotatedString {
        if (hasExpandableOverflow) {
            if (!isExpanded) {
                // Keeps the text up to the last collapsed line minus room for the show-more label,
                // then trims trailing spaces and dots. With the default label of 12 characters and
                // lastCharIndex 500, the first 488 characters remain. If lastCharIndex is 12 or
                // less, nothing remains.
                val finalText =
                    /**
                    * Cut the visible text by the length of the show more text so it fits,
                    * then drop trailing whitespace and dots.
                    */
                    text.substring(0, lastCharIndex.coerceAtMost(text.length)).dropLast(showMoreText.length)
                        .trimEnd { it.isWhitespace() || it == '.' }

                append(finalText)

                // The empty value is never read. onClick only checks that a TAG annotation covers
                // the tapped offset.
                pushStringAnnotation(TAG, "")
                withStyle(showMoreStyle) { append(showMoreText) }
                pop()
            } else {
                append(text)
                pushStringAnnotation(TAG, "")
                withStyle(showLessStyle) { append(showLessText) }
                pop()
            }
        } else {
            append(text)
        }
    }

    Box(modifier = modifier) {
        ClickableText(
            text = annotatedString,
            modifier = textModifier
                .fillMaxWidth()
                .animateContentSize(),
            style = style,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLine,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    // Set only while collapsed and never reset, so the label stays once overflow
                    // has been seen.
                    hasExpandableOverflow = true
                    // End offset of the last collapsed line.
                    lastCharIndex =
                        textLayoutResult.getLineEnd(collapsedMaxLine - 1)

                }
            },
            onClick = { offset ->
                val clickedSpan = annotatedString.getStringAnnotations(TAG, offset, offset)
                    .firstOrNull() != null
                if (!expandOnlyOnButtonClick || clickedSpan) {
                    // When collapsing is disabled, an expanded text stays expanded.
                    if (isExpanded) {
                        if (isCollapsingEnabled)
                            isExpanded = false
                    } else {
                        isExpanded = true
                    }
                }
            }
        )
    }
}
