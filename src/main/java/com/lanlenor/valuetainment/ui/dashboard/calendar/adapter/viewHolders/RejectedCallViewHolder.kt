/*
 * Fills one calendar row for a call from a ScheduledCallsEntity and the viewer's role. The adapter
 * calls bind for each position, and a tap on the row goes to the RescheduleListener as
 * CallActionType.ITEM_CLICK. bind writes the start time and duration, a status chip, an optional
 * HTML description with its divider, the other participant's photo, name and rating, and the
 * call's title and description.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemRejectedCallBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleListener
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.getDisplayVideoCallStatus

/**
 * Holds no state beyond the binding and listener, so each view must be set again on every bind
 * because rows are recycled.
 */
class RejectedCallViewHolder(
    private val binding: ItemRejectedCallBinding, private val listener: RescheduleListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean) {
        // The listener is set again on each bind so the closure captures the item now shown, not
        // one from an earlier use of this row.
        binding.root.setOnClickListener { listener.actionBtnClicked(call, CallActionType.ITEM_CLICK) }
        val context = binding.root.context

        // Both parts come from the same UTC start, first as a date and then in the device's time
        // format. A null scheduledTimeStart throws here.
        binding.callDateTv.text =
            "${Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy")} · ${
                Utils.transformUTCDateTime(
                    call.scheduledTimeStart!!, Utils.getDefaultTimeFormat(context)
                )
            }, ${call.scheduledCallDuration} min"

        val displayStatus = call.getDisplayVideoCallStatus(isUserExpert)

        if (displayStatus != null) {
            binding.statusTv.text = displayStatus.label
            binding.statusTv.background = AppCompatResources.getDrawable(context, displayStatus.bgDrawable)
        } else {
            // Without a display status, the raw label is shown and only a case-insensitive
            // "Completed" picks the answered background; any other label, null included, gets the
            // canceled one.
            binding.statusTv.text = call.callStatusLabel

            binding.statusTv.background = if ("Completed".equals(call.callStatusLabel, ignoreCase = true))
                AppCompatResources.getDrawable(context, R.drawable.bg_answered_question)
            else
                AppCompatResources.getDrawable(context, R.drawable.bg_canceled_call)
        }

        // Text and divider are hidden or shown together, and GONE is set each time so a recycled
        // row drops a description from a previous item.
        if (displayStatus?.descriptionHtml == null) {
            binding.displayStatusTV.visibility = View.GONE
            binding.displayStatusLineView.visibility = View.GONE
        } else {
            binding.displayStatusTV.htmlText(displayStatus.descriptionHtml)
            binding.displayStatusTV.visibility = View.VISIBLE
            binding.displayStatusLineView.visibility = View.VISIBLE
        }


        // An expert sees the individual; a non-expert sees the expert. A failed or null picture
        // load shows the placeholder.
        if (isUserExpert) {
            Glide.with(context)
                .load(call.individual?.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)

            binding.partLayout.userNameTv.text = call.individual?.fullName()
            binding.partLayout.rateTv.visibility = View.GONE
        } else {
            Glide.with(context)
                .load(call.expert.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)

            //check if is a verified expert
            if (call.expert.status == "verified") {
                binding.partLayout.userNameTv.setTrailingIconText(call.expert.fullName(), R.drawable.ic_expert_verified)
            } else {
                binding.partLayout.userNameTv.text = call.expert.fullName()
            }

            // A null rating hides the field, since the row may have shown one before.
            call.expert.rating?.let {
                binding.partLayout.rateTv.text = it.toString()
                binding.partLayout.rateTv.visibility = View.VISIBLE
            } ?: run {
                binding.partLayout.rateTv.visibility = View.GONE
            }
        }

        binding.partLayout.titleTv.text = call.title
        binding.partLayout.descriptionTv.text = call.description
    }


    /**
     *  ----- Static methods and variables  ------
     */
    companion object {
        /**
         * Fully qualified class name.
         */
        val TAG: String = RejectedCallViewHolder::class.java.name
    }
}
