/*
 * Shows a scrollable list of suggestion strings, each row with a search icon, the text and a thin
 * divider. Tapping a row hands its text to the caller's callbacks in a fixed order, and the list
 * keeps no state of its own.
 */
package com.lanlenor.valuetainment.feature.individualhome.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * Preview with four sample names, leaving every callback as a no-op.
 */
@Preview(showBackground = true)
@Composable
fun AutoCompleteComposePreview() {
    AutoCompleteCompose(names = listOf("Juan", "Alex", "Sam", "Suzan"))
}


/**
 * AutoComplete composable
 * @param names
 * @param clearFocus
 * @param onSearch
 */
@Composable
fun AutoCompleteCompose(
    onSearch: () -> Unit = {},
    modifier: Modifier = Modifier,
    names: List<String>,
    clearFocus: () -> Unit = {},
    clearInputFlow: () -> Unit = {},
    onSearchChanged: (String) -> Unit = {},
    clearAutoCompletion: () -> Unit = {},
) {
    // The caller's modifier is applied first, and then the list fills all the space it is given.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The list is built by count, so the lambda's "name" is an index into names, not a string.
        // For example, the second row gets 1 and shows "Alex". An empty list shows no rows.
        items(names.size) { name ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable {
                        // The chosen text is passed on before onSearch runs, and only after that
                        // are the input and focus cleared.
                        onSearchChanged(names[name])
                        onSearch()
                        clearInputFlow()
                        clearFocus()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(painter = painterResource(MinnectIcons.search), contentDescription = "search icon")
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A new FontFamily is built from the bundled font resource each time a row is
                    // composed.
                    Text(names[name], fontFamily = FontFamily(Font(R.font.manrope_regular)))
                    Spacer(modifier = Modifier.height(12.dp))
                    // The divider sits inside the text column, so it spans the width beside the
                    // icon, not the whole row.
                    HorizontalDivider(thickness = 0.3.dp)
                }
            }
        }
    }
}
