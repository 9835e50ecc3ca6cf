/*
 * Describes one scheduled call as Gson reads it from JSON, with each property bound to its
 * snake_case key by SerializedName, and as a Parcelable that can be passed between Android
 * components. It holds the call's timing, status, payment, refund, rescheduling and review data
 * together with its participants: a guest list, one expert and an optional individual. Two helpers
 * work only on those participant fields: one maps an id to a first name, the other merges every
 * participant into a single list of GuestEntity rows flagged for owner and online state.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.data.twilio.model.CallExpertEntity
import com.lanlenor.valuetainment.data.twilio.model.CallIndividualEntity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every field here,
 * including the nested entities, is written to and restored from the parcel.
 */
@Parcelize
data class ScheduledCallsEntity(
    @SerializedName("id")
    val id: String,

    @SerializedName("room_id")
    val roomId: String?,

    @SerializedName("call_type")
    val callType: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("scheduled_call_duration")
    val scheduledCallDuration: String?,

    @SerializedName("scheduled_time_start")
    val scheduledTimeStart: String?,

    @SerializedName("scheduled_time_end")
    val scheduledTimeEnd: String?,

    @SerializedName("time_start")
    val timeStart: String?,

    @SerializedName("time_end")
    val timeEnd: String?,

    @SerializedName("call_status")
    var callStatus: String?,

    @SerializedName("call_status_label")
    var callStatusLabel: String?,

    @SerializedName("payment_status")
    val paymentStatus: String?,

    @SerializedName("rate")
    val rate: Int,

    @SerializedName("expert_payment")
    val expertPayment: Int?,

    @SerializedName("complaint")
    val complaint: String?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("expert")
    val expert: CallExpertEntity,

    @SerializedName("individual")
    val individual: CallIndividualEntity?,

    @SerializedName("guests")
    val guests: List<GuestEntity>,

    @SerializedName("time_addition_duration_in_seconds")
    val timeAdditionDurationInSeconds: Int,

    @SerializedName("time_left_to_accept")
    val timeLeftToAccept: String?,

    @SerializedName("time_left_to_accept_timestamp")
    val timeLeftToAcceptTimestamp: String?,

    @SerializedName("time_left_to_accept_rescheduling_request")
    val timeLeftToAcceptReschedulingRequest: String?,

    @SerializedName("time_left_to_accept_rescheduling_request_timestamp")
    val timeLeftToAcceptReschedulingRequestTimestamp: String?,

    @SerializedName("time_left_to_accept_time_change_request")
    val timeLeftToAcceptTimeChangeRequest: String?,

    @SerializedName("time_left_to_accept_time_change_request_timestamp")
    val timeLeftToAcceptTimeChangeRequestTimestamp: String?,

    @SerializedName("time_left_in_start")
    val timeLeftInStart: String?,

    @SerializedName("cancellable")
    val cancellable: Boolean,

    @SerializedName("reschedulable")
    val reschedulable: Boolean,

    @SerializedName("time_change_allowed")
    val timeChangeAllowed: Boolean,

    @SerializedName("refundable_amount")
    val refundableAmount: Double,

    @SerializedName("sub_text")
    val subText: String?,

    @SerializedName("partially_refunded")
    val isPartiallyRefunded: Boolean,

    @SerializedName("rescheduling_details")
    val reschedulingDetails: ReschedulingDetail?,

    @SerializedName("cancellation_details")
    val cancellationDetails: CancellationDetail?,

    @SerializedName("participants_info")
    val participantsInfo: ParticipantsInfo,

    @SerializedName("time_change_request_details")
    val timeChangeRequestDetails: TimeChangeRequestDetails?,

    @SerializedName("totalCallCount")
    var totalCallCount: Int = 0,

    @SerializedName("rating")
    val rating: Float?,

    @SerializedName("feedback")
    val feedback: String?,

    @SerializedName("reviewed_at")
    val reviewedAt: String?,

    @SerializedName("ask_for_feedback")
    val askForFeedback: Boolean,
) : Parcelable {

    // Guests are searched first, in list order, so a guest whose id also matches the expert's id
    // returns the guest's name.
    fun getParticipantName(id: String): String? {
        for (participant in this.guests) {
            if (participant.id == id) {
                return participant.first_name
            }
        }

        // Any id that matches neither a guest nor the expert yields the individual's first name,
        // or null when the call has no individual.
        return if (this.expert.id == id) {
            this.expert.first_name
        } else {
            this.individual?.firstName
        }
    }

    // Builds a new list each time, so the entity's own guests are never changed; the two false
    // flags passed to every GuestEntity are fixed here, and a null onlineParticipants means no
    // guest or expert is marked online.
    fun getAllParticipants(
        onlineParticipants: MutableList<String>?,
        ownerId: String
    ): ArrayList<GuestEntity> {
        // Rows are added as guests first, then the expert, then the individual; sortByDescending
        // is stable, so for guests g1 and g2, expert e and individual i with ownerId equal to e's
        // id, the result [g1, g2, e, i] becomes [e, g1, g2, i].
        return ArrayList<GuestEntity>().apply {
            guests.forEach { guest ->
                add(
                    GuestEntity(
                        guest.id,
                        guest.first_name,
                        guest.last_name,
                        guest.url_picture,
                        false,
                        false,
                        ownerId == guest.id,
                        onlineParticipants?.contains(guest.id) == true,
                        UserType.INDIVIDUAL
                    )
                )
            }

            // The expert is non-nullable, so this row is always added; let only names it as it.
            expert.let {
                add(
                    GuestEntity(
                        it.id,
                        it.first_name,
                        it.last_name,
                        it.url_picture,
                        false,
                        false,
                        ownerId == it.id,
                        onlineParticipants?.contains(it.id) == true,
                        UserType.EXPERT
                    )
                )
            }

            // The individual row is added only when the call has one, so the list holds guests
            // plus one or two entries.
            individual?.let {
                add(
                    GuestEntity(
                        it.id,
                        it.firstName,
                        it.lastName,
                        it.urlPicture,
                        false,
                        false,
                        ownerId == it.id,
                        onlineParticipants?.contains(it.id),
                        UserType.INDIVIDUAL
                    )
                )
            }
            // The owner is listed first
            if (this.size > 1) this.sortByDescending { it.isOwner }
        }
    }
}
