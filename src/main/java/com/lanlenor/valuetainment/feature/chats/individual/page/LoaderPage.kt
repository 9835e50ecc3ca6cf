/*
 * Fills all available space and centres a Loader in it, as a page that only shows progress.
 * PreviewLoaderPage renders it inside PreviewScreen for the IDE preview.
 */
package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanlenor.valuetainment.theme.components.Loader
import com.lanlenor.valuetainment.theme.components.PreviewScreen

@Composable
fun LoaderPage() {
    Box(modifier = Modifier.fillMaxSize()) {
        Loader(Modifier.align(Alignment.Center))
    }
}

@Preview
@Composable
private fun PreviewLoaderPage() {
    PreviewScreen {
        LoaderPage()
    }
}
