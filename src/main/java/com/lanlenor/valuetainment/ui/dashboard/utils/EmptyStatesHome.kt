/*
 * Each subclass fills a shared empty-state view with its own image and message, then makes the
 * view visible. The passed view must contain an ImageView with the id img_empty_state and a
 * TextView with the id text_view_info.
 */
package com.lanlenor.valuetainment.ui.dashboard.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R

sealed class EmptyStatesHome {
    abstract fun showEmptyState(view: View)

    class RecentQuestions : EmptyStatesHome() {
        override fun showEmptyState(view: View) {
            Glide.with(view.context)
                .load(R.drawable.img_empty_recent_questions)
                .into(view.findViewById<ImageView>(R.id.img_empty_state))
            view.findViewById<TextView>(R.id.text_view_info).text =
                view.context.getString(R.string.message_empty_state_quick_questions)
            // Visibility is set last, so the view is filled before it appears; the image itself
            // may finish loading later.
            view.visibility = View.VISIBLE
        }
    }

    class ScheduledCalls : EmptyStatesHome() {
        override fun showEmptyState(view: View) {
            Glide.with(view.context)
                .load(R.drawable.img_empty_scheduled_calls)
                .into(view.findViewById<ImageView>(R.id.img_empty_state))
            view.findViewById<TextView>(R.id.text_view_info).text =
                view.context.getString(R.string.message_empty_state_scheduled_calls)
            view.visibility = View.VISIBLE
        }
    }

}
