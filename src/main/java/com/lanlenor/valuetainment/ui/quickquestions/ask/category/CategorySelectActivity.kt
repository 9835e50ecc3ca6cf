/*
 * Shows the categories passed in the launching intent and returns the tapped one to the caller as
 * an activity result, with text size kept independent of the system font setting.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.category

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.theme.MinnectTheme

class CategorySelectActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration and forces font scale to 1, so the user's font-size
        // preference does not enlarge this screen.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "list" extra is absent, the screen shows an empty list.
        val list = intent.getParcelableArrayListExtra<CategoryEntity>("list").orEmpty()
        setContent {
            MinnectTheme {
                // Tapping returns the item under "item" with RESULT_OK, while back sets no result,
                // so the caller receives RESULT_CANCELED.
                CategoryScreen(
                    ls = list,
                    onClick = { item ->
                        val intent = Intent()
                        intent.putExtra("item", item)
                        setResult(RESULT_OK, intent)
                        finish()
                    },
                    onBack = {
                        finish()
                    }
                )
            }
        }
    }
}
