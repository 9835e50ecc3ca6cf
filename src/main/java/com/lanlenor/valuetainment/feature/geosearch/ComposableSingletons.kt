/*
 * Holds small pieces of Compose UI, each built once as a lambda instance: preview content for the
 * geo-search and sort-by bottom sheets, a location placeholder, a required-field icon and two
 * apply-button labels. Each value comes from composableLambdaInstance with a fixed key and tracked
 * set to false. It is then cast to a plain composable function type, so callers pass it like any
 * other composable lambda. A Kotlin object is set up on first access, so each nested object builds
 * its lambdas once and then reuses them.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations
import com.lanlenor.valuetainment.theme.gray600

// Composable lambdas kept as keyed singleton instances, shared by the bottom sheets.
object ComposableSingletons {

    /**
     * Groups the values used by the geo-search bottom sheet, apart from those for the sort-by
     * sheet.
     */
    object GeoSearchBottomSheetLambdas {

        /**
         * The preview gives GeoSearchBottomSheet four identical suggestion entries with zero
         * coordinates, so the suggestion list renders filled. Every callback is a no-op, so
         * interacting with the preview never searches or changes any filter state.
         */
        internal val geoSearchBottomSheetPreview: @Composable () -> Unit = composableLambdaInstance(
            key = 978886547,
            tracked = false,
        ) @Composable {
            // The selected option is a pair of empty strings, meaning no option starts selected.
            // Location and radius are passed as strings, not numbers.
            GeoSearchBottomSheet(
                selectedOption = Pair("", ""),
                predictiveFilters = listOf(
                    DataLocations(
                        name = "Miami",
                        latitude = 0f,
                        longitude = 0f
                    ),
                    DataLocations(
                        name = "Miami",
                        latitude = 0f,
                        longitude = 0f
                    ),
                    DataLocations(
                        name = "Miami",
                        latitude = 0f,
                        longitude = 0f
                    ),
                    DataLocations(
                        name = "Miami",
                        latitude = 0f,
                        longitude = 0f
                    )), searchGeoParameters = { _, _ -> },
                onDismissRequest = { },
                doSearch = { },
                locationAndRadius = Pair("90210", "75"),
                getPriceFilters = {  _, _, _ ->
                },
                setFilterCounter = { },
                locationSearchTerm = { },
                clearPredictiveFilters = { _, _ -> },
            )
        } as @Composable () -> Unit

        /**
         * Shown as a hint inside the location field. The font family is built from the font
         * resource each time this lambda runs, not cached.
         */
        internal val locationPlaceholderText: @Composable () -> Unit = composableLambdaInstance(
            key = -260484250,
            tracked = false,
        ) @Composable {
            Text(
                text = "i.e Miami",
                fontFamily = FontFamily(
                    Font(
                        R.font.manrope,
                    )
                ),
                color = gray600,
                textAlign = TextAlign.Center
            )
        } as @Composable () -> Unit

         /**
          * Marks a field as required.
          */
         internal val requiredInfoIcon: @Composable () -> Unit = composableLambdaInstance(
             key = -605164435,
             tracked = false,
         ) @Composable {
              // The tint is applied over the drawable, so the icon shows red whatever colours the
              // resource holds. Accessibility services read the description "Info".
              Icon(
                  painter = painterResource(R.drawable.ic_required_red),
                 contentDescription = "Info",
                 tint = Color.Red
             )
         } as @Composable () -> Unit

         /**
          * Takes RowScope as receiver so it fits a row-based content slot, such as a button's. The
          * receiver goes unused. The label text is read from a string resource, so it follows the
          * app's localized resources.
          */
         internal val applyButtonLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(
             key = -1404025782,
             tracked = false,
         ) @Composable { _: RowScope ->
              Text(
                 stringResource(R.string.apply),
                 fontFamily = FontFamily(
                     Font(
                         R.font.manrope_bold
                     )
                 )
             )
         } as @Composable RowScope.() -> Unit
    }

    /**
     * Groups the values used by the sort-by bottom sheet.
     */
    object SortByBottomSheetLambdas {

        internal val sortByBottomSheetPreview: @Composable () -> Unit = composableLambdaInstance(
            key = 1486886950,
            tracked = false,
        ) @Composable {
            // The preview starts with an empty selected option, and all of its callbacks do
            // nothing.
            SortByBottomSheet(
                onDismissRequest = { },
                onApply = { _, _, _ -> },
                onSearch = { },
                selectedOption = Pair("", ""),
                onOptionSelected = { }
            )
        } as @Composable () -> Unit

         /**
          * This has the same content as GeoSearchBottomSheetLambdas.applyButtonLabel but is a separate
          * instance with its own key. Changing one does not change the other.
          */
         internal val applyButtonLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(
             key = -1306308926,
             tracked = false,
         ) @Composable { _: RowScope ->
             Text(
                 stringResource(R.string.apply),
                 fontFamily = FontFamily(
                     Font(
                         R.font.manrope_bold
                     )
                 )
             )
         } as @Composable RowScope.() -> Unit
    }
}
