/*
 * Builds a no-argument click handler that, when run, passes this badge's id to badgeClicked.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel
import java.math.BigInteger

@Suppress("FunctionName")
internal fun BadgeClickAction(
    badgeClicked: (BigInteger) -> Unit,
    badge: PlayerBadgeModel
) = fun() {
    badgeClicked(badge.id)
}
