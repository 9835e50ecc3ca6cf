/*
 * Supplies the Compose pieces of a circle-creation form and reports every user action to the
 * caller through lambda parameters rather than holding form data itself. The text field and the
 * accordion dropdown keep their own remembered state. The field copies its starting value once,
 * then updates it on each edit before calling onValueChange. The dropdown flattens its option
 * groups into one list, tracks selection there by option id, and passes every selected option
 * outward after each tap. The picture sheet and the buttons keep no state beyond what Compose
 * remembers for them, and each public composable is paired with @Preview functions that render it
 * with sample data.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.circleDisabledColor
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.purpleAccent

//Create Your Own Circle Navigation button
@Composable
fun CYOC_Button(
    onNavigateToCOYC: () -> Unit = {}
) {
    // Track interactions like press and drag on the button (used for effects like ripple)
    val interactionSource = remember { MutableInteractionSource() }
    // Every tap goes straight to onNavigateToCOYC; with the default empty lambda, as in the
    // preview below, tapping does nothing.
    IconButton(
        onClick = { onNavigateToCOYC() },
        interactionSource = interactionSource, // Enables observing when button is pressed or hovered
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_creator_circle),
                contentDescription = "Create Your Own Circle",
            )
        }
    )
}

@Preview
@Composable
private fun CYOC_ButtonPreview() {
    // Uses the default no-op callback, so the preview shows only the icon.
    CYOC_Button()
}

//Bottom sheet

@Composable
fun CYOC_AddPictureSheet(hideSheet: () -> Unit = {}, onCameraTapped: () -> Unit = {}, onGalleryTapped: () -> Unit = {}) {
    // interMedium is backed by the inter_bold font resource and styles only the sheet's heading,
    // while interRegular styles both action labels.
    val interMedium = FontFamily(Font(R.font.inter_bold))
    val interRegular = FontFamily(Font(R.font.inter_regular))
    Column {
        Text(
            text = stringResource(R.string.add_circle_picture),
            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
            fontFamily = interMedium
        )
        HorizontalDivider(color = gray200)
        Spacer(Modifier.height(12.dp))
        // clickable comes after padding in the chain, so the tappable and ripple area is the row's
        // content inside the 16dp padding, not the padded edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    // Both rows call hideSheet first and the chosen action second, so the sheet is
                    // asked to close before the camera or gallery flow is started.
                    hideSheet()
                    onCameraTapped()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon with a null contentDescription; the Text beside it carries the
            // readable label.
            Icon(painter = painterResource(MinnectIcons.CYOCCamera), contentDescription = null)
            Text(
                text = stringResource(R.string.take_photo),
                modifier = Modifier.padding(start = 12.dp),
                fontFamily = interRegular
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    // Same hide-then-act order as the camera row, here ending in onGalleryTapped.
                    hideSheet()
                    onGalleryTapped()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(MinnectIcons.CYOCGallery), contentDescription = null)
            Text(
                text = stringResource(R.string.choose_photo),
                modifier = Modifier.padding(start = 12.dp),
                fontFamily = interRegular
            )
        }
    }
}

@Preview
@Composable
private fun CYOCAddPictureSheetPreview() {
    CYOC_AddPictureSheet(hideSheet = {}, onCameraTapped = {}, onGalleryTapped = {})
}

// TextField

/**
 * Shows a customizable text field with optional title, placeholder, character limit and error handling.
 *
 * @param title The label text shown above the input. If null, an empty text is shown.
 * @param placeholder The text shown inside the input before the user types. If null, an empty text is shown.
 * @param characterLimit Optional character cap. If the text exceeds this, the field shows an error.
 * @param value The initial value of the input field.
 * @param onValueChange A function called whenever the text of the field changes.
 * @param error Whether the field should show an error state (red border + icon).
 * @param errorMessage Optional error message to show under the field when [error] is set. Nothing is shown if null.
 */
