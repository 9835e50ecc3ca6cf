package com.lanlenor.valuetainment.core.input

object InputFilters {

    /**
     * Letters of any alphabet (with their accents), spaces, apostrophes, hyphens and periods,
     * e.g. "Anne-Marie O'Neil Jr."; digits and other symbols make a name invalid.
     */
    private val namePattern = Regex("^[\\p{L}\\p{M}' .-]+$")

    fun isNameValid(name: String): Boolean = namePattern.matches(name)
}
