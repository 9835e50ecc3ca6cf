/*
 * Requests that the phone-number review sheet sends to the screen that opened it.
 */
package com.lanlenor.valuetainment.base.dialog

interface ReviewPhoneNumberCallback {
	fun openCountryFlags()
	fun updatePhoneNumber(phone: String, countryCode: String)
}
