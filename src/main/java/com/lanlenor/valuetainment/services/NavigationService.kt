/*
 * Holds one global, nullable circle details page target, which stays null until some code sets it.
 */
package com.lanlenor.valuetainment.services

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

object NavigationService {
    var navigateToCirlce: CirclesNavScreens.CircleDetailsPage? = null
}
