/*
 * Holds one long-lived composable lambda per message preview. Each is built once by
 * composableLambdaInstance with its own integer key and tracking turned off, then cast so it can
 * be stored and called as a composable with no parameters. Most entries only forward to a named
 * preview function for one message kind or delivery state. The two text-reply entries instead
 * build their states inline and pass a replied-to text plus a newer message into MessageItem, so
 * they depend directly on MessageItem's reply parameters and on the MessageItemState constructor.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.TextMessageItemState

/**
 * As an object, its fields are set up once when it is first used, and every read of a field
 * returns that same lambda instance.
 */
internal object ComposableSingletonsMessageItemKt {
  /**
   * Forwards with no arguments, so all of this preview's sample data lives in
   * TextMessageItemPreviewContent.
   */
  val textMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-428875511, /* tracked = */ false, /* block = */ @Composable { TextMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  val textMessageWithReactionsPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */1922628104, /* tracked = */ false, /* block = */ @Composable { TextMessageWithReactionsPreview() }
      ) as @Composable () -> Unit

  val textReplyPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-49330113, /* tracked = */ false, /* block = */ @Composable {
          // Both flags are remembered, so their values survive recomposition even though
          // currentUserState below is rebuilt around them on every pass.
          val firstState: MutableState<Boolean> = remember { mutableStateOf(false) }
          val secondState: MutableState<Boolean> = remember { mutableStateOf(false) }
          // This is not wrapped in remember, so a new TextMessageItemState is made on each
          // recomposition. It still reuses the two remembered flags, which are passed second flag
          // first.
          val currentUserState = TextMessageItemState("Hi there! Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat?", secondState, firstState)
          // The whole state is remembered at once, so the two flags inside can use plain
          // mutableStateOf and still keep their values across recompositions.
          val otherUserState: MessageItemState = remember {
            val firstOtherState: MutableState<Boolean> = mutableStateOf(false)
            val secondOtherState: MutableState<Boolean> = mutableStateOf(false)
            // The sender id and image are empty strings and there are no reactions, so MessageItem
            // must render with none of them present.
            MessageItemState(senderId = "", senderAvatarUrl = "",
                senderName = "Will", sentDate = "Aug 21, 5:38 PM",
                content = TextMessageItemState("Lorem ipsum dolor sit amet, consectetur adipiscing elit", secondOtherState, firstOtherState),
                id = "lkjasd5d05a2sdf4")
          }
          // Robert's text is the replied-to message; sameTextReplyPreview is the same setup.
          MessageItem(modifier = Modifier.fillMaxWidth(),
          repliedName = "Robert",
          repliedDate = "Aug 21, 5:38 PM",
          repliedContent = currentUserState,
          message = otherUserState)
        }
      ) as @Composable () -> Unit

  /**
   * Its body duplicates textReplyPreview, so a change to one reply setup has to be copied to the
   * other for the two previews to stay the same.
   */
  val sameTextReplyPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */532649691, /* tracked = */ false, /* block = */ @Composable {
          val firstState: MutableState<Boolean> = remember { mutableStateOf(false) }
          val secondState: MutableState<Boolean> = remember { mutableStateOf(false) }
          val currentUserState = TextMessageItemState("Hi there! Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat?", secondState, firstState)
          val otherUserState: MessageItemState = remember {
            val firstOtherState: MutableState<Boolean> = mutableStateOf(false)
            val secondOtherState: MutableState<Boolean> = mutableStateOf(false)
            MessageItemState(senderId = "", senderAvatarUrl = "",
                senderName = "Will", sentDate = "Aug 21, 5:38 PM",
                content = TextMessageItemState("Lorem ipsum dolor sit amet, consectetur adipiscing elit", secondOtherState, firstOtherState),
                id = "lkjasd5d05a2sdf4")
          }
          // The same reply pair as textReplyPreview.
          MessageItem(modifier = Modifier.fillMaxWidth(),
          repliedName = "Robert",
          repliedDate = "Aug 21, 5:38 PM",
          repliedContent = currentUserState,
          message = otherUserState)
        }
      ) as @Composable () -> Unit

  /**
   * File and image reply previews keep their setup in their own functions rather than building
   * states inline like the two text-reply entries above.
   */
  val fileReplyPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */1087358734, /* tracked = */ false, /* block = */ @Composable { FileReplyMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  val imageReplyPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-853731571, /* tracked = */ false, /* block = */ @Composable { ImageReplyMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  /**
   * Pending and sending text states are separate previews, and each forwards to its own content
   * function.
   */
  val pendingTextMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */2110810194, /* tracked = */ false, /* block = */ @Composable { PendingTextMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  val sendingTextMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */1182680495, /* tracked = */ false, /* block = */ @Composable { SendingTextMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  val fileMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */1944132826, /* tracked = */ false, /* block = */ @Composable { FileMessageItemPreviewContent() }
      ) as @Composable () -> Unit

  /**
   * The audio previews are split across four entries, each calling a preview function that takes
   * no arguments, so their sample data is set inside those functions.
   */
  val sentAudioMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */125384389, /* tracked = */ false, /* block = */ @Composable { SentAudioMessageItemPreview() }
      ) as @Composable () -> Unit

  val robertAudioMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-1532063184, /* tracked = */ false, /* block = */ @Composable { RobertAudioMessageItemPreview() }
      ) as @Composable () -> Unit

  val uploadingAudioMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-1437425805, /* tracked = */ false, /* block = */ @Composable { UploadingAudioMessageItemPreview() }
      ) as @Composable () -> Unit

  val failedAudioWaveFormMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-1917316337, /* tracked = */ false, /* block = */ @Composable { FailedAudioWaveFormMessageItemPreview() }
      ) as @Composable () -> Unit

  /**
   * Its arguments are spread over several lines, but it is built the same way as the other entries
   * and forwards to FailedUploadFileMessageItemPreview.
   */
  val failedUploadFileMessagePreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-1719650612,
          /* tracked = */ false,
      /* block = */ @Composable { FailedUploadFileMessageItemPreview() }
      ) as @Composable () -> Unit
}
