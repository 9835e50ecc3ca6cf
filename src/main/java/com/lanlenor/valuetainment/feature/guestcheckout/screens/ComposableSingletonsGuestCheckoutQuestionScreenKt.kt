package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray500

// Preview content: the question screen filled with sample expert data.
private val guestCheckoutQuestionPreviewContent: @Composable ColumnScope.() -> Unit = {
    GuestCheckoutQuestionScreen(
        4,
        "Jane",
        "Doe",
        "",
        "The best expert in the industry",
        true,
        4.5f,
        {},
        {},
    )
}

// Placeholder shown while the question field is empty.
private val questionPlaceholderContent: @Composable () -> Unit = {
    Text(
        text = stringResource(
            id = R.string.start_typing_your_question_here
        ),
        color = gray500,
        fontFamily = FontFamily(Font(R.font.manrope)),
        textAlign = TextAlign.Center,
    )
}

/**
 * One shared instance per content lambda. guestCheckoutQuestionPreview is the preview and
 * questionPlaceholder is the placeholder for an empty question field.
 */
object ComposableSingletonsGuestCheckoutQuestionScreenKt {
    /**
     * Three parameters: the ColumnScope receiver, Composer and the changed Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal var guestCheckoutQuestionPreview: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-1082282511, false, guestCheckoutQuestionPreviewContent) as (ColumnScope, Composer, Int) -> Unit

    /**
     * The placeholder has no receiver, so the type drops to two parameters, Composer and the
     * changed Int. If a receiver is added to the placeholder, this type must widen to match.
     */
    @Suppress("UNCHECKED_CAST")
    internal var questionPlaceholder: (Composer, Int) -> Unit = composableLambdaInstance(102923986, false, questionPlaceholderContent) as (Composer, Int) -> Unit
}
