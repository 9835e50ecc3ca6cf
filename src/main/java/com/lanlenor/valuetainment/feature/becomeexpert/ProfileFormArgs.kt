package com.lanlenor.valuetainment.feature.becomeexpert

import com.lanlenor.valuetainment.data.authentication.model.UserEntity

/**
 * The user the form starts from and what the form is for; passed to ProfileFormActivity as JSON.
 */
data class ProfileFormArgs(
    val userEntity: UserEntity,
    val formType: ProfileFormType,
)
