/*
 * Shows a full-screen category picker: a top bar with a back icon and a centred title, and a
 * scrolling list with one tappable row per supplied category. The screen holds no state of its
 * own, so the caller owns the list and decides what a selection or a back action does. The system
 * back gesture and the back icon both call the same onBack callback.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.category

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.components.AppPanel

@Composable
fun CategoryScreen(
    ls: List<CategoryEntity>,
    onClick: (CategoryEntity) -> Unit,
    onBack: () -> Unit
) {

    // Intercepts system back while this screen is composed, so the gesture runs onBack instead of
    // the default back behaviour, matching the icon tap.
    BackHandler(onBack = onBack)

    Scaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            AppPanel {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The clickable comes before the padding, so the 4dp padding is part of the
                    // touch area, and the unbounded ripple can spread beyond the icon's bounds.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),

                        contentDescription = "Back button",
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false)
                            ) {
                                onBack.invoke()
                            }
                            .padding(4.dp)
                    )

                    // weight(1f) gives the title all the width left after the icon, so the text is
                    // centred in that space rather than across the whole bar.
                    Text(
                        text = stringResource(id = R.string.title_select_a_category),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.titleLarge,
                        textAlign = TextAlign.Center
                    )

                }
            }
        }) { paddingValues ->

        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(top = 4.dp)
        ) {
            // Rows are keyed by position only, and an empty list draws nothing below the top bar.
            items(ls) { item: CategoryEntity ->
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp)
                    .background(Color.White)
                    .clickable {
                        onClick.invoke(item)
                    }
                    .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {

                    Text(
                        modifier = Modifier.weight(1f),
                        text = item.name.toString(),
                        color = colorTextDark,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // Decorative arrow with no content description, so accessibility services skip
                    // it and read only the category name.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = null,
                        tint = colorTextDescription
                    )

                }
            }
        }

    }


}

/**
 * Preview with an empty list and no-op callbacks, so it renders only the top bar inside the app
 * theme.
 */
@Preview
@Composable
fun PreviewCategoryScreen() {
    MinnectTheme {
        CategoryScreen(listOf(), {}, {})
    }
}
