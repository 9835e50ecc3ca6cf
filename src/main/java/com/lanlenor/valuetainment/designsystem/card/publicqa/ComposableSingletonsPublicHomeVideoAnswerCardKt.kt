/*
 * Holds one shared composable lambda that draws the play-circle icon tinted white, with the
 * content description PlayButton. Because it is an internal var, code anywhere in this module can
 * read or reassign it.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lanlenor.valuetainment.common.MinnectIcons

// Shared play button icon content for the video answer card.
internal object ComposableSingletonsPublicHomeVideoAnswerCardKt {

    internal var playButtonIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = MinnectIcons.playCircle),
            contentDescription = "PlayButton",
            modifier = Modifier,
            tint = Color.White
        )
    }
}
