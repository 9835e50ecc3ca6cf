/*
 * Maps league enums to display values: gradient brushes for top places, icons and English labels
 * for weights, and labels and icons for user types. Each function is a plain `when` over its enum,
 * so it returns a fixed value and does no work beyond that. The two composable functions compute
 * their result directly on every call.
 */
package com.lanlenor.valuetainment.base.selectors.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.theme.gradientTopTierBronze
import com.lanlenor.valuetainment.theme.gradientTopTierGold
import com.lanlenor.valuetainment.theme.gradientTopTierSilver

@Composable
fun rememberBrush(leagueTopPlace: LeagueTopPlace): Brush? {
    return when (leagueTopPlace) {
        LeagueTopPlace.BRONZE -> gradientTopTierBronze
        LeagueTopPlace.SILVER -> gradientTopTierSilver
        LeagueTopPlace.GOLD -> gradientTopTierGold
        LeagueTopPlace.NONE -> null
    }
}

@Composable
fun rememberIcon(weight: LeagueWeight?): Int {
    return when (weight) {
        LeagueWeight.LIGHTWEIGHT -> R.drawable.ic_weight_light
        LeagueWeight.MIDDLEWEIGHT -> R.drawable.ic_weight_middle
        LeagueWeight.HEAVYWEIGHT -> R.drawable.ic_weight_heavy
        LeagueWeight.SUPERHEAVYWEIGHT -> R.drawable.ic_weight_superheavy
        null -> R.drawable.ic_weight_light
    }
}

/**
 * Returns fixed English text; for example, SUPERHEAVYWEIGHT gives "Super heavyweight", with a
 * space.
 */
fun LeagueWeight.getLabel(): String {
    return when (this) {
        LeagueWeight.LIGHTWEIGHT -> "Lightweight"
        LeagueWeight.MIDDLEWEIGHT -> "Middleweight"
        LeagueWeight.HEAVYWEIGHT -> "Heavyweight"
        LeagueWeight.SUPERHEAVYWEIGHT -> "Super heavyweight"
    }
}

/**
 * Unlike `rememberIcon`, this needs a non-null weight and takes its ids from `MinnectIcons`.
 */
fun LeagueWeight.getIconResId(): Int {
    return when (this) {
        LeagueWeight.LIGHTWEIGHT -> MinnectIcons.iconWeightLight
        LeagueWeight.MIDDLEWEIGHT -> MinnectIcons.iconWeightMiddle
        LeagueWeight.HEAVYWEIGHT -> MinnectIcons.iconWeightHeavy
        LeagueWeight.SUPERHEAVYWEIGHT -> MinnectIcons.iconWeightSuperHeavy
    }
}

fun LeagueUserType.getLabel(): String {
    return when (this) {
        LeagueUserType.NEW -> "New"
        LeagueUserType.EXISTING -> "Existing"
    }
}

/**
 * Each `when` here is an exhaustive expression, so adding a user type stops compilation until a
 * branch is added.
 */
fun LeagueUserType.getIconResId(): Int {
    return when (this) {
        LeagueUserType.NEW -> MinnectIcons.iconLeagueUserNew
        LeagueUserType.EXISTING -> MinnectIcons.iconLeagueUser
    }
}
