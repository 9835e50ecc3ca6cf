/*
 * Builds the ask-a-quick-question screen in Compose. The entry composable reads the Orbit view
 * model's state, drains its side-effect flow, and hands the state, the intent dispatcher and the
 * second view model to the content composable. The content lays out a top bar with a cancel
 * action, a scrolling stack of panels, a footer with the submit button, and a spinner shown while
 * loading. User actions go back as Intents through the dispatcher, except in the title and
 * description fields, which get the view model itself.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.components.AppPanel
import com.lanlenor.valuetainment.theme.components.TextButton
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.Intent
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.SideEffect
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.UiState

import kotlinx.coroutines.flow.Flow

import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun AskQuickQuestionScreen(
    viewModel: AskQuickQuestionContract.AskQuickQuestionViewModel,
    sideEffect: Flow<SideEffect>,
    model: AskQuickQuestionViewModel
) {
    var containerState by remember { mutableStateOf(0) }

    // collectAsState recomposes this screen on every new state, and .value reads the current
    // snapshot.
    val state = viewModel.collectAsState().value

    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves. The when has only an else branch, so each side effect is consumed
    // without any action.
    LaunchedEffect(Unit) {
        sideEffect.collect {
            when (it) {
                else -> Unit
            }
        }
    }

    AskQuickQuestionScreenContent(state, viewModel::onEventDispatcher, model)
}

@Composable
fun AskQuickQuestionScreenContent(
    uiState: UiState,
    eventDispatcher: (Intent) -> Unit,
    viewModel: AskQuickQuestionViewModel) {
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f).padding(16.dp),
                text = stringResource(id = R.string.ask_a_quick_question_title),
                style = MaterialTheme.typography.titleLarge
            )
            // Cancel only dispatches Intent.Back and does not navigate from here.
            TextButton(text = stringResource(id = R.string.cancel), onClick = { eventDispatcher(Intent.Back) })
        }
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues) // apply the padding HERE
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight 1f gives this column the height left after the footer, which keeps the footer
            // at the bottom. reverseScrolling starts the scroll at the bottom edge, and imePadding
            // shrinks the area when the keyboard opens.
            Column(
                modifier = Modifier
                    .weight(1f) // take up all space above the footer
                    .verticalScroll(rememberScrollState(), reverseScrolling = true)
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppPanel {
                    // Each panel helper takes its inputs and returns a composable lambda, and the
                    // trailing () invokes it at once.
                    ExpertInfoAndRates(uiState)()
                }
                AppPanel(modifier = Modifier.padding(top = 8.dp)) {
                    // Unlike the other panels, the text fields receive the view model rather than
                    // uiState and the dispatcher.
                    TitleAndDescriptionFields(viewModel)()
                }
                AppPanel(modifier = Modifier.padding(top = 8.dp)) {
                    RateButtonsRow(uiState, eventDispatcher)()
                }
                AppPanel(modifier = Modifier.padding(top = 8.dp)) {
                    PaymentMethodRow(uiState, eventDispatcher)()
                }
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp),
                shadowElevation = 8.dp
            ) {
                // The submit button sits outside the scrolling column, so it stays visible however
                // far the panels scroll.
                AskQuickQuestionSubmitButton(uiState, eventDispatcher)
            }
        }
        // This overlay is declared after the column, so it is drawn over the form. It fills the
        // Scaffold content area without applying paddingValues.
        if (uiState.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
