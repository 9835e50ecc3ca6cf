package com.lanlenor.valuetainment.theme.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.theme.MinnectTheme

/**
 * Wraps a single component of a preview in the app theme on the theme's surface, sized to the
 * component.
 */
@Composable
fun previewComponent(content: @Composable () -> Unit) {
    MinnectTheme {
        Surface(color = MaterialTheme.colorScheme.surface) {
            content()
        }
    }
}

/**
 * Wraps a whole screen of a preview in the app theme; the surface fills the preview.
 */
@Composable
fun PreviewScreen(content: @Composable () -> Unit) {
    MinnectTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            content()
        }
    }
}
