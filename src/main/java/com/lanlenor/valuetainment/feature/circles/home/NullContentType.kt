package com.lanlenor.valuetainment.feature.circles.home

// ─────────────────────────────────────────────────────────────
// Default content type: no item has one
// ─────────────────────────────────────────────────────────────

private object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets null, so no item is told apart by content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
