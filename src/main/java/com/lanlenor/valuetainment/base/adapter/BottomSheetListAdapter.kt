/*
 * Fills the rows of a bottom-sheet list with SpinnerListObject items, using the adapter's
 * SpinnerListTypes value to choose each row's layout. bind shows text only, text with an image, or
 * a bold country-code prefix before the text. When a HighlightSelectedOption is present, the
 * matching row gets its colour and every other row gets brand black. A tap on a row passes its
 * item to the listener. updateList swaps the data and redraws, while updateSelectedIdentifier
 * replaces only the highlight, which rows read the next time they bind.
 */
package com.lanlenor.valuetainment.base.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.SpinnerListTypes.COUNTRIES
import com.lanlenor.valuetainment.base.SpinnerListTypes.COUNTRIES_FLAG
import com.lanlenor.valuetainment.base.SpinnerListTypes.EXPERT_AVAILABLE_TIME
import com.lanlenor.valuetainment.base.SpinnerListTypes.GENDERS
import com.lanlenor.valuetainment.base.SpinnerListTypes.PROFILE_PICTURE
import com.lanlenor.valuetainment.base.SpinnerListTypes.SORT_BY
import com.lanlenor.valuetainment.base.extensions.countryCodeWithPlus
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.databinding.ItemBottomSheetBinding

class BottomSheetListAdapter(
    private var optionsList: List<SpinnerListObject>,
    private val type: SpinnerListTypes,
    var highlightSelectedOption: HighlightSelectedOption?,
    private val listener: (SpinnerListObject) -> Unit
) :
    RecyclerView.Adapter<BottomSheetListAdapter.BottomSheetViewHolder>() {

    /**
     * This field is overwritten on every inflation, so it holds only the last row made, while each
     * holder keeps its own views.
     */
    private lateinit var binding: ItemBottomSheetBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        binding = ItemBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        // The highlight is read from the adapter each time a row binds, so a new highlight shows
        // only in rows bound after the change.
        holder.bind(optionsList[position], highlightSelectedOption, listener)
    }

    override fun getItemCount(): Int {
        return optionsList.size
    }

    /**
     * The holder is inner so that bind can read the adapter's type.
     */
    inner class BottomSheetViewHolder(itemView: ItemBottomSheetBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val bottomSheetItemText: TextView = itemView.textViewItem
        private val bottomSheetItemImage: ImageView = itemView.imageViewItem

        fun bind(bottomSheetItem: SpinnerListObject, highlightSelectedOption: HighlightSelectedOption?, listener: (SpinnerListObject) -> Unit) {
            when (type) {
                GENDERS, EXPERT_AVAILABLE_TIME, SORT_BY, COUNTRIES -> {
                    bottomSheetItemImage.visibility = View.GONE
                    bottomSheetItemText.gravity = Gravity.CENTER
                    bottomSheetItemText.text = bottomSheetItem.text
                }
                PROFILE_PICTURE -> {
                    bottomSheetItemImage.visibility = View.VISIBLE
                    bottomSheetItemText.gravity = Gravity.START
                    bottomSheetItemText.text = bottomSheetItem.text
                    // A null image leaves whatever drawable the recycled view already holds.
                    bottomSheetItem.image?.let { bottomSheetItemImage.setImageResource(it) }
                }
                COUNTRIES_FLAG -> {
                    bottomSheetItemImage.visibility = View.GONE
                    // The prefix is the result of countryCodeWithPlus followed by four spaces, and
                    // the range passed to spannableColor, from 0 to tabs.length, covers exactly
                    // that prefix.
                    val tabs = bottomSheetItem.phoneCode.countryCodeWithPlus().plus(" ".repeat(4))
                    bottomSheetItemText.spannableColor(
                        value = tabs + (bottomSheetItem.text),
                        relativeSize = 1.3F,
                        start = 0,
                        end = tabs.length,
                        isBold = true
                    )
                }
                else -> {}
            }
            // When there is no highlight, the text colour is not set at all.
            if (highlightSelectedOption != null) {
                val textColor: Int = if (this@BottomSheetListAdapter.type == COUNTRIES_FLAG) {
                    // The plus sign is removed before comparing, so phoneCode "+44" matches
                    // identifier "44", and a null phoneCode is compared as "1".
                    if (highlightSelectedOption.identifier == (bottomSheetItem.phoneCode?.replace("+", "") ?: "1")) {
                        ContextCompat.getColor(itemView.context, highlightSelectedOption.color)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.brand_black)
                    }
                } else {
                    // A row matches when the identifier equals either its display text or its
                    // value.
                    if (highlightSelectedOption.identifier == bottomSheetItem.text || highlightSelectedOption.identifier == bottomSheetItem.value) {
                        ContextCompat.getColor(itemView.context, highlightSelectedOption.color)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.brand_black)
                    }
                }
                bottomSheetItemText.setTextColor(textColor)
            }
            itemView.setOnClickListener {
                listener(bottomSheetItem)
            }
        }
    }

    fun updateList(dataList: List<SpinnerListObject>) {
        optionsList = dataList
        // The whole list is redrawn because nothing tracks which items changed.
        notifyDataSetChanged()
    }

    /**
     * Nothing happens when the adapter was built without a highlight. Otherwise the colour is
     * kept, a null identifier becomes an empty string, and no redraw is requested.
     */
    fun updateSelectedIdentifier(identifier: String?) {
        if (this.highlightSelectedOption != null) {
            this.highlightSelectedOption = HighlightSelectedOption(
                identifier.orEmpty(),
                this.highlightSelectedOption!!.color
            )
        }
    }
}
