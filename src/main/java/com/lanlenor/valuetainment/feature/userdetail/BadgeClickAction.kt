/*
 * Binds one badge to a click callback, so a no-argument click handler reports that badge's id.
 */
package com.lanlenor.valuetainment.feature.userdetail

import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel

import java.math.BigInteger

internal class BadgeClickAction(
    private val badgeClicked: (BigInteger) -> Unit,
    private val badge: PlayerBadgeModel,
) : () -> Unit {
    override fun invoke() {
        badgeClicked(badge.id)
    }
}
