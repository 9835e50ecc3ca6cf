package com.lanlenor.valuetainment.base.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.deeplink.DeeplinkActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * Retrieves a color resource from the fragment's context.
 * @param colorId The resource ID of the color.
 * @return The color value from resources.
 */
fun Fragment.getColor(colorId: Int) = requireContext().colorRes(colorId)

/**
 * Executes an operation only if the fragment is added to an activity and has a context.
 * This prevents crashes from accessing the context when the fragment is not attached.
 * @param operation The block of code to execute with the non-null context.
 */
fun Fragment.checkIfAttached(operation: (Context) -> Unit) {
    // Both checks must pass so that requireContext() below cannot throw; when the fragment is
    // detached, the operation is silently skipped.
    if (isAdded && context != null) {
        operation(requireContext())
    }
}

fun Fragment.messageDialogError(parentView: View, error: String) {
    // Inside apply, context is the Snackbar's own context, not the fragment's nullable one.
    checkIfAttached {
        Snackbar.make(parentView, error, Snackbar.LENGTH_LONG).apply {
            setBackgroundTint(
                context.colorRes(R.color.light_red)
            )
            setTextColor(context.colorRes(R.color.brand_black))
            // Lets long error messages show up to 8 lines.
            setTextMaxLines(8)
            show()
        }
    }
}

fun Fragment.messageDialogSuccess(parentView: View, message: String) {
    checkIfAttached {
        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).apply {
            setBackgroundTint(
                context.colorRes(R.color.light_green)
            )
            setTextColor(context.colorRes(R.color.brand_black))
            show()
        }
    }
}

/**
 * Subscribes to badge-earned events and launches a deep-link to the badge detail screen.
 *
 * Collects [BadgesHandler.checkEarnedBadgesFlow] while the fragment is at least
 * STARTED. On each emission it takes [BadgesHandler.nextEarnedBadgeId]; when that is
 * present and the fragment has an activity, it builds a deep-link Intent pointing to the
 * badge endpoint ("/expert/badges/{id}" for expert-type badges, "/individual/badges/{id}"
 * otherwise) and starts [DeeplinkActivity].
 */
fun Fragment.subscribeToNewBadgeEarned() {
    lifecycleScope.launch {
        // Collection stops when the fragment falls below STARTED and restarts when it returns, so
        // no activity is launched while it is stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            getKoinScope().get<BadgesHandler>().apply {
                checkEarnedBadgesFlow.collect {
                    // The emitted value is not used; the id is read from the handler at emission
                    // time, and a null id skips that emission.
                    val nextEarnedBadgeId = getNextEarnedBadgeId() ?: return@collect

                    // A detached fragment has no activity to build the Intent from, so that
                    // emission is dropped.
                    val activity = activity ?: return@collect
                    val deeplinkIntent = Intent(activity, DeeplinkActivity::class.java).apply {
                        // The second value picks the expert path and the first is the id, so (12,
                        // true) gives "/expert/badges/12".
                        data = if(nextEarnedBadgeId.second) {
                            Uri.parse("/expert/badges/${nextEarnedBadgeId.first}")
                        } else {
                            Uri.parse("/individual/badges/${nextEarnedBadgeId.first}")
                        }
                    }
                    startActivity(deeplinkIntent)
                }
            }
        }
    }
}
