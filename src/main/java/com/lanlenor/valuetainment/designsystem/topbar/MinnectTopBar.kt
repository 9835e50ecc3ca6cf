/*
 * Draws a centered top app bar with a white container, a back button at its start, optional
 * trailing actions and a title slot. The title slot shows either a composable from the caller or
 * the plain `title` string as styled text. Which one appears depends on an identity check against
 * a private empty lambda used as the default. The preview supplies its own title composable.
 */
package com.lanlenor.valuetainment.designsystem.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.designsystem.text.TrailingIconText

/**
 * The preview passes `trailingIcon`, so the bar shows the TrailingIconText content instead of the
 * string title.
 */
@Preview
@Composable
fun MinnectTopBarPreview() {

    MinnectTopBar(
        backClick = {},
        title = stringResource(R.string.my_announcements),
        trailingIcon = {
            TrailingIconText(
                "My Announcements",
                TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp
                ), true, MinnectIcons.megaphone, Modifier, 1
            )
        }
    )
}

// Default trailing icon; when it is used, the plain title text is shown instead.
private val NoTrailingIcon: @Composable () -> Unit = {}

/**
 * `backClick` goes to the back button, while `actions` and `scrollBehavior` pass straight through
 * to CenterAlignedTopAppBar unchanged.
 */
@Composable
fun MinnectTopBar(
    backClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    trailingIcon: @Composable (() -> Unit) = NoTrailingIcon
) {

    // Only the container color is set here, and the other bar colors keep their Material defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.White
    )
    CenterAlignedTopAppBar(
        title = {
            if (trailingIcon !== NoTrailingIcon) {
                // The check uses reference identity (`!==`), so any lambda the caller passes
                // counts as provided, even an empty `{}`. In that case it replaces the text and
                // `title` is not shown.
                trailingIcon()
            } else {
                // When no composable is given, `title` is drawn as black, 18sp, weight-500
                // centered text.
                Text(
                    text = title,
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp,
                )
            }

        },
        modifier = modifier,
        navigationIcon = {
            MinnectBackButton(
                backClick,
                Modifier.padding(start = 16.dp),
                40.dp,
                Color.White
            )
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )

}
