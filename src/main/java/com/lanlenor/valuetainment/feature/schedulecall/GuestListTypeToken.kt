/*
 * Gson type token that keeps the List<GuestEntity> element type for deserialization.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity

class GuestListTypeToken : TypeToken<List<GuestEntity>>()
