/*
 * Validators that return a ValidatorResult, which pairs an error flag with a UiText resource
 * message. The message is filled in even when the flag is false, so callers read isError to decide
 * whether to show it.
 */
package com.lanlenor.valuetainment.core.validator

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.input.InputFilters
import com.lanlenor.valuetainment.data.chat.model.UiText

object InputValidator {

    /**
     * Null and blank names both give the empty-field error; any other name is an error only when
     * InputFilters.isNameValid rejects it.
     */
    fun isValidName(name: String?): ValidatorResult {
        name ?: return ValidatorResult(true, UiText.Resource(R.string.error_empty_field))
        return if (name.isBlank()) {
            ValidatorResult(true, UiText.Resource(R.string.error_empty_field))
        } else {
            ValidatorResult(
                !InputFilters.isNameValid(name),
                UiText.Resource(R.string.error_non_special_allowed)
            )
        }
    }

    fun isNonBlank(input: String?): ValidatorResult = ValidatorResult(
        input.isNullOrBlank(),
        UiText.Resource(R.string.error_empty_field)
    )

    /**
     * Bounds are inclusive. Any rate not below minValue gets the max message, including a valid
     * rate.
     */
    fun isRateValid(query: Int, minValue: Int = 0, maxValue: Int = Int.MAX_VALUE): ValidatorResult =
        ValidatorResult(
            !(query in minValue..maxValue),
            if (query < minValue) UiText.Resource(
                R.string.min_rate_at_least,
                listOf(minValue)
            ) else UiText.Resource(R.string.max_rate_at_max, listOf(maxValue))
        )

    /**
     * An empty string also fails the regex and reports email_is_required, while any other mismatch
     * reports invalid_email_address.
     */
    fun isValidEmail(email: String): ValidatorResult = ValidatorResult(
        !email.matches(
            "^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})$".toRegex()
        ),
        if (email.isEmpty()) UiText.Resource(R.string.email_is_required) else UiText.Resource(
            R.string.invalid_email_address
        )
    )

}
