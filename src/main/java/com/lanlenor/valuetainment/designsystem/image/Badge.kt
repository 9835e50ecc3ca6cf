/*
 * Draws a badge as a column with a square remote image, then a centered label and a smaller gray
 * date below it. The image loads asynchronously from a possibly null URL and shows an empty-badge
 * icon while loading or on failure. Tapping anywhere on the column runs the optional click
 * callback.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray475

@Composable
fun Badge(
  imageUrl: String?,
  label: String,
  date: String,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null
) {
  // The column is clickable even when onClick is null, and a tap then does nothing.
  Column(
    modifier = modifier
      .clickable { onClick?.invoke() }
  ) {
    // The same painter serves as placeholder and error image
    val emptyBadge = painterResource(id = MinnectIcons.imageEmptyBadge)
    // fillMaxWidth with aspectRatio(1f) makes the image as tall as the column is wide.
    AsyncImage(
      model = imageUrl,
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1f),
      contentDescription = null,
      placeholder = emptyBadge,
      error = emptyBadge
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = label,
      color = black,
      fontSize = 12.sp,
      fontWeight = FontWeight(400),
      textAlign = TextAlign.Center,
      lineHeight = 18.sp
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The date is smaller than the label, at 10sp over a 15sp line against 12sp over 18sp, and
    // both keep a 1.5 line-height ratio.
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = date,
      color = gray475,
      fontSize = 10.sp,
      fontWeight = FontWeight(400),
      textAlign = TextAlign.Center,
      lineHeight = 15.sp
    )
  }
}

@Preview
@Composable
private fun Preview() {
  MinnectTheme {
  }
}
