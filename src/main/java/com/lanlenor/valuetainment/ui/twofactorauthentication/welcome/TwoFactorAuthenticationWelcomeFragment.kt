/*
 * Runs the first screen of two-factor setup inside TwoFactorAuthenticationActivity, which it casts
 * and keeps in onCreate. Enable shows the activity's loading indicator and asks the view model for
 * a code. The observer registered in onCreate hides the indicator, then either toasts the response
 * message or opens the activity's bottom sheet actions. Do it later rebuilds the stored user from
 * JSON and sends it to the dashboard.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.FragmentTwoFactorAutheticationWelcomeBinding
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwoFactorAuthenticationWelcomeFragment : Fragment() {
    private lateinit var twoFactorActivity: TwoFactorAuthenticationActivity
    private lateinit var binding: FragmentTwoFactorAutheticationWelcomeBinding
    private val viewModel: TwoFactorAuthenticationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if any other activity hosts this fragment; onCreate runs before
        // onCreateView, so the click handlers always see this field set.
        twoFactorActivity =  requireActivity() as TwoFactorAuthenticationActivity
        setupObserver()
    }

    override fun onPause() {
        super.onPause()
        // Clears any indicator the enable button left showing once the fragment pauses.
        twoFactorActivity.hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTwoFactorAutheticationWelcomeBinding.inflate(inflater, container, false)

        binding.btnEnable.setOnClickListener {
            twoFactorActivity.showLoading()
            viewModel.fetchToFactorAuthCode()
        }

        // Skip setup: continue to the dashboard with the stored user
        binding.btnDoItLater.setOnClickListener {
            val manager = ApplicationClass.prefs?.getValueString("UserInfo")
            val gson = GsonBuilder().create()
            // If prefs or the stored string is null, Gson returns null, so the check below skips
            // navigation and the tap does nothing.
            val user = gson.fromJson(manager, UserEntity::class.java)
            if(user!=null) {
                twoFactorActivity.goToDashboard(user)
            }
        }
        return binding.root
    }

    private fun setupObserver() {

        // The fragment, not its view, owns this observation, so it survives view recreation.
        viewModel.twoFactorAuthCode.observe(this){
            twoFactorActivity.hideLoading()
            // A null response or any code other than 200 counts as failure.
            if (it==null || it.code!=200) {
                Toast.makeText(requireActivity(), it?.message, Toast.LENGTH_SHORT).show()
            } else {
                twoFactorActivity.showBottomSheetActions()
            }
        }
    }
}
