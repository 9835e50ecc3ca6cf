/*
 * Keeps one composable lambda, built once when the object is first used, that renders a sample
 * TypeSelector over four LeagueWeight values with MIDDLEWEIGHT as the second argument. The label
 * and icon are passed as functions, so the selector gets each entry's text and drawable through
 * getLabel and getIconResId.
 */
package com.lanlenor.valuetainment.designsystem.selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.base.selectors.compose.getIconResId
import com.lanlenor.valuetainment.base.selectors.compose.getLabel
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight

internal object ComposableSingletonsTypeSelector {
    /**
     * The cast to (Composer, Int) -> Unit cannot be checked at runtime, so the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    internal var typeSelectorSample: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1858456347,
            false,
            @Composable {
                TypeSelector(
                    listOf(
                        LeagueWeight.LIGHTWEIGHT,
                        LeagueWeight.MIDDLEWEIGHT,
                        LeagueWeight.HEAVYWEIGHT,
                        LeagueWeight.SUPERHEAVYWEIGHT,
                    ),
                    LeagueWeight.MIDDLEWEIGHT,
                    Modifier.fillMaxWidth(),
                    { it.getLabel() },
                    { it.getIconResId() },
                )
            },
        ) as (Composer, Int) -> Unit
}
