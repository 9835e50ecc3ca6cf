/*
 * Gson model for one policy entry with every field nullable, plus an HTML bullet rendering of its
 * description lines.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class PolicyItem(
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("description") val description: List<String>?,
    @SerializedName("expert") val expert: Boolean?,
    @SerializedName("global") val global: Boolean?,
    @SerializedName("has_changed") val hasChanged: Boolean?,
    @SerializedName("individual") val individual: Boolean?,
    @SerializedName("status") val status: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("version") val version: String?,
) {
    /**
     * Each line becomes a bold bullet followed by two breaks, and then one trailing break is
     * dropped, so ["A","B"] gives "<b>• </b>A<br><br><b>• </b>B<br>". A null or empty description
     * gives an empty string.
     */
    val formattedDescription: String
        get() = buildString {
            description?.forEach {
                append("<b>• </b>")
                append(it)
                append("<br><br>")
            }
        }.removeSuffix("<br>")
}
