/*
 * Renders the public-question toggle inside an animated visibility scope and wires it directly to
 * the activity's view model.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.feature.chats.expert.component.ExpertPublicQuestionToggle

@Composable
internal fun AnimatedVisibilityScope.MakePublicToggleContent(
  activity: ExpertChatActivity,
  individualName: String,
  makePublicDiscount: String,
) {
  // Changes go to publicQAChange, and the checked state is read back from isQuestionPublic. The
  // switch therefore follows the view model.
  ExpertPublicQuestionToggle(onToggleChange = activity.viewModel::publicQAChange, learnMoreClick =
      fun () {
    // Learn more opens the opt-in sheet with the discount text supplied by the caller.
    activity.showOptInPublicQASheet(makePublicDiscount);
  }, isChecked = activity.viewModel.isQuestionPublic, individualName = individualName, modifier =
      Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp))
}
