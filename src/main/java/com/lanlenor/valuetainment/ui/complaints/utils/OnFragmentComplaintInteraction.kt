/*
 * Callback contract with one method that receives a boolean status.
 */
package com.lanlenor.valuetainment.ui.complaints.utils

interface OnFragmentComplaintInteraction {
    fun complaintResponse(status: Boolean)
}
