package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorExpired
import com.lanlenor.valuetainment.ui.quickquestions.answer.ContainerText

/**
 * Header of an expired quick question: the "expired" tag in the expired colour, the counterpart
 * of the completed / answered tag of AnswerSuccessContent.
 */
@Composable
fun AnswerExpiredHeaderContent() {
    ContainerText(stringResource(R.string.expired), colorExpired)
}
