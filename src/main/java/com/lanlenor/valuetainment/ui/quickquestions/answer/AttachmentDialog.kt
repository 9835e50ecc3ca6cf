package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorTextDark

/**
 * Asks how the answer's attachment is added: recorded with the camera or picked from the gallery.
 * Each choice only calls back; the caller closes the dialog (dismiss also runs on outside taps and
 * back).
 */
@Composable
fun AttachmentDialog(
    dismiss: () -> Unit,
    recordAudio: () -> Unit,
    chooseToAttach: () -> Unit,
) {
    Dialog(onDismissRequest = dismiss) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                TextButton(onClick = recordAudio, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.btn_expert_chat_answer_video), color = colorTextDark)
                }
                TextButton(onClick = chooseToAttach, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.gallery), color = colorTextDark)
                }
                TextButton(onClick = dismiss, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.cancel), color = colorTextDark)
                }
            }
        }
    }
}
