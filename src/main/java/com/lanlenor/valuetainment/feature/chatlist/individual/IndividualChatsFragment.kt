/*
 * Shows the user's individual chats as a paged, pull-to-refresh Compose list inside a fragment,
 * and turns taps into navigation. The host is stored as an OnFragmentInteraction in onAttach and
 * cast to DashboardActivity in onCreate. onCreateView builds a ComposeView that collects the view
 * model's state and side effects and renders IndividualChatsContent, which wraps ChatListContent.
 * Every user action comes back to the fragment as a ChatsIntent through one eventDispatcher
 * lambda: a refresh reloads, a chat tap opens IndividualChatActivity, and the empty-state button
 * swaps in ExpertsCategoriesFragment. onResume reloads data each time the screen returns to the
 * foreground.
 */
package com.lanlenor.valuetainment.feature.chatlist.individual

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.isVerified
import com.lanlenor.valuetainment.feature.chatlist.component.ChatTitle
import com.lanlenor.valuetainment.feature.chatlist.component.IndividualChatItem
import com.lanlenor.valuetainment.feature.chatlist.state.ChatsIntent
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.feature.chats.individual.dialog.OptInPublicQuestionBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.experts.ExpertsCategoriesFragment
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * The host activity must be both a DashboardActivity and an OnFragmentInteraction, or attaching or
 * creating the fragment throws.
 */
