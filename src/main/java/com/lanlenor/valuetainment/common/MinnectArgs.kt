/*
 * Compile-time string constants for feedback-related keys, inlined at each use site.
 */
package com.lanlenor.valuetainment.common

object MinnectArgs {
    const val ASK_FOR_FEEDBACK = "AskForFeedback"
    const val FEEDBACK_CALL = "FeedBackCall"
}
