/*
 * Shows a fixed list of expert rates, one row per ExpertRatesModel. onCreateViewHolder inflates a
 * row and wraps it in RatesViewHolder. onBindViewHolder then passes the model at that position to
 * bind, which loads the icon with Glide and writes the price text.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.databinding.ItemVideoCallRatesBinding
import com.lanlenor.valuetainment.ui.dashboard.utils.ExpertRatesModel

class ExpertVideoCallRatesAdapter(
    private val rateList: List<ExpertRatesModel>
) : RecyclerView.Adapter<ExpertVideoCallRatesAdapter.RatesViewHolder>() {

    /**
     * Holds the binding of the most recently created row only; each holder keeps its own views, so
     * bind never reads this field.
     */
    private lateinit var binding:ItemVideoCallRatesBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatesViewHolder {
        binding = ItemVideoCallRatesBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RatesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RatesViewHolder, position: Int) {
        holder.bind(rateList[position])
    }

    override fun getItemCount(): Int = rateList.size

    inner class RatesViewHolder(itemView: ItemVideoCallRatesBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val icon = itemView.imageViewRateIcon
        private val itemInfo = itemView.textViewItem

        @SuppressLint("SetTextI18n")
        fun bind (model: ExpertRatesModel){
            Glide.with(itemView.context).load(model.icon).into(icon)
            // Only the exact string "Per Minute" gets the per-minute suffix, and any other value
            // falls to per question. For example, itemValue 5 gives "$5(per question)".
            if(model.rateDescription == "Per Minute")
                itemInfo.text = "$"+model.itemValue+"(per minute)"
            else
                itemInfo.text = "$"+model.itemValue+"(per question)"
        }
    }

}
