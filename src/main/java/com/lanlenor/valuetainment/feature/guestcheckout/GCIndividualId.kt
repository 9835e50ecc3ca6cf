/*
 * Two-case result: Success holds an individual ID string, Error holds a message.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

sealed class GCIndividualId {
    data class Success(val individualId: String) : GCIndividualId()
    data class Error(val message: String) : GCIndividualId()
}
