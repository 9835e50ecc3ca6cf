/*
 * Opens the content URI carried by a broadcast in a viewing app, using the MIME type that the
 * content resolver reports for it.
 */
package com.lanlenor.valuetainment.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap

class OpenFileBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pathToFile = intent.data

        // A broadcast with no data URI is ignored.
        if(pathToFile !== null) {
            val extension = context.contentResolver.getType(pathToFile);
            val mime = MimeTypeMap.getSingleton()
            val type = extension

            val newIntent = Intent(Intent.ACTION_VIEW)

            newIntent.setDataAndType(pathToFile, type)
            // NEW_TASK is needed because a receiver's context is not an activity, and the read
            // grant lets the chosen app open the URI.
            newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK

            val activityInfo = newIntent.resolveActivityInfo(context.packageManager, 0)

            // If an app resolves for the intent, it is started directly; otherwise a chooser is
            // shown.
            if (activityInfo !== null) {
                context.startActivity(newIntent)
            } else {
                val i = Intent.createChooser(newIntent, "Choose an app to open")
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
            }
        }
    }
}
