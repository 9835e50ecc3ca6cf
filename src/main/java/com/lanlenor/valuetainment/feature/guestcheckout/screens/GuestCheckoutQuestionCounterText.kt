package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R

// Character counter shown under the question field.
internal fun guestCheckoutQuestionCounterText(text: MutableState<String>): @Composable ColumnScope.() -> Unit = {
    Text(
        text = "${text.value.length}/1000",
        modifier = Modifier.padding(4.dp),
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.manrope))
    )
}
