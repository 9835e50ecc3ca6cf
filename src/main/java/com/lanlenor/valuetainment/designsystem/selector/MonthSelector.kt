/*
 * Shows a swipeable strip of month labels running from a starting month and year up to a current
 * month and year. It opens on the last label and reports the year and month index of whichever
 * page becomes current. One label list sets both the pager's page count and each page's text, and
 * the page number is turned back into a year and month. Side padding comes from the measured
 * width, and labels appear only once that padding is set.
 */
package com.lanlenor.valuetainment.designsystem.selector

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.base.extensions.toDp
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.gray375
import com.lanlenor.valuetainment.theme.white
import kotlin.math.floor

@Composable
fun MonthSelector(
    firstMonthIndex: Int,
    firstYear: Int,
    currentMonthIndex: Int,
    currentYear: Int,
    modifier: Modifier = Modifier,
    onSelectionChanged: ((year: Int, monthIndex: Int) -> Unit)? = null
) {

    // Rebuilt only when a bound changes, with one label per month and both ends included. For
    // example, 7/2023 to 10/2025 gives 5 + 12 + 11 = 28 labels.
    val monthsList = remember(
        firstMonthIndex, firstYear, currentMonthIndex, currentYear
    ) {
        val months = arrayOf(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
        )

        val list = mutableListOf<String>()

        for (year in firstYear..currentYear) {
            // Only the first year starts at firstMonthIndex and only the last year stops at
            // currentMonthIndex. If firstYear is greater than currentYear, the outer range is
            // empty and so is the list.
            for (month in (if (year == firstYear) firstMonthIndex else 0) .. (if (year == currentYear) currentMonthIndex else 11)) {
                list.add("${months[month % 12]} '${year % 100}")
            }
        }

        return@remember list.toList()
    }

    val context = LocalContext.current

    var contentPadding by remember { mutableStateOf(0.dp) }
    val pagerState = rememberPagerState(
        initialPage = monthsList.size - 1,
        initialPageOffsetFraction = 0F
    ) { monthsList.size }

    // These keep the effect below, which is keyed only on pagerState, reading the latest callback
    // and start values without restarting.
    val currentOnSelectionChanged by rememberUpdatedState(onSelectionChanged)
    val currentFirstMonthIndex by rememberUpdatedState(firstMonthIndex)
    val currentFirstYear by rememberUpdatedState(firstYear)

    LaunchedEffect(pagerState) {
        // The flow also emits the initial page, so the current month is reported once at first
        // composition. Each page maps back by counting months from the start: on page 27 with a
        // start of 7/2023, 7 + 27 = 34 gives 2023 + 2 = 2025 and month index 10.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                val changedYear = currentFirstYear + floor(((currentFirstMonthIndex + page) / 12.0))
                val changedMonthIndex = (currentFirstMonthIndex + page) % 12

                currentOnSelectionChanged?.invoke(changedYear.toInt(), changedMonthIndex)
            }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.onSizeChanged {
            val dpWidth = it.width.toDp(context)
            // Leaves a 150 dp slot in the middle so the current label is centred and its
            // neighbours peek in. For example, a width of 390 dp gives 120 dp on each side.
            contentPadding = (dpWidth - 150.dp) / 2.0F
        },
        contentPadding = PaddingValues(horizontal = contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) { page ->
        if (contentPadding != 0.dp) {
            // The current page animates to 22 sp in white and the other pages to 16 sp in gray.
            val textSize by animateFloatAsState(
                targetValue = if (page == pagerState.currentPage) 22F else 16F,
                label = ""
            )

            val textColor by animateColorAsState(
                targetValue = if (page == pagerState.currentPage) white else gray375,
                label = ""
            )

            Text(
                text = monthsList[page],
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontSize = textSize.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        // Covers August 2023 to November 2025, which is 28 pages.
        MonthSelector(
            firstMonthIndex = 7,
            firstYear = 2023,
            currentMonthIndex = 10,
            currentYear = 2025
        )
    }
}
