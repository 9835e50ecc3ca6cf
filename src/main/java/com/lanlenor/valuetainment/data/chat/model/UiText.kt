/*
 * Carries display text as a ready string or as a string resource with format arguments.
 */
package com.lanlenor.valuetainment.data.chat.model

import android.content.Context

sealed class UiText {

    data class Dynamic(val message: String) : UiText()

    data class Resource(
        val resId: Int,
        val args: List<Any> = emptyList()
    ) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is Dynamic -> message
            is Resource -> context.getString(resId, *args.toTypedArray())
        }
    }
}
