/*
 * Declares private Compose previews for design-time tooling; each one hands its content, as a
 * trailing lambda, to a shared preview wrapper from the theme components.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import com.lanlenor.valuetainment.theme.components.previewComponent

@Preview
@Composable
private fun Preview(): Unit = previewComponent {
}

@Preview
@Composable
private fun ProgressIndicatorPreview(): Unit = previewComponent {
}

@Preview
@Composable
private fun PreviewWithTaggingScreen(): Unit = previewComponent {
}

/**
 * Unlike the three previews above, this one wraps its content with PreviewScreen instead of
 * previewComponent.
 */
@Preview
@Composable
private fun CircleChatExpireLabelPreview(): Unit = PreviewScreen {
}
