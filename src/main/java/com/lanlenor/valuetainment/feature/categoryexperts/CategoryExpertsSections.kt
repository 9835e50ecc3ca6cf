/*
 * Builds the small composables for the category experts screen's collapsing top bar and list
 * header. The two legend rows share one private icon-plus-label layout and differ only in icon and
 * text. The title shows the category name above a plural count of the experts the paging list
 * holds, and its sizes and weights are read from State values that the caller animates. The back
 * icon and filter action only forward taps to the caller's lambdas, and
 * CategoryExpertsFilterRowCallback accepts a filter position and does nothing with it.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

/**
 * Header legend for the "message" button of the expert cards.
 */
@Composable
internal fun CategoryMessageSection(modifier: Modifier = Modifier) {
    // The label is resolved here, so the shared row only gets a finished string.
    CategorySection(R.drawable.ic_message_expert, stringResource(R.string.btn_message), modifier)
}

/**
 * Header legend for the "video call" button of the expert cards.
 */
@Composable
internal fun CategoryVideoSection(modifier: Modifier = Modifier) {
    CategorySection(R.drawable.ic_video_answer, stringResource(R.string.video_call), modifier)
}

/**
 * Shared legend layout: a 16 dp decorative icon with no content description, a 4 dp gap, then a 12
 * sp label in the muted neutral colour.
 */
@Composable
private fun CategorySection(icon: Int, label: String, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium)),
            color = colorResource(R.color.neutral_500)
        )
    }
}

/**
 * The category screen keeps no filter counter: removing a chip already updates the filters
 * through updateFilter, so the remaining count is not used here.
 */
internal object CategoryExpertsFilterRowCallback : (Int) -> Unit {
    /**
     * Returns Unit for any position, so a caller that needs an (Int) -> Unit can pass this single
     * object.
     */
    override fun invoke(filterPos: Int) = Unit
}

/**
 * Title of the collapsing top bar: the category name above the number of listed experts; both
 * sizes follow the collapse state.
 */
@Composable
internal fun CategoryExpertsTitle(
    expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
    titleWeight: State<Float>,
    titleTextSize: State<TextUnit>,
    categoryName: String,
    titlePaddingsReverseWeight: State<Float>,
    context: Context,
    expertsCountTextSize: State<TextUnit>,
) {
    Row(
        Modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title column and the trailing spacer split the row in proportion to their weights;
        // with 0.7 and 0.3, the title gets 70% of the width.
        Column(Modifier.weight(titleWeight.value)) {
            // Line height follows the font size, so the line stays tight as the text shrinks
            // during collapse.
            Text(text = categoryName, fontSize = titleTextSize.value, lineHeight = titleTextSize.value)
            // itemCount is read twice, once to choose the plural form and once as the number in
            // the text; it counts what the paging list holds now, so it changes as pages load.
            Text(
                text = context.resources.getQuantityString(
                    R.plurals.common_experts_count,
                    expertsPagingItems.itemCount,
                    expertsPagingItems.itemCount
                ),
                style = TextStyle(
                    color = colorResource(R.color.neutral_500),
                    fontSize = expertsCountTextSize.value,
                ),
            )
        }
        // The spacer's weight takes the width the title gives up as the bar collapses.
        Spacer(Modifier.weight(titlePaddingsReverseWeight.value))
    }
}

@Composable
internal fun CategoryExpertsNavigationIcon(backClick: () -> Unit) {
    // The tap goes straight to the caller; nothing else runs here.
    IconButton(onClick = backClick) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back_dark),
            contentDescription = "Back"
        )
    }
}

@Composable
internal fun CategoryExpertsActions(filterVisible: Boolean, filterClick: () -> Unit) {
    // When filterVisible is false nothing is composed, so the actions slot stays empty.
    if (filterVisible) {
        Image(
            modifier = Modifier.clickable { filterClick() },
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = "Filter icon"
        )
    }
}
