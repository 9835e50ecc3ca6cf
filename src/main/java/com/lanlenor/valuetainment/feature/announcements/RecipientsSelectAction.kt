package com.lanlenor.valuetainment.feature.announcements

/**
 * Next button of the recipients sheet: hands the checked recipient ids on to nextEvent.
 */
internal class RecipientsSelectAction(
    private val nextEvent: (List<String>) -> Unit,
) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
        nextEvent(p1)
    }
}
