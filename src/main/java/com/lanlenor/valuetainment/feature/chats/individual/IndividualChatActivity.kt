/*
 * Runs the individual's chat screen. onCreate reads the JSON arguments, copies expert details into
 * the guest checkout view model, and sets up Google Pay. It then subscribes to error, back,
 * side-effect and guest-id flows, loads an existing chat and sets the Compose content. Paying goes
 * Send (stored in sendData), then the Google Pay sheet, then onGooglePayResult. A signed-in
 * individual submits the question directly. A guest registers first, and the submit follows when
 * gcViewModel.individualId emits. Cards picked on Stripe's payment methods screen come back
 * through onActivityResult.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Constants
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.feature.chats.expert.dialog.PublicQAReimbursedBottomSheet
import com.lanlenor.valuetainment.feature.chats.individual.dialog.OptInPublicQuestionBottomSheet
import com.lanlenor.valuetainment.feature.chats.individual.dialog.ReceivedDiscountBottomSheet
import com.lanlenor.valuetainment.feature.guestcheckout.GCIndividualId
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.signup.SignUpActivity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.leavereview.LeaveReviewBottomSheet
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import com.lanlenor.valuetainment.ui.stripe.utils.CreditCardMapper
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.stripe.android.CustomerSession
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.view.PaymentMethodsActivityStarter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

/**
 * One-to-one chat of an individual with an expert: asking a question and paying for it, reading
 * and playing the answers. A guest (no stored token) goes through guest checkout in the same
 * screen; its content is the guest checkout navigation graph.
 */
class IndividualChatActivity : BaseActivity() {

    /** The screen's arguments; null when the activity was started without them. */
    var args: IndividualChatArgs? = null
        /**
         * Only onCreate assigns args.
         */
        private set

    /** The chat shown: from the start extra, else from the arguments, else empty (a new chat). */
    val chatId: String by lazy {
        // The lazy value is fixed on first read, so args must already be set by then. For example,
        // a CHAT_ID extra "c1" wins; with no extra and args.chatId "c2", the value is "c2"; with
        // neither, it is "".
        intent.getStringExtra(CHAT_ID) ?: args?.chatId.orEmpty()
    }

    /**
     * Null whenever args is null.
     */
    val expertId: String? get() = args?.expertId

    /**
     * The view model is created with chatId as its parameter, so its first access also fixes
     * chatId.
     */
    val viewModel by viewModel<IndividualChatViewModel> { parametersOf(chatId) }
    val gcViewModel by viewModel<GuestCheckoutViewModel>()
    private val stripeViewModel by viewModel<StripeViewModel>()
    val audioStateContainer: AudioStateContainer by inject()

    /** The question being paid for, stored by the Send intent before Google Pay opens. */
    lateinit var sendData: IndividualChatContract.Intent.Send

    /** The card chosen on the payment methods screen, if any. */
    var currentPaymentMethod: CreditCardEntity? = null
        private set

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
        private set

