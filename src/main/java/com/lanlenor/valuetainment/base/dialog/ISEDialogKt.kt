package com.lanlenor.valuetainment.base.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label content of the dialog's confirm button
internal val okButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Ok",
    )
}
