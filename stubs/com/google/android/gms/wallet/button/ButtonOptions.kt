// Stand-in for Google Pay's button options (com.google.android.gms:play-services-wallet is not
// served here): what the Google Pay Compose button passes to PayButton.initialize.
package com.google.android.gms.wallet.button

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
    val allowedPaymentMethods: String,
) {
    class Builder internal constructor() {
        private var buttonTheme = 0
        private var buttonType = 0
        private var cornerRadius = 0
        private var allowedPaymentMethods = ""

        fun setButtonTheme(theme: Int): Builder = apply { buttonTheme = theme }
        fun setButtonType(type: Int): Builder = apply { buttonType = type }
        fun setCornerRadius(radius: Int): Builder = apply { cornerRadius = radius }
        fun setAllowedPaymentMethods(methods: String): Builder = apply { allowedPaymentMethods = methods }
        fun build(): ButtonOptions = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
