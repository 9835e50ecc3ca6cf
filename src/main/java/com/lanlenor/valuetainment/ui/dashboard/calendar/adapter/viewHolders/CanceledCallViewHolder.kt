/*
 * Fills one canceled-call row: a date and time line, a status badge, who canceled and why, the
 * other person's picture and name, and the call's title and description. bind first asks
 * getDisplayVideoCallStatus for a display status. When it returns one, the badge label, background
 * and optional HTML description come from it. When it returns null, the label is the server's
 * callStatusLabel and a cancellation sentence is built from cancellationDetails. A final check
 * near the end decides whether the reason card is shown, for both paths.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemCanceledCallBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleListener
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.DisplayVideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.getDisplayVideoCallStatus

class CanceledCallViewHolder(private val binding: ItemCanceledCallBinding, private val listener: RescheduleListener) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val TAG: String = CanceledCallViewHolder::class.java.name
    }

    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean, user: UserEntity) {
        // The listener is set again on every bind, so a recycled holder reports the call it now
        // shows and not an earlier one.
        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }
        val context = binding.root.context
        // The start is formatted twice, once with the "MMM dd, yyyy" pattern and once with the
        // device's default time format. The two are joined by a middle dot and followed by the
        // duration in minutes. If scheduledTimeStart is null, the !! throws.
        val text = "${Utils.transformUTCDateTime(call.scheduledTimeStart!!,"MMM dd, yyyy")} \u00b7 ${
            Utils.transformUTCDateTime(call.scheduledTimeStart!!,
                Utils.getDefaultTimeFormat(context))}, " +
                "${call.scheduledCallDuration} min"
        val displayStatus = call.getDisplayVideoCallStatus(isUserExpert)

        binding.apply {
            callDateTv.text = text
            if (displayStatus != null) {
                statusTv.text = displayStatus.label
                // With no HTML description, the description line and its divider are both hidden,
                // which leaves only the badge.
                if (displayStatus.descriptionHtml == null) {
                    displayStatusTV.visibility = View.GONE
                    displayStatusLineView.visibility = View.GONE
                } else {
                    displayStatusTV.htmlText(displayStatus.descriptionHtml)
                    displayStatusTV.visibility = View.VISIBLE
                    displayStatusLineView.visibility = View.VISIBLE
                }
                statusTv.background = AppCompatResources.getDrawable(
                    context, displayStatus.bgDrawable
                )
            } else {
                // In the fallback path the description line is always shown, because it carries
                // the cancellation sentence built below.
                statusTv.text = call.callStatusLabel
                displayStatusLineView.visibility = View.VISIBLE
                displayStatusTV.visibility = View.VISIBLE
                // cancelledByType is compared case-insensitively with the expert type. Any other
                // value, including null, picks the individual's first name.
                val canceledByName = if (UserType.EXPERT.type.equals(
                        call.cancellationDetails?.cancelledByType, ignoreCase = true
                    )
                ) {
                    call.expert.first_name
                } else {
                    call.individual?.firstName
                }
                // The sentence shows "You" when cancelledById matches the current user's id for
                // their role. If both ids are null they compare equal, and "You" is still shown.
                val currentNameLabel = when {

                    isUserExpert && user.expert?.id == call.cancellationDetails?.cancelledById -> {
                        "You"
                    }
                    !isUserExpert && user.individual?.id == call.cancellationDetails?.cancelledById -> {
                        "You"
                    }
                    else -> {
                        canceledByName
                    }

                }
                // A blank or missing reason uses the plain cancelled string and hides the reason
                // card. Otherwise it uses the with-comment string and fills the card, though the
                // check at the end can still change the card.
                if (call.cancellationDetails?.cancellationReason.isNullOrBlank()) {

                    displayStatusTV.text = context.getString(R.string.cancelled_title, currentNameLabel)
                    canceledReasonCardView.visibility = View.GONE
                } else {
                    displayStatusTV.text =
                        context.getString(R.string.cancelled_with_comment_title, currentNameLabel)
                    canceledReasonCardView.visibility = View.VISIBLE
                    canceledReasonTv.text = call.cancellationDetails?.cancellationReason
                }
            }




            // An expert sees the individual's picture and full name. The rating shown is still
            // call.expert.rating, passed through RatingFormatter, and it is hidden when null.
            if (isUserExpert) {
                Glide.with(context).load(call.individual?.urlPicture)
                    .error(R.drawable.img_user_placeholder).into(partLayout.userImageView)
                partLayout.userNameTv.text = call.individual?.let { it.fullName() }
                call.expert.rating?.let {
                    partLayout.rateTv.text = RatingFormatter.format(it.toFloat())
                    partLayout.rateTv.visibility = View.VISIBLE
                } ?: run {
                    partLayout.rateTv.visibility = View.GONE
                }
            } else {
                // An individual sees the expert. The verified icon is added only when status is
                // exactly "verified" (case-sensitive), and the rating is always hidden.
                Glide.with(context).load(call.expert.url_picture)
                    .error(R.drawable.img_user_placeholder).into(partLayout.userImageView)

                if(call.expert.status=="verified"){
                    partLayout.userNameTv.setTrailingIconText(
                        call.expert.fullName(), R.drawable.ic_expert_verified
                    )
                }else{
                    partLayout.userNameTv.text = call.expert.fullName()
                }

                partLayout.rateTv.visibility = View.GONE
            }
            partLayout.titleTv.text = call.title
            partLayout.descriptionTv.text = call.description
            // This is true for six expired or canceled-reschedule statuses from either role. A
            // null displayStatus matches none of them, so in the fallback path the card depends on
            // the reason alone.
            val individualExpired =  displayStatus == DisplayVideoCallStatus.IndividualRescheduleExpired
                    || displayStatus == DisplayVideoCallStatus.IndividualSuggestTimeExpired
                    || displayStatus == DisplayVideoCallStatus.IndividualExpertsRescheduleCanceled
                    || displayStatus is DisplayVideoCallStatus.ExpertExpertsRescheduleCanceled
                    || displayStatus is DisplayVideoCallStatus.ExpertRescheduleExpired
                    || displayStatus is DisplayVideoCallStatus.ExpertSuggestTimeExpired

            // This runs after both paths and sets the reason card's final visibility and text. It
            // overrides what the fallback branch set earlier.
            if( !call.cancellationDetails?.cancellationReason.isNullOrBlank()  && !individualExpired){
                canceledReasonCardView.visibility = View.VISIBLE
                canceledReasonTv.text = call.cancellationDetails?.cancellationReason
            }else{
                canceledReasonCardView.visibility = View.GONE
            }
        }
    }
}
