/*
 * A second Gson TypeToken for CategoryExpertsArgs, the same type as CategoryIdArgsTypeToken.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.google.gson.reflect.TypeToken

internal class VirtualFeaturedArgsTypeToken : TypeToken<CategoryExpertsArgs>()
