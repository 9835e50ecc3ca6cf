/*
 * Stateless form checks that each return an error message, or null when the input is valid. The
 * allGood method then takes LiveData holding these messages. It passes only when every message is
 * null or empty.
 */
package com.lanlenor.valuetainment.core.validator

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

object FormValidator {
    private const val EMPTY_FIELD = "This field can not be empty"
    private const val INVALID_EMAIL = "Invalid email address"
    private const val EMPTY_EMAIL_FIELD = "Email is required"
    private const val PASSWORD_LENGTH = "Passwords should have at least 6 characters"
    private const val PASSWORD_MATCH = "Passwords don't match"
    private const val INVALID_URL = "Invalid url address"
    private const val ERROR = "error"

    fun emptyField(value: String?): String? = if (value.isNullOrBlank()) {
        EMPTY_FIELD
    } else {
        null
    }
    
    /**
     * An empty name returns the empty-field message, a name that parses as a number such as "42"
     * or "-3.5" returns ERROR, and any other text passes.
     */
    fun checkNameValid(toCheck: String): String? {
        val numberPattern = "-?[0-9]+(\\.[0-9]+)?".toRegex()

        if(toCheck.isEmpty()) return EMPTY_FIELD
        if (!toCheck.matches(numberPattern)) {
            return null
        }
        return ERROR
    }

    fun isEmailValid(email: String): String? = if (email.isEmpty()) {
        EMPTY_EMAIL_FIELD
    } else if (!email.matches("^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})$".toRegex())) {
        INVALID_EMAIL
    } else {
        null
    }

    fun isPasswordValid(password: String): String? = if (password.isEmpty()) {
        EMPTY_FIELD
    } else if (password.length < 6) {
        PASSWORD_LENGTH
    } else {
        null
    }

    fun passwordValidationMatch(password: String, passwordConfirmation: String): String? =
        if (passwordConfirmation.isEmpty()) {
            EMPTY_FIELD
        } else if (password != passwordConfirmation) {
            PASSWORD_MATCH
        } else {
            null
        }

    fun isPhoneValid(phone: String): String? = if (phone.isEmpty()) {
        EMPTY_FIELD
    } else {
        null
    }

    /**
     * Null bounds are skipped and both bounds are inclusive: with minRate 10 and maxRate 50, 10
     * and 50 pass and 9 gets the min message.
     */
    fun isRateValid(rate: Int?, minRate: Int? = null, maxRate: Int? = null): String? {
        when {
            rate == null -> return EMPTY_FIELD
            minRate != null && minRate > rate -> return "Min rate should be at least $minRate"
            maxRate != null && rate > maxRate -> return "Max rate should be less than or equal to $maxRate"
        }
        return null
    }

    fun isUrlValid(url: String?): String? {
        url.let {
            return when {
                it.isNullOrEmpty() -> EMPTY_FIELD
                // The prefix check is case-sensitive and runs before the pattern, which trims
                // whitespace before matching.
                it.startsWith("http:") -> INVALID_URL
                !Patterns.WEB_URL.matcher(it.trim()).matches() -> INVALID_URL
                else -> null
            }
        }
    }

    /**
     * Returns false at the first field holding a non-empty message and logs its index; an empty
     * list returns true.
     */
    fun allGood(fields: List<MutableLiveData<out String?>>): Boolean {
        fields.forEachIndexed { index, mutableLiveData ->
            if (mutableLiveData.value.isNullOrEmpty().not()) {
                Timber.e("Index $index")
                return false
            }
        }
        return true
    }
}
