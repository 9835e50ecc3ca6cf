/*
 * Side effects for the user-detail screen; its only case carries an individual id for navigating
 * to the badges gallery.
 */
package com.lanlenor.valuetainment.feature.userdetail

sealed class UserDetailSideEffect {
    data class NavigateToBadgesGallery(val individualId: String) : UserDetailSideEffect()
}
