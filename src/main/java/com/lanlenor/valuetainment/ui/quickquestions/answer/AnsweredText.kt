/*
 * Renders answer text as markdown inside a rounded, tinted, outlined box that uses the current
 * content color and the theme's large body style. A preview shows sample bold and list markdown
 * inside the app theme.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.MinnectTheme
import dev.jeziellago.compose.markdowntext.MarkdownText

/**
 * The caller's modifier comes first in the chain, so any size or offset it sets applies outside
 * the tinted box.
 */
@Composable
fun AnsweredText(text: String, modifier: Modifier = Modifier){
    // The background and border are applied before the padding, so the tint and outline also cover
    // the 12.dp inner margin around the text.
    MarkdownText(
        markdown = text,
        modifier = modifier
            .background(Color(0x1A1BCBAC), shape = RoundedCornerShape(8.dp))
            .border(
                width = 0.dp,
                color = Color(0x4D1BCBAC),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),

        color = LocalContentColor.current,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewAnsweredText() {
    MinnectTheme {
        AnsweredText("""**Coming up...**  \\
- Monkeys  \\
- Cheetahs  \\
- Humans  \\
""")
    }
}
