package com.lanlenor.valuetainment.feature.chats.expert

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/** Resets the screen to [ExpertChatContract.UiState.Loading]. */
internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.resetToLoading() = reduce { ExpertChatContract.UiState.Loading }
