/*
 * Two-case result: Success carries an individual ID string, Error carries a message.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

sealed class GCSubmitMessage {
    data class Success(val individualId: String) : GCSubmitMessage()
    data class Error(val message: String) : GCSubmitMessage()
}
