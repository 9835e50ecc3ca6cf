/*
 * Drives a four-tab switcher and its empty-state message. Each subclass gives one of the four tab
 * buttons the bg_selected_tab_item background and clears the other three with resource 0, which
 * removes any background. All four subclasses write the given string into text_view_info the same
 * way, so they differ only in which button they highlight and in how they handle a null parent.
 */
package com.lanlenor.valuetainment.ui.quickquestions.utils

import android.view.View
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView
import com.lanlenor.valuetainment.R

sealed class QuickQuestionsButtonStatus {

    abstract fun changeButtonsColor(viewGroup: View?)
    abstract fun modifyEmptyState(emptyStateView: View, text:String)

    class PendingQuestionsStatus: QuickQuestionsButtonStatus(){
        // Safe calls on every lookup make a null viewGroup or a missing button a silent no-op
        // here.
        override fun changeButtonsColor(viewGroup: View?) {
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_pending_questions)?.setBackgroundResource(R.drawable.bg_selected_tab_item)
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_completed_questions)?.setBackgroundResource(0)
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_expired_questions)?.setBackgroundResource(0)
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_draft_question)?.setBackgroundResource(0)
        }

        // The lookup result is used directly, so emptyStateView must contain text_view_info or the
        // assignment fails.
        override fun modifyEmptyState(emptyStateView: View, text: String) {
            emptyStateView.findViewById<TextView>(R.id.text_view_info).text = text
        }
    }

    class CompletedQuestionsStatus : QuickQuestionsButtonStatus() {
        /**
         * The first line's ?. gives null when viewGroup is null and the !! then throws, so this
         * needs a non-null parent holding all four buttons; after that check the smart cast lets
         * later lines call viewGroup without ?.
         */
        override fun changeButtonsColor(viewGroup: View?) {
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_pending_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_completed_questions)!!.setBackgroundResource(R.drawable.bg_selected_tab_item)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_expired_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_draft_question)!!.setBackgroundResource(0)
        }

        override fun modifyEmptyState(emptyStateView: View, text: String) {
            emptyStateView.findViewById<TextView>(R.id.text_view_info).text = text
        }
    }


    class DraftQuestionsStatus : QuickQuestionsButtonStatus() {
        /**
         * Same non-null precondition as CompletedQuestionsStatus, with btn_draft_question as the
         * highlighted button.
         */
        override fun changeButtonsColor(viewGroup: View?) {
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_pending_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_completed_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_expired_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_draft_question)!!.setBackgroundResource(R.drawable.bg_selected_tab_item)
        }

        override fun modifyEmptyState(emptyStateView: View, text: String) {
            emptyStateView.findViewById<TextView>(R.id.text_view_info).text = text
        }
    }


    class AllQuestionsStatus : QuickQuestionsButtonStatus() {
        /**
         * Highlights btn_expired_questions, not a separate button, under the same non-null
         * precondition as the other !! variants.
         */
        override fun changeButtonsColor(viewGroup: View?) {
            viewGroup?.findViewById<MaterialTextView>(R.id.btn_pending_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_completed_questions)!!.setBackgroundResource(0)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_expired_questions)!!.setBackgroundResource(R.drawable.bg_selected_tab_item)
            viewGroup.findViewById<MaterialTextView>(R.id.btn_draft_question)!!.setBackgroundResource(0)
        }
        override fun modifyEmptyState(emptyStateView: View, text: String) {
            emptyStateView.findViewById<TextView>(R.id.text_view_info).text = text
        }
    }

}
