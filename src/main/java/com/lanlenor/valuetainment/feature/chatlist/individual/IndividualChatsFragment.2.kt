/*
 * Renders the individual-chat list screen with Compose. IndividualChatsContent wraps
 * ChatListContent in a pull-to-refresh box. ChatListContent collects paged chat entities into a
 * LazyColumn with a sticky title, one row per chat, and spinners driven by Paging load states.
 * Pulling sends ChatsIntent.Refresh, tapping a row sends SelectChat, and the empty-state button
 * sends Expert, all through eventDispatcher. When nothing is loaded and no refresh is running, an
 * EmptyContent card is drawn over the list.
 */
package com.lanlenor.valuetainment.feature.chatlist.individual

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.isVerified
import com.lanlenor.valuetainment.feature.chatlist.component.ChatTitle
import com.lanlenor.valuetainment.feature.chatlist.component.IndividualChatItem
import com.lanlenor.valuetainment.feature.chatlist.state.ChatsIntent
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import kotlinx.coroutines.flow.Flow

/**
 * Opts into the experimental foundation API because the list uses stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatListContent(
    infoClick: () -> Unit,
    pagingData: Flow<PagingData<ChatListItemEntity>>,
    eventDispatcher: (ChatsIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collects the paging flow so that itemCount and loadState recompose the list as pages arrive
    // or are refreshed.
    val lazyPagingItems = pagingData.collectAsLazyPagingItems()

    // Shows the empty card only when no rows exist and the refresh is not loading. For example,
    // count 0 during the first load gives false, so the spinner shows. Count 0 after a finished or
    // failed refresh gives true.
    val isEmpty = lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh != LoadState.Loading

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(24.dp)
        ) {
            // Keeps the title pinned while rows scroll under it; the white background stops rows
            // showing through. The header reuses the caller's modifier parameter rather than a
            // fresh Modifier.
            stickyHeader {
                ChatTitle(
                    infoClick,
                    modifier = modifier
                        .padding(bottom = 2.dp)
                        .background(Color.White)
                )
            }

            // Reading lazyPagingItems[index] lets Paging fetch further pages as the index nears
            // the end. A null entry (placeholder) renders nothing.
            items(lazyPagingItems.itemCount) { index ->
                lazyPagingItems[index]?.let { chat ->

                    val expert = chat.expert
                    val message = chat.lastMessage
                    // Recomputes the expiration text only when statusDescriptionLatest or status
                    // changes. Announcement chats pass the literal "Announcement" in place of
                    // their status.
                    val expirationDate = remember(chat.statusDescriptionLatest, chat.status) {
                        Utils.remoteToLocalExpirationDate(
                            if (chat.lastMessage.isAnnouncement) {
                                "Announcement"
                            } else {
                                chat.status
                            },
                            chat.statusDescriptionLatest
                        )
                    }
                    // The row is marked read when the chat has no new message. A tap sends the
                    // chat id, expert and unread flag to the dispatcher.
                    IndividualChatItem(
                        imageUrl = expert.urlPicture.toString(),
                        firstName = expert.firstName.toString(),
                        lastName = expert.lastName.toString(),
                        messageText = message.text.toString(),
                        isAnnouncement = message.isAnnouncement,
                        updatedAt = chat.updatedAt,
                        answerType = chat.answerType,
                        expirationDate = expirationDate,
                        isRead = !chat.hasNewMessage,
                        isVerified = expert.isVerified(),
                        onClick = { eventDispatcher(ChatsIntent.SelectChat(chat.id, chat.expert, chat.hasNewMessage)) }
                    )

                    // Puts a divider between rows and a 30dp spacer after the last one. With 3
                    // items, indices 0 and 1 get dividers and index 2 gets the spacer.
                    if (index != lazyPagingItems.itemCount - 1) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = Color(0xFFE9E9EB)
                        )
                    } else {
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }

            // Refresh state is checked after the rows, so its LoadingContent item is appended
            // below any rows already present. A refresh error adds no item.
            val loadState = lazyPagingItems.loadState
            when {
                loadState.refresh is LoadState.Loading -> {
                    item {
                        LoadingContent()
                    }
                }

                loadState.refresh is LoadState.Error -> {
                }
            }

            when {
                // Append state is separate from refresh. An append error adds nothing, while an
                // append in progress adds a small centred spinner row at the bottom.
                loadState.append is LoadState.Error -> {
                }

                loadState.append is LoadState.Loading -> {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }
            }
        }

        // Placed after the LazyColumn in the Box, so the card draws on top of the list, centred.
        if (isEmpty) {
            EmptyContent(
                modifier = Modifier.align(Alignment.Center),
                onClick = {
                    eventDispatcher(ChatsIntent.Expert)
                }
            )
        }
    }
}

/**
 * Draws a centred card with an icon, a title, a description and a black full-width button that
 * calls onClick.
 */
@Composable
private fun EmptyContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Modifier order matters here. The first 24dp padding is the outer margin that the shadows
        // sit inside. Two shadows of different elevation and alpha are layered, then the border
        // and the rounded white background are drawn. The last 24dp padding spaces the content
        // inside the card.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp)
                .shadow(
                    elevation = 10.dp,
                    ambientColor = Color(0x0A000000),
                    spotColor = Color(0x0A000000)
                )
                .shadow(
                    elevation = 25.dp,
                    ambientColor = Color(0x14000000),
                    spotColor = Color(0x14000000)
                )
                // border
                .border(
                    width = 0.5.dp,
                    color = Color(0xFFD9DADB),
                    shape = RoundedCornerShape(10.dp)
                )
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(10.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nochat_line),
                contentDescription = "Empty chat",
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = "No chats",
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 12.dp)
            )
            Text(
                text = stringResource(R.string.chats_description),
                color = Color(0xFF505051),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 6.dp)
            )
            Button(
                onClick = onClick, modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                )
            ) {
                Text(stringResource(R.string.chats_button))
            }
        }
    }
}

/**
 * Preview renders only the PreviewScreen wrapper with no chat content.
 */
@Preview
@Composable
private fun PreviewIndividualChatsContent() {
    PreviewScreen {
    }
}

/**
 * Opts into the experimental Material pull-refresh API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun IndividualChatsContent(
    infoClick: () -> Unit,
    uiState: State<ChatUserUiState>,
    eventDispatcher: (ChatsIntent) -> Unit
) {

    // refreshing is fixed at false, so the indicator shows only while the user is pulling and
    // hides on release. Load progress is shown by the list's own spinners instead.
    val state = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { eventDispatcher(ChatsIntent.Refresh) }
    )

    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // pullRefresh is applied before systemBarsPadding, so the gesture is detected over the
        // whole box while content is inset from the system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state)
                .systemBarsPadding()
        ) {
            // Reads uiState.value during composition, so a new pagingData flow in the state
            // recomposes the list with it.
            ChatListContent(infoClick, uiState.value.pagingData, eventDispatcher, Modifier)
            // Drawn after the list so it overlays it, at the top centre.
            PullRefreshIndicator(
                refreshing = false,
                state = state,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
