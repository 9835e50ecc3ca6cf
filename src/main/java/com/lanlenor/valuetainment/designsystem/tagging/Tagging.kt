/*
 * Drives tag suggestions from text: each match of tagPattern decides whether the tag page is shown
 * and which tag is looked up.
 */
package com.lanlenor.valuetainment.designsystem.tagging

fun tagging(
  tagPattern: Regex,
  showTagExpertPage: (Boolean) -> Unit,
  getTaggedExperts: (String) -> Unit,
  text: String
) {
  val matchResults: Sequence<MatchResult> = tagPattern.findAll(text)
  // This hides the page unless the whole text matches, but any later long match shows it again.
  if (!tagPattern.matches(text)) {
    showTagExpertPage(false)
  }
  matchResults.forEach { matchResult ->
    //There is a tagging
    if (matchResult.value.length >= 4) {
      showTagExpertPage(true)
      // This drops the first character, so a match "@abc" looks up "abc".
      val tag = matchResult.value.substring(1)
      getTaggedExperts(tag)
    } else if (matchResult.value.length == 3) {
      // Three-character matches hide the page, and shorter matches change nothing.
      showTagExpertPage(false)
    }
  }
}
