/*
 * Shows an expert's quick questions as one list, filtered by tab (expired, pending, draft,
 * answered), with a summary header on some tabs. Tab taps and swipe-to-refresh both go through
 * applyQuestionFilter. That call restyles the buttons, sets the empty-state text, asks
 * QuickQuestionsViewModel for questions of the matching status, and stores the filter in
 * currentButtonStatus. The listQuickQuestions observer then fills the list and reads
 * currentButtonStatus to build the header. onResume reapplies the stored filter, so the list
 * reloads each time the screen returns.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.quickquestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsPagination
import com.lanlenor.valuetainment.data.quickQuestions.model.HeaderQuestionEntity
import com.lanlenor.valuetainment.databinding.FragmentQuickQuestionsExpertBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsActivity
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsViewModel
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsViewModel.QuestionStatus
import com.lanlenor.valuetainment.ui.quickquestions.adapter.HeaderQuestionsAdapter
import com.lanlenor.valuetainment.ui.quickquestions.adapter.QuickQuestionsAdapter
import com.lanlenor.valuetainment.ui.quickquestions.utils.QuickQuestionsButtonStatus
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickQuestionsExpertFragment : Fragment() {
    private lateinit var binding: FragmentQuickQuestionsExpertBinding
    private val quickQuestionsViewModel: QuickQuestionsViewModel by viewModel()
    /**
     * Created in setupQuickQuestionsAdapter, which setupView runs before setupObservers, so the
     * observer never sees it uninitialized.
     */
    private lateinit var headerAdapter: HeaderQuestionsAdapter
    // A tap opens the question in the quick questions screen, where the expert answers it.
    private val questionsAdapter = QuickQuestionsAdapter {
        startActivity(QuickQuestionsActivity.newInstance(requireContext()).putExtra(QuickQuestionsActivity.DETAIL_KEY, it))
    }
    /**
     * Holds the filter last applied. It is null only until initDefaultStatus runs. The observer
     * reads it to pick the header, and onResume reads it to reload.
     */
    private var currentButtonStatus: QuickQuestionsButtonStatus? = null
    /**
     * Holds the enum constant's name from toString (for example "PENDING"), not the lowercase
     * constructor value. Swipe refresh maps it back to a filter.
     */
    private var tabSelected: String = TabOption.PENDING.toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with an inflater taken from the host activity rather than the inflater passed
        // in.
        binding = FragmentQuickQuestionsExpertBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The defaults are set first, so the onResume that follows finds a pending
        // filter and loads the pending tab. The view is set up before the observers because the
        // observer uses headerAdapter.
        initDefaultStatus()
        setupView()
        setupObservers()
    }

    private fun initDefaultStatus() {
        currentButtonStatus = QuickQuestionsButtonStatus.PendingQuestionsStatus()
        tabSelected = TabOption.PENDING.toString()
    }

    private fun setupView() {
        // The expert screen uses all four tabs, so the draft button and its divider are shown
        // here.
        binding.includeQuickQuestionsFilterButtons.btnDraftQuestion.visibility = View.VISIBLE
        binding.includeQuickQuestionsFilterButtons.draftLine.visibility = View.VISIBLE
        binding.includeQuickQuestionsFilterButtons.btnCompletedQuestions.text = getString(
            R.string.completed)

        binding.swipeRefresh.setOnRefreshListener {
            // The when has no else branch. tabSelected is only ever set to one of these four
            // names, so each refresh refetches the visible tab.
            when(tabSelected) {
                TabOption.EXPIRED.toString() -> {
                    // The expired tab is driven by AllQuestionsStatus, which requests EXPIRED
                    // questions.
                    applyQuestionFilter(QuickQuestionsButtonStatus.AllQuestionsStatus())
                }
                TabOption.PENDING.toString() -> {
                    applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus())
                }
                TabOption.DRAFT.toString() -> {
                    applyQuestionFilter(QuickQuestionsButtonStatus.DraftQuestionsStatus())
                }
                TabOption.ANSWERED.toString() -> {
                    applyQuestionFilter(QuickQuestionsButtonStatus.CompletedQuestionsStatus())
                }
            }
        }
        setupQuickQuestionsAdapter()

        // Each button records its tab before filtering, so a later swipe refresh repeats the same
        // tab.
        binding.includeQuickQuestionsFilterButtons.btnExpiredQuestions.setOnClickListener {
            tabSelected = TabOption.EXPIRED.toString()
            applyQuestionFilter(QuickQuestionsButtonStatus.AllQuestionsStatus())
        }
        binding.includeQuickQuestionsFilterButtons.btnCompletedQuestions.setOnClickListener {
            tabSelected = TabOption.ANSWERED.toString()
            applyQuestionFilter(QuickQuestionsButtonStatus.CompletedQuestionsStatus())
        }
        binding.includeQuickQuestionsFilterButtons.btnPendingQuestions.setOnClickListener {
            tabSelected = TabOption.PENDING.toString()
            applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus())
        }
        binding.includeQuickQuestionsFilterButtons.btnDraftQuestion.setOnClickListener {
            tabSelected = TabOption.DRAFT.toString()
            applyQuestionFilter(QuickQuestionsButtonStatus.DraftQuestionsStatus())
        }
        binding.includeEmptyState.btnGoToExperts.visibility = View.GONE
    }

    private fun setupObservers() {
        quickQuestionsViewModel.listQuickQuestions.observe(
            viewLifecycleOwner
        ) {
            // Closes the loading dialog opened by applyQuestionFilter. If the fragment is
            // detached, activity is null and nothing happens.
            this.activity?.hideLoading()
            // A null list is shown the same way as an empty one.
            questionsAdapter.update(it.orEmpty())
            if (it.isNullOrEmpty()) {
                // Expired and pending tabs keep a header even when empty, with a count and rate
                // total of 0. Other tabs clear the header by passing null.
                when (currentButtonStatus) {
                    is QuickQuestionsButtonStatus.AllQuestionsStatus  -> {
                        headerAdapter.update(HeaderQuestionEntity("EXPIRED", 0, 0))
                    }
                    is QuickQuestionsButtonStatus.PendingQuestionsStatus  -> {
                        headerAdapter.update(HeaderQuestionEntity("PENDING", 0, 0))
                    }
                    else -> {
                        headerAdapter.update(null)
                    }
                }

                binding.includeEmptyState.constraintContainerEmptyState.visibility =
                    View.VISIBLE
            } else {

                // Example: three questions rated 5, null and 3 give amount 3 and rateSum 8,
                // because a null rate counts as 0.
                var rateSum = 0
                val amount = it.size

                it.forEach { response ->
                    rateSum += response.rate ?: 0
                }

                binding.includeEmptyState.constraintContainerEmptyState.visibility =
                    View.GONE
                when (currentButtonStatus) {
                    is QuickQuestionsButtonStatus.AllQuestionsStatus  -> {
                        headerAdapter.update(HeaderQuestionEntity("EXPIRED", amount, rateSum))
                    }
                    is QuickQuestionsButtonStatus.PendingQuestionsStatus  -> {
                        headerAdapter.update(HeaderQuestionEntity("PENDING", amount, rateSum))
                    }
                    else -> {
                        headerAdapter.update(null)
                    }
                }

            }
            // Stops the refresh spinner after every emission, whether the load came from a swipe,
            // a tab tap or onResume.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setupQuickQuestionsAdapter() {
        headerAdapter = HeaderQuestionsAdapter()
        binding.recyclerViewQuickQuestions.layoutManager =
            LinearLayoutManager(requireActivity())
        // ConcatAdapter puts the header adapter's rows above the question rows in a single
        // scrolling list.
        binding.recyclerViewQuickQuestions.adapter = ConcatAdapter(headerAdapter, questionsAdapter)
    }

    /**
     * Each branch does the same four steps with its own empty-state string and QuestionStatus: it
     * restyles the buttons, sets the empty-state text, requests questions with
     * ExpertsPagination(1000, 1), and stores a new status instance rather than the one passed in.
     */
    private fun applyQuestionFilter(buttonStatus: QuickQuestionsButtonStatus) {
        // The loading dialog opened here is closed only by the listQuickQuestions observer.
        this.activity?.showLoading()
        when (buttonStatus) {
            is QuickQuestionsButtonStatus.AllQuestionsStatus -> {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.expert_quick_questions_all_empty_state)
                )
                quickQuestionsViewModel.quickQuestionsForExpert(
                    QuestionStatus.EXPIRED,
                    ExpertsPagination(1000, 1))
                // currentButtonStatus is assigned after the request call. The observer relies on
                // it being set when results arrive to choose the header.
                currentButtonStatus = QuickQuestionsButtonStatus.AllQuestionsStatus()
            }
            is QuickQuestionsButtonStatus.PendingQuestionsStatus  -> {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.expert_quick_questions_pending_empty_state)
                )
                quickQuestionsViewModel.quickQuestionsForExpert(
                    QuestionStatus.PENDING,
                    ExpertsPagination(1000, 1)
                )
                currentButtonStatus = QuickQuestionsButtonStatus.PendingQuestionsStatus()
            }
            is QuickQuestionsButtonStatus.CompletedQuestionsStatus -> {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.expert_quick_questions_completed_empty_state)
                )
                quickQuestionsViewModel.quickQuestionsForExpert(
                    QuestionStatus.COMPLETED,
                    ExpertsPagination(1000, 1)
                )
                currentButtonStatus = QuickQuestionsButtonStatus.CompletedQuestionsStatus()
            }
            is QuickQuestionsButtonStatus.DraftQuestionsStatus -> {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.expert_quick_questions_draft_empty_state)
                )
                quickQuestionsViewModel.quickQuestionsForExpert(
                    QuestionStatus.DRAFT,
                    ExpertsPagination(1000, 1)
                )
                currentButtonStatus = QuickQuestionsButtonStatus.DraftQuestionsStatus()
            }
        }
    }

    /**
     * Runs after onViewCreated, so the first load of the screen happens here, and every later
     * return to the screen reloads too.
     */
    override fun onResume() {
        super.onResume()
        // Resolves AnalyticsService through Koin on each resume and logs one screen view per
        // resume.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        // Skipped only while currentButtonStatus is still null.
        currentButtonStatus?.let {
            applyQuestionFilter(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): QuickQuestionsExpertFragment {
            return QuickQuestionsExpertFragment()
        }
    }

    /**
     * value is a plain constructor parameter, not a property, so nothing reads it. Only the
     * constant names are compared through toString.
     */
    enum class TabOption(value: String) {
        EXPIRED("expired"),
        ANSWERED("answered"),
        PENDING("pending"),
        DRAFT("draft")
    }
}
