/*
 * Shows a drawable resource through Coil's AsyncImage, using an ImageLoader whose decoder can play
 * animated images. The loader is kept across recompositions, while the request wraps resId and is
 * not remembered. The image is decorative, and the caller sets its size and scaling.
 */
package com.lanlenor.valuetainment.designsystem.image

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

/**
 * Plays an animated GIF from the app's resources, looping.
 */
@Composable
fun GifImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    // ImageDecoder decodes animated images natively from API 28; older versions use Coil's own
    // GIF decoder.
    val imageLoader = remember(context) {
        // remember keyed on context builds one loader per context and reuses it on recomposition;
        // a different context builds a new one.
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    // contentDescription null marks the image as decorative, so accessibility services skip it.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(resId)
            .build(),
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier,
        contentScale = contentScale,
    )
}
