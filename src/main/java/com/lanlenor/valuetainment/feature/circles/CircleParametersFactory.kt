/*
 * Supplies Koin injection parameters for a circle as a zero-argument function.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CircleParametersFactory(private val circleData: CircleDetailsArgumentsData) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // Only the circle id is passed, as the single parameter.
        return parametersOf(circleData.circleId)
    }
}
