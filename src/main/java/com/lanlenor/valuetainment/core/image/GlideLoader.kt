package com.lanlenor.valuetainment.core.image

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

object GlideLoader {

    /**
     * A spinning circle to show as Glide's placeholder while an image loads.
     */
    fun progressDrawable(context: Context): CircularProgressDrawable =
        CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
}