@Composable
fun CYOC_TextField(
    title: String? = null,
    placeholder: String? = null,
    characterLimit: Int? = null,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    error: Boolean = false,
    errorMessage: String? = null,
) {
    // Internal state for managing value and error visibility
    var text by remember { mutableStateOf(value) }
    // isOverLimit starts from the initial value and is then recomputed inside onValueChange. In the
    // over-limit preview, 37 characters against a limit of 10 render with the error state.
    var isOverLimit by remember { mutableStateOf(characterLimit != null && value.length > characterLimit) }

    // Combine manual error and character overflow
    val internalError = error || isOverLimit

    // Set error message to display
    val errorMessageText = when {
        // Over-limit is checked first, so it wins when both apply. With error = true, errorMessage
        // = "Required Field" and 25 characters against a limit of 20, the text below the field
        // reads "Character limit of 20 exceeded".
        isOverLimit && characterLimit != null -> "Character limit of $characterLimit exceeded"
        // Reached only when the field is within its limit; if error is true but errorMessage is
        // null, the result is null.
        error && errorMessage != null -> errorMessage
        else -> null
    }

    // This family styles only the title; the placeholder builds its own regular-weight family
    // inline.
    val manropeBoldFontFamily = FontFamily(
        Font(R.font.manrope_bold)
    )

    // The title Text is always laid out, even when title is null, so an empty line plus the 8dp
    // spacer still sits above the input.
    Column {
        // Section title above the input
        Text(
            text = title ?: "",
            color = Color(0xFF363737),
            fontSize = 16.sp,
            fontFamily = manropeBoldFontFamily,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Actual input field with logic
        OutlinedTextField(
            value = text,
            onValueChange = {
                when {
                    // If no character limit, allow any input
                    characterLimit == null -> {
                        // text and isOverLimit are remembered without keys, so a new value passed
                        // by the caller later does not replace the shown text, and a changed
                        // characterLimit only takes effect on the next edit. Only these branches
                        // change them. With no limit the flag is cleared on every edit, so it can
                        // never become true.
                        text = it
                        onValueChange(it)
                        isOverLimit = false
                    }
                    // If input is within the limit, allow it
                    it.length <= characterLimit -> {
                        // Exactly at the limit counts as valid: with a limit of 20, a 20-character
                        // entry clears the flag and the 21st character sets it.
                        text = it
                        onValueChange(it)
                        isOverLimit = false
                    }
                    // If exceeded limit, update flag
                    else -> {
                        // Input is never truncated: the over-long text stays in the field and is
                        // still passed to onValueChange, so the caller receives text beyond the
                        // limit and must check its length itself if that matters. Deleting back to
                        // the limit clears the flag through the branch above.
                        text = it // Still update text to show what user typed
                        onValueChange(it)
                        isOverLimit = true
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            // Placeholder inside the input
            placeholder = {
                Text(
                    text = placeholder ?: "",
                    color = Color(0xFF363737),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    lineHeight = 20.sp
                )
            },
            // Trailing icon for error
            trailingIcon = {
                if (internalError) {
                    // Shown whenever internalError is true, whether it came from the error
                    // parameter or from the limit check, and always tinted red.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_error_filled),
                        contentDescription = "Error",
                        tint = Color.Red,
                    )
                }
            },
            // Error message below input
            supportingText = {
                if (internalError && errorMessageText != null) {
                    // Supporting text needs both an error state and a message, so error = true
                    // without errorMessage gives a red border and icon but leaves this slot empty.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = errorMessageText,
                            color = Color.Red,
                        )
                    }
                }
            },
            isError = internalError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            shape = RoundedCornerShape(12.dp),
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0xFF282828),
                    unfocusedBorderColor = Color(0xFFBFBDC2),
                )
        )
    }
}
// Default TextField
@Preview(showBackground = true)
@Composable
fun CYOCTextFieldPreview() {
    // Starts empty under a 20-character limit, so it renders the neutral, non-error state.
    CYOC_TextField(
        title = "Circle Name",
        placeholder = "Create your Circle name",
        characterLimit = 20,
    )
}
// TextField error
@Preview(showBackground = true)
@Composable
fun CYOCTextFieldErrorPreview() {
    // error = true makes the field red from the first frame even though the value is empty, and
    // "Required Field" shows because the empty text is not over the limit.
    CYOC_TextField(
        title = "Circle Name",
        placeholder = "Create your Circle name",
        characterLimit = 20,
        error = true,
        errorMessage = "Required Field"
    )
}
// TextField over limit
@Preview(showBackground = true)
@Composable
fun CYOCTextFieldOverLimitPreview() {
    // No errorMessage is given, so the text below the field comes only from the limit branch.
    CYOC_TextField(
        title = "Circle Name",
        placeholder = "Create your Circle name",
        characterLimit = 10,
        value = "This text is over the character limit"
    )
}

