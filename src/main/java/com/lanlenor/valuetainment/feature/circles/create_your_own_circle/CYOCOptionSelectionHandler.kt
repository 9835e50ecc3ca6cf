/*
 * Handles a tap on one dropdown option by copying the shared option list, changing selections
 * according to the selection type, and writing the list back to allOptions in one assignment. It
 * then rebuilds displayText from the selected options, reports them through onOptionsSelected, and
 * decides whether to collapse the dropdown through expanded. The three MutableState fields are
 * shared with whatever composable builds this handler. optionIndex must be currentOption's
 * position in allOptions.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

/**
 * Handles selection of options in the dropdown, enforcing selection rules and updating UI state.
 */
internal class CYOCOptionSelectionHandler(
    val selectionType: SelectionType,
    val currentOption: DropdownOption,
    val group: OptionGroup,
    val optionIndex: Int,
    val placeholder: String,
    val onOptionsSelected: (List<DropdownOption>) -> Unit,
    val optionGroups: List<OptionGroup>,
    val allOptions: MutableState<List<DropdownOption>>,
    val displayText: MutableState<String>,
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // All edits go to this copy, so observers of allOptions see a single update at the end.
        val updated = allOptions.value.toMutableList()
        when (selectionType) {
            SelectionType.CHECKBOX -> {
                val newValue = !currentOption.isSelected
                if (newValue) {
                    // Count selected in this group
                    val selectedCount = group.options.count { opt ->
                        allOptions.value.find { it.id == opt.id }?.isSelected == true
                    }
                    // At the group's cap, the first selected option in group order is deselected
                    // to make room. For example, with maxSelections 2 and options A and B checked,
                    // checking C clears A.
                    if (selectedCount >= group.maxSelections) {
                        val firstSelected = group.options.firstOrNull { opt ->
                            allOptions.value.find { it.id == opt.id }?.isSelected == true
                        }
                        if (firstSelected != null) {
                            val idx = allOptions.value.indexOfFirst { it.id == firstSelected.id }
                            if (idx >= 0) {
                                updated[idx] = updated[idx].copy(isSelected = false)
                            }
                        }
                    }
                }
                updated[optionIndex] = currentOption.copy(isSelected = newValue)
            }
            // A radio tap always leaves exactly the tapped option selected among this group's
            // options found in the list.
            SelectionType.RADIO -> {
                // Unselect all in group, select current
                for (opt in group.options) {
                    val idx = updated.indexOfFirst { it.id == opt.id }
                    if (idx >= 0) updated[idx] = updated[idx].copy(isSelected = false)
                }
                updated[optionIndex] = currentOption.copy(isSelected = true)
            }
            else -> {}
        }
        allOptions.value = updated
        val selected = updated.filter { it.isSelected }
        displayText.value =
            when {
                selected.isEmpty() -> placeholder
                // A single selection is shown as label, or label/subLabel, the same as the
                // formatter does.
                selected.size == 1 -> selected.first().let { option ->
                    option.subLabel?.let { sub -> "${option.label}/$sub" } ?: option.label
                }
                else -> selected.joinToString("; ", transform = CYOCOptionLabelFormatter)
            }
        onOptionsSelected(updated.filter { it.isSelected })
        // The check looks at every group's title, case-insensitively, not just the tapped group.
        val isSubsGroup = optionGroups.any { it.title.contains("yearly", true) || it.title.contains("monthly", true) }
        if (isSubsGroup) {
            // Subscription plans only collapse once both a yearly and a monthly option are chosen
            val selectedIds = updated.filter { it.isSelected }.map { it.id }
            val hasYearly = optionGroups.find { it.title.contains("yearly", true) }
                ?.options?.any { it.id in selectedIds } == true
            val hasMonthly = optionGroups.find { it.title.contains("monthly", true) }
                ?.options?.any { it.id in selectedIds } == true
            if (hasYearly && hasMonthly) {
                expanded.value = false
            }
            // Returning here skips the general collapse rules below.
            return
        }
        // A radio tap always collapses the dropdown. A checkbox tap collapses it only while at
        // least one option stays selected.
        if (selectionType == SelectionType.RADIO) {
            expanded.value = false
        } else if (updated.any { it.isSelected }) {
            expanded.value = false
        }
    }
}
