// Stand-in for an outside Compose Markdown text library that Maven Central does not serve. Parsing is
// handed on to CommonMark (org.commonmark:commonmark); the parsed tree becomes an AnnotatedString
// (bold, italic, inline code, headings, links, bullet and numbered lists, quotes) shown by Compose text.
package dev.jeziellago.compose.markdowntext

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    val text = remember(markdown) { markdownToAnnotatedString(markdown) }
    BasicText(
        text = text,
        modifier = modifier,
        style = if (color.isSpecified) style.copy(color = color) else style
    )
}

private val parser: Parser = Parser.builder().build()

internal fun markdownToAnnotatedString(markdown: String): AnnotatedString = buildAnnotatedString {
    MarkdownWriter(this).blocks(parser.parse(markdown), depth = 0)
}

private class MarkdownWriter(private val out: AnnotatedString.Builder) {

    /** Writes the block children of [parent], a blank line between blocks (one inside lists). */
    fun blocks(parent: Node, depth: Int) {
        var child = parent.firstChild
        var first = true
        while (child != null) {
            if (!first) out.append(if (parent is ListItem) "\n" else "\n\n")
            block(child, depth)
            first = false
            child = child.next
        }
    }

    private fun block(node: Node, depth: Int) {
        when (node) {
            is Paragraph -> inlines(node)
            is Heading -> out.withStyle(
                SpanStyle(fontWeight = FontWeight.Bold, fontSize = (1.0f + (6 - node.level) * 0.1f).em)
            ) { inlines(node) }
            is BulletList -> listItems(node, depth) { "•" }
            is OrderedList -> {
                val start = node.markerStartNumber ?: 1
                listItems(node, depth) { index -> "${start + index}." }
            }
            is BlockQuote -> out.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                out.append("│ ")
                blocks(node, depth)
            }
            is FencedCodeBlock -> code(node.literal.trimEnd('\n'))
            is IndentedCodeBlock -> code(node.literal.trimEnd('\n'))
            is HtmlBlock -> out.append(node.literal.trimEnd('\n'))
            is ThematicBreak -> out.append("———")
            else -> blocks(node, depth)
        }
    }

    private fun listItems(list: Node, depth: Int, marker: (Int) -> String) {
        var item = list.firstChild
        var index = 0
        while (item != null) {
            if (index > 0) out.append("\n")
            out.append("    ".repeat(depth))
            out.append(marker(index))
            out.append(" ")
            if (item is ListItem) blocks(item, depth + 1) else block(item, depth + 1)
            index++
            item = item.next
        }
    }

    private fun inlines(parent: Node) {
        var child = parent.firstChild
        while (child != null) {
            inline(child)
            child = child.next
        }
    }

    private fun inline(node: Node) {
        when (node) {
            is Text -> out.append(node.literal)
            is StrongEmphasis -> out.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { inlines(node) }
            is Emphasis -> out.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { inlines(node) }
            is Code -> code(node.literal)
            is Link -> out.withLink(
                LinkAnnotation.Url(
                    node.destination,
                    TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline))
                )
            ) { if (node.firstChild != null) inlines(node) else out.append(node.destination) }
            is SoftLineBreak -> out.append(" ")
            is HardLineBreak -> out.append("\n")
            is HtmlInline -> out.append(node.literal)
            else -> inlines(node)
        }
    }

    private fun code(literal: String) {
        out.withStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = Color(0x14000000))) {
            out.append(literal)
        }
    }
}
