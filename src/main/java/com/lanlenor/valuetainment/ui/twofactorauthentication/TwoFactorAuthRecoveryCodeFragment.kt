/*
 * Bottom sheet in the two-factor flow where the user enters or copies a recovery code. It relies
 * on its host TwoFactorAuthenticationActivity for the destination name, stored credentials, the
 * keyboard and the loading dialog. On Continue in login mode it sends the code with the
 * credentials through the view model, and the observers set in onCreate hide the loading and open
 * the dashboard or show the error. In enable mode it skips the network and opens the dashboard
 * with the user cached in preferences.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.authentication.model.UserLoginEntity
import com.lanlenor.valuetainment.databinding.FragmentTwoFactorAuthRecoveryCodeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwoFactorAuthRecoveryCodeFragment : BottomSheetDialogFragment() {

    private val viewModel: TwoFactorAuthenticationViewModel by viewModel()
    private lateinit var binding: FragmentTwoFactorAuthRecoveryCodeBinding
    private lateinit var activity: TwoFactorAuthenticationActivity

    /*=============================================>>>>>
    = Initialisation =
    ===============================================>>>>>*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if another activity hosts the sheet; onCreateView and the observers read
        // this field, so it must be set first.
        this.activity = requireActivity() as TwoFactorAuthenticationActivity
        // The observers use the fragment itself as lifecycle owner, so they are added once per
        // instance and stay active until it is destroyed.
        setupObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            FragmentTwoFactorAuthRecoveryCodeBinding.inflate(inflater, container, false)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            expandedOffset = 16
            // Opens fully expanded and undraggable, so the sheet cannot be swiped away while the
            // keyboard is up.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }

        activity.showKeyboard()

        // Removing every compound drawable here means compoundDrawables[2] is null below, so the
        // copy-on-tap action is off during login.
        if (activity.destinationName == "LOGIN_TWO_FACTOR_AUTH")
            binding.editTextRecoveryCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        arguments?.getString("recovery.code")?.let {
            binding.editTextRecoveryCode.setText(it)
            // The text watcher is attached after this setText, so it does not run for the
            // prefilled code; Continue has to be enabled by hand.
            binding.btnContinue.isEnabled = true
        }

        binding.bntBack.setOnClickListener {
            // Outside the login form, tapping back does nothing.
            if (activity.isLoginForm) dismiss()
        }

        binding.editTextRecoveryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables Continue, including whitespace only.
                binding.btnContinue.isEnabled = binding.editTextRecoveryCode.text.toString().isNotEmpty()
            }

        })

        // Tapping the end drawable copies the recovery code to the clipboard
        binding.editTextRecoveryCode.setOnTouchListener { view, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                binding.editTextRecoveryCode.compoundDrawables[2]?.let {
                    // A release within the drawable's width of the field's right edge counts as a
                    // tap on the icon. For example, with right = 1000 and a 48 px icon, rawX of
                    // 952 or more copies.
                    if (event.rawX >= (binding.editTextRecoveryCode.right - it.bounds.width())) {
                        val clipboard =
                            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "Recovery code",
                            binding.editTextRecoveryCode.text.toString()
                        )
                        clipboard.setPrimaryClip(clip)
                    }
                }

            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            false
        }

        binding.btnContinue.setOnClickListener {
            //Call TwoFactorAuth
            activity.showLoading()
            when (activity.destinationName) {
                "LOGIN_TWO_FACTOR_AUTH" -> {
                    // No result is returned here; success or failure arrives through resultSuccess
                    // or resultError, and both hide the loading.
                    viewModel.twoFactorAuthentication(
                        LoginRequest(
                            user = UserLoginEntity(
                                email = activity.userEmail,
                                password = activity.userPassword,
                                role = activity.userRole,
                                recoveryCode = binding.editTextRecoveryCode.text.toString()
                            )
                        ),
                    )
                }
                "ENABLE_TWO_FACTOR_AUTH" -> {
                    val json = ApplicationClass.prefs?.getValueString(
                        "UserInfo"
                    )
                    val gson = GsonBuilder().create()
                    // Gson returns null for null JSON, so a missing "UserInfo" entry leaves the
                    // let block unrun and no navigation happens.
                    gson.fromJson(json, UserEntity::class.java)
                        ?.let { userEntity ->
                            activity.goToDashboard(userEntity)
                        }
                }
            }
        }

        return binding.root

    }

    /*=============================================>>>>>
    = Private Methods =
    ===============================================>>>>>*/
    /**
     * Setup the observers of resultSuccess and resultError of TwoFactorAuthenticationViewModel.
     */
    private fun setupObserver() {
        viewModel.resultSuccess.observe(this) {
            activity.hideLoading()
            // The loading is hidden even when the success value is null, but navigation happens
            // only with a user.
            it?.let { userEntity ->
                activity.goToDashboard(userEntity)
            }
        }
        viewModel.resultError.observe(this) {
            activity.hideLoading()
            it?.let {
                // The error's message is shown as a short toast anchored to the host activity.
                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
