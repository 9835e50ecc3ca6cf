/*
 * Gson type token that captures the ScheduleCallArgs type for deserialization.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.google.gson.reflect.TypeToken

class ScheduleCallArgsTypeToken : TypeToken<ScheduleCallArgs>()
