package com.lanlenor.valuetainment.core.datastore

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder

/**
 * The app's key-value store on SharedPreferences. [put] stores any object as JSON, [save] stores a
 * string as it is; both are read back with [getValueString].
 */
class Preferences(context: Context) {

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = GsonBuilder().create()

    fun getSharedPref(): SharedPreferences = sharedPref

    /**
     * Null when nothing is stored under [key].
     */
    fun getValueString(key: String): String? = sharedPref.getString(key, null)

    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPref.getBoolean(key, defaultValue)

    /**
     * Stores [value] as JSON under [key].
     */
    fun put(value: Any, key: String) {
        sharedPref.edit().putString(key, gson.toJson(value)).apply()
    }

    fun putBoolean(value: Boolean, key: String) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    /**
     * Stores [value] under [key] as it is.
     */
    fun save(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }

    /**
     * Forgets which advertisements were already shown.
     */
    fun clearAds() {
        sharedPref.edit().remove(ADVERTISEMENTS).apply()
    }

    /**
     * Removes everything stored, e.g. on sign-out.
     */
    fun clearSharedPreference() {
        sharedPref.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "com.lanlenor.valuetainment.prefs"
        // Same key MinnectPreferences keeps the shown advertisement ids under.
        const val ADVERTISEMENTS = "Advertisement"
    }
}
