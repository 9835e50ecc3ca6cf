/*
 * Defines top-level composable lambdas for a search field's label and leading icon. Unlike the
 * chat icons, these use the Material 2 Icon and Text.
 */
package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray500

/**
 * Shows the find_an_expert string in Manrope regular at 18 sp with a 24 sp line height.
 * FontWeight(400) is the normal weight, the default for the single Font loaded here.
 */
internal val minnectSearchLabel = @Composable {
    Text(
        text = stringResource(id = R.string.find_an_expert),
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular)),
        fontWeight = FontWeight(400),
        color = gray500
    )
}

/**
 * The content description is a fixed literal, while the label text above comes from a string
 * resource.
 */
internal val minnectSearchIcon = @Composable {
    Icon(
        painter = painterResource(id = MinnectIcons.search),
        contentDescription = "SearchIcon"
    )
}
