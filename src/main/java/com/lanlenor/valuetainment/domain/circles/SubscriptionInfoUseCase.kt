/*
 * Fetches subscription information for a user type and circle id; the return type is inferred from
 * the repository.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class SubscriptionInfoUseCase(private val repository: CirclesRepository) {
    suspend fun execute(userType: String, id: String) =
        repository.getSubscriptionInformation(userType, id)
}