//Dropdowns
@Composable
fun CYOC_AccordionDropdown(
    modifier: Modifier = Modifier,
    title: String,
    placeholder: String,
    optionGroups: List<OptionGroup>,
    selectionType: SelectionType = SelectionType.CHECKBOX,
    trailingIcon: Painter = painterResource(MinnectIcons.expandArrowDown),
    initialSelectedOption: DropdownOption? = null,
    onOptionsSelected: (List<DropdownOption>) -> Unit,
    isEnabled: Boolean = true,
) {
    // expanded and displayText are remembered without keys, so they persist across recompositions.
    // displayText starts as the placeholder and is later overwritten both by the preselection
    // block below and by each option tap.
    val expanded = remember { mutableStateOf(false) }
    val displayText = remember { mutableStateOf(placeholder) }
    // Keyed on optionGroups and initialSelectedOption, so the flattened option list and any
    // preselection are rebuilt when either changes.
    val allOptions = remember(optionGroups, initialSelectedOption) {
        // Selection lives only in this flattened copy; the options inside optionGroups are read
        // for ids, order and grouping but are never marked selected themselves.
        val options = optionGroups.flatMap { it.options }
        // Preselection matches by id, so it can mark one option in any group; an id with no match
        // leaves every option unselected. When either key changes, this block rebuilds the list
        // from optionGroups, which drops any selections made by tapping.
        val updated = if (initialSelectedOption != null) {
            options.map { option ->
                if (option.id == initialSelectedOption.id) option.copy(isSelected = true) else option
            }
        } else {
            options
        }
        // The header is seeded here, inside the keyed remember block. It shows "label:
        // subLabel" when a subLabel exists, otherwise the label, otherwise the placeholder.
        displayText.value = initialSelectedOption?.label ?: displayText.value
        initialSelectedOption?.subLabel?.let {
            displayText.value = "${initialSelectedOption.label}: $it"
        }
        // The remembered value is itself a MutableState, so taps can replace the list through
        // allOptions.value and trigger recomposition, while the same state object is kept until
        // the keys change.
        mutableStateOf(updated)
    }

    // Optional section title above the dropdown
    if (title.isNotEmpty()) {
        // An empty title skips the Text entirely, so no 8dp gap is left above the card.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // The border turns gray200 when disabled, and the header row's clickable is gated on isEnabled
    // below, so a disabled card cannot be opened from the header.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            width = 1.dp,
            color = if (isEnabled) Color.Black else gray200
        ),
    ) {
        Column {
            // clickable comes before padding here, so the whole 16dp-padded header responds to
            // taps and toggles expanded.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isEnabled) { expanded.value = !expanded.value }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = displayText.value,
                    modifier = Modifier.weight(1f)
                )
                // The same painter is turned 180 degrees while open, so one downward arrow serves
                // both states and its description switches between Collapse and Expand.
                Icon(
                    painter = trailingIcon,
                    contentDescription = if (expanded.value) "Collapse" else "Expand",
                    modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                    tint = Color.Black
                )
            }

            // Options are composed only while expanded; collapsing removes them, but their
            // selection survives in allOptions.
            if (expanded.value) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black,
                )

                Column(modifier = Modifier.padding(16.dp)) {
                    optionGroups.forEachIndexed { groupIndex, group ->
                        if (groupIndex > 0) Spacer(modifier = Modifier.height(16.dp))

                        // Group headings appear only with two or more groups; a single group, as
                        // in the admission preview, lists its options with no heading and no
                        // maximum shown.
                        if (optionGroups.size > 1) {
                            Text(
                                text = "${group.title} (${group.maxSelections} maximum)",
                                fontSize = 16.sp,
                                modifier = Modifier.padding(bottom = 8.dp),
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                lineHeight = 20.sp
                            )
                        }

                        // Rows follow group.options order, but each row's checked state and index
                        // come from the flattened list.
                        group.options.forEach { option ->
                            val index = allOptions.value.indexOfFirst { it.id == option.id }
                            // index is the position in the flattened list, found by id with
                            // indexOfFirst. An option whose id is absent is not drawn, and options
                            // sharing an id across groups all map to the first match and toggle
                            // together.
                            if (index >= 0) {
                                val displayOption = allOptions.value[index]

                                // padding comes before clickable, so the 8dp above and below each
                                // row lies outside its tap area.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 8.dp)
                                        .clickable {
                                            // Works on a copy so the new list can be assigned to
                                            // allOptions in one step, which is what triggers
                                            // recomposition.
                                            val updatedOptions = allOptions.value.toMutableList()
                                            when (selectionType) {
                                                SelectionType.RADIO -> {
                                                    // Single choice: only the tapped option stays selected
                                                    for (i in updatedOptions.indices) {
                                                        // Radio selection spans all groups: every other
                                                        // option in the flattened list is cleared, not only
                                                        // those in the tapped group. Tapping the already
                                                        // selected option keeps it selected.
                                                        updatedOptions[i] = updatedOptions[i].copy(isSelected = i == index)
                                                    }
                                                }

                                                SelectionType.CHECKBOX -> {
                                                    val groupIds = group.options.map { it.id }
                                                    // Counts this group's current selections by id
                                                    // before the toggle; every other group keeps its own
                                                    // count.
                                                    val selectedInGroup = updatedOptions.count { it.isSelected && it.id in groupIds }
                                                    // Toggle, but never select more options than the group allows
                                                    if (displayOption.isSelected || selectedInGroup < group.maxSelections) {
                                                        // Deselecting is always allowed; selecting only
                                                        // while the group is below maxSelections. In the
                                                        // subscription preview with maxSelections 1 and
                                                        // "$99/yearly" ticked, tapping "$249/yearly" finds 1
                                                        // selected, 1 < 1 fails and nothing changes, while
                                                        // "$10/month" can still be ticked because the
                                                        // monthly group counts separately.
                                                        updatedOptions[index] = displayOption.copy(isSelected = !displayOption.isSelected)
                                                    }
                                                }

                                                else -> {}
                                            }
                                            // This assignment, the header update and the callback
                                            // run on every tap, including taps that changed
                                            // nothing, such as a refused checkbox selection.
                                            allOptions.value = updatedOptions
                                            val selectedOptions = updatedOptions.filter { it.isSelected }
                                            // The header is rebuilt from the whole selection. An
                                            // empty selection brings the placeholder back;
                                            // otherwise the parts are joined with the default ", "
                                            // separator, for example "$99/yearly, $10/month".
                                            displayText.value = if (selectedOptions.isEmpty()) {
                                                placeholder
                                            } else {
                                                selectedOptions.joinToString { selected ->
                                                    if (selected.subLabel != null) "${selected.label}: ${selected.subLabel}" else selected.label
                                                }
                                            }
                                            // The callback gets every selected option across all
                                            // groups, in flattened order, not just the tapped one.
                                            onOptionsSelected(selectedOptions)
                                            // Only radio mode closes the panel after a choice;
                                            // checkbox mode stays open for more picks.
                                            if (selectionType == SelectionType.RADIO) expanded.value = false
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Both selection modes draw a Checkbox whose onCheckedChange
                                    // is null, so the box itself takes no input and the row's
                                    // clickable handles every tap.
                                    when (selectionType) {
                                        SelectionType.CHECKBOX -> {
                                            Checkbox(
                                                checked = displayOption.isSelected,
                                                onCheckedChange = null,
                                                colors = CheckboxDefaults.colors(
                                                    checkedColor = Color.Black,
                                                    uncheckedColor = Color.Black,
                                                    checkmarkColor = Color.White,
                                                )
                                            )
                                        }

                                        SelectionType.RADIO -> {
                                            // Radio mode reuses the checkbox look; the
                                            // single-selection rule comes only from the click
                                            // handler above.
                                            Checkbox(
                                                checked = displayOption.isSelected,
                                                onCheckedChange = null,
                                                colors = CheckboxDefaults.colors(
                                                    checkedColor = Color.Black,
                                                    uncheckedColor = Color.Black,
                                                    checkmarkColor = Color.White,
                                                )
                                            )
                                        }

                                        else -> {
                                            // Other selection types show no selection control
                                        }
                                    }

                                    Spacer(Modifier.width(8.dp))

                                    // Rows show "label/subLabel", while the header joins the same
                                    // two parts as "label: subLabel".
                                    if (displayOption.subLabel != null) {
                                        Text(
                                            text = "${displayOption.label}/${displayOption.subLabel}",
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular)),
                                            lineHeight = 20.sp
                                        )
                                    } else {
                                        Text(
                                            text = displayOption.label,
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular)),
                                            lineHeight = 20.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewAdmissionTypeDropdown() {
    // Remembered so the same list instance is passed on every recomposition, which keeps the
    // dropdown's keyed remember from rebuilding its options.
    val admissionOptions = remember {
        listOf(
            OptionGroup(
                title = "Admission Options",
                options = listOf(
                    DropdownOption(
                        id = "free",
                        label = "Free"
                    ),
                    DropdownOption(
                        id = "paid",
                        label = "Paid"
                    )
                )
            )
        )
    }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Radio mode with one group: no group heading is drawn, and choosing Free or Paid closes
        // the panel and sets the header to that label.
        CYOC_AccordionDropdown(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            title = "Admission type",
            placeholder = "Select user's admission type",
            optionGroups = admissionOptions,
            selectionType = SelectionType.RADIO,
            onOptionsSelected = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewSubscriptionPlanDropdown() {
    // Two groups with maxSelections 1 each, so the headings read "Yearly plans (1 maximum)" and
    // "Monthly plans (1 maximum)".
    val subscriptionOptions = remember {
        listOf(
            OptionGroup(
                title = "Yearly plans",
                maxSelections = 1,
                options = listOf(
                    DropdownOption(
                        id = "yearly_99",
                        label = "$99/yearly"
                    ),
                    DropdownOption(
                        id = "yearly_249",
                        label = "$249/yearly"
                    ),
                    DropdownOption(
                        id = "yearly_499",
                        label = "$499/yearly"
                    ),
                    DropdownOption(
                        id = "yearly_999",
                        label = "$999/yearly"
                    )
                )
            ),
            OptionGroup(
                title = "Monthly plans",
                maxSelections = 1,
                options = listOf(
                    DropdownOption(
                        id = "monthly_10",
                        label = "$10/month"
                    ),
                    DropdownOption(
                        id = "monthly_25",
                        label = "$25/month"
                    ),
                    DropdownOption(
                        id = "monthly_50",
                        label = "$50/month"
                    ),
                    DropdownOption(
                        id = "monthly_100",
                        label = "$100/month"
                    )
                )
            )
        )
    }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Checkbox mode lets one yearly and one monthly plan be ticked together, giving a
        // comma-joined header.
        CYOC_AccordionDropdown(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            title = "Subscription plan",
            placeholder = "Choose subscription plan",
            optionGroups = subscriptionOptions,
            selectionType = SelectionType.CHECKBOX,
            onOptionsSelected = {}
        )
    }
}

//Create Button
@Composable
fun CYOC_CreateButton(
    enabled: Boolean = true,  // Whether the button is clickable
    onClick: () -> Unit,  // Function to run when clicked
    isEditable: Boolean = false,
    enabledColor: Color
) {
    // Both strings are read on every composition and used as remember keys below, so a change to
    // either one rebuilds the derived label.
    val editableText = stringResource(R.string.save_changes)
    val createText = stringResource(R.string.create)
    // derivedStateOf sits inside a remember keyed on isEditable and the strings, so the label
    // follows their current values.
    val text by remember(isEditable, editableText, createText) { derivedStateOf { if (isEditable) editableText else createText } }

    // The label stays white in both states; only the container switches between enabledColor and
    // circleDisabledColor.
    Button(
        onClick = onClick,  // Called when button is tapped
        modifier = Modifier
            .fillMaxWidth()  // Makes the button fill the width of its container
            .height(56.dp),  // Sets the height of the button
        enabled = enabled,  // Controls whether the button can be clicked
        shape = RoundedCornerShape(8.dp),  // Corner radius of the button
        colors = ButtonDefaults.buttonColors(
            containerColor = enabledColor,  // Button color when it's active (enabled)
            disabledContainerColor = circleDisabledColor  // Button color when it's inactive (disabled)
        )
    ) {
        Text(
            text = text,  // Button label
            color = Color.White,  // Text color
            fontSize = 16.sp,  // Font size of the text
            fontFamily = FontFamily(Font(R.font.manrope_bold)),  // Use the bold Manrope font
            lineHeight = 20.sp  // Line height of the text
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CYOC_CreateButtonPreview() {
    Column {
        // Shows the enabled, editable form, labelled with the save_changes string.
        CYOC_CreateButton(
            enabled = true,
            onClick = {},
            isEditable = true,
            enabledColor = purpleAccent
        )
        Spacer(Modifier.height(16.dp))
        // Shows the disabled create form, so the circleDisabledColor background and the create
        // string appear.
        CYOC_CreateButton(
            enabled = false,
            onClick = {},
            isEditable = false,
            enabledColor = purpleAccent
        )
    }
}
