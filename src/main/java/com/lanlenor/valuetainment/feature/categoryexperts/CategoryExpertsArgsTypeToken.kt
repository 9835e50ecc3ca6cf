/*
 * Subclassing Gson's TypeToken keeps the CategoryExpertsArgs type available at runtime.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.google.gson.reflect.TypeToken

class CategoryExpertsArgsTypeToken : TypeToken<CategoryExpertsArgs>()
