/*
 * Holds one tutorial page: a required image URL and an optional description.
 */
package com.lanlenor.valuetainment.data.leagues.model

data class BadgesTutorialModel(val imageUrl: String, val description: String?)
