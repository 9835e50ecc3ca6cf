/*
 * Shows a full-height preview of an image or video before it is sent to a circle, with a back
 * button and a Send button. Coil's AsyncImage draws the media. For a video the model is an
 * ImageRequest whose decoder is VideoFrameDecoder, so a still frame is drawn and a centred play
 * button calls onPlayClick. The Send button's enabled flag is local remembered state, and
 * onConfirm is the only route out through it.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.announcements.components.AnnouncementBackButton
import com.lanlenor.valuetainment.feature.announcements.components.AnnouncementMediaButton
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Vista previa de attachment de un circle. [isVideo] determina si el attachment es video.
 * El botón de confirmar se deshabilita tras el primer click.
 */
@Composable
fun CirclePreviewAttachment(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    isVideo: Boolean = false,
    onPlayClick: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // Because remember has no keys, the flag survives recomposition and a new uri does not
    // re-enable the button. It resets only when this composable leaves composition.
    val rememberedEnabled = remember { mutableStateOf(true) }
    // Keyed on uri and isVideo, so the request is rebuilt only when either changes, not on every
    // recomposition.
    val imageModel = remember(uri, isVideo) {
        if (isVideo) {
            ImageRequest.Builder(context)
                .data(uri)
                .decoderFactory { result, options, _ ->
                    VideoFrameDecoder(
                        result.source,
                        options
                    )
                }
                .build()
        } else {
            // For images the Uri itself is the model. With the default null uri, Coil shows the
            // fallback painter.
            uri
        }
    }
    Column(
        modifier = modifier,
    ) {
        // weight(1f) gives the media all height left after the Button. The Box draws children in
        // order, so the play and back buttons sit on top of the image.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = imageModel,
                contentDescription = "AnnouncementMedia",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(MinnectIcons.defaultVideoPlaceholder),
                error = painterResource(MinnectIcons.defaultAvatar),
                fallback = painterResource(MinnectIcons.defaultAvatar),
            )
            if (isVideo) {
                AnnouncementMediaButton(
                    modifier = Modifier.align(Alignment.Center),
                    onClick = onPlayClick,
                    containerColor = Color.Black.copy(alpha = 0.6f),
                    iconColor = Color.White
                )
            }
            AnnouncementBackButton(
                modifier = Modifier.padding(start = 16.dp, top = 38.dp),
                popBackNavigation = onBack,
                color = Color.White,
                arrowColor = Color.Black.copy(alpha = 0.7f)
            )
        }
        // navigationBarsPadding keeps the button above the system navigation bar. The onClick
        // clears the flag before calling onConfirm, and nothing in this function sets it back to
        // true.
        Button(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .navigationBarsPadding()
                .align(Alignment.End),
            enabled = rememberedEnabled.value,
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = black
            ),
            onClick = {
                rememberedEnabled.value = false
                onConfirm()
            }
        ) {
            Text(
                text = "Send",
                fontWeight = FontWeight.SemiBold,
                color = Color.White
            )
        }
    }
}

/**
 * Uses all defaults: null uri and image mode, so the fallback painter shows and no play button is
 * drawn.
 */
@Preview
@Composable
private fun CirclePreviewAttachmentPreview() {
    previewComponent {
        CirclePreviewAttachment()
    }
}
