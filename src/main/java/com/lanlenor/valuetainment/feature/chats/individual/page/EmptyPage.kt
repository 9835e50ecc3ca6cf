/*
 * Shows the instructions for an empty individual chat: a heading, three numbered steps and a
 * description, with a QuestionInputPanel layered over them in one full-size Box. Every input
 * except the null fifth argument passes straight through to QuestionInputPanel, which reports
 * through onNext, so this page keeps no state.
 */
package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.chats.individual.component.OrderItem
import com.lanlenor.valuetainment.feature.chats.individual.component.QuestionInputPanel
import com.lanlenor.valuetainment.theme.components.PreviewScreen

@Composable
fun EmptyPage(
    textRate: Long?,
    videoRate: Long?,
    percent: Int,
    gPayReady: Boolean,
    requestFocus: Boolean,
    onNext: (Long?, String, String) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The Column fills only the width, so its light grey background stops at the height of its
        // content instead of covering the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0XFFFAFAFA))
                .padding(horizontal = 15.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.title_how_it_works),
                color = Color.Black,
                fontSize = 20.sp,
            )
            // Only the first step gets top padding, which spaces the list 16dp from the heading.
            // The step numbers are literals, so reordering the steps means renumbering them by
            // hand.
            OrderItem(1, stringResource(R.string.item_write_message), Modifier.padding(top = 16.dp))
            OrderItem(2, stringResource(R.string.item_provided_payment_method))
            OrderItem(3, stringResource(R.string.item_start_chatting))
            Text(
                text = stringResource(R.string.individual_chat_description),
                modifier = Modifier.padding(top = 18.dp),
                color = Color(0XFF4A4A4A),
                fontSize = 13.sp,
            )
        }
        // Box draws later children over earlier ones, so this panel is drawn above the instruction
        // column.
        QuestionInputPanel(
            textRate,
            videoRate,
            percent,
            gPayReady,
            null,
            requestFocus,
            onNext,
        )
    }
}

@Composable
@Preview
private fun PreviewEmptyPage() {
    PreviewScreen {
        // The preview uses a text rate of 1, a video rate of 300, 25 percent, Google Pay not
        // ready, no focus request and a no-op callback.
        EmptyPage(1L, 300L, 25, false, false) { _, _, _ ->
        }
    }
}
