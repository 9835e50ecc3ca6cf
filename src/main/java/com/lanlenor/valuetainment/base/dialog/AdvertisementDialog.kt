/*
 * The dialog fills the screen width and 70% of its height, and hosts a Compose AdvertisementPage.
 * The constructor serializes the ads to JSON in the arguments, and the lazy unSeenAds parses them
 * the first time the composition reads them. Preferences are resolved from Koin inside the
 * composition. Link taps go to Utils.openWebViewUrl with the current context.
 */
package com.lanlenor.valuetainment.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel
import com.lanlenor.valuetainment.feature.advertisement.AdvertisementPage
import org.koin.android.ext.android.getKoinScope

/**
 * Shows unSeenAds and records each shown ad's id in preferences. updateShownAds runs after the
 * user closes the dialog. The ads travel in the arguments, so a dialog the system recreates shows
 * them again; updateShownAds is held only in memory and is a no-op after that.
 */
class AdvertisementDialog() : DialogFragment() {

    private var updateShownAds: () -> Unit = {}

    constructor(
        unSeenAds: List<AdvertisementModel>,
        updateShownAds: () -> Unit = {}
    ) : this() {
        // The list is stored as a JSON string under ARG_ADS, which is the key the lazy parser
        // reads.
        arguments = bundleOf(ARG_ADS to Gson().toJson(unSeenAds))
        this.updateShownAds = updateShownAds
    }

    /**
     * Parsed once per instance with a TypeToken so Gson restores a List of AdvertisementModel.
     * requireArguments throws if the instance was created without the secondary constructor and no
     * arguments were set.
     */
    private val unSeenAds: List<AdvertisementModel> by lazy {
        Gson().fromJson(
            requireArguments().getString(ARG_ADS),
            object : TypeToken<List<AdvertisementModel>>() {}.type
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The width is the full screen width and the height is scaled, so a 2000-pixel-tall screen
        // gives a 1400-pixel dialog.
        val displayMetrics = resources.displayMetrics
        val height = displayMetrics.heightPixels
        // The layout is applied in onStart, after the dialog window exists. It is skipped when
        // there is no dialog.
        dialog?.window?.setLayout(
            displayMetrics.widthPixels,
            (height * 0.7).toInt()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val preferences = getKoinScope().get<MinnectPreferences>()
                // Close dismisses first, then calls updateShownAds. onAdShown merges the new id
                // into the stored ids through a set, so showing an ad again adds no duplicate:
                // stored [3, 5] plus 5 saves [3, 5].
                AdvertisementPage(
                    onCloseClicked = { dismiss().also { updateShownAds() } },
                    unSeenAds,
                    onAdShown = { id ->
                        val tempAdIds = mutableSetOf<Int>()
                        tempAdIds.addAll(preferences.getAdIds())
                        tempAdIds.add(id)
                        preferences.saveAdIds(tempAdIds.toList())
                    },
                    openUrl = {
                        Utils.openWebViewUrl(
                            it,
                            "",
                            context = requireContext()
                        )
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The key shared by the constructor, which writes it, and the lazy unSeenAds, which reads
         * it.
         */
        private const val ARG_ADS = "UnSeenAds"
    }
}
