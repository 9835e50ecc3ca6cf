/*
 * Lists three answer rate choices: video, text, or none.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.components

enum class AnswerRate {
    VIDEO, TEXT, NONE
}
