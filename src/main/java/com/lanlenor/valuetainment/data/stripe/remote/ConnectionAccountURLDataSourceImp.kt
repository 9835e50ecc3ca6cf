/*
 * Calls the connect-account endpoint with the stored auth value on the IO dispatcher and turns the
 * Retrofit response into an OperationResult, taking the error text from the server's JSON error
 * body.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ConnectionAccountURLDataSourceImp(
    private val serviceGetConnectionAccountURL: ServiceGetConnectionAccountURL,
    private val auth: String
) : ConnectAccountURLDataSource {

    override suspend fun getConnectionAccountURL(): OperationResult<ConnectionAccountURLResponse> {
        // Runs on Dispatchers.IO because reading the error body's bytes blocks.
        return withContext(Dispatchers.IO) {
            try {
                val response = serviceGetConnectionAccountURL.getConnectionAccountURL(auth)
                // Success needs both a 2xx status and a non-null body. A 2xx response with no body
                // goes to the else branch, where errorBody() is null, so requireNotNull throws and
                // the catch below returns "Error getting Url".
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body()!!)
                } else {
                    // The error message is read from the "message" field of the JSON error body
                    OperationResult.Error(
                        response.errorBody(),
                        JSONObject(requireNotNull(response.errorBody()?.bytes()?.let { String(it, Charsets.UTF_8) }))
                            .getString("message")
                    )
                }
            } catch (t: Throwable) {
                // Every thrown failure ends here with a fixed message and no body, including a
                // network error, a missing error body, or JSON without "message".
                OperationResult.Error(null, "Error getting Url")
            }
        }
    }
}
