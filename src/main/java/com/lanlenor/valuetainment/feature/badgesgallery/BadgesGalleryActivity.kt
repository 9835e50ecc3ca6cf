/*
 * Shows a Compose badge gallery for an expert or a user, backed by a view model built from the
 * expert and user ids in the launching intent. Screen state is collected from the view model while
 * the lifecycle is active. Year picks go back to the view model. A badge tap opens the detail
 * screen, with the extra key chosen by whether expert badges are shown. Error side effects from
 * the view model appear as long toasts.
 */
package com.lanlenor.valuetainment.feature.badgesgallery

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailActivity
import com.lanlenor.valuetainment.theme.MinnectTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BadgesGalleryActivity : BaseActivity() {

    companion object {
        const val ARG_USER_ID = "ARG_USER_ID"
        const val ARG_EXPERT_ID = "ARG_EXPERT_ID"
    }

    /**
     * Set on each composition and read later by the badge-click handler to pick the extra key for
     * the detail screen.
     */
    private var isExpertsBadges: Boolean = false
    private val viewModel: BadgesGalleryViewModel by viewModel {
        // Either id may be null when its extra is absent.
        parametersOf(getExpertId(), getUserIdArg())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            val state by viewModel.state.collectAsStateWithLifecycle()
            // Without an explicit expert or user id, the badges shown depend on the signed-in user's role
            isExpertsBadges = when {
                // The expert id takes precedence, so an intent carrying both extras still shows
                // expert badges.
                getExpertId() != null -> true
                getUserIdArg() != null -> false
                else -> getUserInfo()?.role == UserType.EXPERT.type
            }
            MinnectTheme {
                BadgesGalleryScreen(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    onBack = {
                        finish()
                    },
                    onBadgeClicked = {
                        startActivity(Intent(this@BadgesGalleryActivity, BadgeDetailActivity::class.java).apply {
                            // The clicked badge id is sent as a string; for example, with
                            // isExpertsBadges true, it goes under "ARG_EXPERT_BADGE_ID".
                            putExtra(if (isExpertsBadges) { "ARG_EXPERT_BADGE_ID" } else { "ARG_USER_BADGE_ID" }, it.toString())
                        })
                    },
                    onYearSelected = {
                        viewModel.yearSelected(it)
                    }
                )
            }

        }
        // Runs after setContent; flowWithLifecycle's default state is STARTED, so collection
        // pauses while the activity is stopped and resumes when it starts again.
        sideEffects()
    }

    private fun sideEffects() {
        lifecycleScope.launch {
            viewModel.sideEffect
                .flowWithLifecycle(lifecycle)
                .collect { effects ->
                    when (effects) {
                        is BadgesGalleryViewModel.SideEffects.Error -> Toast.makeText(
                            this@BadgesGalleryActivity,
                            effects.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
        }
    }

    private fun getExpertId(): String? {
        // Null when the intent has no extras or lacks this key; the same holds for the user id
        // below.
        return this.intent.extras?.getString(ARG_EXPERT_ID)
    }

    private fun getUserIdArg(): String? {
        return this.intent.extras?.getString(ARG_USER_ID)
    }
}
