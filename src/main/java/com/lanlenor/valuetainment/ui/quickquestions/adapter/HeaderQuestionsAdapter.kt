/*
 * Shows one summary header of quick-question totals in a RecyclerView, or nothing when no header
 * data is set. Callers pass the data through update, which stores it in the adapter and rebinds
 * everything. The holder then reads that stored field directly instead of taking data by position.
 * The entity's status picks one of two looks: pending titles with orange and green icons, or
 * expired titles with red and dark red icons.
 */
package com.lanlenor.valuetainment.ui.quickquestions.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Extensions.setTint
import com.lanlenor.valuetainment.data.quickQuestions.model.HeaderQuestionEntity
import com.lanlenor.valuetainment.databinding.ItemHeaderQuickQuestionsBinding

class HeaderQuestionsAdapter : RecyclerView.Adapter<HeaderQuestionsAdapter.HeaderQuestionHolder>() {
    private var item: HeaderQuestionEntity? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderQuestionHolder {
        return HeaderQuestionHolder(ItemHeaderQuickQuestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun update(
        item: HeaderQuestionEntity?
    ) {
        this.item = item
        // The item count can switch between 0 and 1, so a full refresh is used to insert, remove
        // or redraw the single row.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeaderQuestionHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // A null entity hides the header entirely; otherwise exactly one row exists, which is why
        // bind ignores the position.
        return if (item == null) 0 else 1
    }

    inner class HeaderQuestionHolder (val binding: ItemHeaderQuickQuestionsBinding) : RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
        fun bind() {
            item?.run {
                binding.questionCountTv.text = totalCount.toString()
                binding.earningCountTv.text = "$" + totalEarning

                // Only the exact string PENDING gets the pending titles and colours; every other
                // status value falls through to the expired styling.
                if (status == "PENDING") {
                    binding.questionTitleTv.text = binding.root.context.getString(
                        R.string.pending_questions_title
                    )
                    binding.earningTitleTv.text = binding.root.context.getString(
                        R.string.potential_earnings_title
                    )
                    binding.questionCountIcon.setTint(context.getColor(R.color.orange))
                    binding.earningIcon.setTint(Color.GREEN)
                }else{
                    binding.questionTitleTv.text = binding.root.context.getString(
                        R.string.expired_questions_title
                    )
                    binding.earningTitleTv.text = binding.root.context.getString(
                        R.string.lost_earning_title
                    )
                    binding.questionCountIcon.setTint(Color.RED)
                    binding.earningIcon.setTint(context.getColor(R.color.dark_red))
                }
            }

        }
    }
}
