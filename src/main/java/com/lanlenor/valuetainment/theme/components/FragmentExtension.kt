/*
 * Creates a ComposeView for a Fragment, wraps the given content in MinnectTheme, and passes the
 * view itself to that content.
 */
package com.lanlenor.valuetainment.theme.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import com.lanlenor.valuetainment.theme.MinnectTheme

fun Fragment.composeBuilder(body: @Composable (ComposeView) -> Unit): ComposeView {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    val _context = requireContext()
    val contentView = ComposeView(_context)
    // The composition is disposed when the view tree's lifecycle is destroyed.
    contentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    contentView.setContent {
        MinnectTheme {
            body.invoke(contentView)
        }
    }
    return contentView
}
