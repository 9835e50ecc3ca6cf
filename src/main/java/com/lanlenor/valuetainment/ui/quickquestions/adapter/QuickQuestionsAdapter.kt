/*
 * Backs a RecyclerView of quick questions in which every row is a ComposeView whose content is
 * rebuilt on each bind. The list is replaced as a whole through update, which redraws every row
 * without diffing. Taps are forwarded with the row's entity, and the status line picks answered,
 * expired or time left from that entity.
 */
package com.lanlenor.valuetainment.ui.quickquestions.adapter

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription

/**
 * One row per quick question: the question, the expert it went to, and the time left to answer
 * or, once answered, the answered mark. A tap hands the question to onClick.
 */
class QuickQuestionsAdapter(
    private val onClick: (QuickQuestionsEntity) -> Unit
) : RecyclerView.Adapter<QuickQuestionsAdapter.QuickQuestionHolder>() {

    /**
     * Starts empty, so the list shows no rows until the first update.
     */
    private var items: List<QuickQuestionsEntity> = emptyList()

    /**
     * Keeps the caller's list reference rather than a copy. notifyDataSetChanged rebinds every row
     * and skips item animations.
     */
    fun update(items: List<QuickQuestionsEntity>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Each row starts as an empty ComposeView; its content is set later, in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickQuestionHolder =
        QuickQuestionHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: QuickQuestionHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class QuickQuestionHolder(private val view: ComposeView) : RecyclerView.ViewHolder(view) {
        /**
         * setContent replaces the previous composition, so a recycled holder shows only the item
         * it was last bound to.
         */
        fun bind(item: QuickQuestionsEntity) {
            view.setContent {
                MinnectTheme {
                    Column {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onClick(item) }
                                .padding(16.dp)
                        ) {
                            Text(
                                text = item.question.orEmpty(),
                                color = colorTextDark,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // The expert line is left out when expert_name is null.
                            item.expert_name?.let {
                                Text(text = it, color = colorTextDescription, style = MaterialTheme.typography.bodyMedium)
                            }
                            Text(
                                text = when {
                                    // An answered question wins over a blank time_left, and
                                    // isAnswered null counts as not answered. For example,
                                    // isAnswered false with time_left "02:15" shows the time-left
                                    // label, a space, then 02:15.
                                    item.isAnswered == true -> stringResource(R.string.answered)
                                    item.time_left.isNullOrBlank() -> stringResource(R.string.expired)
                                    else -> "${stringResource(R.string.time_left_for_answer)} ${item.time_left}"
                                },
                                color = colorTextDescription,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }
                        // The divider is outside the clickable column, so it is not part of the
                        // tap target.
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
