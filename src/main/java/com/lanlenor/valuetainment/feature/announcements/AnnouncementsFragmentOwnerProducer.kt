/*
 * Returns the same wrapped fragment on every call, as a lazy owner source.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.fragment.app.Fragment

class AnnouncementsFragmentOwnerProducer(
	private val fragment: Fragment,
) : Function0<Fragment> {
	override fun invoke(): Fragment = fragment
}
