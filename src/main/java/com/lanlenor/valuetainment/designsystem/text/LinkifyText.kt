/*
 * Displays text in which web URLs and email addresses are colored and tagged, and so are @-words
 * unless isExpert is set. Linkify finds the links on a SpannableString, and their ranges are
 * copied into an AnnotatedString as a color style plus a string annotation. The Text layout is
 * kept in state, so a tap can be turned into a character offset. That offset is then looked up
 * among the annotations to pick the callback.
 */
package com.lanlenor.valuetainment.designsystem.text

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.theme.blue600
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun LinkifyText(
    maxLines: Int = Int.MAX_VALUE,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    onLinkClick: (String) -> Unit,
    onLongClick: (() -> Unit)? = null,
    onMentionClicked: (String) -> Unit = {},
    isExpert: Boolean = false
) {
    // Set by onTextLayout after each layout; until the first layout it is null, so taps are
    // ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Rebuilt only when text changes.
    val annotatedText = remember(text) {
        val spannable = SpannableString(text)
        // Linkify marks each web URL or email address it finds with a URLSpan, whose url can
        // differ from the visible characters.
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        buildAnnotatedString {
            // The same string is appended unchanged, so span offsets from the spannable map
            // directly onto the annotated string.
            append(text)
            // Aplicar estilos y anotaciones para URLs.
            spans.forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                addStyle(
                    style = SpanStyle(
                        color = blue600
                    ),
                    start = start,
                    end = end
                )
                // The stored item is span.url, not the visible substring, and it is what
                // onLinkClick receives.
                addStringAnnotation("URL", span.url, start, end)
            }

            if (!isExpert) {
                // Detectar y resaltar menciones solo si no es expert.
                val mentionPattern = "@\\w+".toRegex()
                mentionPattern.findAll(text).forEach { matchResult ->
                    val start = matchResult.range.first
                    // range.last is inclusive, so adding one gives the exclusive end; "hi @ana"
                    // yields start 3, end 7.
                    val end = matchResult.range.last + 1
                    if (spans.any { spannable.getSpanStart(it) < end && start < spannable.getSpanEnd(it) }) return@forEach
                    addStyle(
                        style = SpanStyle(
                            color = blue600,
                        ),
                        start = start,
                        end = end
                    )
                    addStringAnnotation("MENTION", matchResult.value, start, end)
                }
            }
        }
    }

    Text(
        text = annotatedText,
        modifier = modifier
            .pointerInput(onLinkClick, annotatedText) {
                // The long press calls onLongClick if one is given. A tap resolves the pressed
                // character and checks it for annotations.
                detectTapGestures(
                    onLongPress = { onLongClick?.invoke() },
                    onTap = { tapPosition ->
                        layoutResult?.let { textLayoutResult ->
                            val offset =
                                textLayoutResult.getOffsetForPosition(tapPosition)

                            // A zero-width query at the offset returns the annotations covering
                            // that character; only the first URL one is used.
                            annotatedText.getStringAnnotations("URL", offset, offset)
                                .firstOrNull()?.let { annotation ->
                                    onLinkClick(annotation.item)
                                }

                            // Because overlapping mentions are never annotated, a tap fires at
                            // most one of the two callbacks.
                            if (!isExpert) {
                                annotatedText.getStringAnnotations("MENTION", offset, offset)
                                    .firstOrNull()?.let { annotation ->
                                        onMentionClicked(annotation.item.removePrefix("@"))
                                    }
                            }

                        }
                    }
                )
            },
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { layoutResult = it },
        style = textStyle
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    MinnectTheme {
        // Default, non-expert rendering, where the URL is highlighted.
        LinkifyText(
            text = "This is a text with a link: www.example.com",
            onLinkClick = {

            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewAsExpert() {
    MinnectTheme {
        // With isExpert true, no mention highlighting or mention taps apply.
        LinkifyText(
            text = "This is a text with a link: www.example.com different",
            onLinkClick = {

            },
            isExpert = true
        )
    }
}
