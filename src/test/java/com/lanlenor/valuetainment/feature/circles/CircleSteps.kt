package com.lanlenor.valuetainment.feature.circles

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.button.PayButton
import com.lanlenor.valuetainment.start.AppDriver
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod

/**
 * Steps the circle job tests share: reaching a circle's info page, menus shown in their own window, paying with
 * Google Pay.
 */
internal object CircleSteps {

    /** [email] signs in, opens "Your circles", the circle [name], then its info page (the chat's title). */
    fun openInfo(driver: AppDriver, email: String, name: String) {
        driver.storeUser(email)
        driver.launch()
        driver.tap("ic_circles")
        driver.tap("Your circles")
        driver.tap(name)
        driver.tap(name)
    }

    /** Taps [text] in a window of its own (a dropdown menu is shown in a popup, not in the activity's window). */
    fun tapInPopup(driver: AppDriver, text: String) {
        val node = windowNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }
        } ?: error("No '$text' in a popup; popups show ${popupTexts()}")
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action?.invoke()
        driver.settle()
    }

    fun popupTexts(): List<String> = windowNodes()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()

    private fun windowNodes(): Sequence<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        return roots.asSequence().filter { it.isShown }.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(n)
        n.children.forEach { yieldAll(nodes(it)) }
    }

    /** Google Pay's button on the recap shown. */
    fun payButton(driver: AppDriver): PayButton = views(driver.current!!.window.decorView).filterIsInstance<PayButton>().single()

    /**
     * Pays the monthly plan from its recap. The test stands in for Google Pay, which needs Play services: it reports
     * ready (no sheet is shown), and once the button is tapped it hands the circles screen a finished sheet's result.
     */
    fun payWithGooglePay(driver: AppDriver) {
        val circles = (driver.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CirclesHomeFragment>().single()
        circles.viewModel.isGPayReady = true
        circles.viewModel.googlePayLauncher = null
        driver.back()
        driver.tap("Select monthly")
        payButton(driver).performClick()
        circles.onGooglePayResult(GooglePayPaymentMethodLauncher.Result.Completed(
            PaymentMethod(id = "pm_test_circle", created = null, liveMode = false, code = "card", type = PaymentMethod.Type.Card)
        ))
        driver.settle()
    }
}
