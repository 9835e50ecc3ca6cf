/*
 * Renders a category picker: a bold heading above a two-column lazy grid, where each category
 * becomes a white, bordered tile 80dp tall. CategoryScreen owns the layout and passes every item,
 * along with the one shared click callback, to CategoryButton. When a tile is tapped, it calls
 * that callback with its own CategoryEntity. Nothing here holds state; the caller supplies the
 * list and decides what a click does, and a preview fills the screen from a sample
 * FeaturedExpertDto.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.theme.gray500

@Composable
fun CategoryScreen(
    categories: List<CategoryEntity>,
    modifier: Modifier = Modifier,
    categoryClicked: (CategoryEntity) -> Unit
) {
    // The caller's modifier is applied only to this outer Column, while the heading and grid keep
    // their own fixed modifiers.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.choose_a_category),
            modifier = Modifier.padding(bottom = 16.dp),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Left
        )
        // Together with the heading's 16dp bottom padding, this leaves 32dp between the heading
        // and the first row of tiles.
        Spacer(Modifier.height(16.dp))
        // Two fixed columns split the width evenly, with 12dp gaps in both directions, and
        // fillMaxSize lets the grid take the remaining height and scroll inside it. An empty list
        // shows only the heading.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Tiles follow the list order, filling left then right, so five categories give three
            // rows with the last row holding one tile.
            items(categories) { category ->
                CategoryButton(category = category, categoryClicked = categoryClicked)
            }
        }
    }
}

@Composable
fun CategoryButton(category: CategoryEntity, categoryClicked: (CategoryEntity) -> Unit) {
    // The clickable modifier spans the whole 80dp tile, so a tap anywhere on it reports this
    // category.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clickable { categoryClicked(category) }
            .border(
                width = 0.5.dp,
                color = gray500,
                RoundedCornerShape(8.dp)
            ),
        color = Color.White // Set the Surface color to white
    ) {
        Box(
            modifier = Modifier
                .background(Color.White) // Add a white background
                .padding(8.dp), // Add padding for some spacing
            contentAlignment = Alignment.Center // Center the content
        ) {
            // A null name becomes an empty label, so the tile still renders and can still be
            // clicked.
            Text(
                text = category.name?.toString().orEmpty(),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Preview
@Composable
fun CategoryScreenPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class)
    expertDto: FeaturedExpertDto
) {
    // When the sample has no categories list, the preview draws nothing at all.
    expertDto.categories?.let {
        CategoryScreen(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), categories = it, categoryClicked = {})
    }
}
