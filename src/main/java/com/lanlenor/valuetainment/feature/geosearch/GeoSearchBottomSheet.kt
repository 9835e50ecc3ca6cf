/*
 * Builds a bottom-sheet filter form for a location, a radius in miles and a price range for one of
 * three rate types. GeoSearchBottomSheet places the form in GSScaffold and passes every value and
 * callback through unchanged. GeoSearchContent keeps the form state in remembered values and
 * reports edits outward as they happen. Each typed location goes to locationSearchTerm, a tapped
 * suggestion passes its coordinates to clearPredictiveFilters, and a rate-type choice goes to
 * optionSelected. The radius field and the slider write the same radius and progress pair, so each
 * mirrors the other. A shared enabled flag gates Search, which hands out all values in a fixed
 * order before running the search and closing the sheet.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations
import com.lanlenor.valuetainment.feature.geosearch.components.GSScaffold
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.Gray400
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.white
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@Preview
@Composable
fun GeoSearchBottomSheetPreview() {
    MinnectTheme { }
}

/**
 * Shows the form in GSScaffold, titled with the search-location string. The scaffold's padding is
 * added to the form, and the scaffold's dismiss is routed to onDismissRequest. A radio button
 * shows as checked only when selectedOption equals one of the label-to-rate-type pairs built in
 * GeoSearchContent, both label and type.
 */
@Composable
fun GeoSearchBottomSheet(
    rateMinimum: Int? = null,
    rateMaximum: Int? = null,
    selectedOption: Pair<String, String>?,
    predictiveFilters: List<com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations>?,
    searchGeoParameters: (String, String) -> Unit, //Search button at the bottom of the Filters Screen
    onDismissRequest: () -> Unit, //Used to close the current ModalBottom sheet
    doSearch: () -> Unit, //Runs the search again due to filters value change
    locationAndRadius: Pair<String, String>,
    getPriceFilters: (String, String, String) -> Unit = {_,_,_ ->},
    setFilterCounter: (Int) -> Unit = {},
    locationSearchTerm: (String) -> Unit,
    clearPredictiveFilters: (Float, Float) -> Unit = {_,_->},
    optionSelected: (Pair<String, String>) -> Unit = {},
    clearPriceFilter: () -> Unit = {},
) {

    GSScaffold(
        content = { scaffoldPadding ->
            GeoSearchContent(
                rateMinimum = rateMinimum,
                rateMaximum = rateMaximum,
                clearPriceFilter = clearPriceFilter,
                selectedOption = selectedOption,
                clearPredictiveFilters = clearPredictiveFilters,
                predictiveFilters = predictiveFilters,
                setFilterCounter = setFilterCounter,
                paddingValues = scaffoldPadding,
                searchGeoParameters = searchGeoParameters,
                onDismissRequest = onDismissRequest,
                doSearch = doSearch,
                locationAndRadius = locationAndRadius,
                locationSearchTerm = locationSearchTerm,
                getPriceFilters = getPriceFilters,
                optionSelected = optionSelected,
            )
        },
        onDismissRequest = { onDismissRequest() },
        title = R.string.search_location
    )
}

/**
 * Form state is seeded from the parameters on the first composition only, because remember has no
 * keys. Later changes to locationAndRadius, rateMinimum or rateMaximum do not overwrite what the
 * user has typed. selectedOption and predictiveFilters are read fresh on every recomposition.
 */
