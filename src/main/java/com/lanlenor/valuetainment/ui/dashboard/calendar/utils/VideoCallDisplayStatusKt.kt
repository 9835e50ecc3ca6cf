/*
 * Picks the status label a calendar entry shows for a scheduled call, with one wording for the
 * expert and another for the individual. The raw callStatus string is first turned into a
 * VideoCallStatus by toVideoCallStatus. Each case is then refined by the entity's rescheduling,
 * time-change, cancellation and participant-join details. A partial refund takes priority over
 * every call status on both sides. A null result means no label applies.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

fun ScheduledCallsEntity.getDisplayVideoCallStatus(isExpert: Boolean): DisplayVideoCallStatus? {
    // The expert branch returns from every path, so the individual branch below runs only when
    // isExpert is false.
    if (isExpert) {
        if (isPartiallyRefunded) return DisplayVideoCallStatus.ExpertPartiallyRefunded
        // A null callStatus skips the conversion and lands in else. An unknown string arrives here
        // as EXPIRED, because that is toVideoCallStatus's default. So else catches only null and
        // values with no branch, such as ONGOING or PENDING.
        return when (callStatus?.toVideoCallStatus()) {
            VideoCallStatus.REQUIRES_CONFIRMATION -> {
                DisplayVideoCallStatus.ExpertPending
            }

            VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> {
                // Who requested the reschedule decides the wording. If the expert asked, the label
                // names the individual being waited on. Otherwise it is the individual's request
                // that awaits the expert.
                if (reschedulingDetails?.rescheduledById == expert.id)
                    DisplayVideoCallStatus.ExpertPendingReschedule(individual?.firstName ?: " User")
                else DisplayVideoCallStatus.ExpertIndividualPendingReschedule
            }

            VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> {
                DisplayVideoCallStatus.ExpertPendingNewTimeSuggestion(
                    individual?.firstName ?: " User"
                )
            }

            VideoCallStatus.CANCELLED -> {
                // Order matters. An expired reschedule is checked first, then a declined
                // reschedule proposed by the expert, and only then the cancellation record. A
                // cancelled call that carries both kinds of detail therefore shows the reschedule
                // reason.
                when {
                    reschedulingDetails?.status == "expired" ->
                        DisplayVideoCallStatus.ExpertRescheduleExpired(individual?.firstName ?: "User")

                    reschedulingDetails?.status == "declined" && reschedulingDetails?.rescheduledByType == "Expert" ->
                        DisplayVideoCallStatus.ExpertExpertsRescheduleCanceled(
                            individual?.firstName ?: "User"
                        )

                    cancellationDetails != null -> {
                        // The canceller id is compared with both participants. An id matching
                        // neither gives null.
                        when (cancellationDetails?.cancelledById) {
                            individual?.id ->
                                DisplayVideoCallStatus.ExpertIndividualCanceled(
                                    individual?.firstName ?: "User"
                                )

                            expert.id ->
                                DisplayVideoCallStatus.ExpertSelfCanceled(expertPayment.toString())

                            else -> null
                        }
                    }

                    else -> null
                }


            }

            VideoCallStatus.REFUNDED -> {
                // If the individual joined, the result is ExpertSelfMissed. If neither side
                // joined, it is ExpertBoothMissed. If only the expert joined, there is no label.
                if (participantsInfo.individualJoined)
                    DisplayVideoCallStatus.ExpertSelfMissed(
                        expertPayment.toString(),
                        individual?.firstName ?: "User"
                    )
                else
                    if (!participantsInfo.expertJoined)
                        DisplayVideoCallStatus.ExpertBoothMissed(
                            expertPayment.toString()
                        )
                    else null
            }

            VideoCallStatus.DECLINED -> {
                // A decline whose time-change request expired shows as an expired suggestion
                // rather than as the expert's own decline.
                if (timeChangeRequestDetails?.status == "expired")
                    DisplayVideoCallStatus.ExpertSuggestTimeExpired(
                        individual?.firstName ?: "User"
                    )
                else
                    DisplayVideoCallStatus.ExpertSelfDeclined(expertPayment.toString())
            }

            VideoCallStatus.FINISHED, VideoCallStatus.TRANSFERRED -> {
                // A recorded canceller yields ExpertNoRefund only when it is the individual, and
                // null otherwise. With no canceller, the individual's attendance chooses between
                // Complete and ExpertIndividualMissed.
                if (cancellationDetails?.cancelledById != null) {
                    if (cancellationDetails?.cancelledById == individual?.id) {
                        DisplayVideoCallStatus.ExpertNoRefund
                    } else {
                        null
                    }
                } else {
                    if (participantsInfo.individualJoined) {
                        DisplayVideoCallStatus.Complete
                    } else {
                        DisplayVideoCallStatus.ExpertIndividualMissed
                    }
                }
            }

            VideoCallStatus.SCHEDULED -> DisplayVideoCallStatus.Confirmed
            VideoCallStatus.EXPIRED -> DisplayVideoCallStatus.ExpertExpired(expertPayment.toString())

            else -> null
        }
    }

    // The individual side uses the same case order as the expert branch. Wherever the expert is
    // named, the label takes expert.first_name.
    if (isPartiallyRefunded) return DisplayVideoCallStatus.IndividualPartiallyRefunded
    return when (callStatus?.toVideoCallStatus()) {
        VideoCallStatus.REQUIRES_CONFIRMATION -> {
            DisplayVideoCallStatus.IndividualPending(
                expert.first_name
            )
        }

        VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> {
            // A reschedule the individual requested shows the same pending label as a fresh
            // booking request.
            if (reschedulingDetails?.rescheduledById == individual?.id)
                DisplayVideoCallStatus.IndividualPending(expert.first_name)
            else
                DisplayVideoCallStatus.IndividualExpertPendingReschedule
        }

        VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> {
            DisplayVideoCallStatus.IndividualPending(
                expert.first_name
            )
        }

        VideoCallStatus.CANCELLED -> {
            when {
                reschedulingDetails?.status == "expired" ->
                    DisplayVideoCallStatus.IndividualRescheduleExpired

                reschedulingDetails?.status == "declined" && reschedulingDetails?.rescheduledByType == "Expert" ->
                    DisplayVideoCallStatus.IndividualExpertsRescheduleCanceled

                cancellationDetails != null -> {
                    when (cancellationDetails?.cancelledById) {
                        // The flag is true only when a cancellation reason is present and
                        // non-empty; a null reason gives false.
                        individual?.id ->
                            DisplayVideoCallStatus.IndividualSelfCanceled(
                                cancellationDetails?.cancellationReason.isNullOrEmpty().not()
                            )

                        expert.id ->
                            DisplayVideoCallStatus.IndividualExpertCanceled(
                                expert.first_name,
                                cancellationDetails?.cancellationReason.isNullOrEmpty().not()
                            )

                        else -> null
                    }
                }

                else -> null
            }
        }

        VideoCallStatus.REFUNDED -> {
            // This mirrors the expert refund case. Individual joined gives IndividualExpertMissed,
            // nobody joined gives IndividualBoothMissed, and only the expert joined gives null.
            if (participantsInfo.individualJoined)
                DisplayVideoCallStatus.IndividualExpertMissed(expert.first_name)
            else
                if (!participantsInfo.expertJoined)
                    DisplayVideoCallStatus.IndividualBoothMissed
                else null
        }

        VideoCallStatus.DECLINED -> {
            if (timeChangeRequestDetails?.status == "expired")
                DisplayVideoCallStatus.IndividualSuggestTimeExpired
            else
                DisplayVideoCallStatus.IndividualExpertDeclined(expert.first_name)
        }

        VideoCallStatus.FINISHED, VideoCallStatus.TRANSFERRED -> {
            // A canceller that is not the individual gives null. Without any canceller, attendance
            // picks Complete or IndividualSelfMissed.
            if (cancellationDetails?.cancelledById != null) {
                if (cancellationDetails?.cancelledById == individual?.id) {
                    DisplayVideoCallStatus.IndividualNoRefund
                } else {
                    null
                }
            } else {
                if (participantsInfo.individualJoined) {
                    DisplayVideoCallStatus.Complete
                } else {
                    DisplayVideoCallStatus.IndividualSelfMissed(expert.first_name)
                }
            }
        }


        VideoCallStatus.SCHEDULED -> DisplayVideoCallStatus.Confirmed
        VideoCallStatus.EXPIRED -> DisplayVideoCallStatus.IndividualExpired
        else -> null
    }
}
