/*
 * Opens the user detail screen for the given individual when invoked, building the launch intent
 * from the captured context and id.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.content.Context
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs

internal class OpenUserDetailAction(
    private val activity: ExpertChatActivity,
    private val context: Context,
    private val individualId: String?
) : Function0<Unit> {

    override fun invoke() {
        // A null id is passed as an empty string, and the third argument to newInstance is always
        // null.
        activity.startActivity(
            UserDetailActivity.newInstance(
                context,
                UserDetailArgs(individualId.orEmpty()),
                null
            )
        )
    }
}
