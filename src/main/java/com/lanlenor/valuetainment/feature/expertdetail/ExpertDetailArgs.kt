/*
 * Bundles an optional id and slug, both null by default, with isSelf defaulting to false.
 */
package com.lanlenor.valuetainment.feature.expertdetail

data class ExpertDetailArgs(val id: String? = null, val slug: String? = null, val isSelf: Boolean = false)
