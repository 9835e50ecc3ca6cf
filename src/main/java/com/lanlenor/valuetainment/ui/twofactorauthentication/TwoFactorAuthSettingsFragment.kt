/*
 * Shows the signed-in user's phone number and two-factor state from the "UserInfo" JSON in
 * preferences, and lets the user turn two-factor off. onResume refreshes the number and the switch
 * each time the screen returns, while setupView wires the switch once per view. Switching off by
 * hand shows a loading dialog and asks the view model to disable two-factor; the observer on
 * twoFactorAuthCode hides that dialog when a value arrives.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.FragmentTwoFactorAuthSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwoFactorAuthSettingsFragment : Fragment() {

    private lateinit var binding: FragmentTwoFactorAuthSettingsBinding
    private lateinit var activity: TwoFactorAuthenticationActivity
    private val viewModel: TwoFactorAuthenticationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cast here so the host is set before onCreateView needs it; hosting this fragment in any
        // other activity throws ClassCastException.
        activity = requireActivity() as TwoFactorAuthenticationActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTwoFactorAuthSettingsBinding.inflate(inflater, container, false)
        setupView()
        setupObserver()
        return binding.root
    }

    private fun setupObserver() {
        viewModel.twoFactorAuthCode.observe(viewLifecycleOwner) {
            activity?.hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        val userPrefs = ApplicationClass.prefs?.getValueString("UserInfo")
        val user = GsonBuilder().create().fromJson(userPrefs, UserEntity::class.java)
        user?.let {
            // Split the stored number into the leading country digit and the rest
            if (!it.phoneNumber.isNullOrEmpty()) {
                // Drops the first digit, so "15551234567" gives "5551234567", shown as "(+1) "
                // followed by its formatted form.
                val phoneNumber = it.phoneNumber?.substring(1, it.phoneNumber?.length ?: 0)
                binding.textViewPhoneNumber.text = "(+${it.phoneNumber?.substring(0, 1)}) " + (PhoneNumberUtils.formatNumber(
                    phoneNumber))
            }
            binding.switchTwoFactor.isChecked = it.twoFactorEnabled?:false
        }
    }

    private fun setupView() {
        val userPrefs = ApplicationClass.prefs?.getValueString("UserInfo")
        val user = GsonBuilder().create().fromJson(userPrefs, UserEntity::class.java)
        // With no stored user, the switch gets no listener at all.
        user?.let {
            binding.switchTwoFactor.setOnCheckedChangeListener { buttonView, onSwitch ->
                if(buttonView.isPressed && !onSwitch){
                    activity.showLoading()
                    viewModel.disableToFactorAuthCode()
                }
            }
        }
    }
}