class IndividualChatsFragment : BaseFragment() {
    /**
     * Koin resolves this view model lazily, on first access, and scopes it to this fragment.
     */
    private val viewModel by viewModel<IndividualChatsViewModel>()
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: DashboardActivity
    /**
     * Stays null until onAttach, and nothing shown here clears it again.
     */
    private var listener: OnFragmentInteraction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not a DashboardActivity.
        activity = requireActivity() as DashboardActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled from the start, so it takes every back press while this view is
        // alive. runCatching swallows any exception from goHomeAndRefresh, so a failure there
        // leaves the user on this screen rather than crashing.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                runCatching { activity.goHomeAndRefresh() }
            }
        }
        // Binding to viewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view does not stack a second callback.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition alive exactly as long as the fragment's view, not the fragment
            // itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    val systemUiController = rememberSystemUiController()

                    // SideEffect runs after every successful recomposition, so the transparent
                    // bars with dark icons are reapplied whenever this scope recomposes.
                    SideEffect {
                        systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = true)
                    }

                    // A ShowOptInPublicQA side effect opens the same bottom sheet as the title's
                    // info click.
                    viewModel.collectSideEffect { sideEffect ->
                        when (sideEffect) {
                            is IndividualChatListSideEffect.ShowOptInPublicQA -> showOptInPublicQABottomSheet()
                        }
                    }

                    // uiState is passed as a State so it is read inside the composable, and only
                    // that composable recomposes when the state changes.
                    IndividualChatsContent(
                        infoClick = ::showOptInPublicQABottomSheet,
                        uiState = viewModel.collectAsState(),
                        eventDispatcher = { intent ->
                            when (intent) {
                                is ChatsIntent.Refresh -> viewModel.loadData()
                                is ChatsIntent.SelectChat -> {
                                    // Nullable expert fields get defaults so the args never hold
                                    // null: missing strings become "", missing rates 0 and a
                                    // missing rating 0.0F. For example, an expert with a null
                                    // videoCallRate opens the chat with videoCallRate = 0.
                                    val args = IndividualChatArgs(
                                        expertId = intent.expertEntity.id.orEmpty(),
                                        expertFirstName = intent.expertEntity.firstName.orEmpty(),
                                        expertLastName = intent.expertEntity.lastName.orEmpty(),
                                        expertAvatarUrl = intent.expertEntity.urlPicture.orEmpty(),
                                        expertVerified = intent.expertEntity.isVerified(),
                                        textAnswerRate = intent.expertEntity.textAnswerRate ?: 0,
                                        videoAnswerRate = intent.expertEntity.videoAnswerRate ?: 0,
                                        videoCallRate = intent.expertEntity.videoCallRate ?: 0,
                                        expertStatus = intent.expertEntity.status.orEmpty(),
                                        rating = intent.expertEntity.rating ?: 0.0F,
                                        chatId = intent.id,
                                        hasUnread = intent.hasUnread
                                    )

                                    // The chat id is passed both inside args and as its own
                                    // argument to newInstance.
                                    startActivity(
                                        IndividualChatActivity.newInstance(
                                            context = requireContext(),
                                            args = args,
                                            chatId = intent.id
                                        )
                                    )
                                }
                                is ChatsIntent.Expert -> {
                                    // Does nothing if no listener was stored.
                                    listener?.setCurrentFragment(
                                        ExpertsCategoriesFragment.newInstance()
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }

    /**
     * onAttach runs before onCreate, so a host that does not implement OnFragmentInteraction fails
     * here first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as OnFragmentInteraction
        } catch (castException: ClassCastException) {
            // The rethrown exception names the context, and the original cast exception is
            // dropped.
            throw ClassCastException("$context" + "must implement OnFragmentInteraction")
        }
    }

    /**
     * This runs on every resume, including a return from IndividualChatActivity, so the list is
     * reloaded after a chat has been opened.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
        viewModel.sendUserChatListPageEvent()
    }

    /**
     * Each call adds a new sheet instance to childFragmentManager under the same tag.
     */
    internal fun showOptInPublicQABottomSheet() =
        OptInPublicQuestionBottomSheet().show(
            childFragmentManager,
            "OptInPublicQuestionBottomSheet"
        )

    companion object {

        // JvmStatic lets Java callers use IndividualChatsFragment.newInstance() without naming
        // Companion.
        @JvmStatic
        fun newInstance() = IndividualChatsFragment()
    }
}

/**
 * Draws a pinned title, one row per loaded chat, loading rows, and an empty-state card laid over
 * the list when there is nothing to show.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatListContent(
    infoClick: () -> Unit,
    pagingData: Flow<PagingData<ChatListItemEntity>>,
    eventDispatcher: (ChatsIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Turns the flow into LazyPagingItems, whose itemCount and loadState drive everything below. A
    // new Flow instance in the state yields a fresh LazyPagingItems.
    val lazyPagingItems = pagingData.collectAsLazyPagingItems()

    // True only when there are no items and the first load is not in progress. Before the first
    // page arrives, refresh is Loading, so this is false and the loader row shows instead. When
    // refresh finishes with 0 items, or fails with 0 items, this becomes true and the empty card
    // appears.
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
            // stickyHeader keeps ChatTitle pinned at the top while rows scroll, and the white
            // background hides the rows passing beneath it.
            stickyHeader {
                ChatTitle(
                    infoClick,
                    modifier = modifier
                        .padding(bottom = 2.dp)
                        .background(Color.White)
                )
            }

            // Reading lazyPagingItems[index] lets Paging know which index is shown, which triggers
            // loading of further pages. A null placeholder renders nothing.
            items(lazyPagingItems.itemCount) { index ->
                lazyPagingItems[index]?.let { chat ->

                    val expert = chat.expert
                    val message = chat.lastMessage
                    // Recomputed only when status or statusDescriptionLatest changes.
                    // Announcements pass the literal "Announcement" in place of the chat status.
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
                    // The row counts as read when the chat has no new message. The tap sends the
                    // chat id, the expert and hasNewMessage, which the fragment forwards as
                    // hasUnread.
                    IndividualChatItem(
                        avatarUrl = expert.urlPicture.orEmpty(),
                        firstName = expert.firstName.orEmpty(),
                        lastName = expert.lastName.orEmpty(),
                        message = message.text.toString(),
                        isAnnouncement = message.isAnnouncement,
                        date = chat.updatedAt,
                        type = chat.answerType,
                        status = expirationDate,
                        isRead = !chat.hasNewMessage,
                        isVerified = expert.isVerified(),
                        onItemClick = { eventDispatcher(ChatsIntent.SelectChat(chat.id, chat.expert, chat.hasNewMessage)) }
                    )

                    // Every row except the last is followed by a divider, and the last gets 30dp
                    // of bottom space instead. With 3 items, rows 0 and 1 get dividers and row 2
                    // gets the spacer. When a new page is appended, the former last row recomposes
                    // and gains a divider.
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

            // These rows are added after the chat rows, so during a refresh that already has
            // items, the loader appears below them.
            val loadState = lazyPagingItems.loadState
            when {
                // Adds a full-size loader row while the first load or a pull-to-refresh is
                // running.
                loadState.refresh is LoadState.Loading -> {
                    item {
                        LoadingContent()
                    }
                }

                loadState.refresh is LoadState.Error -> {
                }
            }

            when {
                loadState.append is LoadState.Error -> {
                }

                // While the next page is loading, a small 24dp spinner row is shown at the end of
                // the list.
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

        // The Box stacks the card over the LazyColumn, centred, with the pinned title still
        // visible behind it. Its button sends ChatsIntent.Expert, which the fragment turns into
        // ExpertsCategoriesFragment.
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
 * A centred card telling the user there are no chats, with a button that runs onClick.
 */
@Composable
private fun EmptyContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Modifier order matters here. The first padding adds space outside the card, the two
        // shadows are layered for depth, the border and background share one 10dp rounded shape,
        // and the last padding spaces the content inside the card.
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

@Preview
@Composable
private fun PreviewIndividualChatsContent() {
    PreviewScreen {
    }
}

/**
 * Wraps the chat list in a full-screen surface that handles pull-to-refresh and keeps clear of the
 * system bars.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun IndividualChatsContent(
    infoClick: () -> Unit,
    uiState: State<ChatUserUiState>,
    eventDispatcher: (ChatsIntent) -> Unit
) {

    // refreshing is always false, so the indicator shows only while the user is pulling and
    // disappears on release. The list's own loader row shows the actual reload. onRefresh sends
    // Refresh, which the fragment maps to viewModel.loadData().
    val state = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { eventDispatcher(ChatsIntent.Refresh) }
    )

    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state)
                .systemBarsPadding()
        ) {
            // Reading uiState.value here makes this function recompose when the state, and with it
            // pagingData, changes.
            ChatListContent(infoClick, uiState.value.pagingData, eventDispatcher, Modifier)
            // Declared after the list, so the indicator is drawn on top of it, at the top centre.
            PullRefreshIndicator(
                refreshing = false,
                state = state,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * The row shown at the end of the chat list while the list is being loaded.
 */
@Composable
private fun LoadingContent() {
    // Fills the row's width with 24dp of vertical padding, so the centred spinner sits clear of
    // the rows around it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
