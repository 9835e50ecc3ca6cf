/*
 * Shows a fixed, localized unexpected-error message in a box that takes the caller's modifier.
 */
package com.lanlenor.valuetainment.designsystem.error

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R

@Composable
fun MinnectError(
  modifier: Modifier = Modifier
) {
  Box(modifier = modifier) {
    // Sizing and padding apply only to the outer box; the text itself uses a bare Modifier.
    Text(stringResource(id = R.string.unexpected_error), modifier = Modifier)
  }
}
