/*
 * Captures FiltersEntity as a Gson TypeToken so its full type survives reflection.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

internal class FiltersEntityTypeToken : TypeToken<FiltersEntity>()
