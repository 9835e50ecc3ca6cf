/*
 * Supplies the cancel label for an attachment deletion prompt as a RowScope composable lambda, so
 * it can be passed straight into a button's content slot.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * Loads the localized cancel string and renders it in bold Manrope at 14 sp with 18 sp line
 * height; no color is set, so the surrounding theme decides it.
 */
internal val DeleteAttachmentCancelLabel: @Composable RowScope.() -> Unit =
    {
        val cancel = stringResource(R.string.cancel)
        Text(
            text = cancel,
            fontFamily = FontFamily(
                Font(
                    R.font.manrope_bold
                )
            ),
            fontSize = 14.sp,
            lineHeight = 18.sp
        )

    }
