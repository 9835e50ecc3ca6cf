/*
 * Material 3 shape scale with corner radii of 4, 8, 12 and 16 dp; extraSmall keeps the library
 * default.
 */
package com.lanlenor.valuetainment.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val AppShapes =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(12.dp),
        extraLarge = RoundedCornerShape(16.dp),
    )
