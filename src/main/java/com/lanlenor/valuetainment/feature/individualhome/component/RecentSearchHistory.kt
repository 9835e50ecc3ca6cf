/*
 * Renders a scrollable panel listing recent searches and popular categories, with one shared click
 * callback that receives the tapped text. The caller supplies both lists, and
 * `RecentSearchHistory` lays them out in a single `Column`. When the history is empty, the panel
 * shows only `EmptyRecentSearch`, so popular categories appear only when at least one history
 * entry exists. The preview feeds fixed sample data through the same composable.
 */
package com.lanlenor.valuetainment.feature.individualhome.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.data.SearchItem
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.home.dto.PopularTopicsDto
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray900

/**
 * Both history rows and category rows pass their plain text to `itemClick`, so the callback cannot
 * tell which list a tap came from.
 */
@Composable
fun RecentSearchHistory(
    itemClick: (String) -> Unit,
    searchHistory: List<SearchItem>,
    popularCategories: List<PopularTopicsDto>,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered per composition, so the scroll position survives
    // recomposition. The whole panel scrolls as one block because it is a `Column` and not a lazy
    // list.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.recent_searches),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This branch decides the layout. With an empty `searchHistory`, `popularCategories` is
        // ignored entirely.
        if (searchHistory.isNotEmpty()){
            searchHistory.forEach { searchItem ->
                Row(verticalAlignment = Alignment.Top) {
                    // The 19 dp offset places the 20 dp icon's centre at 29 dp, close to the first
                    // text line's centre at 16 + 24/2 = 28 dp. An offset moves only the drawing
                    // and does not change the row's measured height.
                    Image(
                        painter = painterResource(id = MinnectIcons.clock),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp)
                            .offset(y = 19.dp)
                    )
                    // `clickable` comes before `padding`, so the tap target covers the full width
                    // plus the 16 dp above and below the text.
                    Text(
                        text = searchItem.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                itemClick(searchItem.text)
                            }
                            .padding(vertical = 16.dp),
                        color = gray900,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        lineHeight = 24.sp
                    )
                }
                // Each history entry gets its own divider underneath, so N entries produce N
                // dividers.
                Divider(
                    color = gray200,
                    thickness = Dp.Hairline
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.popular_categories),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                lineHeight = 22.sp
            )
            // Category rows repeat the history row layout and offset arithmetic, but no divider is
            // drawn between them.
            popularCategories.forEach { popularCategory ->
                Row(verticalAlignment = Alignment.Top) {
                    Image(
                        painter = painterResource(id = MinnectIcons.iconCategoriesList),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp)
                            .offset(y = 19.dp)
                    )
                    // The category string serves both as the visible label and as the value passed
                    // to `itemClick`.
                    Text(
                        text = popularCategory.category,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                itemClick(popularCategory.category)
                            }
                            .padding(vertical = 16.dp),
                        color = gray900,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        lineHeight = 24.sp
                    )
                }

            }
            // This single divider closes the whole category list; it is not drawn per category.
            Divider(
                color = gray200,
                thickness = Dp.Hairline
            )
        }else{
            // A fresh `Modifier` is passed here, so the caller's `modifier` (already used on the
            // `Column`) is not applied twice.
            EmptyRecentSearch(Modifier)
        }

    }
}

/**
 * The preview tool renders this once for each value the `FeaturedExpertDtoPrevParam` provider
 * yields.
 */
@Preview
@Composable
fun RecentSearchHistoryPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class) expertDto: FeaturedExpertDto
) {
    // The history list is non-empty, so this preview always shows the categories branch and never
    // the empty state. Each sample category wraps the same injected expert.
    RecentSearchHistory(
        itemClick = {},
        searchHistory = listOf(
            SearchItem("Search Item 1", "100".toLong()),
            SearchItem("Search Item 2", "100".toLong()),
            SearchItem("Search Item 3", "100".toLong()),
        ),
        popularCategories = listOf(
            PopularTopicsDto("Category 1", 1, listOf(expertDto)),
            PopularTopicsDto("Category 2", 2, listOf(expertDto)),
            PopularTopicsDto("Category 3", 3, listOf(expertDto)),
        )
    )
}
