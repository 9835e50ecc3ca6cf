package com.lanlenor.valuetainment.ui.quickquestions

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackActivity
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerExpiredContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerPaddingContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerSuccessContent
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The quick question opened from the list, full screen over it: answered questions show the
 * answer (and ask the individual whether it helped), questions with no time left show the expired
 * state, and the rest the pending one, where an expert writes the answer.
 * Back closes it; a sent answer or feedback closes it and reports the change, an error is shown.
 */
@Composable
fun QuickQuestionAnswerDialog(
    viewModel: AnswerQuickQuestionViewModel,
    onClose: () -> Unit,
    onChanged: () -> Unit,
    onError: (String) -> Unit,
) {
    val uiState = viewModel.collectAsState().value
    val context = LocalContext.current

    LaunchedEffect(viewModel) {
        viewModel.container.sideEffectFlow.collect { sideEffect ->
            when (sideEffect) {
                AnswerQuickQuestionContract.SideEffect.Back -> onClose()
                is AnswerQuickQuestionContract.SideEffect.Success -> {
                    onClose()
                    onChanged()
                }
                is AnswerQuickQuestionContract.SideEffect.IntentToFeedbackActivity -> {
                    context.startActivity(
                        Intent(context, WriteFeedbackActivity::class.java)
                            .putExtra(WriteFeedbackActivity.QUESTION, viewModel.container.stateFlow.value.quickQuestion)
                            .putExtra(WriteFeedbackActivity.HELPFUL, sideEffect.wasHelpful)
                    )
                    onClose()
                    onChanged()
                }
                is AnswerQuickQuestionContract.SideEffect.Error -> onError(sideEffect.message)
                else -> Unit
            }
        }
    }

    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        MinnectTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                val question = uiState.quickQuestion
                when {
                    question?.isAnswered == true ->
                        AnswerSuccessContent(uiState, viewModel::onEventDispatcher)
                    question?.time_left.isNullOrBlank() ->
                        AnswerExpiredContent(uiState, viewModel::onEventDispatcher)
                    else ->
                        AnswerPaddingContent(uiState, viewModel::onEventDispatcher)
                }
            }
        }
    }
}
