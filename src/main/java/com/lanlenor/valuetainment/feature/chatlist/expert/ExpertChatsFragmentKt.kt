/*
 * Renders the expert's chat list screen as a pull-to-refresh wrapper around a paged lazy list,
 * with a sticky two-tab selector, chat rows, summary header rows, loading spinners and an
 * empty-state card. ExpertChatsContent reads the paging flow from uiState and passes it, together
 * with the dispatcher, to ChatListContent. User actions leave this code only as ExpertChatsIntent
 * values (Refresh, List, SelectItem) sent through the dispatcher. The selected tab is held locally
 * and is also dispatched so the list source can change. EmptyContent is drawn over the list when
 * nothing has loaded and the refresh is not loading.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.lanlenor.valuetainment.base.model.state.ChatItemState
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.feature.chatlist.component.ChatTitle
import com.lanlenor.valuetainment.feature.chatlist.component.ExpertChatItem
import com.lanlenor.valuetainment.theme.components.PreviewScreen

import kotlinx.coroutines.flow.Flow

/**
 * Screen entry point. It forwards infoClick and eventDispatcher unchanged, so every user action
 * below reaches the caller only as an ExpertChatsIntent.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpertChatsContent(
    infoClick: () -> Unit,
    uiState: State<ChatsUiState>,
    eventDispatcher: (ExpertChatsIntent) -> Unit
) {
    // refreshing is fixed at false, so the pull indicator springs back as soon as the drag is
    // released instead of waiting for the reload. The visible reload spinner comes from the paging
    // refresh state inside ChatListContent.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { eventDispatcher(ExpertChatsIntent.Refresh) }
    )
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(
                    state = pullRefreshState
                )
        ) {
            // Reading uiState.value here ties this scope to the state, so a new pagingData flow in
            // ChatsUiState reaches the list on recomposition.
            ChatListContent(
                infoClick,
                uiState.value.pagingData,
                eventDispatcher
            )
            // Declared after the list in the same Box, so the indicator is drawn on top of the
            // list content.
            PullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Collects the paging flow and lays out the title, the sticky tab row, one row per loaded entry,
 * the refresh and append spinners, and the empty-state overlay.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatListContent(
    onInfoClick: () -> Unit,
    pagingData: Flow<PagingData<ChatItemState>>,
    onEvent: (ExpertChatsIntent) -> Unit
) {
    val items = pagingData.collectAsLazyPagingItems()
    // Starts at 0 (Pending). It lives only in this composition and is never read from uiState, so
    // it resets whenever the composition is recreated.
    var selectedTab by remember {
        mutableIntStateOf(0)
    }
    // Example: with itemCount 0 and refresh NotLoading or Error this is true; with refresh Loading
    // it is false, so the spinner and the empty card never show together. Header entries count as
    // items, so a single header hides the card.
    val showEmpty = items.itemCount == 0 && items.loadState.refresh !is LoadState.Loading
    Box(
        modifier = Modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(24.dp)
        ) {
            item {
                ChatTitle(onInfoClick, modifier = Modifier.padding(top = 2.dp, bottom = 2.dp))
            }
            // A sticky header keeps the tabs pinned while the chat rows scroll beneath them.
            stickyHeader {
                val tabs = remember {
                    listOf("Pending", "Complete")
                }
                // Modifier order matters: the first white background covers the 24/8 dp padding so
                // scrolled rows are hidden behind it, then the grey rounded track is drawn inside,
                // and the final 2 dp inset keeps the white selected pill inside the track.
                LazyRow(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(top = 24.dp, bottom = 8.dp)
                        .background(Color(0xFFE9E9E9), RoundedCornerShape(7.dp))
                        .fillMaxWidth()
                        .padding(2.dp)
                ) {
                    // Each tab takes half the row width, so the two tabs fill it. Index 0 maps to
                    // Pending and any other index to Complete, so the order of tabs must match
                    // this mapping. Tapping the tab that is already selected dispatches the List
                    // intent again.
                    items(tabs.size) { index ->
                        Box(modifier = Modifier
                            .background(
                                if (selectedTab == index) Color.White else Color.Transparent,
                                RoundedCornerShape(7.dp)
                            )
                            .clip(RoundedCornerShape(7.dp))
                            .clickable(onClick = {
                                selectedTab = index
                                onEvent(
                                    ExpertChatsIntent.List(
                                        if (index == 0) ExpertChatsListType.Pending else ExpertChatsListType.Complete
                                    )
                                )
                            })
                            .fillParentMaxWidth(.5f)
                            .padding(3.dp)) {
                            Text(
                                text = tabs[index],
                                modifier = Modifier.align(Alignment.Center),
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }
            // Indexing the lazy paging items can trigger loading of nearby pages. A null entry
            // (not yet loaded) falls to the else branch and renders nothing.
            items(items.itemCount) { index ->
                val state = items[index]
                when (val item = state?.item) {
                    is ChatListItem.Item -> {
                        val expertData = item.data
                        // Status strings are compared in lowercase: "pending" gives Waiting,
                        // "answered" gives Accepted, and any other value gives Expired. isRead is
                        // the inverse of hasNewMessage. Failed uploads come from the wrapping
                        // state, not from the chat data.
                        ExpertChatItem(
                            avatarUrl = expertData.individual.urlPicture.toString(),
                            firstName = expertData.individual.firstName,
                            lastName = expertData.individual.lastName,
                            message = expertData.lastMessage?.text.toString(),
                            date = expertData.lastMessage.sent,
                            type = expertData.answerType,
                            status = remember(
                                key1 = expertData.statusDescriptionLatest,
                                key2 = expertData.status
                            ) {
                                // Computed once per pair of remember keys. Announcements pass the
                                // literal "Announcement" in place of the remote status.
                                Utils.remoteToLocalExpirationDate(
                                    if (expertData.lastMessage.isAnnouncement)
                                        "Announcement"
                                    else
                                        expertData.status,
                                    expertData.statusDescriptionLatest
                                )
                            },
                            isRead = !expertData.hasNewMessage,
                            hasFailedAttachment = state.hasFailedUploads,
                            price = expertData.formattedAmount,
                            priceState = when (expertData.status.lowercase()) {
                                "pending" -> ExpertPriceState.Waiting
                                "answered" -> ExpertPriceState.Accepted
                                else -> ExpertPriceState.Expired
                            },
                            isAnnouncement = expertData.lastMessage.isAnnouncement,
                            onItemClick = {
                                onEvent(ExpertChatsIntent.SelectItem(expertData))
                            }
                        )
                        // No divider after the last loaded row. When another page appends, that
                        // row gets its divider on the next recomposition.
                        if (index != items.itemCount - 1)
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = Color(0xFFE9E9EB)
                            )
                    }

                    is ChatListItem.Header -> {
                        Row(
                            modifier = Modifier
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only counts above 1 take the plural: 1 gives "1 Question", 3 gives
                            // "3 Questions".
                            Text(
                                text = "${item.countQuestion} ${if (item.countQuestion > 1) "Questions" else "Question"}",
                                color = Color.Black,
                                fontSize = 13.sp
                            )
                            Text(
                                text = "|",
                                modifier = Modifier.padding(horizontal = 6.dp),
                                color = Color(0xFFD9DADB)
                            )
                            Text(
                                text = "Potential Income ${item.earning}",
                                color = Color.Black,
                                fontSize = 13.sp
                            )
                        }
                    }

                    else -> {}
                }
            }
            // A refresh in progress adds one item that fills the list viewport, with a centred
            // spinner. A refresh error adds nothing.
            when (val state = items.loadState.refresh) {
                is LoadState.Error -> {
                }

                is LoadState.Loading -> {
                    item {
                        Box(
                            modifier = Modifier.fillParentMaxSize()
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }

                else -> {}
            }
            // Appending the next page adds a full-width spinner row at the end of the list. An
            // append error adds nothing.
            when (val state = items.loadState.append) {
                is LoadState.Error -> {
                }

                is LoadState.Loading -> {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }

                else -> {}
            }
        }
        // Drawn after the LazyColumn in the Box, so the card overlays the list, centred in it.
        if (showEmpty)
            EmptyContent(
                modifier = Modifier
                    .align(Alignment.Center)
            )
    }
}

/**
 * Empty-state card: an icon, a bold title and a description from string resources, centred in the
 * supplied modifier.
 */
@Composable
fun EmptyContent(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // The outer padding sets the card back from the edges before the shadows are drawn. The
        // two stacked shadows use different elevations and alphas. The border and background share
        // a 10 dp radius, and the last padding is the card's inner spacing.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 72.dp)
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
                .border(0.5.dp, Color(0xFFD9DADB), RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nochat_line),
                contentDescription = "Empty chat",
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = "No pending chats",
                modifier = Modifier
                    .padding(top = 12.dp),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.expert_chats_description),
                modifier = Modifier
                    .padding(top = 6.dp),
                color = Color(0xFF505151),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Both previews pass an empty content block to PreviewScreen.
 */
@Preview
@Composable
private fun PreviewIndividualChatsContent() {
    PreviewScreen {
    }
}

@Preview
@Composable
private fun PreviewEmptyChatsContent() {
    PreviewScreen {
    }
}