@Composable
private fun GeoSearchContent(
    rateMinimum: Int? = null,
    rateMaximum: Int? = null,
    clearPriceFilter: () -> Unit = {},
    selectedOption: Pair<String, String>?,
    clearPredictiveFilters: (Float, Float) -> Unit = {_,_->},
    predictiveFilters: List<DataLocations>?,
    setFilterCounter: (Int) -> Unit = {},
    paddingValues: PaddingValues,
    searchGeoParameters: (String, String) -> Unit,
    onDismissRequest: () -> Unit,
    doSearch: () -> Unit,

    locationAndRadius: Pair<String, String>,
    locationSearchTerm: (String) -> Unit,
    getPriceFilters: (String, String, String) -> Unit = {_,_,_ ->},
    optionSelected: (Pair<String, String>) -> Unit = {},
) {
    // Holds the location text that is shown in the field and sent by Search, whether it was typed
    // or picked from a suggestion.
    var zipCode by remember {
        mutableStateOf(locationAndRadius.first ?: "")
    }
    var radius by remember {
        // The radius is kept as text so the field shows exactly what was typed. It starts at "50"
        // only through the elvis fallback.
        mutableStateOf(locationAndRadius.second ?: "50")
    }
    var progress by remember {
        // Derives the slider position from the radius text, for example "30" gives 0.3. Text that
        // is not a number starts the slider at the midpoint, 0.5.
        mutableFloatStateOf((radius.toFloatOrNull() ?: 50f) / 100)
    }
    var enabled by remember {
        // Gates the Search button. At first it depends only on whether a location is present, and
        // the radius is not checked until the field or the slider changes it.
        mutableStateOf(zipCode.isNotEmpty())
    }
    var isPriceEnabled by remember {
        // Turns the two price boxes on and off. It starts off and is turned on by a rate-type
        // choice or by the check against selectedOption below.
        mutableStateOf(false)
    }
    var isRadiusError by remember {
        // Set by both the radius field and the slider. It drives the red border, the warning row
        // and the shorter spacer.
        mutableStateOf(false)
    }
    val scrollState = rememberScrollState()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Each of the three focus flags is written from an onFocusChanged callback and only sets the
    // width and colour of its box's border.
    var isFocused by remember {
        mutableStateOf(false)
    }
    var isMinFocused by remember {
        mutableStateOf(false)
    }
    var isMaxFocused by remember {
        mutableStateOf(false)
    }
    // A missing rate is kept as empty text
    var minPrice by remember {
        mutableStateOf(rateMinimum?.toString() ?: "")
    }
    var maxPrice by remember {
        mutableStateOf(rateMaximum?.toString() ?: "")
    }
    // Jobs launched on this scope are tied to this composition and are cancelled when the form
    // leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Each pair holds the displayed label first and the rate-type string second. The whole pair is
    // compared with selectedOption and handed to optionSelected. The list is rebuilt on each
    // composition from string resources.
    val sortOptions = listOf(
        stringResource(id = R.string.text_answer) to RateType.QUICK_QUESTION_TEXT_RATE.type,
        stringResource(id = R.string.video_answer) to RateType.QUICK_QUESTION_VIDEO_RATE.type,
        stringResource(id = R.string.video_call) to RateType.VIDEO_CALL_RATE.type
    )

    // Runs during composition. Whenever the parent supplies a selection with a non-empty label,
    // the price boxes are switched on. Nothing here switches them off again, so only Reset does
    // that, and it lasts only until the next recomposition with the same selection.
    if (selectedOption?.first?.isNotEmpty() == true) {
        isPriceEnabled = true
    }

    // Both families load from bundled font resources and are recreated on each composition.
    val bold = FontFamily(androidx.compose.ui.text.font.Font(R.font.manrope_bold))
    val medium = FontFamily(androidx.compose.ui.text.font.Font(R.font.manrope_medium))

    androidx.compose.foundation.layout.Column(
        Modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(paddingValues)
            .padding(start = 16.dp, end = 16.dp, top = 28.dp, bottom = 28.dp)
    ) {
        androidx.compose.foundation.layout.Box {
            Text(
                stringResource(id = R.string.zip_code_search),
                fontFamily = bold
            )
        }
        Card(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .size(62.dp)
                .border(
                    1.dp, Gray400, RoundedCornerShape(
                        18.dp
                    )
                ),
            RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            // The new text is stored before the launch so the field updates at once.
            // locationSearchTerm then runs in a coroutine on the composition's scope. After this
            // edit the Search flag depends only on whether the text is empty, and the radius error
            // flag is not read.
            TextField(
                value = zipCode, onValueChange = {
                    zipCode = it
                    coroutineScope.launch {
                        // Receives every keystroke's full text, including the empty string after
                        // the field is cleared.
                        locationSearchTerm(it)
                    }
                    enabled = zipCode.isNotEmpty()
                },
                placeholder = {
                    Text(stringResource(id = R.string.zip_code_search))
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        softwareKeyboardController?.hide()
                    }
                ),
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(26.dp))
        // Suggestions appear only while the location is not blank and the parent supplies a
        // non-null list. An empty list still shows an empty card of 146 dp.
        if (zipCode.isNotBlank()) {
            predictiveFilters?.let { filters ->
                Card(
                    Modifier
                        .height(146.dp)
                        .padding(bottom = 26.dp)
                        .fillMaxWidth()
                        .border(
                            0.dp, Gray400, RoundedCornerShape(
                                8.dp
                            )
                        ),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    // The fixed card height bounds this LazyColumn, so it can scroll inside the
                    // vertically scrolling form, and the list scrolls within the card.
                    LazyColumn {
                        items(filters) { predictiveLocation ->
                            Column(
                                Modifier
                                    .clickable {
                                        // This assigns the text directly instead of going through
                                        // onValueChange, so picking a suggestion sends no new
                                        // search term and does not change the Search flag.
                                        zipCode = predictiveLocation.name
                                        // Passes longitude first and latitude second, the reverse
                                        // of the usual lat-long order, so the receiver must read
                                        // them in that order.
                                        clearPredictiveFilters(
                                            predictiveLocation.longitude,
                                            predictiveLocation.latitude
                                        )
                                    }
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth()
                            ) {
                                Row(Modifier.padding(horizontal = 16.dp)) {
                                    Text(text = predictiveLocation.name)
                                }
                                Divider(
                                    color = gray200,
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
        Text(
            stringResource(id = R.string.radius),
            fontFamily = bold
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(id = R.string.select_range),
                fontFamily = medium
            )
            // A radius error turns the border red whatever the focus state. Focus only makes it 2
            // dp instead of 1 dp and, without an error, black instead of gray.
            Card(
                Modifier
                    .width(136.dp)
                    .height(48.dp)
                    .border(
                        width = if (isFocused) 2.dp else 1.dp,
                        color = if (isRadiusError) Color.Red else {
                            if (isFocused) black else Gray400
                        },
                        shape = RoundedCornerShape(
                            8.dp
                        )
                    ), colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // An edit is accepted only when every character is a digit. The empty string
                    // passes too, because all() is true on an empty string. For example, "150"
                    // gives progress 1.5 and an error, "0" or "" gives progress 0 and an error,
                    // and "40" clears the error and enables Search only if a location is present.
                    TextField(
                        value = radius,
                        onValueChange = {
                            if (it.all { char -> char.isDigit() }) {
                                radius = it
                                progress = (it.toFloatOrNull() ?: 0f) / 100
                                // The progress is multiplied back by 100, so the bounds 1 and 100
                                // apply to the typed number of miles.
                                isRadiusError = progress * 100 > 100f || progress * 100 < 1f
                                enabled = !isRadiusError && zipCode.isNotEmpty()
                            }
                        },
                        modifier = Modifier
                            .width(100.dp)
                            .onFocusChanged {
                                // Only affects the border of the radius box.
                                isFocused = it.isFocused
                            },
                        placeholder = {
                            Text(text = radius)
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Search
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                softwareKeyboardController?.hide()
                            }
                        ),
                        maxLines = 1
                    )
                    // A fixed unit label that fills the rest of the row, aligned to the end.
                    Text(
                        "mi",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp, end = 16.dp),
                        color = Gray400,
                        fontFamily = FontFamily(
                            Font(R.font.manrope)
                        ),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // The slider reports values from 0 to 1. For example, 0.374 becomes 37.4 and is stored as
        // "37", so the radius text always holds a whole number of miles. With this range the error
        // flag is set here only when the radius rounds to 0, and Search additionally needs a
        // non-empty location.
        Slider(
            value = progress,
            onValueChange = {
                progress = it
                val value = it * 100
                radius = value.roundToInt().toString()
                isRadiusError = value > 100f || value.roundToInt() < 1
                enabled = !isRadiusError && zipCode.isNotEmpty()
            },
            colors = SliderDefaults.colors(
                thumbColor = black,
                activeTrackColor = black,
                inactiveTrackColor = Gray400
            ),
        )
        // Fixed tick labels spread evenly under the slider. They are not computed from the
        // slider's range.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "1",
                fontFamily = medium
            )
            Text(
                "50",
                fontFamily = medium
            )
            Text(
                "100",
                fontFamily = medium
            )
        }
        // A radius that is empty, zero or not a number counts as below the minimum. For example,
        // "" or "0" selects the minimum message, while "150" fails this test and selects the
        // maximum message.
        val min = (radius.toFloatOrNull() ?: 0f) < 1f
        val minText = stringResource(id = R.string.minimum_radius_range_is_1_mile)
        val maxText = stringResource(id = R.string.maximum_radius_range_is_100_miles)
        // The message is chosen by whether the radius is below one mile, and it is shown only
        // while the error flag is set.
        if (isRadiusError) {
            ListItem(
                headlineContent = {
                    Text(
                        if (min) minText else maxText,
                        color = Color.Red,
                        fontFamily = medium
                    )
                },
                leadingContent = {
                    Icon(
                        Icons.Filled.Warning,
                        contentDescription = null,
                        tint = Color.Red
                    )
                }
            )
        }
        // While the warning row is shown, the gap shrinks from 66 dp to 36 dp, so the row takes
        // part of the space and the content below moves less.
        Spacer(
            modifier = Modifier
                .height(
                    if (isRadiusError) {
                        36.dp
                    } else {
                        66.dp
                    }
                )
        )
        // Separates the location and radius section from the price section.
        HorizontalDivider(thickness = 1.dp)
        Text(
            stringResource(id =   R.string.price),
            modifier = Modifier.padding(vertical = 20.dp),
            fontSize = 20.sp,
            fontFamily = bold
        )
        // One row is drawn per rate type. A row shows as checked only when the parent's
        // selectedOption equals that exact pair.
        for (sortOption in sortOptions) {
            val isSelected = selectedOption == sortOption
            Row(
                modifier = Modifier.clickable {
                    isPriceEnabled = true
                    optionSelected(sortOption)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = isSelected, onClick = {
                        isPriceEnabled = true
                        optionSelected(sortOption)
                      },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = black,
                        unselectedColor = black
                    )
                )
                Text(
                    text = sortOption.first,
                    fontFamily = medium
                )
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 35.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Any accepted edit in either box sets Search enabled to whether that box's text is
            // non-empty and the location and radius are valid.
            PriceBox(
                isPriceEnabled = isPriceEnabled,
                setEnabled = {
                    enabled = it && !isRadiusError && zipCode.isNotEmpty()
                },
                isMinFocused = isMinFocused,
                price = if (minPrice != "null") minPrice else "",
                focusMinPrice = { isMinFocused = it },
                onValueChange = { minPrice = it },
                placeHolder = stringResource(id = R.string.min_price)
            )
            // A separator between the minimum and maximum boxes, centred vertically in the row.
            Text(
                "-",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = gray500
            )
            // The maximum box reuses PriceBox with its own focus flag, passed through the
            // parameter named isMinFocused. Its text is maxPrice, with the same guard that shows
            // the literal text "null" as empty.
            PriceBox(
                isPriceEnabled = isPriceEnabled,
                setEnabled = {
                    enabled = it && !isRadiusError && zipCode.isNotEmpty()
                },
                isMinFocused = isMaxFocused,
                price = if (maxPrice != "null") maxPrice else "",
                focusMinPrice = { isMaxFocused = it },
                onValueChange = { maxPrice = it },
                placeHolder = stringResource(id = R.string.max_price)
            )
        }
        androidx.compose.foundation.layout.Box(
            Modifier
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Clears local fields and asks the parent to clear the price filter. The selected
                // rate type is cleared only if the parent does so in clearPriceFilter; otherwise
                // the selectedOption check above turns the price boxes back on. The slider and the
                // radius text both return to the midpoint.
                Text(
                    stringResource(id =  R.string.reset),
                    modifier = Modifier.clickable {
                        // Blanking the location also hides the suggestion list, which needs
                        // non-blank text. locationSearchTerm is not called, so the parent keeps
                        // its last search term.
                        zipCode = ""
                        progress = .50f
                        isRadiusError = false
                        enabled = false
                        minPrice = ""
                        maxPrice = ""
                        radius = "50"
                        // The parent is told before the price boxes are switched off. If the
                        // parent keeps the selection, the check at the top of the form switches
                        // the boxes back on during the next recomposition.
                        clearPriceFilter()
                        isPriceEnabled = false
                    },
                    fontFamily = FontFamily(
                        Font(R.font.manrope_bold)
                    ),
                    lineHeight = 45.sp
                )
                // The callbacks run in a fixed order. Location and radius are handed out first,
                // then the price filter, then the filter count, and only then does doSearch run
                // and the sheet close. The price filter receives the selected pair's first
                // element, which in sortOptions is the displayed label, and passes empty text when
                // nothing is selected.
                Button(
                    onClick = {
                        searchGeoParameters(zipCode, radius)
                        getPriceFilters(
                            selectedOption?.first ?: "",
                            minPrice,
                            maxPrice
                        )
                        val count = listOf(zipCode, selectedOption?.first).count {
                            // Only the location and the rate-type label are counted, never the
                            // radius or the prices. For example, "Austin" with a chosen rate type
                            // gives 2, "Austin" alone gives 1, and a null or empty selection adds
                            // nothing.
                            !it.isNullOrEmpty()
                        }
                        setFilterCounter(count)
                        doSearch()
                        onDismissRequest()
                    },
                    enabled = enabled,
                    shape = RoundedCornerShape(
                        8.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        if (enabled) black else gray200,
                        if (enabled) white else Gray400
                    )
                ) {
                    // The button reuses the sheet's title string.
                    Text(
                        stringResource(id =  R.string.search_location)
                    )
                }
            }
        }
    }
}

/**
 * A digit-only price field whose text belongs to the caller. Accepted text goes out through
 * onValueChange, and the box shows only what the caller passes back as price. It stays disabled
 * until isPriceEnabled is true, and it reports focus through focusMinPrice so the caller can
 * redraw the border.
 */
@Composable
private fun PriceBox(
    isPriceEnabled: Boolean = false,
    setEnabled: (Boolean) -> Unit = {},
    isMinFocused: Boolean,
    price: String,
    focusMinPrice: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    placeHolder: String
) {
    // The border is 2 dp and black while the field has focus, and 1 dp and gray otherwise.
    androidx.compose.foundation.layout.Box(
        Modifier
            .width(136.dp)
            .height(58.dp)
            .border(
                width = if (isMinFocused) 2.dp else 1.dp,
                color = if (isMinFocused) {
                    black
                } else {
                    Gray400
                },
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        androidx.compose.foundation.layout.Column(
            Modifier.padding(8.dp)
        ) {
            // The placeHolder text is drawn as a fixed label above the field, so it stays visible
            // after the user types.
            Text(
                placeHolder,
                color = gray500,
                fontFamily = FontFamily(
                    Font(R.font.manrope_light)
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "$",
                    fontFamily = FontFamily(
                        Font(R.font.manrope_bold)
                    )
                )
                // While disabled, the field cannot take focus or edits, so no price is entered
                // before a rate type is chosen.
                BasicTextField(
                    value = price, onValueChange = {
                        if (it.all { char ->
                                char.isDigit()
                            }
                        ) {
                            // At most four digits are stored, for example "9999". A fifth digit is
                            // not passed on, so the shown text stays at four digits.
                            if (it.length <= 4) {
                                onValueChange(it)
                            }
                            // Runs even when the length check rejected the text. A rejected
                            // five-digit entry still reports non-empty, and clearing the box
                            // reports empty, which turns Search off.
                            setEnabled(it.isNotEmpty())
                        }
                    },
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp)
                        .onFocusChanged {
                            // Reports both gaining and losing focus, so the caller's flag follows
                            // the field.
                            focusMinPrice(it.isFocused)
                        },
                    enabled = isPriceEnabled,
                    textStyle = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.manrope_bold)
                        )
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    maxLines = 1
                )
            }
        }
    }
}
