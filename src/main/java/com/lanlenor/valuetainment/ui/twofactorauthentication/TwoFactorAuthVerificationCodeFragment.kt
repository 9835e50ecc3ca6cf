/*
 * Drives a six-digit two-factor code entry sheet for TwoFactorAuthenticationActivity, reading that
 * activity's destinationName to decide which request to send. onCreate registers the view-model
 * observers and immediately requests a code. onCreateView then wires the six digit fields, the
 * timer-gated resend link and the confirm button. Results come back through LiveData observers
 * that toast, mark the fields red, open the recovery-code sheet or go to the dashboard. Digit
 * focus is tracked in currentEditTexPosition, and the activity's lastEditTexPosition is shared
 * with the key listener to step backwards on repeated deletes.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.dialog.ReviewPhoneNumberDialog
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.dialog.showReviewPhoneNumberDialog
import com.lanlenor.valuetainment.base.extensions.checkIfAttached
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.authentication.model.UserLoginEntity
import com.lanlenor.valuetainment.databinding.FragmentTwoFactorAuthVerificationCodeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwoFactorAuthVerificationCodeFragment : BottomSheetDialogFragment() {

    /**
     * Koin view model scoped to this fragment; every observer in setupObserver reads from it and
     * every request in sendCode and the confirm handler goes through it.
     */
    internal val viewModel: TwoFactorAuthenticationViewModel by viewModel()

    /**
     * Assigned in onCreate by casting the host, so the host must be a
     * TwoFactorAuthenticationActivity; it supplies destinationName, credentials, isLoginForm and
     * the loading and keyboard helpers.
     */
    lateinit var activity: TwoFactorAuthenticationActivity

    private lateinit var binding: FragmentTwoFactorAuthVerificationCodeBinding

    /**
     * Only assigned when the review-phone link opens the dialog; the newProfileUpdate observer
     * reads its phoneNumber and dismisses it.
     */
    lateinit var reviewPhoneDialog: ReviewPhoneNumberDialog

    /**
     * Index from 1 to 6 of the digit field that last had a focus change, read by the delete-key
     * handler; it starts at 6 before any field reports.
     */
    var currentEditTexPosition: Int = 6

    /**
     * Held so a resend can cancel the running countdown before starting a new one, and so
     * onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast and the observers come before sendCode, so the first response already has an
        // observer waiting for it.
        activity = requireActivity() as TwoFactorAuthenticationActivity
        setupObserver()
        sendCode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentTwoFactorAuthVerificationCodeBinding.inflate(inflater, container, false)

        // setupView and setupKeyPressed both use the sheet's dialog, which a DialogFragment has
        // already created when onCreateView runs; if it were missing, the safe calls would skip
        // the behaviour and key setup.
        setupView()

        setupKeyPressed()

        return binding.root
    }

    /**
     * Bundles the title, options and optional highlight into a BottomSheetOptionsAction with this
     * fragment as its last argument, and hands it to checkIfAttached.
     */
    private fun showBottomSheetOptions(
        title: String,
        highlightSelectedOption: HighlightSelectedOption?,
        options: WrapperSpinnerList
    ) {
        checkIfAttached(
            BottomSheetOptionsAction(
                title,
                options,
                highlightSelectedOption,
                this
            )
        )
    }

    private fun setupObserver() {
        // Fires after the review-phone dialog saves a profile; it shows the new number's last four
        // characters, closes that dialog and requests a fresh code for the new number.
        viewModel.newProfileUpdate.observe(this) {
            activity.hideLoading()
            val phoneNumber = reviewPhoneDialog.phoneNumber
            // The substring keeps the last four characters; for example "5551234567" becomes
            // "4567", and the number needs at least four characters.
            binding.textViewPhoneNumber.text = getString(
                R.string.phone_encrypt,
                phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)
            )
            reviewPhoneDialog.dismiss()
            resendCode()
        }

        // A non-null save message is shown as a short toast; null only clears the loading state.
        viewModel.operationSaveResult.observe(this) {
            activity.hideLoading()
            if (it != null) {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Hides the keyboard first so the country list sheet is not covered, and clears loading
        // even when the list is null.
        viewModel.countriesFlagList.observe(this) {
            activity.hideKeyboard()
            it?.let { it1 ->
                showBottomSheetOptions(
                    "Countries",
                    null,
                    WrapperSpinnerList(
                        SpinnerListTypes.COUNTRIES_FLAG,
                        it1
                    )
                )
            }
            activity.hideLoading()
        }

        // This observer, and the one for twoFactorAuthCode, uses this fragment as owner, so they
        // stop when this sheet is destroyed.
        viewModel.confirmTwoFactorAuthCode.observe(this) {
            activity.hideLoading()
            it?.let {
                // A 200 opens the recovery-code sheet and passes it the server's recovery code
                // under "recovery.code"; any other code marks all six fields with the error
                // background and shows the error text.
                if (it.code == 200) {
                    val bundle = Bundle()
                    bundle.putString("recovery.code", it.recoveryCode)
                    goToRecoverCodeScreen(bundle)
                } else {
                    binding.editTextNumberOne.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberTwo.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberThree.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberFour.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberFive.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberSix.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.errorText.visibility = View.VISIBLE
                }
            }
        }

        // Toasts that a code was sent only on a 200 response; other codes only clear the loading
        // state.
        viewModel.twoFactorAuthCode.observe(this) {
            activity.hideLoading()
            it?.let {
                if (it.code == 200) {
                    Toast.makeText(
                        activity,
                        getString(R.string.verification_code_sent),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // A non-null login result sends the user to the dashboard through the activity.
        viewModel.resultSuccess.observe(this) {
            activity.hideLoading()
            it?.let {
                activity.goToDashboard(it)
            }

        }

        viewModel.resultError.observe(this) {
            activity.hideLoading()
            // 4422 gets the same red-field treatment as a rejected confirm code; 4421 is shown as
            // the code-sent toast rather than as an error; any other code toasts the server
            // message.
            when (it.code) {
                4422 -> {
                    binding.editTextNumberOne.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberTwo.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberThree.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberFour.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberFive.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.editTextNumberSix.background =
                        ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
                    binding.errorText.visibility = View.VISIBLE
                }

                4421 -> {
                    Toast.makeText(activity, getString(R.string.verification_code_sent), Toast.LENGTH_SHORT)
                        .show()
                }

                else -> {
                    Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called from onCreateView once binding exists, because everything here writes to binding
     * views.
     */
    fun setupView() {

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            expandedOffset = 16
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }

        activity.showKeyboard()

        binding.editTextNumberOne.requestFocus()

        // Confirm stays disabled until isValidCode sees six characters across the fields.
        binding.btnConfirm.isEnabled = false

        // The review-phone row shows only when the "UserInfo" preference exists and Gson parses it
        // to a non-null UserEntity.
        binding.frameReviewPhoneNumber.visibility =
            if (ApplicationClass.prefs?.getValueString("UserInfo")
                    ?.let { GsonBuilder().create().fromJson(it, UserEntity::class.java) } != null
            ) View.VISIBLE else View.GONE

        // Recovery codes can only be used from the login flow; the settings and enable flows hide
        // that option.
        if (activity.destinationName == "LOGIN_TWO_FACTOR_AUTH") {
            binding.frameUseRecoveryCode.visibility = View.VISIBLE
        } else {
            binding.frameUseRecoveryCode.visibility = View.GONE
        }

        binding.frameUseRecoveryCode.setOnClickListener {
            goToRecoverCodeScreen()
        }

        binding.textViewReviewPhone.setOnClickListener {
            // Parses the stored user again at tap time, so a profile saved since setupView is
            // picked up; nothing opens when no user is stored.
            val userEntity =
                ApplicationClass.prefs?.getValueString("UserInfo")
                    ?.let { it1 ->
                        GsonBuilder().create().fromJson(it1, UserEntity::class.java)
                    }

            userEntity?.let {
                reviewPhoneDialog =
                    activity.showReviewPhoneNumberDialog(it, PhoneNumberReviewCallback(this, it))
            }
        }

        // Initial masked number, taken from the activity rather than the stored user, and also cut
        // to its last four characters.
        val phoneNumber = activity.lastPhoneNumberDigits

        binding.textViewPhoneNumber.text = getString(
            R.string.phone_encrypt,
            phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)
        )

        binding.editTextNumberOne.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each text change re-runs isValidCode, which also clears any error styling, so the
            // red state goes away on the next edit; a non-empty field passes focus to the next
            // one.
            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
                if (binding.editTextNumberOne.text.toString().isNotEmpty()
                ) {
                    binding.editTextNumberOne.clearFocus()
                    binding.editTextNumberTwo.requestFocus()
                }
            }
        })

        // This runs on any focus change, gaining or losing, so moving from field one to two sets 1
        // on clearFocus and then 2 when field two takes focus.
        binding.editTextNumberOne.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 1
        }

        binding.editTextNumberTwo.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
                if (binding.editTextNumberTwo.text.toString().isNotEmpty()
                ) {
                    binding.editTextNumberTwo.clearFocus()
                    binding.editTextNumberThree.requestFocus()
                }
            }
        })

        binding.editTextNumberTwo.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 2
        }

        binding.editTextNumberThree.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
                if (binding.editTextNumberThree.text.toString().isNotEmpty()
                ) {
                    binding.editTextNumberThree.clearFocus()
                    binding.editTextNumberFour.requestFocus()
                }
            }
        })

        binding.editTextNumberThree.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 3
        }

        binding.editTextNumberFour.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
                if (binding.editTextNumberFour.text.toString().isNotEmpty()
                ) {
                    binding.editTextNumberFour.clearFocus()
                    binding.editTextNumberFive.requestFocus()
                }
            }
        })

        binding.editTextNumberFour.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 4
        }

        binding.editTextNumberFive.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
                if (binding.editTextNumberFive.text.toString().isNotEmpty()
                ) {
                    binding.editTextNumberFive.clearFocus()
                    binding.editTextNumberSix.requestFocus()
                }
            }
        })

        binding.editTextNumberFive.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 5
        }

        binding.editTextNumberSix.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The last field has no next field, so it only refreshes the confirm button.
            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = isValidCode()
            }
        })

        binding.editTextNumberSix.setOnFocusChangeListener { _, _ ->
            currentEditTexPosition = 6
        }

        // In the login form the whole activity is closed; otherwise only this sheet is dismissed
        // and the caller's screen stays.
        binding.bntBack.setOnClickListener {
            if (activity.isLoginForm)
                activity.finish()
            else dismiss()
        }

        binding.textViewResendCode.setOnClickListener {
            resendCode()
        }

        binding.btnConfirm.setOnClickListener {
            activity.showLoading()
            // The login flow resends the credentials with the entered code, whose result arrives
            // on resultSuccess or resultError; the settings and enable flows send the code alone
            // and answer on confirmTwoFactorAuthCode.
            when (activity.destinationName) {
                "LOGIN_TWO_FACTOR_AUTH" -> {
                    viewModel.twoFactorAuthentication(
                        LoginRequest(
                            UserLoginEntity(
                                email = activity.userEmail,
                                password = activity.userPassword,
                                role = activity.userRole,
                                authToFactorCode = getConfirmationCode()
                            )
                        )
                    )
                }

                "SETTING_TWO_FACTOR_AUTH" -> {
                    viewModel.confirmToFactorAuthCode(getConfirmationCode())
                }

                "ENABLE_TWO_FACTOR_AUTH" -> {
                    viewModel.confirmToFactorAuthCode(getConfirmationCode())
                }
            }


        }
    }

    /**
     * Cancelling first means a resend restarts the 30-second lock instead of running two timers
     * that both write to the resend link.
     */
    private fun setupCountDownTimer() {
        countDownTimer?.cancel()
        // Runs for 30000 ms with a tick each 1000 ms; each tick disables the link and shows whole
        // seconds left, for example 29500 ms shows 29.
        countDownTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textViewResendCode.isEnabled = false
                binding.resendCodeHint.visibility = View.GONE
                binding.textViewResendCode.text = activity.getString(
                    R.string.resend_code_30_seconds,
                    millisUntilFinished / 1000
                )
                binding.textViewResendCode.setTextColor(activity.resources.getColor(R.color.gray))
            }

            // At the end the link is enabled again, its hint is shown and the text goes back to
            // black.
            override fun onFinish() {
                binding.textViewResendCode.isEnabled = true
                binding.resendCodeHint.visibility = View.VISIBLE
                binding.textViewResendCode.text = activity.getString(R.string.resend_code)
                binding.textViewResendCode.setTextColor(activity.resources.getColor(R.color.black))
            }

        }.start()
    }

    /**
     * The leading empty string makes the concatenation produce a String; for example fields
     * 1,2,3,4,5,6 give "123456".
     */
    private fun getConfirmationCode(): String {
        return "" + binding.editTextNumberOne.text + binding.editTextNumberTwo.text + binding.editTextNumberThree.text + binding.editTextNumberFour.text + binding.editTextNumberFive.text + binding.editTextNumberSix.text
    }

    /**
     * Empties every field and puts focus back on the first, so a reopened sheet starts clean.
     */
    private fun clearTwoFactorCodesFields() {
        binding.editTextNumberOne.setText("")
        binding.editTextNumberTwo.setText("")
        binding.editTextNumberThree.setText("")
        binding.editTextNumberFour.setText("")
        binding.editTextNumberFive.setText("")
        binding.editTextNumberSix.setText("")
        binding.editTextNumberOne.requestFocus()
    }

    /**
     * Maps a 1-based position to its field; anything outside 1 to 6 falls back to the sixth field,
     * so 0 or 7 both give field six.
     */
    fun getEditTextFromPosition(position: Int): EditText {
        return when (position) {
            1 -> {
                binding.editTextNumberOne
            }

            2 -> {
                binding.editTextNumberTwo
            }

            3 -> {
                binding.editTextNumberThree
            }

            4 -> {
                binding.editTextNumberFour
            }

            5 -> {
                binding.editTextNumberFive
            }

            6 -> {
                binding.editTextNumberSix
            }

            else -> {
                binding.editTextNumberSix
            }
        }
    }

    /**
     * Resets all six backgrounds and hides the error text, then checks that the joined text length
     * is exactly 6.
     */
    private fun isValidCode(): Boolean {

        binding.editTextNumberOne.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
        binding.editTextNumberTwo.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
        binding.editTextNumberThree.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
        binding.editTextNumberFour.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
        binding.editTextNumberFive.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
        binding.editTextNumberSix.background =
            ContextCompat.getDrawable(activity, R.drawable.edit_text_background)

        binding.errorText.visibility = View.GONE

        return getConfirmationCode().length == 6
    }

    /**
     * Starts the resend countdown, then asks for a code for the current flow: login posts the
     * credentials without a code, while settings and enable call fetchToFactorAuthCode.
     */
    private fun sendCode() {
        setupCountDownTimer()

        when (activity.destinationName) {
            "LOGIN_TWO_FACTOR_AUTH" -> {
                activity.showLoading()
                viewModel.twoFactorAuthentication(
                    LoginRequest(
                        UserLoginEntity(
                            email = activity.userEmail,
                            password = activity.userPassword,
                            role = activity.userRole
                        )
                    )
                )
            }

            "SETTING_TWO_FACTOR_AUTH" -> {
                activity.showLoading()
                viewModel.fetchToFactorAuthCode()
            }

            "ENABLE_TWO_FACTOR_AUTH" -> {
                activity.showLoading()
                viewModel.fetchToFactorAuthCode()
            }
        }
    }

    /**
     * Resending uses the same path as the first send, so it restarts the timer and shows loading
     * again.
     */
    private fun resendCode() {
        sendCode()
    }

    /**
     * The bundle is null when the user taps "use recovery code" and carries the server's recovery
     * code after a confirmed setting or enable.
     */
    private fun goToRecoverCodeScreen(bundle: Bundle? = null) {
        clearTwoFactorCodesFields()
        // Outside the login form this sheet is closed before the recovery sheet opens on the
        // activity's fragment manager; in the login form both stay on the activity.
        if (!activity.isLoginForm)
            dismiss()
        val twoFactorAuthRecoveryCodeFragment = TwoFactorAuthRecoveryCodeFragment()
        twoFactorAuthRecoveryCodeFragment.arguments = bundle
        twoFactorAuthRecoveryCodeFragment.show(
            activity.supportFragmentManager, twoFactorAuthRecoveryCodeFragment.tag
        )
    }

    /**
     * Cancelling and dismissing both wipe the entered digits, so no code is left in the fields.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        clearTwoFactorCodesFields()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clearTwoFactorCodesFields()
    }

    /**
     * Stopping the timer here keeps it from ticking into views after the fragment is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun setupKeyPressed() {
        // Only ACTION_UP of back and delete is handled here; every other event, including
        // ACTION_DOWN of delete, returns false and goes on to the focused field.
        dialog?.setOnKeyListener { _, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (activity.isLoginForm)
                    activity.finish()
                else dismiss()
                return@setOnKeyListener true
            }

            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                // The position is kept on the activity between key events; for example with field
                // 3 focused, the first delete stores 3, and the second finds 3 again, resets the
                // stored value to -1 and focuses field 2.
                val lastCurrentEditText = activity.lastEditTexPosition

                // A second delete in the same field moves the focus to the previous field
                if (lastCurrentEditText == currentEditTexPosition && currentEditTexPosition > 1) {
                    activity.lastEditTexPosition = -1
                    getEditTextFromPosition(currentEditTexPosition - 1).requestFocus()
                } else
                    activity.lastEditTexPosition = currentEditTexPosition

                return@setOnKeyListener true
            } else {
                false
            }
        }
    }
}
