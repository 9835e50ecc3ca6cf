/*
 * Pairs an error flag with the UiText message to show when the flag is set.
 */
package com.lanlenor.valuetainment.core.validator

import com.lanlenor.valuetainment.data.chat.model.UiText

data class ValidatorResult(
    val isError: Boolean,
    val error: UiText
)
