/*
 * Draws a bitmap blurred by a given radius, or nothing when the bitmap is null. On newer devices
 * the blur is applied as a draw modifier. Older devices blur the pixels once and keep the result
 * for each bitmap and radius pair.
 */
package com.lanlenor.valuetainment.designsystem.image

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import com.lanlenor.valuetainment.core.image.BitmapProcessor

@Composable
fun BlurImage(
  bitmap: Bitmap?,
  blurRadius: Dp,
  modifier: Modifier = Modifier,
) {
  if (bitmap == null) return

  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
    // Modifier.blur needs API 31, so older devices blur the bitmap itself
    val image = remember(bitmap, blurRadius) {
      // The dp value is used as a raw number times five, so 4.dp asks for 20; a null result shows
      // the unblurred bitmap instead.
      val processedBitmap = BitmapProcessor.blur(bitmap, 5f * blurRadius.value) ?: bitmap
      processedBitmap.asImageBitmap()
    }

    Image(bitmap = image, contentDescription = null, modifier = modifier)
  } else {
    Image(
      bitmap = bitmap.asImageBitmap(),
      contentDescription = null,
      modifier = modifier.blur(blurRadius)
    )
  }
}
