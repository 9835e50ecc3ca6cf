package com.lanlenor.valuetainment.feature.chatlist.individual

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.data.dashboard.experts.model.isVerified
import com.lanlenor.valuetainment.feature.chatlist.state.ChatsIntent
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.feature.chats.individual.dialog.OptInPublicQuestionBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.experts.ExpertsCategoriesFragment
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

class IndividualChatsFragment : BaseFragment() {
    private val viewModel by viewModel<IndividualChatsViewModel>()
    private lateinit var activity: DashboardActivity
    private var listener: OnFragmentInteraction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not a DashboardActivity; the back handler
        // relies on this field.
        activity = requireActivity() as DashboardActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Any exception from goHomeAndRefresh is swallowed, so a back press never crashes
                // here.
                runCatching { activity.goHomeAndRefresh() }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // intercepts back presses only while this fragment's view exists.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    val systemUiController = rememberSystemUiController()

                    // SideEffect reruns after every successful recomposition, so the transparent
                    // bars with dark icons are re-applied each time.
                    SideEffect {
                        systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = true)
                    }

                    // Only ShowOptInPublicQA is handled; it opens the same sheet as the direct
                    // content callback.
                    viewModel.collectSideEffect { sideEffect ->
                        when (sideEffect) {
                            is IndividualChatListSideEffect.ShowOptInPublicQA -> showOptInPublicQABottomSheet()
                        }
                    }

                    IndividualChatsContent(
                        showOptInPublicQABottomSheet = ::showOptInPublicQABottomSheet,
                        state = viewModel.collectAsState(),
                        onAction = { intent ->
                            when (intent) {
                                is ChatsIntent.Refresh -> viewModel.loadData()
                                is ChatsIntent.SelectChat -> {
                                    // Null expert fields become empty strings, 0 or 0.0F, so the
                                    // args never carry nulls.
                                    val args = IndividualChatArgs(
                                        expertId = intent.expertEntity.id.orEmpty(),
                                        firstName = intent.expertEntity.firstName.orEmpty(),
                                        lastName = intent.expertEntity.lastName.orEmpty(),
                                        urlPicture = intent.expertEntity.urlPicture.orEmpty(),
                                        isVerified = intent.expertEntity.isVerified,
                                        textExpert = intent.expertEntity.textAnswerRate ?: 0,
                                        videoExpert = intent.expertEntity.videoAnswerRate ?: 0,
                                        callExpert = intent.expertEntity.videoCallRate ?: 0,
                                        status = intent.expertEntity.status.orEmpty(),
                                        rating = intent.expertEntity.rating ?: 0.0F,
                                        chatId = intent.id,
                                        hasUnread = intent.hasUnread
                                    )

                                    startActivity(
                                        IndividualChatActivity.newInstance(
                                            context = requireContext(),
                                            args = args,
                                            chatId = intent.id
                                        )
                                    )
                                }
                                is ChatsIntent.Expert -> {
                                    // If listener is null, the Expert intent does nothing.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Attaching fails at once if the host does not implement OnFragmentInteraction, so
            // listener is set whenever the fragment is attached.
            listener = context as OnFragmentInteraction
        } catch (castException: ClassCastException) {
            throw ClassCastException("$context" + "must implement OnFragmentInteraction")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads and the page event is sent again after
        // returning from IndividualChatActivity.
        viewModel.loadData()
        viewModel.sendUserChatListPageEvent()
    }

    /**
     * The tag names the sheet in childFragmentManager.
     */
    internal fun showOptInPublicQABottomSheet() =
        OptInPublicQuestionBottomSheet().show(
            childFragmentManager,
            "OptInPublicQuestionBottomSheet"
        )

    companion object {

        @JvmStatic
        fun newInstance() = IndividualChatsFragment()
    }
}
