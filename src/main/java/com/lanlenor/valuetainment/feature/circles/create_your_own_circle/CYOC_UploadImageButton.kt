/*
 * Draws a 100dp tappable circle for picking a circle image, and shows either the chosen image or
 * an "Add an image" prompt. Every colour comes from one primary colour: red when isImageMissing is
 * true, otherwise the theme's purple accent. The outer Surface takes taps and decorates the circle
 * only while imageSelected is empty. Inside, a Box stacks the AsyncImage, which loads the
 * imageSelected string, under the optional icon-and-text prompt.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.purpleAccent

@Composable
fun CYOC_UploadImageButton(
    modifier: Modifier = Modifier,
    onUploadButtonTapped: () -> Unit = {},
    imageSelected: String = "",
    isImageMissing: Boolean
) {

    // The missing flag wins over any selection, so the error colour also shows when an image
    // string is set.
    val primaryColor = if(isImageMissing) Color(0xFFEF4444) else purpleAccent
    // Holds the 30% tint used for the inner image border; the outer border builds the same tint
    // again inline.
    val secondaryColor = primaryColor.copy(alpha = 0.3f)

    Surface(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // desactiva el efecto
                onClick = onUploadButtonTapped)
            .size(100.dp)
            .conditional(imageSelected.isEmpty()){
                // With clip = false the glow spreads outside the circle, and spotColor makes it
                // red or purple to match the prompt.
                shadow(
                    elevation = 15.dp,
                    shape = CircleShape,
                    clip = false,
                    spotColor = primaryColor,
                )
            }
            .conditional(imageSelected.isEmpty()){
                // Both this border and the shadow are passed with imageSelected.isEmpty() as their
                // condition, so a picked image drops them.
                border(
                    width = .5.dp,
                    color = primaryColor.copy(alpha = 0.3f),
                    shape = CircleShape
                )},
    ) {

        Box(contentAlignment = Alignment.Center) {
            // When imageSelected is empty, placeholder and error are null, so only the 5% tinted
            // circular background shows. When a string is present, the default avatar stands in
            // for it in both of those roles.
            AsyncImage(
                model = imageSelected,
                contentDescription = "Circle Img",
                modifier = Modifier
                    .border(
                        width = .5.dp,
                        color = secondaryColor,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(color = primaryColor.copy(alpha = 0.05f)),
                placeholder = if (imageSelected.isEmpty()) null else painterResource(id = MinnectIcons.defaultAvatar),
                error = if (imageSelected.isEmpty()) null else painterResource(id = MinnectIcons.defaultAvatar),
                contentScale = ContentScale.Crop
            )

            // The prompt also covers a loaded image when isImageMissing is true. For example,
            // imageSelected = "x" with isImageMissing = true draws a red prompt over the image,
            // with no outer shadow or border.
            if (imageSelected.isEmpty() || isImageMissing) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tint recolours the add_image drawable to primaryColor, keeping the icon
                    // in step with the text and glow.
                    Image(
                        painter = painterResource(R.drawable.add_image),
                        contentDescription = "My vector icon",
                        modifier = Modifier
                            .size(14.dp),
                        colorFilter = ColorFilter.tint(primaryColor),
                    )
                    Text(
                        "Add an image",
                        modifier = Modifier.padding(top = 4.dp),
                        color = primaryColor,
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
private fun CYOC_UploadImageButtonPreview() {
    // Renders the empty state with the defaults: no image, a purple prompt, glow and border.
    CYOC_UploadImageButton(isImageMissing = false)
}
