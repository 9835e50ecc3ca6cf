/*
 * Switches the scheduled-calls section of the expert home between its empty-state placeholder and
 * its content. Showing fills the included placeholder's text, image and button, then makes it
 * visible; hiding sets it to GONE. Both paths leave the outer layout visible, so callers toggle
 * only the placeholder, never the whole section.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.utils

import android.view.View

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.LayoutScheduleCallsResumeBinding

import com.bumptech.glide.Glide
import android.widget.ImageView

sealed class EmptyStatesHomeExpert {

    abstract fun showEmptyState(binding: LayoutScheduleCallsResumeBinding, listener: () -> Unit)
    abstract fun hideEmptyState(binding: LayoutScheduleCallsResumeBinding)

    data object ScheduledCalls : EmptyStatesHomeExpert() {
        override fun showEmptyState(
            binding: LayoutScheduleCallsResumeBinding,
            listener: () -> Unit
        ) {
            with(binding.includeEmptyStateRecentQuestions) {
                with(root) {
                    textViewInfo.text = context.getString(R.string.empty_state_scheduled_calls_expert)
                    // Glide loads the drawable into the ImageView found by id under the included
                    // layout's root.
                    Glide.with(context)
                        .load(R.drawable.img_empty_scheduled_calls)
                        .into(findViewById<ImageView>(R.id.img_empty_state))
                    with(btn2GoToExperts) {
                        text = root.context.getString(R.string.go_to_settings)
                        setOnClickListener { listener() }
                        // The button gets its text and click listener but is then made INVISIBLE.
                        // It is not shown yet still takes up its space in the layout.
                        this.visibility = View.INVISIBLE
                    }
                }
                root.visibility = View.VISIBLE
            }
            binding.root.visibility = View.VISIBLE
        }

        override fun hideEmptyState(binding: LayoutScheduleCallsResumeBinding) {
            with(binding.includeEmptyStateRecentQuestions) {
                // GONE removes the placeholder from layout entirely, unlike the INVISIBLE button
                // above, which keeps its space.
                root.visibility = View.GONE
            }
            binding.root.visibility = View.VISIBLE
        }
    }
}
