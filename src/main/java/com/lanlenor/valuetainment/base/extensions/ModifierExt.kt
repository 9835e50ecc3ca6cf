/*
 * Applies the builder to a fresh Modifier and chains it only when the condition holds.
 */
package com.lanlenor.valuetainment.base.extensions

import androidx.compose.ui.Modifier

@Suppress("UnnecessaryComposedModifier")
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
