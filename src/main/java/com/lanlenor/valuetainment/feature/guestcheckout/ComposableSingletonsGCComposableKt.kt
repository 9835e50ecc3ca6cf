/*
 * Holds composable lambdas that draw guest-checkout pieces with fixed sample arguments and no-op
 * callbacks. They live in a singleton object, so each lambda is created once and reused. Lambdas
 * with a ColumnScope receiver can only be called from inside a column.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R

// This is a helper object to centralize preview composables
object ComposableSingletonsGCComposableKt {
    /**
     * This lambda is passed to GCScaffold in scaffoldPreview and draws nothing.
     */
    internal val emptyScaffoldContent: @Composable () -> Unit = { }
    /**
     * Reads emptyScaffoldContent only when the lambda runs, after the object is initialized.
     */
    internal val scaffoldPreview: @Composable ColumnScope.() -> Unit = { GCScaffold(emptyScaffoldContent) }
    /**
     * The string is the icon's content description, which accessibility services read out.
     */
    internal val backIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            painterResource(R.drawable.stripe_link_back),
            "Back button"
        )
    }
    internal val bottomSelectionPreview: @Composable ColumnScope.() -> Unit = {
        val context = remember { androidx.compose.runtime.mutableStateOf("") }
        GCBottomSelection(stringResource(R.string.continue_text), 1)
    }
    internal val firstNameLabel: @Composable ColumnScope.() -> Unit = { Text(textWithRedAsterisk("First Name")) }
    /**
     * Because remember holds these states, values written through them survive recomposition
     * instead of resetting to empty and false.
     */
    internal val textInputFieldPreview: @Composable ColumnScope.() -> Unit = {
        val firstName = remember { androidx.compose.runtime.mutableStateOf("") }
        val isPasswordVisible = remember { androidx.compose.runtime.mutableStateOf(false) }
        TextInputField(firstName, "First Name", isPasswordVisible)
    }
    /**
     * The click handler is empty, so pressing the button does nothing.
     */
    internal val darkButtonPreview: @Composable ColumnScope.() -> Unit = {
        GCDarkButton("Continue", {})
    }
    internal val alreadyAnAccountPreview: @Composable ColumnScope.() -> Unit = {
        GCAlreadyAnAccount {}
    }
}
