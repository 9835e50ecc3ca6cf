/*
 * Renders the editor's submit button from the form's shared state holders and passes the collected
 * values to a callback supplied by the caller. UserDetailEditorCardContent wraps those holders in
 * a SubmitButtonContent and calls its Content inside the caller's column. The text holders are
 * read only at click time, so the model carries whatever the fields hold at that moment.
 * buttonEnabled is read during composition and controls both whether the button can be clicked and
 * which colours it is given.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel

/**
 * Holds references to the caller's state objects, so this class only reads them; other code writes
 * them.
 */
private class SubmitButtonContent(
    private val updateUserDetail: (UserDetailEditorModel) -> Unit,
    private val buttonEnabled: MutableState<Boolean>,
    private val byLine: MutableState<String?>,
    private val bio: MutableState<String?>,
    private val websiteUrl: MutableState<String?>,
    private val linkedInUrl: MutableState<String?>,
    private val instagramUrl: MutableState<String?>,
    private val twitterUrl: MutableState<String?>
) {
    @Composable
    fun ColumnScope.Content() {
        // Fills the available space and centres the button within it.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Button(
                onClick = {
                    updateUserDetail(
                        UserDetailEditorModel(
                            byline = byLine.value,
                            biography = bio.value,
                            webSiteUrl = websiteUrl.value,
                            linkedinUrl = linkedInUrl.value,
                            twitterUrl = twitterUrl.value,
                            instagramUrl = instagramUrl.value
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp),
                enabled = buttonEnabled.value,
                shape = RoundedCornerShape(8.dp),
                colors = if (buttonEnabled.value) {
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Black,
                    )
                } else {
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Gray,
                    )
                },
                content = { Text(text = "Submit") }
            )
        }
    }
}

/**
 * The editor's bottom card: the submit button, fed by the form's state holders.
 */
@Composable
internal fun ColumnScope.UserDetailEditorCardContent(
    updateUserDetail: (UserDetailEditorModel) -> Unit,
    buttonEnabled: MutableState<Boolean>,
    byLine: MutableState<String?>,
    bio: MutableState<String?>,
    websiteUrl: MutableState<String?>,
    linkedInUrl: MutableState<String?>,
    instagramUrl: MutableState<String?>,
    twitterUrl: MutableState<String?>
) {
    // Creates a new SubmitButtonContent on every recomposition; it keeps no state of its own, so
    // this only rewraps the same holders.
    with(
        SubmitButtonContent(
            updateUserDetail, buttonEnabled, byLine, bio, websiteUrl, linkedInUrl, instagramUrl, twitterUrl
        )
    ) { Content() }
}
