/*
 * Resolves a CalendarViewModel through Koin each time it is invoked. It asks ownerProducer for the
 * store owner, picks creation extras, and takes the fragment's Koin scope. It then passes these,
 * with the optional qualifier and parameters, to resolveViewModel. The producers run on every
 * invoke, so the result reflects the fragment's state at that moment.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlenor.valuetainment.ui.dashboard.calendar.CalendarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CalendarViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CalendarViewModel> {

    override fun invoke(): CalendarViewModel {
        val storeOwner = this.ownerProducer.invoke()
        // With no extras producer this falls back to the fragment's own default extras, not the
        // activity's.
        val extrasToUse = this.extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()

        // Whether the view model is shared with the activity depends only on which owner
        // ownerProducer returned.
        return resolveViewModel(
            CalendarViewModel::class,
            storeOwner.viewModelStore,
            extras = extrasToUse,
            qualifier = qualifier,
            scope = koinScope,
            parameters = this.parameters
        )
    }
}
