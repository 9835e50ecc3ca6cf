/*
 * Single-case side effect carrying the URL to open in a web view.
 */
package com.lanlenor.valuetainment.feature.bankaccount

sealed class BankAccountSideEffect {
    data class NavigateToWebView(val url: String) : BankAccountSideEffect()
}
