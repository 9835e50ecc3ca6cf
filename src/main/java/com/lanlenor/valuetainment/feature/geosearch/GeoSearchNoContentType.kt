package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchNoContentType : (Any?) -> Any? {
    /**
     * Reports no content type, so every item shares one.
     */
    override fun invoke(p1: Any?): Any? = null
}
