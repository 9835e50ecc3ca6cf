package com.lanlenor.valuetainment.ui.quickquestions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsPagination
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.databinding.ActivityQuickQuestionsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.quickquestions.adapter.QuickQuestionsAdapter
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.utils.QuickQuestionsButtonStatus
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import com.lanlenor.valuetainment.ui.stripe.utils.CreditCardMapper
import com.stripe.android.CustomerSession
import com.stripe.android.view.PaymentMethodsActivityStarter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists quick questions under one filter at a time and reloads the current filter on swipe and on
 * resume.
 */
class QuickQuestionsActivity : BaseActivity() {

    private val quickQuestionsViewModel: QuickQuestionsViewModel by viewModel()

    private val answerViewModel: AnswerQuickQuestionViewModel by viewModel()

    private val askViewModel: AskQuickQuestionViewModel by viewModel()

    private val stripeViewModel: StripeViewModel by viewModel()

    private val quickQuestionsAdapter = QuickQuestionsAdapter { quickQuestionsViewModel.navigateToDetail(it) }

    // The question opened from the list; null while only the list shows.
    private val openedQuestion = mutableStateOf<QuickQuestionsEntity?>(null)

    // True while the ask screen for the expert handed in under EXPERT_KEY shows.
    private val askOpen = mutableStateOf(false)

    // Tab refreshed on swipe: "EXPIRED", "PENDING", "DRAFT" or "ANSWERED"
    private var tabSelected: String = "PENDING"

    private lateinit var binding: ActivityQuickQuestionsBinding
    private var lastButtonStatus: QuickQuestionsButtonStatus? = null

    companion object {
        const val DETAIL_KEY = "question"
        // The expert to ask, as JSON (ExpertEntity).
        const val EXPERT_KEY = "expert"
        fun newInstance(context: Context) =
            Intent(context, QuickQuestionsActivity::class.java)
    }

    enum class TabOption( name: String) {
        ALL("all"),
        COMPLETED("completed"),
        PENDING("pending"),
        DRAFT("draft")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuickQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addContentView(
            ComposeView(this).apply {
                setContent {
                    if (openedQuestion.value != null) {
                        QuickQuestionAnswerDialog(
                            viewModel = answerViewModel,
                            onClose = { openedQuestion.value = null },
                            onChanged = { lastButtonStatus?.let { applyQuestionFilter(it) } },
                            onError = { messageDialogError(binding.constraintContainer, it) }
                        )
                    }
                    if (askOpen.value) {
                        AskQuickQuestionDialog(
                            viewModel = askViewModel,
                            onClose = { askOpen.value = false },
                            onConfirm = { confirmQuestion() },
                            onSent = {
                                askOpen.value = false
                                tabSelected = "PENDING"
                                applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus())
                            },
                            onPayment = { openPaymentScreen(it) },
                            onError = { messageDialogError(binding.constraintContainer, it) }
                        )
                    }
                }
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setUpView()
        setUpObservers()
        initRecyclerView()
        showLoading()

        applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus())

        IntentCompat.getParcelableExtra(intent, DETAIL_KEY, QuickQuestionsEntity::class.java)
            ?.let { quickQuestionsViewModel.navigateToDetail(it) }
        intent.getStringExtra(EXPERT_KEY)?.let {
            askViewModel.setExpert(gson.fromJson(it, ExpertEntity::class.java))
            askOpen.value = true
        }
    }

