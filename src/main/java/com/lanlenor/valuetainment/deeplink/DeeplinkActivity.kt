package com.lanlenor.valuetainment.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlenor.valuetainment.feature.badgeearn.BadgeEarnActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.splashonboarding.SplashActivity
import timber.log.Timber

/**
 * Opens the screen a link points to and closes itself:
 * - ".../expert/badges/{id}" and ".../individual/badges/{id}": the badge just earned;
 * - ".../expert/{slug}": the expert's profile, opened by the dashboard from its "slug" extra;
 * - anything else: the app from its start.
 */
class DeeplinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("DeeplinkDebug").d("Deeplink ${intent.data}")
        startActivity(routeOf(intent.data))
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startActivity(routeOf(intent.data))
        finish()
    }

    private fun routeOf(uri: Uri?): Intent {
        val segments = uri?.pathSegments.orEmpty()
        val badgesIndex = segments.indexOf(BADGES)
        return when {
            badgesIndex > 0 && badgesIndex + 1 < segments.size ->
                Intent(this, BadgeEarnActivity::class.java)
                    .putExtra(BadgeEarnActivity.ARG_BADGE_ID, segments[badgesIndex + 1])

            segments.size >= 2 && segments[segments.size - 2] == EXPERT ->
                Intent(this, DashboardActivity::class.java)
                    .putExtra(SLUG, segments.last())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            else -> Intent(this, SplashActivity::class.java)
        }
    }

    private companion object {
        const val BADGES = "badges"
        const val EXPERT = "expert"
        // Extra the dashboard reads to open an expert's profile.
        const val SLUG = "slug"
    }
}
