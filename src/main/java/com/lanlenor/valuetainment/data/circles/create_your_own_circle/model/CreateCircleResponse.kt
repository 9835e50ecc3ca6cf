/*
 * kotlinx.serialization model holding one required status string.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateCircleResponse(
    val status:String
)
