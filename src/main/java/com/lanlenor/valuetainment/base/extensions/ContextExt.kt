/*
 * Helpers on Context for starting outside activities and for small UI lookups: a popup menu of
 * plain strings, a support email draft, a video chooser, a store page, a color and an SDK check.
 * The functions share no state and do not call one another. Each intent-based helper builds its
 * Intent and starts it. The email helper checks for a handler first, while the video and store
 * helpers catch a failed start and fall back to a second intent.
 */
package com.lanlenor.valuetainment.base.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.core.support.SupportDefault
import timber.log.Timber

private const val DEFAULT_SUPPORT_SUBJECT = "Contact Us - App Support"
private val DEFAULT_SUPPORT_ADDRESS = arrayOf("support@app.example")

@Suppress("unused")
fun Context.showPopupMenu(view: View, list: List<String>, itemClick: (String?) -> Unit) {
    // The menu is anchored to the given view, and items are added in list order using the strings
    // as titles.
    val popupMenu = PopupMenu(this, view)
    list.forEach {
        popupMenu.menu.add(it)
    }

    // Only the clicked item's title reaches the callback, so duplicate strings cannot be told
    // apart. Returning true marks the click as handled.
    popupMenu.setOnMenuItemClickListener {
        itemClick.invoke(it.title?.toString())
        true
    }

    popupMenu.show()
}

fun Context.navigateToSupport(
    addresses: Array<String> = DEFAULT_SUPPORT_ADDRESS,
    subject: String = DEFAULT_SUPPORT_SUBJECT,
    body: String = SupportDefault.supportBody(),
) {
    // SENDTO with a bare "mailto:" URI limits matching apps to email handlers. The recipients
    // travel in EXTRA_EMAIL, not in the URI.
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, addresses)
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
    }.also {
        val resolveActivity = it.resolveActivity(packageManager)
        Timber.tag("SupportDebug").d("ResolveActivity $resolveActivity")
        // When no app resolves, nothing is started and the user gets no feedback. This avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (null != resolveActivity) {
            startActivity(it)
        }
    }
}

fun Context.openVideoApp(url: String) {
    val uri = Uri.parse(url)
    val intentApp = Intent(Intent.ACTION_VIEW)
    intentApp.setData(uri)
    val intentBrowser = Intent(Intent.ACTION_VIEW)
    intentBrowser.setDataAndType(
        uri,
        "video/mp4"
    )
    // The chooser lists handlers for video/mp4 and adds intentApp as an initial entry, so apps
    // that accept the plain URL appear too.
    val chooserIntent = Intent.createChooser(
        intentBrowser,
        "Choose application to open video"
    )
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentApp))
    try {
        startActivity(chooserIntent)
    } catch (e: Exception) {
        // The fallback runs outside any try block, so a failure here still propagates.
        startActivity(intentApp)
    }
}

/**
 * For example, versionCode 26 on an SDK 30 device gives true.
 */
fun isAtLeastSdkVersion(versionCode: Int): Boolean = Build.VERSION.SDK_INT >= versionCode

fun Context.colorRes(color: Int): Int {
    return ContextCompat.getColor(this, color)
}

@Suppress("unused")
fun Context.openPlayStore() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.lanlenor.valuetainment")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // This runs only when no activity handles the market scheme. It opens the web store page
        // instead and is not guarded.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.lanlenor.valuetainment")
            )
        )
    }
}
