/*
 * Holds a single cached composable lambda, built once inside an internal object, that renders
 * TextMessageItem at full width with a long fixed text.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTextMessageItemKt {
  val textMessageItemPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-770585412, /* tracked = */ false, /* block = */ @Composable {
          // The text embeds an email-shaped token and joins sentences with no space after the
          // period, which gives TextMessageItem awkward, long input to lay out.
          TextMessageItem(modifier = Modifier.fillMaxWidth(),
          text = "Lorem ipsum dolor sit@gmail.com amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.Lorem ipsum dolor sit amet, consectetur adipiscing elite Exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.Lorem ipsum dolor sit.")
        }
      ) as @Composable () -> Unit
}
