/*
 * Wraps a public Q&A item with Compose state for question expansion, answer expansion and view
 * count, so changes trigger recomposition.
 */
package com.lanlenor.valuetainment.base.model.state

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

data class PublicQnAItemState(
    val item: PublicQnADto,
    val isQuestionExpanded: MutableState<Boolean> = mutableStateOf(false),
    val isAnswerExpanded: MutableState<Boolean> = mutableStateOf(false),
    val viewCount: MutableLongState = mutableLongStateOf(0L),
)