    private fun confirmQuestion() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.confirm_action))
            .setMessage("${getString(R.string.submit_question)} ($${askViewModel.totalPayment})")
            .setNeutralButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                askViewModel.postQuickQuestion()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Opens Stripe's saved payment methods screen; the chosen card comes back in onActivityResult.
     */
    private fun openPaymentScreen(current: CreditCardEntity?) {
        CustomerSession.initCustomerSession(this, stripeViewModel)
        PaymentMethodsActivityStarter(this).startForResult(
            PaymentMethodsActivityStarter.Args.Builder()
                .setInitialPaymentMethodId(current?.id)
                .build()
        )
    }

    @Deprecated("Receives the payment methods screen's result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PaymentMethodsActivityStarter.REQUEST_CODE) return
        val paymentMethod = PaymentMethodsActivityStarter.Result.fromIntent(data)?.paymentMethod ?: return
        runCatching { CreditCardMapper.mapCreditCardFromStripe(paymentMethod) }.getOrNull()
            ?.let { askViewModel.updatePayment(it) }
    }

    private fun setUpView() {
        binding.swipeRefresh.setOnRefreshListener {
                    // Any value other than these four starts no query, so isRefreshing is never
                    // cleared and the spinner stays up.
                    when (tabSelected){
                        "EXPIRED" -> applyQuestionFilter(QuickQuestionsButtonStatus.AllQuestionsStatus())
                        "PENDING" -> applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus())
                        "DRAFT" -> applyQuestionFilter(QuickQuestionsButtonStatus.DraftQuestionsStatus())
                        "ANSWERED" -> applyQuestionFilter(QuickQuestionsButtonStatus.CompletedQuestionsStatus())
                    }
        }

        // The draft button is hidden, so no button can select the draft filter.
        binding.includeQuickQuestionsFilterButtons.btnDraftQuestion.isVisible = false
        // The expired button maps to AllQuestionsStatus. The "EXPIRED" tag must match the refresh
        // branch above, so swipe repeats that same filter.
        binding.includeQuickQuestionsFilterButtons.btnExpiredQuestions.setOnClickListener { tabSelected = "EXPIRED"; applyQuestionFilter(QuickQuestionsButtonStatus.AllQuestionsStatus()) }
        binding.includeQuickQuestionsFilterButtons.btnPendingQuestions.setOnClickListener { tabSelected = "PENDING"; applyQuestionFilter(QuickQuestionsButtonStatus.PendingQuestionsStatus()) }
        binding.includeQuickQuestionsFilterButtons.btnCompletedQuestions.setOnClickListener { tabSelected = "ANSWERED"; applyQuestionFilter(QuickQuestionsButtonStatus.CompletedQuestionsStatus()) }
        binding.includeQuickId.btnBack.setOnClickListener { onBackPressed() }
        binding.includeEmptyState.btnGoToExperts.setOnClickListener {
            // The result carries no extras, so the caller acts on RESULT_OK alone.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }

        binding.includeQuickId.textViewToolbarTitle.text = getString(R.string.quick_questions)
    }

    private fun setUpObservers() {
        quickQuestionsViewModel.listQuickQuestions.observe(this, Observer {
            binding.swipeRefresh.isRefreshing = false
            // The expert-side query posts null on failure; that shows an empty list.
            quickQuestionsAdapter.update(it.orEmpty())
        })

        quickQuestionsViewModel.goToDetail.observe(this, Observer {
            answerViewModel.setQuestion(it, getUserInfo())
            openedQuestion.value = it
        })

        quickQuestionsViewModel.progressQuickQuestionList.observe(this, Observer {
            if (it) showLoading()
            else {
                hideLoading()
                // The spinner is also cleared here, besides on list arrival, so it stops whichever
                // signal comes first.
                binding.swipeRefresh.isRefreshing = false
            }
        })

        quickQuestionsViewModel.operationResult.observe(this, Observer {
            if (!it) {
                messageDialogError(binding.constraintContainer, getString(R.string.error_message))
            }
        })

        quickQuestionsViewModel.emptyStateQuestions.observe(this, Observer {
           binding.includeEmptyState.constraintContainerEmptyState.isVisible = it
        })
    }

    private fun initRecyclerView() {
        binding.recyclerViewQuickQuestions.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewQuickQuestions.adapter = quickQuestionsAdapter
    }

    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        lastButtonStatus?.let { applyQuestionFilter(it) }
    }

    /**
     * Every branch recolours the filter buttons, sets the empty-state text, then queries. A status
     * outside these four types is still stored but changes nothing.
     */
    private fun applyQuestionFilter(buttonStatus: QuickQuestionsButtonStatus) {
        // Kept so that onResume reruns the same filter. Because onCreate already sets it, the
        // first resume repeats the query that onCreate just started.
        lastButtonStatus = buttonStatus

        if (buttonStatus is QuickQuestionsButtonStatus.PendingQuestionsStatus) {
            buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
            buttonStatus.modifyEmptyState(
                binding.includeEmptyState.root,
                getString(R.string.individual_quick_questions_pending_empty_state)
            )

            // Each filter sets exactly one of the three flags. By position they mean pending,
            // completed and all, as used in the branches below.
            quickQuestionsViewModel.quickQuestionsQuery(true, null, null)

        } else
            if (buttonStatus is QuickQuestionsButtonStatus.CompletedQuestionsStatus) {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.individual_quick_questions_completed_empty_state)
                )

                quickQuestionsViewModel.quickQuestionsQuery(null, true, null)
            } else if (buttonStatus is QuickQuestionsButtonStatus.AllQuestionsStatus) {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.individual_quick_questions_all_empty_state)
                )

                quickQuestionsViewModel.quickQuestionsQuery(null, null, true)
            } else if (buttonStatus is QuickQuestionsButtonStatus.DraftQuestionsStatus) {
                buttonStatus.changeButtonsColor(binding.includeQuickQuestionsFilterButtons.constraintQuickQuestionsButtons)
                buttonStatus.modifyEmptyState(
                    binding.includeEmptyState.root,
                    getString(R.string.individual_quick_questions_draft_empty_state)
                )

                // Drafts go through a separate call with an explicit page instead of the three
                // flags.
                quickQuestionsViewModel.quickQuestionsForExpert(
                    QuickQuestionsViewModel.QuestionStatus.DRAFT,
                    ExpertsPagination(1000, 1)
                )
            }
    }
}
