/*
 * Renews a subscription by passing the user type, id and request body unchanged to the circles
 * repository. The repository's operation result is returned as is, with no checks or mapping in
 * between.
 */
package unnamed

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.SubscriptionRenewalResponse
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class SubscriptionRenewalUseCase(private val repository: CirclesRepository) {

    suspend fun execute(
        userType: String,
        id: String,
        body: SubscriptionRequestBody
    ): OperationResult<SubscriptionRenewalResponse> {
        return repository.renewSubscription(userType, id, body)
    }
}
