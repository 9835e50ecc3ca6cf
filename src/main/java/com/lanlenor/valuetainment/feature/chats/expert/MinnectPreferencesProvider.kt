/*
 * Resolves MinnectPreferences from the Koin scope of the given Android component on demand. Each
 * invoke performs a lookup using the stored qualifier and parameters.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.content.ComponentCallbacks
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MinnectPreferencesProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<MinnectPreferences> {
  /**
   * The lookup is deferred until invoke, so nothing is resolved when the provider is constructed.
   */
  public override fun invoke(): MinnectPreferences =
      callbacks.getKoinScope().get<MinnectPreferences>(MinnectPreferences::class, qualifier,
      parameters)
}
