package com.lanlenor.valuetainment.feature.becomeexpert

/**
 * The profile's social links, used to mark which of them hold an invalid URL.
 */
enum class SocialMedia {
    WEB, LINKEDIN, INSTAGRAM, TWITTER;
}
