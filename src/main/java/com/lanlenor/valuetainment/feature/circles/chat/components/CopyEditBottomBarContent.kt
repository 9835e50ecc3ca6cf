/*
 * Renders a message action sheet for circle chat: an optional horizontally scrolling emoji row,
 * then one icon-and-label row per enabled action, then bottom spacing. Visibility of each action
 * comes only from the boolean flags, while behavior comes from the optional callbacks, so a shown
 * action with a null callback is a tappable row that does nothing. Each row's click is routed by
 * comparing its label text against the action strings resolved from resources. EmojiRow forwards
 * taps on an emoji to the caller with the tapped item.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.Gray350

/**
 * All parameters have defaults, so a bare call shows every action and the default emoji list, with
 * reply as the only callback that is never null.
 */
@Composable
fun CopyEditBottomBarContent(
    modifier: Modifier = Modifier,
    isCopyEnabled: Boolean = true,
    isEditEnabled: Boolean = true,
    isPinEnabled: Boolean = true,
    isUnpinEnabled: Boolean = true,
    emojis: List<EmojiItem> = defaultEmojis,
    onEmojiSelected: ((EmojiItem) -> Unit)? = null,
    onCopy: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onReply: () -> Unit = {},
    onPin: (() -> Unit)? = null,
    onUnpin: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
    ) {
        // An empty list drops both the emoji row and its divider, so the sheet starts directly
        // with the action rows.
        if (emojis.isNotEmpty()) {
            EmojiRow(
                emojis = emojis,
                onEmojiSelected = onEmojiSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    )
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = Gray350,
                thickness = Dp.Hairline
            )
        }
        // buildMap keeps insertion order, so rows appear as pin, unpin, reply, copy, edit. For
        // example, isPinEnabled = false and isEditEnabled = false give three rows: unpin, reply,
        // copy.
        buildMap<Painter, String> {
            if (isPinEnabled) put(
                painterResource(MinnectIcons.pin),
                stringResource(id = R.string.circles_pin_message)
            )
            if (isUnpinEnabled) put(
                painterResource(MinnectIcons.unpin),
                stringResource(id = R.string.circles_unpin_message)
            )
            // Reply has no flag and is added in every case.
            put(
                painterResource(MinnectIcons.replyCircle),
                stringResource(id = R.string.reply)
            )
            if (isCopyEnabled) put(
                painterResource(id = MinnectIcons.copy),
                stringResource(id = R.string.circles_copy_message)
            )
            if (isEditEnabled) put(
                painterResource(id = MinnectIcons.circlesManageSubscription),
                stringResource(id = R.string.circles_edit_message)
            )
        }.forEach { (icon, label) ->
            // The action is picked by its displayed label
            val pinLabel = stringResource(id = R.string.circles_pin_message)
            // These strings are resolved again inside the loop because the click lambda compares
            // against them, and they must equal the map values for a branch to match.
            val unpinLabel = stringResource(id = R.string.circles_unpin_message)
            val replyLabel = stringResource(id = R.string.reply)
            val copyLabel = stringResource(id = R.string.circles_copy_message)
            val editLabel = stringResource(id = R.string.circles_edit_message)
            // remember keeps one lambda per row and rebuilds it only when the label or a callback
            // instance changes.
            val onClick = remember(label, onPin, onUnpin, onReply, onCopy, onEdit) {
                {
                    // Only labels exactly equal to one of these action strings run a callback. Any other
                    // label text matches no branch, so its row stays clickable but does nothing.
                    when (label) {
                        pinLabel -> onPin?.invoke()
                        replyLabel -> onReply()
                        unpinLabel -> onUnpin?.invoke()
                        copyLabel -> onCopy?.invoke()
                        editLabel -> onEdit?.invoke()
                    }
                }
            }
            // The clickable modifier comes before padding, so the whole padded row area responds
            // to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = onClick
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description; the adjacent label text carries the
                // meaning.
                Icon(
                    painter = icon,
                    contentDescription = null
                )
                Spacer(Modifier.width(16.dp))
                Text(text = label, fontSize = 16.sp, lineHeight = 16.sp)
            }
        }
        // Fixed bottom space after the last action row.
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * Each emoji is a text item in a LazyRow; a null onEmojiSelected leaves the emojis clickable but
 * inert.
 */
@Composable
fun EmojiRow(
    emojis: List<EmojiItem>,
    onEmojiSelected: ((EmojiItem) -> Unit)?,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier
            .wrapContentHeight()
    ) {
        // Each emojiItem is passed back unchanged, so the caller receives the same object that was
        // displayed.
        items(emojis) { emojiItem ->
            Text(
                text = emojiItem.emoji,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable { onEmojiSelected?.invoke(emojiItem) },
                fontSize = 24.sp
            )
        }
    }
}

/**
 * Used whenever the caller omits emojis; only the emoji field of each item is drawn, and the
 * second value is never read in this file.
 */
val defaultEmojis = listOf(
    EmojiItem("👏", "Clapping Hands"),
    EmojiItem("👀", "Eyes"),
    EmojiItem("👍", "Thumbs Up"),
    EmojiItem("❤️", "Heart"),
    EmojiItem("👎", "Thumbs Down"),
    EmojiItem("🔥", "Fire"),
    EmojiItem("☹️", "Frowning Face"),
    EmojiItem("😂", "Face with Tears of Joy")
)

@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        // With no arguments, the preview shows the default emoji row and all five action rows;
        // taps on every action other than reply do nothing because those callbacks are null.
        CopyEditBottomBarContent(
        )
    }
}
