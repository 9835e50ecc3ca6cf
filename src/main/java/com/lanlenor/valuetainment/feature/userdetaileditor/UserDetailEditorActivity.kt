/*
 * Lets the user edit six profile text fields: byline, bio, website, LinkedIn, Instagram and
 * Twitter. newInstance puts the values into an Intent, onCreate reads them back, and they are
 * passed to the Compose screen. The screen sends edits to the view model's updateUserDetails. The
 * view model's sideEffect state then drives a loading flag, closes the activity on Success, or
 * logs on Error.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.userdetaileditor.UserDetailEditorViewModel
import com.lanlenor.valuetainment.data.userdetaileditor.UserDetailUiState
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorData
import com.lanlenor.valuetainment.theme.MinnectTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UserDetailEditorActivity : BaseActivity() {

    /**
     * These are set from intent extras in onCreate before setContent reads them; being lateinit,
     * reading one earlier throws.
     */
    private lateinit var bio: String
    private lateinit var byLine: String
    private lateinit var instagram: String
    private lateinit var linkedIn: String
    private lateinit var twitter: String
    private lateinit var web: String

    private val viewModel: UserDetailEditorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the screen always gets non-null text.
        byLine = intent.getStringExtra(BYLINE) ?: ""
        bio = intent.getStringExtra(BIO) ?: ""
        web = intent.getStringExtra(WEB_URL) ?: ""
        linkedIn = intent.getStringExtra(LINKED_IN) ?: ""
        instagram = intent.getStringExtra(INSTAGRAM) ?: ""
        twitter = intent.getStringExtra(TWITTER) ?: ""

        setContent {
            // The arguments are positional, and twitter comes before instagram here, unlike in
            // newInstance, so any reordering must follow the UserDetailEditorData constructor.
            val data = UserDetailEditorData(byLine, bio, web, linkedIn, twitter, instagram)
            // remember keeps the flag across recompositions; it starts false so the form stays
            // enabled until the view model reports Loading.
            val isLoading = remember {
                mutableStateOf(false)
            }

            // This runs on each recomposition with the latest collected state, and collection
            // pauses while the activity is below STARTED.
            when (viewModel.sideEffect.collectAsStateWithLifecycle().value) {
                is UserDetailUiState.Loading -> isLoading.value = true
                is UserDetailUiState.Success -> {
                    // Success closes the editor by the same path as the back button.
                    onBackPressedDispatcher.onBackPressed()
                }
                is UserDetailUiState.Error -> {
                    // Clearing the flag re-enables the form so the user can submit again.
                    isLoading.value = false
                    Timber.e("Something went wrong while updating the fields")
                }
                // Nothing submitted yet.
                null -> Unit
            }

            MinnectTheme {
                Surface(
                    color = MaterialTheme.colorScheme.surface
                ) {
                    // data and the loading flag are passed by position among named arguments, so
                    // they must stay in the screen's parameter order.
                    UserDetailEditorScreen(
                        backClick = {
                            onBackPressedDispatcher.onBackPressed()
                        },
                        data,
                        updateUserDetail = viewModel::updateUserDetails,
                        isLoading.value
                    )
                }
            }
        }
    }

    companion object {

        private const val BYLINE = "byline"
        private const val BIO = "bio"
        private const val WEB_URL = "web_url"
        private const val LINKED_IN = "linked_in"
        private const val INSTAGRAM = "instagram"
        private const val TWITTER = "twitter"


        /**
         * Each argument is stored under the key that onCreate reads it back from.
         */
        fun newInstance(
            context: Context,
            bio: String,
            web: String,
            linkedIn: String,
            instagram: String,
            twitter: String,
            byline: String
        ): Intent {
            return Intent(context, UserDetailEditorActivity::class.java).apply {
                putExtra(BIO, bio)
                putExtra(WEB_URL, web)
                putExtra(LINKED_IN, linkedIn)
                putExtra(INSTAGRAM, instagram)
                putExtra(TWITTER, twitter)
                putExtra(BYLINE, byline)
            }
        }

    }
}
