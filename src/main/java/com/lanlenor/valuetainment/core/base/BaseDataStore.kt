/*
 * Generic store contract: observe values as a Flow and change them through a transform lambda.
 */
package com.lanlenor.valuetainment.core.base

import kotlinx.coroutines.flow.Flow

interface BaseDataStore<T> {

    val data: Flow<T>

    suspend fun update(transform: T.() -> T): T

}
