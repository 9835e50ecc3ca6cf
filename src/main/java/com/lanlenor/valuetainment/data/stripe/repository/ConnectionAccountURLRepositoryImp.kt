/*
 * Fulfils the connection account URL lookup by handing every call to the injected data source.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse
import com.lanlenor.valuetainment.data.stripe.remote.ConnectAccountURLDataSource

class ConnectionAccountURLRepositoryImp(private val connectionAccountURLDataSource: ConnectAccountURLDataSource) : ConnectionAccountURLRepository {
    override suspend fun getConnectionAccountURL(): OperationResult<ConnectionAccountURLResponse> {
        // Passes the data source's OperationResult through unchanged; no caching, mapping or retry
        // happens here.
        return connectionAccountURLDataSource.getConnectionAccountURL()
    }
}
