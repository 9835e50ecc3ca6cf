/*
 * Fills one upcoming-call row: a date and time line, the other person's picture, name and rating,
 * and the title and description. A tap on the row sends ITEM_CLICK and a tap on the join button
 * sends JOIN, both to the same RescheduleListener with the current call. The listener tells the
 * two apart only by the action type.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemJoinCallBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleListener
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType

class JoinCallViewHolder(private val binding: ItemJoinCallBinding, private val listener: RescheduleListener) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val TAG: String = JoinCallViewHolder::class.java.name
    }

    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean) {
        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }
        val context = binding.root.context
        // The date comes first with "MMM dd, yyyy", then a middle dot, then the time in the
        // device's default format, then the duration in minutes. A null scheduledTimeStart makes
        // the !! throw.
        val text = "${Utils.transformUTCDateTime(call.scheduledTimeStart!!,"MMM dd, yyyy")} \u00b7 ${
            Utils.transformUTCDateTime(call.scheduledTimeStart!!,
                Utils.getDefaultTimeFormat(context))}, " +
                "${call.scheduledCallDuration} min"

        binding.apply {
            callDateTv.text = text
            // An expert sees the individual's picture and full name, and the rating is hidden.
            if (isUserExpert) {
                Glide.with(context).load(call.individual?.urlPicture)
                    .error(R.drawable.img_user_placeholder).into(partLayout.userImageView)
                partLayout.userNameTv.text = call.individual?.let { it.fullName() }
                partLayout.rateTv.visibility = View.GONE
            } else {
                Glide.with(context).load(call.expert.url_picture)
                    .error(R.drawable.img_user_placeholder).into(partLayout.userImageView)


                // The verified icon is added only when status equals "verified" exactly, and
                // otherwise the plain full name is shown.
                if(call.expert.status =="verified") {
                    partLayout.userNameTv.setTrailingIconText(
                        call.expert.fullName(),
                        R.drawable.ic_expert_verified
                    )
                }else{
                    partLayout.userNameTv.text=call.expert.fullName()
                }
                // Unlike the canceled row, the rating is shown with toString and not with
                // RatingFormatter. It is hidden when null.
                call.expert.rating?.let {
                    partLayout.rateTv.text = it.toString()
                    partLayout.rateTv.visibility = View.VISIBLE
                } ?: run {
                    partLayout.rateTv.visibility = View.GONE
                }
            }
            partLayout.titleTv.text = call.title
            // maxLines is set on every bind, so a recycled view always clips the description to
            // four lines.
            partLayout.descriptionTv.maxLines = 4
            partLayout.descriptionTv.text = call.description

            // The click handler is replaced on each bind, so the JOIN action carries the call
            // currently bound to this holder.
            joinBtn.setOnClickListener {
                listener.actionBtnClicked(call, CallActionType.JOIN)
                Log.d(TAG, "bind:canceled ${call.title}")
            }
        }
    }
}
