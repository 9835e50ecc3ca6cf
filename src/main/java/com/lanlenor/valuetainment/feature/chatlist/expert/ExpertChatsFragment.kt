/*
 * Shows the expert chat list as a Compose screen hosted in a fragment. The fragment collects the
 * view model's state and side effects, and turns UI intents into view model loads or navigation to
 * a chat. lastTab keeps the selected list type, so tab switches, refreshes and the onStart reload
 * all fetch the same type. Opening a chat sets isRefresh, so the next onStart reloads the list
 * once. Either a side effect or a direct UI callback opens the public-question opt-in sheet.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.toJson
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.dialog.OptInPublicQuestionBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

class ExpertChatsFragment : BaseFragment() {
    /**
     * Koin's delegate creates this lazily on first access and keeps it across configuration
     * changes.
     */
    private val viewModel by viewModel<ExpertChatsViewModel>()
    /**
     * Other code can read this, but only this fragment changes it. It starts at Pending, so the
     * first load fetches that list.
     */
    var lastTab = ExpertChatsListType.Pending
        private set

    // Reload the list the next time the fragment starts (first start and after opening a chat)
    private var isRefresh = true

    companion object {
        @JvmStatic
        fun newInstance() = ExpertChatsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view's lifecycle rather than the fragment's, so a
        // recreated view composes afresh.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MinnectTheme {
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after each successful recomposition and reapplies transparent
                // bars with dark icons.
                SideEffect {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )
                }

                val uiState = viewModel.collectAsState()

                // Events are consumed only while this composition is active.
                viewModel.collectSideEffect { sideEffect ->
                    when (sideEffect) {
                        is ExpertChatListSideEffect.ShowPublicQASheet -> showDiscountBottomSheet()
                    }
                }

                // The sheet opener is passed in directly, so the content can open the sheet
                // without going through the view model.
                ExpertChatsContent(
                    ::showDiscountBottomSheet,
                    uiState
                ) { intent ->
                    when (intent) {
                        is ExpertChatsIntent.Refresh -> viewModel.loadData(lastTab)

                        is ExpertChatsIntent.List -> {
                            // The tab is stored before loading so that later Refresh intents and
                            // onStart reloads keep the chosen tab.
                            lastTab = intent.type
                            viewModel.loadData(lastTab)
                        }

                        is ExpertChatsIntent.SelectItem -> {
                            isRefresh = true
                            startActivity(
                                ExpertChatActivity.newInstance(
                                    requireContext(),
                                    intent.chat.id,
                                    intent.chat.hasNewMessage,
                                    "0$",
                                    intent.chat.individual.toJson(),
                                    intent.chat.individual.id
                                )
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before loading, so each stale mark causes one reload. A plain return
        // to the foreground without opening a chat does not reload.
        if (isRefresh) {
            isRefresh = false
            viewModel.loadData(lastTab)
        }
    }

    override fun onResume() {
        super.onResume()
        // The service is looked up on every resume, so a screen view is reported each time the
        // fragment comes back to the foreground.
        getKoinScope().get<AnalyticsService>()
            .sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun showDiscountBottomSheet() {
        // A new sheet is built on each call and marked as expert through its arguments. It is
        // shown in the child fragment manager, which ties it to this fragment.
        OptInPublicQuestionBottomSheet().apply {
            arguments = bundleOf("IsExpert" to true)
        }.show(childFragmentManager, "OptInPublicQuestionBottomSheet")
    }
}
