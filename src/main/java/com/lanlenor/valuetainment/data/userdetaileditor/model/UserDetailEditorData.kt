/*
 * Holds the editable profile text fields, each nullable and mutable, with an empty string as the
 * default.
 */
package com.lanlenor.valuetainment.data.userdetaileditor.model

data class UserDetailEditorData(
    var byline: String? = "",
    var biography: String? = "",
    var webSiteUrl: String? = "",
    var linkedinUrl: String? = "",
    var twitterUrl: String? = "",
    var instagramUrl: String? = "",
    var facebookUrl: String? = ""
)
