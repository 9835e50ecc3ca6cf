/*
 * Function object that passes each call, unchanged, to the lambda it was constructed with.
 */
package com.lanlenor.valuetainment.core.navigation

class ExpertDetailChatItemClickAction(private val expertDetailActivityChatItemClickFromUser: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        expertDetailActivityChatItemClickFromUser()
    }
}
