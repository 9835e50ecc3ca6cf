/*
 * Renders a badge gallery from a view-model state: a top bar with a back button and title, a year
 * selector, and a scrolling list of months, each showing its badges in a three-column grid. The
 * composable keeps no state of its own beyond a remembered date string per badge. Data flows in
 * only through state.years, state.selectedYear and state.badgesMonths, and user taps flow out only
 * through the optional callbacks, each of which is skipped when null.
 */
package com.lanlenor.valuetainment.feature.badgesgallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.designsystem.image.Badge
import com.lanlenor.valuetainment.designsystem.layout.Grid
import com.lanlenor.valuetainment.designsystem.selector.TypeSelector
import com.lanlenor.valuetainment.theme.MinnectTheme

import java.math.BigInteger
import java.time.ZoneId

/**
 * Every callback is nullable and defaults to null, so the screen can be shown without wiring any
 * of them; taps then do nothing.
 */
@Composable
fun BadgesGalleryScreen(
    state: BadgesGalleryViewModel.State,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onBadgeClicked: ((BigInteger) -> Unit)? = null,
    onYearSelected: ((year: Int) -> Unit)? = null,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    modifier = Modifier.size(48.dp),
                    onClick = { onBack?.invoke() },
                ) {
                }
                // weight(1f) gives the title all the width left between the 48dp button and the
                // 48dp spacer.
                Text(
                    text = "Badge Gallery",
                    fontSize = 17.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    modifier = Modifier.weight(1f)
                )
                // This spacer matches the 48dp button on the left, so the centered title sits in
                // the middle of the whole row rather than of the space to the right of the button.
                Spacer(modifier = Modifier.size(48.dp))
            }
        },
    ) { paddingValues ->
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {

            Divider()

            // The selection lambda drops a null year, so onYearSelected is only ever called with a
            // real Int.
            TypeSelector(
                items = state.years,
                selectedItem = state.selectedYear,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                onItemSelected = { year -> year?.let { onYearSelected?.invoke(it) } })

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 32.dp)
            ) {
                // Each month yields a header, a grid of its badges and a trailing divider, in that
                // order.
                items(state.badgesMonths) { badgesMonth ->
                    Text(
                        text = badgesMonth.month,
                        fontSize = 18.sp,
                        lineHeight = 23.sp,
                        fontWeight = FontWeight(800),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )

                    Grid(
                        items = badgesMonth.badges,
                        columnsCount = 3, modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    ) { badge ->
                        val wonAt = remember(badge) {
                            // Keyed on badge, so the date is formatted again only when a different
                            // badge lands in this slot. It uses the pattern "MM/yy" in UTC, and a
                            // null wonAt stays null and becomes an empty date below.
                            badge.wonAt?.let { Utils.transformUTCDateTime(it, "MM/yy", ZoneId.of("UTC")) }
                        }
                        // The image URL may be null when the badge has no images. A click reports
                        // the outer badge.id, not any id of the nested badge.badge.
                        Badge(
                            imageUrl = badge.badge.images?.galleryImageUrl,
                            label = badge.badge.title,
                            date = wonAt ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            onClick = { onBadgeClicked?.invoke(badge.id) }
                        )
                    }

                    // The divider follows every month, including the last, and its 48dp vertical
                    // padding spaces the month sections apart.
                    Divider(modifier = Modifier.padding(vertical = 48.dp))
                }
            }
        }

    }
}

@Composable
@Preview(
    showBackground = true, device = "spec:width=360dp,height=640dp,dpi=480",
)
private fun Preview() {
    MinnectTheme {

    }
}
