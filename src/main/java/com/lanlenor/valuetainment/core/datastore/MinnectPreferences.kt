/*
 * Wraps the Preferences helper to read and write app values under fixed keys: tokens, the user
 * entity, ad ids, two flags and a short search history. Reads take the stored string, decode it
 * with a new Gson instance, and fall back to an empty list, empty string or null when nothing
 * decodes. Writes are handed straight to Preferences. searchHistory() turns SharedPreferences
 * change callbacks for the history key into a Flow, and each emission re-reads the history through
 * getSearchHistory.
 */
package com.lanlenor.valuetainment.core.datastore

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.core.data.SearchHistory
import com.lanlenor.valuetainment.core.data.SearchItem
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MinnectPreferences(private val preferences: Preferences) {
    private companion object {
        const val PREF_TOKEN = "Authorization"
        const val SEARCH_HISTORY = "SearchHistory"
        const val PREF_USER_INFO = "UserInfo"
        const val ADVERTISEMENTS = "Advertisement"
        const val PREF_PUBLIC_QA_SHOWN = "PublicQAShown"
        const val PREF_PROFILE_SKIPPED = "ProfileSkipped"
        const val ACCESS_TOKEN = "AccessToken"
        const val REFRESH_TOKEN = "RefreshToken"
        /**
         * Caps the history: addToSearchHistory keeps at most four existing entries plus the new
         * one.
         */
        const val MAX_SEARCH_ITEMS = 5
    }

    fun saveAdIds(ads: List<Int>) {
        preferences.put(ads, ADVERTISEMENTS)
    }

    fun getAdIds(): List<Int> {
        val json = preferences.getValueString(ADVERTISEMENTS)
        val gson = GsonBuilder().create()
        val myType = object : TypeToken<List<Int>>() {}.type
        // Gson returns null for a missing or empty string, so the elvis operator turns that into
        // an empty list.
        return gson.fromJson<List<Int>>(json, myType) ?: emptyList()
    }

    /**
     * Parses the stored value through Gson as a String and returns an empty string when nothing
     * decodes.
     */
    fun getToken(): String {
        return GsonBuilder()
            .create()
            .fromJson(preferences.getValueString(PREF_TOKEN), String::class.java)
            ?: ""
    }

    fun setToken(authToken: String) {
        preferences.save(PREF_TOKEN, authToken)
    }

    fun saveRefreshToken(token: String) {
        preferences.save(REFRESH_TOKEN, token)
    }

    fun saveAccessToken(token: String) {
        preferences.save(ACCESS_TOKEN, token)
    }

    /**
     * Uses the same Gson decode and empty-string fallback as getToken.
     */
    val refreshToken: String
        get() = GsonBuilder()
            .create()
            .fromJson(preferences.getValueString(REFRESH_TOKEN), String::class.java)
            ?: ""

    val accessToken: String
        get() = GsonBuilder()
            .create()
            .fromJson(preferences.getValueString(ACCESS_TOKEN), String::class.java)
            ?: ""
    /**
     * The JvmName annotations fix the Java accessor names, and an absent value reads as false.
     */
    @get:JvmName("getIsProfileSkipped")
    @set:JvmName("setIsProfileSkipped")
    var isProfileSkipped: Boolean
        get() = preferences.getValueBoolean(PREF_PROFILE_SKIPPED, false)
        set(value) {
            preferences.putBoolean(value, PREF_PROFILE_SKIPPED)
        }

    fun setUserInfo(value: UserEntity) {
        preferences.put(value, PREF_USER_INFO)
    }

    fun getUserInfo(): UserEntity? {
        val json = preferences.getValueString(PREF_USER_INFO)
        val gson = GsonBuilder().create()
        // Returns null when no user is stored, because Gson maps a missing string to null.
        return gson.fromJson(json, UserEntity::class.java)
    }

    /**
     * Property form of [getUserInfo]/[setUserInfo]; setting null leaves the stored user as it is.
     */
    var userInfo: UserEntity?
        @JvmName("userInfo") get() = getUserInfo()
        @JvmName("userInfo") set(value) {
            value?.let { setUserInfo(it) }
        }

    var publicQAShown: Boolean
        get() = preferences.getValueBoolean(PREF_PUBLIC_QA_SHOWN, false)
        set(value) = preferences.putBoolean(value, PREF_PUBLIC_QA_SHOWN)

    fun addToSearchHistory(searchItem: SearchItem) {
        // History arrives newest first, so this keeps the four newest entries. For example, five
        // stored entries become four plus the new one, and the oldest is dropped.
        val items = getSearchHistory().take(MAX_SEARCH_ITEMS - 1).toMutableList()
        val itemsText = items.map { it.text }
        // Only the four kept entries are compared. A duplicate returns without writing, so its
        // timestamp stays old, while text matching the dropped oldest entry is added again.
        if (itemsText.contains(searchItem.text)) return
        // The new item is appended last, and getSearchHistory re-sorts by timeMillis on read, so
        // its position in the list does not matter.
        items.add(searchItem)
        preferences.put(SearchHistory(items), SEARCH_HISTORY)
    }

    /**
     * Nothing is emitted on subscribe; the first value arrives only after the history key next
     * changes.
     */
    fun searchHistory(): Flow<List<SearchItem>> = callbackFlow {
        val prefChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == SEARCH_HISTORY) {
                    // The listener cannot suspend, so trySend drops the value if the flow's buffer
                    // is full.
                    trySend(getSearchHistory())
                }
            }
        preferences.getSharedPref().registerOnSharedPreferenceChangeListener(prefChangeListener)
        // Keeps the flow open until it is cancelled, then unregisters so the listener does not
        // outlive its collector.
        awaitClose {
            preferences.getSharedPref()
                .unregisterOnSharedPreferenceChangeListener(prefChangeListener)
        }
    }

    fun getSearchHistory(): List<SearchItem> {
        val json = preferences.getValueString(SEARCH_HISTORY)
        val gson = GsonBuilder().create()

        val historyItems =
            gson.fromJson(json, SearchHistory::class.java) ?: SearchHistory(emptyList())
        // Returns entries newest first; for example, times 100, 300 and 200 come back as 300, 200,
        // 100.
        return historyItems.history.sortedByDescending { it.timeMillis }
    }

    fun clearAllPreferences() {
        preferences.clearSharedPreference()
    }

    fun clearAds(){
        preferences.clearAds()
    }


}
