/*
 * Opens the user detail screen for the individual whose id arrived in the launching intent's
 * INDIVIDUAL_ID extra.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs

internal class OpenIndividualDetailAction(
  private val activity: ExpertChatActivity,
) : Function0<Unit> {
  public override fun invoke() {
    // A missing extra becomes an empty id, not a null.
    activity.startActivity(UserDetailActivity.newInstance(activity, UserDetailArgs(activity.intent.getStringExtra("INDIVIDUAL_ID")
        ?: ""), null));
  }
}
