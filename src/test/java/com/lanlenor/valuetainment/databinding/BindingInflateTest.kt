package com.lanlenor.valuetainment.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanlenor.valuetainment.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every view binding inflates its layout through its own inflate(): the layout exists, has the root
 * type the binding casts to, and holds each bound id with the bound view type.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_Valuetainment)
        val pkg = javaClass.`package`!!.name
        // The directory the binding classes were compiled to (not this test's own output directory).
        val dir = File(ActivityDashboardBinding::class.java.getResource("ActivityDashboardBinding.class")!!.toURI()).parentFile!!
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        assertTrue(bindings.size >= 196)

        val failures = bindings.mapNotNull { file ->
            val type = Class.forName("$pkg.${file.removeSuffix(".class")}")
            runCatching {
                type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, activity.layoutInflater, FrameLayout(activity), false)
            }.exceptionOrNull()?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
