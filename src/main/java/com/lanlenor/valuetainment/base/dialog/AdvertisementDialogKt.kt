package com.lanlenor.valuetainment.base.dialog

import androidx.fragment.app.FragmentTransaction
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel

/**
 * Commit allows state loss, so the dialog can be added after state is saved. The returned dialog
 * is not yet attached.
 */
fun BaseActivity.showAdvertisementDialog(unSeenAds: List<AdvertisementModel>, updateShownAds: () -> Unit = {}): AdvertisementDialog? {
    val dialog = AdvertisementDialog(unSeenAds, updateShownAds = updateShownAds)
    val ft = supportFragmentManager.beginTransaction()
    ft.add(dialog, "advertisement dialog")
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    ft.commitAllowingStateLoss()
    return dialog
}
