/*
 * Shows the detail screen for one badge. Two optional ids are read from the launching intent's
 * extras and passed to a view model obtained from Koin. The view model's state flow drives the
 * composable screen. Its side-effect flow is collected separately, and only error effects produce
 * a toast. Back navigation finishes the activity.
 */
package com.lanlenor.valuetainment.feature.badgedetail

import android.os.Bundle
import android.widget.Toast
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
import com.lanlenor.valuetainment.theme.MinnectTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BadgeDetailActivity : BaseActivity() {
    /**
     * The parameter lambda is evaluated when the view model is created, and the ids are read from
     * the intent at that point. Either id can be null if its extra is absent.
     */
    private val viewModel by viewModel<BadgeDetailViewModel> { parametersOf(expertBadgeId, userBadgeId) }
    private val expertBadgeId: String?
        get() = intent.extras?.getString(ARG_EXPERT_BADGE_ID)

    private val userBadgeId: String?
        get() = intent.extras?.getString(ARG_USER_BADGE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()

            MinnectTheme(true, false, true) {
                BadgeDetailScreen(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    onBack = { finish() },
                )
            }
        }

        // Collection of side effects begins once the lifecycle reaches STARTED.
        handleSideEffects()
    }

    private fun handleSideEffects() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so no toast is shown while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Errors from the view model are shown as a long toast
                viewModel.sideEffect.collect { effect ->
                    if (effect is BadgeDetailViewModel.SideEffects.Error) {
                        Toast.makeText(
                            this@BadgeDetailActivity,
                            effect.message,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Callers must put the ids under these extra keys. A missing key gives the view model a
         * null id.
         */
        const val ARG_EXPERT_BADGE_ID = "ARG_EXPERT_BADGE_ID"
        const val ARG_USER_BADGE_ID = "ARG_USER_BADGE_ID"
    }
}
