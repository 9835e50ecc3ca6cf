/*
 * Draws a white, center-aligned top app bar whose back button calls backClick and whose title area
 * stacks an optional single-line gray subtitle above a bold black title, both in Manrope fonts.
 */
package com.lanlenor.valuetainment.feature.publicqnas.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.theme.gray700

/**
 * The caller's modifier styles only the bar itself; the back button and title column use their own
 * fixed padding.
 */
@Composable
fun PublicQnAsToolbar(
    title: String,
    subtitle: String?,
    backClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the container color is overridden to white; the other bar colors keep their Material
    // defaults.
    CenterAlignedTopAppBar(
        modifier = modifier,
        navigationIcon = {
            MinnectBackButton(
                onClick = backClick,
                modifier = Modifier.padding(start = 16.dp, bottom = 6.dp)
            )
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.White
        ),
        title = {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // With a null subtitle nothing is drawn here, so the column holds just the title,
                // which the centered arrangement keeps vertically centered; a long subtitle is cut
                // to one line ending in an ellipsis.
                subtitle?.let {
                    Text(
                        text = it,
                        color = gray700,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.manrope)),
                        overflow = TextOverflow.Ellipsis,
                        lineHeight = 18.sp,
                        maxLines = 1
                    )
                }
                // The title sets no maxLines or overflow, so a long title wraps onto extra lines,
                // each centered by TextAlign.Center within the 24 dp horizontal padding.
                Text(
                    text = title,
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        },
    )
}
