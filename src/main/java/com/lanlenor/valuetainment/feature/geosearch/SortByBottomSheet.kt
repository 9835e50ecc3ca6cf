/*
 * Shows a sort-by sheet where the user picks one of five label/direction pairs from radio rows and
 * then applies the choice. The caller owns the selection: the sheet reads selectedOption and
 * reports picks through onOptionSelected, so a row is highlighted only after the caller passes the
 * new pair back in. Tapping the row that is already selected reports the empty pair ("", ""),
 * which clears the choice. Apply calls onApply with the chosen label and a flag saying whether a
 * choice is set, then calls onSearch.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.geosearch.components.GSScaffold
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.white
import com.lanlenor.valuetainment.ui.dashboard.utils.SortByOptions

/**
 * Renders the sheet with no-op callbacks and a fixed selection; the selected label is a literal,
 * so a row is highlighted only if a string resource resolves to exactly that text.
 */
@Preview(showBackground = true)
@Composable
fun SortBottomSheetPreview(){
    MinnectTheme {
        SortByBottomSheet(
            onDismissRequest = { }, onApply = {_, _, _ ->}, onSearch = {},
            onOptionSelected = {}, selectedOption = Pair("Number of Consultations", SortByOptions.DESC.value)
        )
    }
}

/**
 * @param onDismissRequest Method to dismiss the bottom Sheet
 * @param onApply Method to apply the selected filters to the search
 * @param onSearch Method to search again now that the filters have been applied
 * @param selectedOption Current filters applied
 * @param onOptionSelected Callback when an option has been selected
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortByBottomSheet(
    onDismissRequest: (Boolean) -> Unit,
    onApply: (Boolean, String, Boolean) -> Unit,
    onSearch: () -> Unit = {},
    selectedOption: Pair<String, String>,
    onOptionSelected: (Pair<String, String>) -> Unit
) {

    // Rebuilt on each composition from string resources: first is the localized label, second the
    // direction. The labels keep the pairs distinct even where directions repeat; for example,
    // number_of_consultations and highest_rated both carry DESC.
    val radioOptions = listOf(
        Pair(stringResource(id = R.string.number_of_consultations), SortByOptions.DESC.value),
        Pair(stringResource(id = R.string.name_ascending), SortByOptions.ASC.value),
        Pair(stringResource(id = R.string.highest_rated), SortByOptions.DESC.value),
        Pair(stringResource(id = R.string.question_price_ascending), SortByOptions.ASC.value),
        Pair(stringResource(id = R.string.call_price_ascending), SortByOptions.ASC.value)
    )

    // GSScaffold receives three arguments: the content lambda, whose padding value `it` supplies
    // the top padding; a dismiss lambda that forwards its Boolean to onDismissRequest; and the
    // sort_by title resource.
    GSScaffold({
        Column(
            modifier = Modifier
                .padding(top = it.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // SortBy options
            for (option in radioOptions) {
                // The whole row is clickable and repeats the radio button's toggle logic, so
                // tapping the label text selects or clears the option too.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable {
                    val newOption = Pair(option.first, option.second)
                    // Pair equality checks both label and direction, so a match means this exact
                    // row is already selected, and the tap reports ("", "") to deselect it.
                    if (selectedOption == newOption) {
                        onOptionSelected(Pair("", ""))
                    } else {
                        onOptionSelected(newOption)
                    }
                }) {
                    // selected is true only for the row whose pair equals selectedOption; when
                    // selectedOption is ("", ""), no row is highlighted.
                    RadioButton(
                        selected = (selectedOption == Pair(
                            option.first,
                            option.second
                        )),
                        onClick = {
                            val newOption = Pair(option.first, option.second)
                            if (selectedOption == newOption) {
                                onOptionSelected(Pair("", ""))
                            } else {
                                onOptionSelected(newOption)
                            }
                        },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = black,
                            unselectedColor = black
                        )
                    )
                    // The displayed label is the same string that is used in the equality check
                    // and later passed to onApply.
                    Text(
                        text = option.first,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_medium)
                        )
                    )
                }
            }

            // Apply button
            Button(
                onClick = {
                    if (selectedOption.first == "") {
                        // With no selection, the label passed is "" and the third argument is
                        // false; the first argument is false in both branches.
                        onApply(false, selectedOption.first, false)
                    } else {
                        // In either branch onSearch runs after onApply, so the caller receives the
                        // applied sort before the search is triggered.
                        onApply(false, selectedOption.first, true)
                    }
                    onSearch()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = black,
                    contentColor = white,
                )
            ) {
                Text(
                    text = stringResource(id = R.string.apply),
                    fontFamily = FontFamily(
                        Font(R.font.manrope_bold)
                    ),
                    fontSize = 18.sp
                )
            }
        }
    }, { onDismissRequest(it) }, R.string.sort_by)
}
