/*
 * Defines the closed set of Circles screens, each a serializable subtype whose constructor
 * properties carry that screen's input. Screens without input are data objects with one shared
 * instance each; the rest are data classes, so two destinations with equal arguments compare
 * equal.
 */
package com.lanlenor.valuetainment.core.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destinations for the Circles feature.
 */

sealed class CirclesNavScreens() {

    @Serializable
    data object CirclesHomePage : CirclesNavScreens()

    @Serializable
    data class CircleChatPage(val circleChatPageArgs: String) : CirclesNavScreens()

    @Serializable
    data object CirclesAllPinsPage : CirclesNavScreens()

    @Serializable
    data class CirclesMemberPage(val circleId: String) : CirclesNavScreens()

    @Serializable
    data class CircleInfoPage(val circleInfoArguments: String) : CirclesNavScreens()

    @Serializable
    data class CircleSubscriptionDetailsPage(val circleSubscriptionDetailsPageArgs : String) : CirclesNavScreens()

    @Serializable
    data class CirclesManageSubscriptionPage(val circleManageSubscriptionPageArgs : String) : CirclesNavScreens()

    @Serializable
    data class CircleDetailsPage(val circleDetailsArguments: String) : CirclesNavScreens()

    /**
     * Defaults let a preview be built from only previewPath, uri and isVideo, in which case name
     * and mimeType stay empty and size is 0.
     */
    @Serializable
    data class CircleAttachmentPreview(
        val previewPath: String,
        val uri: String,
        val isVideo: Boolean,
        val name: String = "",
        val mimeType: String = "",
        val size: Long = 0
    ) : CirclesNavScreens()

    /**
     * Built with no arguments, this destination has isEditable false and an empty
     * createYourOwnCircleArgs string.
     */
    @Serializable
    data class CreateYourOwnCirclePage(val isEditable: Boolean = false, val createYourOwnCircleArgs: String = "") : CirclesNavScreens()

    @Serializable
    data object CirclesSupportPage : CirclesNavScreens()

    @Serializable
    data class CircleSubscriptionPage(val circleArguments: String) : CirclesNavScreens()
}
