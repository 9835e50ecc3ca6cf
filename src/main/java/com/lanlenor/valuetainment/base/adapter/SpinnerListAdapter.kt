/*
 * Renders a list of SpinnerListObject rows in a RecyclerView and marks the row that matches
 * selectedItem with a check image and a highlighted background. onBindViewHolder hands each holder
 * the current row, selectedItem and the click callback. The holder's bind first formats the text
 * according to type, then sets the check and background from selectedItem. updateList and
 * updateSelectedItem replace the adapter's state and rebind every row. A click only calls
 * listener, so the check moves only after the caller passes the new value to updateSelectedItem.
 */
package com.lanlenor.valuetainment.base.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.extensions.countryCodeWithPlus
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.databinding.ItemDropdownTextBinding

class SpinnerListAdapter(
    private var optionsList: List<SpinnerListObject>,
    private val type: SpinnerListTypes,
    private var selectedItem: String?,
    private val listener: (SpinnerListObject) -> Unit
) :
    RecyclerView.Adapter<SpinnerListAdapter.SpinnerViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently inflated
     * row; each holder keeps its own binding.
     */
    private lateinit var binding: ItemDropdownTextBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerViewHolder {
        binding = ItemDropdownTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpinnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpinnerViewHolder, position: Int) {
        holder.bind(optionsList[position], selectedItem, listener)
    }

    override fun getItemCount(): Int = optionsList.size

    /**
     * Inner so that bind can read the adapter's type.
     */
    inner class SpinnerViewHolder(itemView: ItemDropdownTextBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val itemContainer: ConstraintLayout = itemView.itemContainer

        private val spinnerItemText: TextView = itemView.spinnerTv
        private val spinnerItemCheckImage: ImageView = itemView.checkIv

        fun bind(
            spinnerItem: SpinnerListObject,
            selectedItem: String?,
            listener: (SpinnerListObject) -> Unit
        ) {
            with(itemView) {
                when (type) {
                    SpinnerListTypes.COUNTRIES,
                    SpinnerListTypes.GENDERS,
                    SpinnerListTypes.EXPERT_AVAILABLE_TIME,
                    SpinnerListTypes.SORT_BY -> {
                        spinnerItemCheckImage.isVisible = selectedItem == spinnerItem.value
                        spinnerItemText.gravity = Gravity.START
                        spinnerItemText.text = spinnerItem.text
                    }

                    SpinnerListTypes.COUNTRIES_FLAG -> {
                        spinnerItemCheckImage.isVisible = selectedItem == spinnerItem.value
                        // The four trailing spaces separate the code from the name. The span runs
                        // from 0 to countryCode.length, so only the code and its spaces are bold
                        // and 1.3 times larger. For example, if the extension yields "+44", the
                        // span covers 0 to 7.
                        var countryCode = "${spinnerItem.phoneCode.countryCodeWithPlus()}    "
                        spinnerItemText.spannableColor(
                            "$countryCode${spinnerItem.text}",
                            0, countryCode.length,
                            isBold = true,
                            relativeSize = 1.3F
                        )
                    }

                    else -> {}
                }

                // Resetting to white before the selection check stops a recycled row from keeping
                // the highlight when selectedItem is null.
                itemContainer.background = ContextCompat.getDrawable(context, R.color.white)

                // When selectedItem is null this block is skipped, and the check keeps the
                // visibility the type branch gave it.
                selectedItem?.let {
                    if (it == spinnerItem.value) {
                        spinnerItemCheckImage.isVisible = true
                        itemContainer.background =
                            ContextCompat.getDrawable(context, R.drawable.spinner_item_bg)
                    } else {
                        // This fallback matches selectedItem against the phone code with "+"
                        // removed, and uses "1" when phoneCode is null. So selectedItem "44"
                        // selects a row with phoneCode "+44", and selectedItem "1" selects any row
                        // with no phoneCode.
                        var code = spinnerItem.phoneCode?.replace("+", "") ?: "1"
                        if (it == code) {
                            spinnerItemCheckImage.isVisible = true
                            itemContainer.background =
                                ContextCompat.getDrawable(context, R.drawable.spinner_item_bg)
                        } else {
                            spinnerItemCheckImage.isVisible = false
                            itemContainer.background =
                                ContextCompat.getDrawable(context, R.color.white)
                        }
                    }
                }

                // Passes the row's object only; the selection visuals stay unchanged until
                // updateSelectedItem runs.
                setOnClickListener { listener(spinnerItem) }
            }
        }
    }

    /**
     * Rebinds every row because no diff is computed.
     */
    fun updateList(dataList: List<SpinnerListObject>) {
        this.optionsList = dataList
        notifyDataSetChanged()
    }

    /**
     * Every row is rebound so the check and background move to the newly matching row.
     */
    fun updateSelectedItem(selectedItem: String?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }
}
