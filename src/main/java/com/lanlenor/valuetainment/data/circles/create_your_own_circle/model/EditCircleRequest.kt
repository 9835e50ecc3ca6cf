/*
 * Wraps a Circle, so its fields serialize nested under the circle key.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

data class EditCircleRequest(
    val circle: Circle
)
