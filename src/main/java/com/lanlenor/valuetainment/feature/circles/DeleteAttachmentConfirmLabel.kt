/*
 * Supplies the confirming label for an attachment deletion prompt as a RowScope composable lambda
 * for a button content slot, matching the cancel label's size and line height.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * Renders the localized delete-anyway string in semi-bold Manrope at 14 sp with 18 sp line height,
 * forcing black text whatever content color the enclosing button provides.
 */
internal val DeleteAttachmentConfirmLabel: @Composable RowScope.() -> Unit =
    {
        val deleteAnyway = stringResource(R.string.delete_anyway)
        Text(
            text = deleteAnyway,
            fontFamily = FontFamily(
                Font(
                    R.font.manrope_semi_bold
                )
            ),
            fontSize = 14.sp,
            lineHeight = 18.sp,
            color = Color.Black
        )

    }
