/*
 * Captures CategoryExpertsArgs as a Gson TypeToken so reflective deserialization keeps its type.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.google.gson.reflect.TypeToken

internal class CategoryIdArgsTypeToken : TypeToken<CategoryExpertsArgs>()
