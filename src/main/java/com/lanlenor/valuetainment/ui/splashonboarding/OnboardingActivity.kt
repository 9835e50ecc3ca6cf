/*
 * Shows a four-step onboarding carousel in a ViewPager with tab dots and sends the user on to
 * login or sign-up. Whichever button is chosen, it records in the "local" SharedPreferences that
 * onboarding was shown. On creation it inflates the binding, opens the preferences, builds the
 * view, and on Android 13 and later checks the notification permission; setupView needs localPref
 * to be set first. It sends a screen-view analytics event on every resume. When a stored flag is
 * set, it shows a snackbar pinned to the top.
 */
package com.lanlenor.valuetainment.ui.splashonboarding

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.ActivityOnboardingBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.signup.SignUpActivity
import com.lanlenor.valuetainment.ui.splashonboarding.utils.ViewPagerAdapter

import org.koin.android.ext.android.getKoinScope

class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var localPref: SharedPreferences

    /**
     * The launcher is registered as a property initializer so it exists before the activity is
     * started, because the Activity Result API requires registration before STARTED. The grant
     * result is ignored.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must come before setupView, which reads and writes this lateinit field.
        localPref = getSharedPreferences("local", Context.MODE_PRIVATE)
        setupView()
        // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU), which
        // matches the @RequiresApi on notificationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        // The service is resolved from the Koin scope on every resume, so the event fires again
        // after the user returns from another screen or from the background.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupView() {
        // Nothing here resets this flag, so the snackbar shows on every creation while the flag
        // stays true.
        val isShown = localPref.getBoolean("onDeleteSnackBarShown", false)
        if (isShown) {
            showSnackBar()
        }
        // The order of this list sets the order of both the pages and the dots. Each fragment gets
        // its image resource and its already-resolved strings through its arguments.
        val mutableList = arrayListOf(
            OnBoardingStepFragment.newInstance(
                R.drawable.onboard_image_1,
                getString(R.string.onboard_title_1),
                getString(R.string.onboard_text_1)
            ),
            OnBoardingStepFragment.newInstance(
                R.drawable.onboard_image_2,
                getString(R.string.onboard_title_2),
                getString(R.string.onboard_text_2)
            ),
            OnBoardingStepFragment.newInstance(
                R.drawable.onboard_image_3,
                getString(R.string.onboard_title_3),
                getString(R.string.onboard_text_3)
            ),
            OnBoardingStepFragment.newInstance(
                R.drawable.onboard_image_4,
                getString(R.string.onboard_title_4),
                getString(R.string.onboard_text_4)
            )
        )
        binding.viewPager.adapter = ViewPagerAdapter(this).apply {
            setList(mutableList)
        }
        // The configurator is empty, so the mediator makes one tab with no text per page and the
        // TabLayout serves only as a page indicator.
        TabLayoutMediator(binding.tabDots, binding.viewPager) { _, _ -> }.attach()
        binding.signInBtn.setOnClickListener {
            // Both buttons write onboardShown before leaving, so the flag is saved on either path.
            localPref.edit().putBoolean("onboardShown", true).apply()
            LoginActivity.newInstance(this).apply {
                // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back
                // from login cannot return here. Sign-up below starts with no flags and leaves
                // this activity on the back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }
        binding.signUpBtn.setOnClickListener {
            localPref.edit().putBoolean("onboardShown", true).apply()
            startActivity(SignUpActivity.newInstance(this, getString(R.string.signup_user_title)))
        }

    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun notificationPermission() {
        // There are three cases. If the permission is already granted, it only logs. If the system
        // says a rationale should be shown, a snackbar offers to open the app settings. Otherwise,
        // the system permission dialog is requested.
        when {
            ContextCompat.checkSelfPermission(
                this,
                POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                Log.e("NotificationDebug", "onCreate: PERMISSION GRANTED" )
            }
            shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> {
                Snackbar.make(
                    binding.root,
                    "Notification blocked",
                    Snackbar.LENGTH_LONG
                ).setAction("Settings") {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A URI with the "package" scheme and this app's package name points the
                        // settings screen at this app's own details page.
                        val uri: Uri = Uri.fromParts("package", packageName, null)
                        data = uri
                        startActivity(this)
                    }
                }.show()
            }
            else -> {
                requestPermissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }

    private fun showSnackBar() {
        val snackBar = Snackbar.make(
            binding.root,
            getString(R.string.delete_message),
            Snackbar.LENGTH_LONG
        )
        val snackBarLayout = snackBar.view
        // The cast requires the snackbar view's layout params to be FrameLayout.LayoutParams, or
        // it throws ClassCastException. TOP gravity then moves the snackbar from the bottom edge
        // to the top.
        val snackBarLayoutParams = snackBarLayout.layoutParams as FrameLayout.LayoutParams
        snackBarLayoutParams.gravity = Gravity.TOP
        snackBarLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        snackBarLayoutParams.setMargins(0, 0, 0, 0)
        val textView = snackBarLayout.findViewById(R.id.snackbar_text) as TextView
        // setPadding takes pixels, so this gives 16 px on every side whatever the screen density.
        textView.setPadding(0x10, 0x10, 0x10, 0x10)
        textView.maxLines = 3
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.gravity = Gravity.CENTER_HORIZONTAL
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
        // dimension to pixels; a scaled unit here would scale it twice.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this.resources.getDimensionPixelSize(R.dimen.helper_error_text_size).toFloat()
        )
        // The params are assigned back to the view so the gravity, width and margin changes take
        // effect.
        snackBarLayout.layoutParams = snackBarLayoutParams
        // This passes a color resource where a drawable is expected; getDrawable resolves it to a
        // ColorDrawable.
        snackBarLayout.background = ContextCompat.getDrawable(this, R.color.black)
        snackBar.animationMode = Snackbar.ANIMATION_MODE_FADE
        snackBar.show()
    }
}
