/*
 * Shows a user's profile screen. onCreate reads the navigation arguments from a Gson JSON extra
 * and an optional parcelable individual, asks the view model to load the profile, and then renders
 * a Compose screen from the view model's state flows. When the loaded profile has a non-empty
 * chatServiceId, a launched effect fetches that user's circles. Badge taps open the badge detail
 * screen directly. The badges list goes through the view model instead, which emits a side effect
 * that sideEffects turns into gallery navigation. newInstance builds the Intent whose two extras
 * onCreate reads back.
 */
package com.lanlenor.valuetainment.feature.userdetail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.authentication.model.UserIndividual
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailActivity
import com.lanlenor.valuetainment.feature.badgesgallery.BadgesGalleryActivity
import com.lanlenor.valuetainment.theme.MinnectTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UserDetailActivity : BaseActivity() {

    private val viewModel: UserDetailViewModel by viewModel()

    lateinit var args: UserDetailArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("Current screen").d("UserDetailActivity")

        val argsJson = intent.getStringExtra(USER_DETAIL_ARGS)
        // If the JSON extra is missing or cannot be parsed, this block yields null and onCreate
        // returns before setContent and sideEffects run.
        args = runCatching {
            val gson = Gson()
            val type = object : TypeToken<UserDetailArgs>() {}.type
            gson.fromJson<UserDetailArgs>(argsJson ?: "", type)
        }.getOrNull() ?: return

        // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
        // call with a safe cast, so an extra of another type becomes null.
        val userIndividual = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(USER_INDIVIDUAL, UserIndividual::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(USER_INDIVIDUAL) as? UserIndividual
        }

        // userIndividual may be null here. The profile request is made once per onCreate, before
        // any UI is set.
        viewModel.getUserProfile(args.id, userIndividual)

        setContent {
            val userResponse = viewModel.state.collectAsStateWithLifecycle()
            val circles = viewModel.userCircles.collectAsStateWithLifecycle()
            val circlesValue = circles.value
            // This stays empty until the profile state carries a chatServiceId, which keeps the
            // effect below from requesting circles too early.
            val description = userResponse.value?.chatServiceId ?: ""

            // Keyed on description, so circles are requested again only when the chatServiceId
            // value changes, not on every recomposition.
            LaunchedEffect(description) {
                if (description.isNotEmpty()) {
                    viewModel.getUserCircles(description)
                }
            }

            MinnectTheme {
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                ) {
                    // isIndividual is true exactly when args.id is empty. Circles are passed only
                    // when their state is UiState.Data, so any other state reaches the screen as
                    // null.
                    UserDetailScreen(
                        isIndividual = args.id.isEmpty(),
                        state = userResponse.value,
                        backClick = {
                            onBackPressedDispatcher.onBackPressed()
                        },
                        openAuthorUrl = { url -> Utils.openNewTabWindow(url, this) },
                        badgeClicked = { userBadge ->
                            val intent = Intent(
                                this,
                                BadgeDetailActivity::class.java
                            )
                            intent.putExtra(
                                "ARG_USER_BADGE_ID",
                                userBadge.toString()
                            )
                            startActivity(intent)
                        },
                        seeBadgesClicked = {
                            viewModel.openBadgesList()
                        },
                        circles = (circlesValue as? UiState.Data)?.data,
                    )
                }
            }
        }
        // Runs after setContent so side-effect collection starts once per creation, alongside the
        // UI.
        sideEffects()
    }

    private fun sideEffects() {
        // flowWithLifecycle with its default STARTED state collects effects only while the
        // activity is at least started, pausing collection when it stops.
        lifecycleScope.launch {
            viewModel.sideEffect
                .flowWithLifecycle(lifecycle)
                .collect { effect ->
                    when (effect) {
                        is UserDetailSideEffect.NavigateToBadgesGallery -> {
                            navigateToBadgesList(effect.individualId)
                        }
                    }
                }
        }
    }

    private fun navigateToBadgesList(individualId: String) {
        val intent = Intent(this, BadgesGalleryActivity::class.java)
        intent.putExtra("ARG_USER_ID", individualId)
        startActivity(intent)
    }

    companion object {

        private const val USER_DETAIL_ARGS = "UserDetailArgs"
        private const val USER_INDIVIDUAL = "UserIndividual"

        /**
         * Args travel as a JSON string under USER_DETAIL_ARGS, which onCreate decodes with the
         * same Gson type. The individual travels as a Parcelable under USER_INDIVIDUAL, and a null
         * one is read back as null.
         */
        fun newInstance(
            context: Context,
            args: UserDetailArgs,
            userIndividual: UserIndividual?,
        ): Intent {
            val gson = Gson()
            val argsJson = gson.toJson(args)
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra(USER_DETAIL_ARGS, argsJson)
            intent.putExtra(USER_INDIVIDUAL, userIndividual)
            return intent
        }
    }
}
