/*
 * A sealed side-effect hierarchy with a single case, which carries a discount string.
 */
package com.lanlenor.valuetainment.feature.chatlist.individual

sealed class IndividualChatListSideEffect {
    data class ShowOptInPublicQA(val discount: String) : IndividualChatListSideEffect()
}
