package com.lanlenor.valuetainment.feature.geosearch

/**
 * A single shared instance for callers that must pass a handler but need no reaction.
 */
internal val PriceBoxChanged = object : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // No action on change.
    }
}
