/*
 * Serves ephemeral key requests by forwarding them to an injected EphemeralKeyDataSource.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyResponse
import com.lanlenor.valuetainment.data.stripe.remote.EphemeralKeyDataSource

class EphemeralKeyRepositoryImp(val ephemeralKeyDataSourceRemote: EphemeralKeyDataSource) : EphemeralKeyRepository {
    override suspend fun getEphemeralKey(): OperationResult<EphemeralKeyResponse> {
        // Returns the source's OperationResult as is; nothing is cached here, so each call reaches
        // the data source.
        return ephemeralKeyDataSourceRemote.getEphemeralKey()
    }
}
