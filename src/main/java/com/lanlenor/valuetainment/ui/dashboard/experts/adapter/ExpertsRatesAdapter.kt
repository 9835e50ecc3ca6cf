/*
 * Shows a fixed list of ExpertRatesModel rows, each with an icon, a label, a description and a
 * formatted value. onCreateViewHolder inflates a row binding, and onBindViewHolder looks up the
 * model by position and hands it to RatesViewHolder.bind. The list is never replaced after
 * construction, so getItemCount always reports the size it was given.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.ItemExpertRatesBinding
import com.lanlenor.valuetainment.ui.dashboard.utils.ExpertRatesModel

class ExpertsRatesAdapter(
    private val rateList: List<ExpertRatesModel>
) : RecyclerView.Adapter<ExpertsRatesAdapter.RatesViewHolder>() {
    /**
     * Holds only the most recently inflated row and is overwritten on each inflate; each holder
     * keeps its own binding, so bind never reads this field.
     */
    private lateinit var binding: ItemExpertRatesBinding

    inner class RatesViewHolder(itemView: ItemExpertRatesBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val itemInfo: TextView = itemView.textViewItem
        private val itemDescription: TextView = itemView.textViewRateDescription
        private val itemValue: TextView = itemView.textViewItemValue
        private val rateIcon: ImageView = itemView.rateIcon

        fun bind(rates: ExpertRatesModel) {
            rateIcon.setImageResource(rates.icon)
            itemInfo.text = rates.item
            itemDescription.text = rates.rateDescription
            // A null itemValue is formatted as 0, so the string's placeholder is always filled
            // with a number rather than null.
            itemValue.text = itemView.context.getString(
                R.string.expert_rates_values, rates.itemValue ?: 0
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatesViewHolder {
        binding = ItemExpertRatesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RatesViewHolder, position: Int) {
        val rate: ExpertRatesModel = rateList[position]
        holder.bind(rate)
    }

    override fun getItemCount(): Int {
        return rateList.size
    }
}
