/*
 * Resolves the announcements view model through Koin on demand: each invoke reads the owner's view
 * model store, picks creation extras, and passes the fragment's Koin scope, qualifier and
 * parameters to resolveViewModel.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class AnnouncementViewModelProducer(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: Function0<ViewModelStoreOwner>,
	private val extrasProducer: Function0<CreationExtras>?,
	private val parameters: Function0<ParametersHolder>?,
) : Function0<AnnouncementViewModel> {
	/**
	 * When no extras producer is given, the fragment's default creation extras are used.
	 */
	override fun invoke(): AnnouncementViewModel = resolveViewModel(AnnouncementViewModel::class, ownerProducer().viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
}
