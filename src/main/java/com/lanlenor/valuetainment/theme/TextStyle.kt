/*
 * Groups typography into nested objects: Fonts builds one font family from three resources, and
 * Titles holds styles that set only size and weight.
 */
package com.lanlenor.valuetainment.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

object TextStyle {

    object Fonts {
        /**
         * Normal maps to manrope_regular, Bold to manrope_medium and ExtraBold to manrope_bold, so
         * asking for Bold renders the medium file.
         */
        val manrope = FontFamily(
            Font(R.font.manrope_regular), // Default weight: Normal
            Font(R.font.manrope_medium, weight = FontWeight.Bold), // Bold
            Font(R.font.manrope_bold, weight = FontWeight.ExtraBold) // Extra Bold
        )
    }

    object Titles {

        val largeTitle =
            androidx.compose.ui.text.TextStyle(
                fontSize = 33.sp,
                fontWeight = FontWeight.Bold,
            )
    }
}
