/*
 * Lets Room store Int and String lists as JSON text columns, serialising them with the injected
 * Gson.
 */
package com.lanlenor.valuetainment.core.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class RoomTypeConverter @Inject constructor(val gson: Gson) {
    @TypeConverter
    fun intListToString(list: List<Int>): String = gson.toJson(list)

    /**
     * The anonymous TypeToken captures the List element type, which erasure would otherwise lose;
     * for example "[1,2]" becomes listOf(1, 2).
     */
    @TypeConverter
    fun stringToIntList(str: String): List<Int> =
        gson.fromJson(str, object : TypeToken<List<Int>>() {}.type)

    @TypeConverter
    fun stringListToString(list: List<String>): String = gson.toJson(list)

    @TypeConverter
    fun stringToStringList(str: String): List<String> =
        gson.fromJson(str, object : TypeToken<List<String>>() {}.type)
}
