/*
 * Shows text cut to a set number of lines, with an optional styled "show more" label when
 * collapsed and a "show less" label when expanded. The first layout draws the plain text. If that
 * collapsed layout overflows, its callback stores where the last visible line ends and marks the
 * text as extendable, and the recomposition then draws the shortened text with the label. The
 * caller owns the expanded flag; nothing here changes it.
 */
package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import com.lanlenor.valuetainment.theme.gray500

@Composable
fun ExpandableStateText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    collapsedMaxLines: Int = 15,
    isExpandable: Boolean = false,
    isExpanded: Boolean = false,
    showMoreText: String = "",
    showMoreStyle: SpanStyle = SpanStyle(gray500, fontWeight = textStyle.fontWeight),
    showLessText: String = "",
    showLessStyle: SpanStyle = showMoreStyle,
) {
    // Stays false until a collapsed layout reports overflow, so the first pass shows the plain
    // text. Only a new text sets it back to false.
    var isExtendable by remember(text) { mutableStateOf(false) }
    // Offset just past the last character on the final visible collapsed line; 0 until a collapsed
    // layout overflows.
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }

    val displayText = buildAnnotatedString {
        if (isExpandable && isExtendable) {
            // Example: with lastCharIndex 120 and a 9-character label, the first 111 characters
            // are kept, minus any trailing spaces or periods, and the label follows them.
            if (!isExpanded) {
                //Make room for the "show more text" and drop trailing whitespace and periods before it
                val substringScope = text.substring(0, lastCharIndex)
                    .dropLast(showMoreText.length)
                    .dropLastWhile { it.isWhitespace() || it == '.' }
                append(substringScope)
                withStyle(showMoreStyle) {
                    append(showMoreText)
                }
            } else {
                append(text)
                withStyle(showLessStyle) {
                    append(showLessText)
                }
            }
        } else {
            append(text)
        }
    }

    val maxLines = remember(isExpanded) { if (isExpanded) Int.MAX_VALUE else collapsedMaxLines }
    // Expandable text is cut by hand above, so no ellipsis is added; plain text gets one at the
    // cut.
    val overflow = if (isExpandable) TextOverflow.Visible else TextOverflow.Ellipsis

    Text(
        text = displayText,
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                // While isExpandable is false this stays false, so the plain ellipsized text
                // remains.
                isExtendable = isExpandable
                // The cap keeps the index in range when fewer lines were laid out than
                // collapsedMaxLines.
                lastCharIndex = textLayoutResult.getLineEnd(collapsedMaxLines.coerceAtMost(textLayoutResult.lineCount) - 1)
            }
        },
        style = textStyle
    )
}
