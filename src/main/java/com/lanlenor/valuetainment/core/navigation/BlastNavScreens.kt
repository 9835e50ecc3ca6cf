/*
 * Declares the serializable screen routes as one sealed hierarchy; only the text-input route
 * carries data.
 */
package com.lanlenor.valuetainment.core.navigation

import kotlinx.serialization.Serializable

sealed class BlastNavScreens {
    @Serializable
    data object Announcements: BlastNavScreens()

    /**
     * The id list defaults to empty, so this route can be created without passing any ids.
     */
    @Serializable
    data class TextAnnouncementInput(val idList: List<String> = emptyList()): BlastNavScreens()

    @Serializable
    data object AnnouncementMediaScreen: BlastNavScreens()

    @Serializable
    data object VideoAnnouncementInput: BlastNavScreens()
}
