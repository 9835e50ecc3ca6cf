package com.lanlenor.valuetainment.feature.becomeexpert

/**
 * The profile form's fields that validation can flag; the form scrolls to and focuses the flagged
 * one.
 */
enum class FocusableFields {
    FIRSTNAME, LASTNAME, GENDER, DATE_OF_BIRTH, COUNTRY, CITY, ZIP_CODE, PHONE_NUMBER, PROFILE_IMAGE,
    CATEGORIES, BYLINE, BIO, TEXT_RATE, VIDEO_RATE, CALL_RATE, FAQ1, FAQ2;
}
