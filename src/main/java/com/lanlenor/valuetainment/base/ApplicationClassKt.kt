/*
 * Top-level prefs, resolved once from ApplicationClass.prefs; that must be non-null on first
 * access.
 */
package com.lanlenor.valuetainment.base

import com.lanlenor.valuetainment.core.datastore.Preferences

val prefs : Preferences by lazy {
    ApplicationClass.prefs!!
}
