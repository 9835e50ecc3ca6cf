// Stand-in for Google Pay's button view (com.google.android.gms:play-services-wallet is not served
// here; the Google Pay Compose button builds on it). A plain, tappable view: the app enables it only
// once Google Pay reports it is ready to pay, which it never does without Google Play services.
package com.google.android.gms.wallet.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Takes the button's look and the accepted payment methods; it is then announced as Google Pay. */
    @Suppress("UNUSED_PARAMETER")
    fun initialize(options: ButtonOptions) {
        contentDescription = "Google Pay"
        isClickable = true
    }
}
