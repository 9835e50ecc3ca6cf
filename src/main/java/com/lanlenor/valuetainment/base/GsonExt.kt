package com.lanlenor.valuetainment.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * One Gson for the whole app, built on first use with the default settings.
 */
val gson: Gson by lazy {
    GsonBuilder().create()
}

/**
 * Serializes this object with [gson], e.g. to pass it as an intent extra.
 */
fun Any.toJson(): String = gson.toJson(this)
