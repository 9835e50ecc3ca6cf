/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

interface QuestionType {}
