package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

/**
 * Individual callback for cancel call action.
 */
class CancelCallAction(
    private val fragment: CallDetailFragment
) : () -> Unit {

    override fun invoke() {
        // Only the role is passed; a missing role becomes an empty string.
        fragment.viewModel.cancelCall(fragment.userInfo?.role.orEmpty())
    }
}
