/*
 * Holds the discount text, which may be null, until invoked, then asks the activity to show the
 * public Q&A opt-in sheet.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class OpenOptInSheetAction(
    private val activity: ExpertChatActivity,
    private val makePublicDiscount: String?
) : Function0<Unit> {

    override fun invoke() {
        activity.showOptInPublicQASheet(makePublicDiscount)
    }
}
