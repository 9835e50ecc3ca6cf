/*
 * Composable dropdown body that renders one fixed-size menu item per option string, in list order,
 * using the bundled regular font, with a divider between neighbouring items. A click runs one of
 * the two callbacks, chosen by the item's text, and then closes the menu by setting the shared
 * expanded state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R

class CirclesScaffoldDropdownContent(
    private val dropdownOption: List<String>, private val shareButtonTapped: () -> Unit, private val openEditCircle: () -> Unit, private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(dropdownMenu: ColumnScope) {
        dropdownOption.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = option,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )
                },
                onClick = remember(option, shareButtonTapped, openEditCircle) { {
                    // Matching is by exact string, so every other option text, including a
                    // differently cased share label, runs openEditCircle.
                    if (option == "Share Circle") shareButtonTapped() else openEditCircle()
                    expanded.value = false
                } },
                modifier = Modifier.height(28.dp).width(240.dp),
            )
            // Dividers go only between items: with three options, indices 0 and 1 each get one and
            // index 2 gets none, and an empty list draws nothing.
            if (index < dropdownOption.lastIndex) {
                HorizontalDivider()
            }
        }
    }
}
