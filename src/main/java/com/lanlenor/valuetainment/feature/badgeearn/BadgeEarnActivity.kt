/*
 * Shows the badge-earned screen for the badge id from the launching intent, then sends the user to
 * a dashboard with the leaderboard open. The view model is built with that id. Its state drives
 * the Compose screen, and its error side effects become toasts. The screen reports a category into
 * a field, and closing or going back forwards it to the dashboard that matches the user type.
 */
package com.lanlenor.valuetainment.feature.badgeearn

import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.authentication.model.getUserType
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BadgeEarnActivity : BaseActivity() {

    /**
     * The lambda runs on first access to viewModel, so the intent extras are read at that point
     * and the id is passed to the view model through Koin parameters.
     */
    private val viewModel: BadgeEarnViewModel by viewModel { parametersOf(getBadgeId()) }
    /**
     * Stays null until the screen calls onCategoryLoaded.
     */
    private var badgeCategory: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()

            MinnectTheme(isNightMode = true, isEdgeToEdge = true) {
                BadgeEarnScreen(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    onCategoryLoaded = { badgeCategory = it },
                    onClose = ::navigateToLeaderboard
                )
            }
        }

        // Back is intercepted so it takes the same route as the close action instead of only
        // popping this activity.
        onBackPressedDispatcher.addCallback {
            navigateToLeaderboard()
        }

        handleSideEffects()
    }

    private fun handleSideEffects() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts when it starts again,
            // so errors are only toasted while the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffect.onEach { effect ->
                    when (effect) {
                        is BadgeEarnViewModel.SideEffects.Error -> {
                            Toast.makeText(this@BadgeEarnActivity, effect.message, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }.collect()
            }
        }
    }

    private fun navigateToLeaderboard() {
        // With no user info, userType is null and the else branch opens the regular dashboard.
        val userType = getUserInfo()?.getUserType()
        // "empty" is passed when no badge category was reported by the screen
        if (userType == UserType.EXPERT) {
            startActivity(
                ExpertDashboardActivity.newInstance(
                    context = this,
                    openLeaderboard = true,
                    category = badgeCategory ?: "empty"
                )
            )
        } else {
            startActivity(
                DashboardActivity.newInstance(
                    context = this,
                    openLeaderboard = true,
                    category = badgeCategory ?: "empty"
                )
            )
        }
        // Finishing removes this screen from the back stack after the dashboard is launched.
        finish()
    }

    /**
     * If the extras or the key are missing, calling toString on null yields the text "null", so
     * the view model always receives a non-null string.
     */
    private fun getBadgeId(): String =
        intent.extras?.getString(ARG_BADGE_ID).toString()

    companion object {
        const val ARG_BADGE_ID = "ARG_BADGE_ID"
    }
}
