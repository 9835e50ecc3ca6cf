/*
 * Maps each video call state to a status label, an optional HTML description and a background
 * drawable, with one set of cases for the expert's view and one for the individual's. Cases whose
 * text depends on a name, an amount or a flag are classes that build their text in the
 * constructor, while fixed cases are data objects. Most descriptions are filled in completely with
 * String.format when the case is created. The pending and confirmed cases instead keep one %s
 * placeholder, which the caller fills in later.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import com.lanlenor.valuetainment.R

/**
 * When bgDrawable is not passed it falls back to the canceled-call background, so only pending,
 * confirmed and complete-style cases override it. descriptionHtml is null only where a case passes
 * no description.
 */
sealed class DisplayVideoCallStatus(val label: String, val descriptionHtml: String? = null, val bgDrawable: Int = R.drawable.bg_canceled_call) {
    //Expert
    data object ExpertPending : DisplayVideoCallStatus("Pending", "<b>You</b> have <b>%s</b> to respond", R.drawable.bg_pending_call)
    data object ExpertIndividualPendingReschedule : DisplayVideoCallStatus("Pending", "<b>You</b> have <b>%s</b> to respond to the request", R.drawable.bg_pending_call)
    /**
     * The name is joined by concatenation rather than formatted, so the %s placeholder survives
     * for the caller. For example, "Ann" gives "<b>Ann</b> has <b>%s</b> to respond to your
     * request".
     */
    class ExpertPendingReschedule(userName: String) : DisplayVideoCallStatus("Pending", "<b>" + userName + "</b> has <b>%s</b> to respond to your request", R.drawable.bg_pending_call)
    class ExpertPendingNewTimeSuggestion(userName: String) : DisplayVideoCallStatus("Pending", "<b>" + userName + "</b> has <b>%s</b> to respond to your request", R.drawable.bg_pending_call)
    data object Confirmed : DisplayVideoCallStatus("Confirmed", "The call will start in <b>%s</b>", R.drawable.bg_answered_question)
    /**
     * In "$%s" the dollar sign is followed by %, so Kotlin treats it as literal text, not a
     * template. An earnAmount of "25" yields "You have canceled this $25 opportunity".
     */
    class ExpertSelfCanceled(earnAmount: String) : DisplayVideoCallStatus("Canceled", String.format("You have canceled this $%s opportunity", earnAmount))
    class ExpertSelfDeclined(earnAmount: String) : DisplayVideoCallStatus("Declined", String.format("<b>You</b> have declined this $%s opportunity", earnAmount))
    /**
     * The % sign here is literal text that is never passed through String.format. This description
     * therefore holds no placeholder and is shown as written.
     */
    data object ExpertPartiallyRefunded : DisplayVideoCallStatus("Canceled", "Because this user canceled last minute, you have received a 50% payout.")
    data object ExpertNoRefund : DisplayVideoCallStatus("Canceled", "Because this user canceled last minute, you have received a 100% payout.")
    /**
     * Arguments fill the placeholders in order, amount first and then name. For example, "40" and
     * "Sam" give "...on a $40 opportunity by not joining, and you kept Sam waiting!"
     */
    class ExpertSelfMissed(earnAmount: String, userName: String) : DisplayVideoCallStatus("Refunded", String.format("<b>You</b> missed out on a $%s opportunity by not joining, and you kept %s waiting!", earnAmount, userName))
    class ExpertExpired(earnAmount: String) : DisplayVideoCallStatus("Expired", String.format("<b>You</b> let this $%s opportunity expire", earnAmount))
    class ExpertBoothMissed(earnAmount: String) : DisplayVideoCallStatus("Refunded", String.format("<b>You</b> missed out on $%s opportunity by not joining", earnAmount))
    class ExpertExpertsRescheduleCanceled(userName: String) : DisplayVideoCallStatus("Canceled", String.format("Call canceled as <b>%s</b> has declined the rescheduling request.", userName))
    class ExpertRescheduleExpired(userName: String) : DisplayVideoCallStatus("Canceled", String.format("Call canceled as <b>%s</b> has not responded to the rescheduling request in time.", userName))
    class ExpertSuggestTimeExpired(userName: String) : DisplayVideoCallStatus("Declined", String.format("<b>%s</b> did not accept your suggestion for a different time", userName))
    class ExpertIndividualCanceled(userName: String) : DisplayVideoCallStatus("Canceled", String.format("<b>%s</b> canceled the call", userName))
    /**
     * Although the call was missed, this case uses the "Complete" label and the answered
     * background rather than the canceled default.
     */
    data object ExpertIndividualMissed : DisplayVideoCallStatus("Complete", "Looks like the user ghosted you! Don’t worry, you will be paid in full \uD83D\uDE0E", R.drawable.bg_answered_question)

    //Individual
    data object IndividualPartiallyRefunded : DisplayVideoCallStatus("Partially Refunded", "<b>You</b> canceled the call")
    data object IndividualNoRefund : DisplayVideoCallStatus("Canceled - No Refund", "<b>You</b> canceled the call")
    data object IndividualSuggestTimeExpired : DisplayVideoCallStatus("Declined", "<b>You</b> have declined the call by not responding to new time suggestion")
    class IndividualSelfMissed(expertName: String) : DisplayVideoCallStatus("Complete", String.format("Whoops! Looks like you missed your call with %s, who was waiting for you on the other end.", expertName), R.drawable.bg_answered_question)
    /**
     * When hasComment is true, " with comment" is appended to the text. When it is false, an empty
     * string is appended, so the sentence ends at "video call".
     */
    class IndividualSelfCanceled(hasComment: Boolean) : DisplayVideoCallStatus("Canceled", String.format("<b>You</b> canceled the video call%s", if (hasComment) " with comment" else ""))
    class IndividualExpertCanceled(expertName: String, hasComment: Boolean) : DisplayVideoCallStatus("Canceled", String.format("<b>%s</b> canceled the video call%s", expertName, if (hasComment) " with comment" else ""))
    class IndividualExpertDeclined(expertName: String) : DisplayVideoCallStatus("Declined", String.format("<b>%s</b> declined your call", expertName))
    /**
     * Like the expert pending cases, expertName is concatenated so that the %s placeholder is left
     * for the caller.
     */
    class IndividualPending(expertName: String) : DisplayVideoCallStatus("Pending","<b>" + expertName + "</b> has <b>%s</b> to accept your call request", R.drawable.bg_pending_call)
    data object IndividualExpertPendingReschedule : DisplayVideoCallStatus("Pending","<b>You</b> have <b>%s</b> to accept your the request", R.drawable.bg_pending_call)
    class IndividualExpertMissed(expertName: String) : DisplayVideoCallStatus("Refunded", String.format("<b>%s</b> could not make the call so you have received a full refund!", expertName))
    data object IndividualExpertsRescheduleCanceled : DisplayVideoCallStatus("Canceled","Call canceled as <b>You</b> have declined the rescheduling request.")
    data object IndividualRescheduleExpired : DisplayVideoCallStatus("Canceled","Call canceled as <b>you</b> did not respond to the rescheduling request in time.")

    /**
     * Passes only a label, so the description is null and the canceled-call background applies.
     */
    data object IndividualBoothMissed : DisplayVideoCallStatus("Refunded")
    data object IndividualExpired : DisplayVideoCallStatus("Expired","The expert could not get to your request in time. Sorry!")
    /**
     * The named bgDrawable argument skips the description, leaving it null while still overriding
     * the background.
     */
    data object Complete : DisplayVideoCallStatus("Complete",bgDrawable = R.drawable.bg_answered_question)
}
