/*
 * Holds the JSON circles array, which SerializedName maps to the rubyCircles property.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class RubyData(
    @SerializedName("circles")
    val rubyCircles: List<RubyCircles>
)
