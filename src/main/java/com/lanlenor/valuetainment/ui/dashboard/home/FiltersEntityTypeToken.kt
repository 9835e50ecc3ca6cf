/*
 * Captures FiltersEntity as a runtime generic type for Gson deserialization.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

class FiltersEntityTypeToken : TypeToken<FiltersEntity>()