    /**
     * The property args already compiles to a JVM getter named getArgs, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("argsOrNull")
    fun getArgs(): IndividualChatArgs? = args

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args is set before viewModel is first touched on the next line. If the order were
        // reversed, chatId would be computed without the args fallback. A malformed JSON extra
        // makes fromJson throw here.
        args = intent.getStringExtra(ARGS)?.let {
            Gson().fromJson<IndividualChatArgs>(it, IndividualChatArgsTypeToken().type)
        }
        args?.let { viewModel.setUnread(it.hasUnread) }
        // Guest checkout screens read the expert's name, rate, verification, rating and byline
        // from gcViewModel, so these are copied in before any content is shown.
        args?.let {
            gcViewModel.expertId = it.expertId
            gcViewModel.expertFirstName = it.expertFirstName
            gcViewModel.videoAnswerRate = it.videoAnswerRate
            gcViewModel.isVerified = it.expertVerified
            gcViewModel.rating = it.rating
            gcViewModel.byLine = it.byLine
        }

        // Readiness is asked of Google Pay itself; where it is not available the pay step stays
        // disabled and a tap on send reports that Google Pay is not available.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            activity = this,
            config = GooglePayPaymentMethodLauncher.Config(
                environment = GooglePayEnvironment.Test,
                merchantCountryCode = "US",
                merchantName = applicationInfo.loadLabel(packageManager).toString(),
            ),
            readyCallback = { isReady -> viewModel.gPayStatus(isReady) },
            resultCallback = ::onGooglePayResult,
        )

        // These collectors run in lifecycleScope and stop when the activity is destroyed. Any
        // emission on back closes the screen.
        viewModel.errorMessage.onEach { showError(it) }.launchIn(lifecycleScope)
        viewModel.back.onEach { finish() }.launchIn(lifecycleScope)
        viewModel.observe(this, sideEffect = IndividualChatSideEffectHandler(this))
        // After a guest is registered, the paid question is submitted for the new individual.
        gcViewModel.individualId.filterNotNull().onEach { result ->
            when (result) {
                is GCIndividualId.Success -> submitGuestCheckoutMessage(result, this)
                is GCIndividualId.Error -> googlePayFailed()
            }
        }.launchIn(lifecycleScope)

        // A new chat stays on the empty question form the view model starts with.
        if (chatId.isNotEmpty()) {
            // An existing chat gets its details loaded. An empty chatId skips this.
            viewModel.onEventDispatcher(IndividualChatContract.Intent.Details(chatId))
        }

        // Content is drawn edge to edge, so the composables must handle the system bar insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val messages = viewModel.individualMessages.collectAsLazyPagingItems()
            val submitMessageLoading = gcViewModel.submitMessageLoading.collectAsState()
            val gcSubmitMessageResponse = gcViewModel.submitMessageResponse.collectAsState()
            val gPayReady = viewModel.gPayStatus.collectAsState()
            val chatEntityState = viewModel.chatEntityState.collectAsState()
            val uiState = viewModel.container.stateFlow.collectAsState()
            // chatEntity is null whenever the state is anything other than UiState.Data, such as
            // loading or error.
            val chatEntity = (chatEntityState.value as? UiState.Data<ChatEntity>)?.data
            // Only a new chat entity or a new paging items object rebuilds the content. The State
            // objects are passed in as delegates, so their later changes reach the content without
            // rebuilding it.
            val content = remember(chatEntity, messages) {
                IndividualChatScreenContent(
                    activity = this,
                    chatEntityData = chatEntity,
                    messages = messages,
                    submitMessageLoadingDelegate = submitMessageLoading,
                    gcSubmitMessageResponseDelegate = gcSubmitMessageResponse,
                    gPayReadyDelegate = gPayReady,
                    chatEntityDelegate = chatEntityState,
                    uiStateDelegate = uiState,
                    makePublicDiscount = chatEntity?.meteDataDto?.discount.orEmpty(),
                )
            }
            MinnectTheme {
                content()
            }
        }
    }

    private fun showError(message: UiText) {
        val text = when (message) {
            is UiText.Dynamic -> message.message
            is UiText.Resource -> getString(message.resId)
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only a completed Google Pay sheet pays: the question is then submitted with the returned
     * payment method. A cancelled or failed sheet leaves the question unpaid and unsent.
     */
    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        // Canceled does nothing and Failed shows the generic error toast. Neither path submits
        // anything.
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                // A payment method without an id is submitted with an empty paymentId.
                val paymentMethodId = result.paymentMethod.id.orEmpty()
                // A card that the mapper cannot convert leaves currentPaymentMethod null rather
                // than failing the payment.
                currentPaymentMethod = runCatching {
                    CreditCardMapper.mapCreditCardFromStripe(result.paymentMethod)
                }.getOrNull()
                // If no Send was stored, the result is dropped after the card is recorded.
                if (::sendData.isInitialized.not()) return
                if (AppState.isGuest) {
                    // A guest is registered first; the submit follows on the individual id.
                    gcViewModel.registerGuestCheckoutRegisterRequest(
                        GuestCheckoutRegisterRequest(
                            GuestCheckoutRegisterRequest.User(
                                firstName = gcViewModel.firstName,
                                lastName = gcViewModel.lastName,
                                email = gcViewModel.email,
                            )
                        )
                    )
                } else {
                    viewModel.onEventDispatcher(
                        IndividualChatContract.Intent.Submit(
                            message = sendData.message,
                            expertId = expertId ?: (viewModel.chatEntityState.value as? UiState.Data<ChatEntity>)?.data?.expertId.orEmpty(),
                            answerType = sendData.answerType,
                            paymentId = paymentMethodId,
                        )
                    )
                }
            }

            is GooglePayPaymentMethodLauncher.Result.Canceled -> Unit
            is GooglePayPaymentMethodLauncher.Result.Failed -> googlePayFailed()
        }
    }

    fun googlePayFailed() {
        Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens Stripe's saved payment methods screen for the signed-in individual; the chosen card
     * comes back in onActivityResult.
     */
    fun openPaymentScreen() {
        // Stripe's payment methods screen reads the CustomerSession singleton, so it is set up
        // with stripeViewModel before every open.
        CustomerSession.initCustomerSession(this, stripeViewModel)
        PaymentMethodsActivityStarter(this).startForResult(
            PaymentMethodsActivityStarter.Args.Builder()
                .setInitialPaymentMethodId(currentPaymentMethod?.id)
                .build()
        )
    }

    @Deprecated("Receives the payment methods screen's result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the base class call above.
        if (requestCode != PaymentMethodsActivityStarter.REQUEST_CODE) return
        // If there is no data or no chosen method, the current card stays unchanged.
        val paymentMethod = PaymentMethodsActivityStarter.Result.fromIntent(data)?.paymentMethod ?: return
        val card = runCatching { CreditCardMapper.mapCreditCardFromStripe(paymentMethod) }.getOrNull() ?: return
        // The chosen card is kept here for the next openPaymentScreen preselection and also sent
        // to the view model.
        currentPaymentMethod = card
        viewModel.updatePayment(card)
    }

    fun handleSideEffect(sideEffect: IndividualChatContract.SideEffect) {
        when (sideEffect) {
            // Back closes the screen. The two sheet effects each show a bottom sheet.
            IndividualChatContract.SideEffect.Back -> finish()
            IndividualChatContract.SideEffect.ShowMakePublicSuccess ->
                PublicQAReimbursedBottomSheet().show(supportFragmentManager, "PublicQAReimbursedBottomSheet")

            is IndividualChatContract.SideEffect.ShowDiscountBottomSheet ->
                ReceivedDiscountBottomSheet().apply {
                    // The expert name, discount percent and expiry time from the side effect
                    // become the sheet's arguments.
                    arguments = bundleOf(
                        ReceivedDiscountBottomSheet.ARG_EXPERT_NAME to sideEffect.expertName,
                        ReceivedDiscountBottomSheet.ARG_DISCOUNT_PERCENT to sideEffect.discountPercent,
                        ReceivedDiscountBottomSheet.ARG_EXPIRE_TIME to sideEffect.expirationTime,
                    )
                }.show(supportFragmentManager, ReceivedDiscountBottomSheet.TAG)
        }
    }

    fun showLeaveReviewSheet(lastIndividualMessageId: String) {
        // A review sheet already on screen is not shown a second time.
        if (supportFragmentManager.findFragmentByTag(LeaveReviewBottomSheet.TAG) != null) return
        // When the sheet's callback runs, HideReview is dispatched so the view model can stop
        // offering the review.
        LeaveReviewBottomSheet.getChatReview(lastIndividualMessageId) {
            viewModel.onEventDispatcher(IndividualChatContract.Intent.HideReview)
        }.show(supportFragmentManager, LeaveReviewBottomSheet.TAG)
    }

    fun showOptInPublicQASheet(discount: String) {
        OptInPublicQuestionBottomSheet().apply {
            // ARG_IS_EXPERT is false here, which tells the sheet it is shown on the individual's
            // side. The discount text is passed as given.
            arguments = bundleOf(
                OptInPublicQuestionBottomSheet.ARG_IS_EXPERT to false,
                OptInPublicQuestionBottomSheet.ARG_DISCOUNT to discount,
            )
        }.show(supportFragmentManager, "OptInPublicQuestionBottomSheet")
    }

    fun policyEvent() {
        startActivity(WebViewActivity.newInstance(this, Constants.PRIVACY_POLICY, getString(R.string.privacy_policy)))
    }

    fun termsAndConditionsEvent() {
        startActivity(WebViewActivity.newInstance(this, Constants.TERMS_CONDITIONS, getString(R.string.terms_and_conditions)))
    }

    fun navigateToLogin() {
        startActivity(LoginActivity.newInstance(this))
    }

    fun navigateToSingUp() {
        startActivity(SignUpActivity.newInstance(this, getString(R.string.signup_user_title)))
    }

    companion object {
        private const val ARGS = "IndividualChatArgs"
        private const val CHAT_ID = "CHAT_ID"

        fun newInstance(context: Context, args: IndividualChatArgs, chatId: String?): Intent =
            Intent(context, IndividualChatActivity::class.java).apply {
                // args travels as JSON and is parsed back in onCreate. CHAT_ID is added only when
                // chatId is non-null, so otherwise chatId falls back to args.chatId.
                putExtra(ARGS, Gson().toJson(args))
                chatId?.let { putExtra(CHAT_ID, it) }
            }
    }
}
