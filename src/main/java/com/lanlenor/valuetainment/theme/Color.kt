/*
 * Defines the app's palette as top-level Compose colors and brushes, plus one nested object
 * holding a single extra color. Each color is written as 0xAARRGGBB, so the first byte sets
 * opacity. Brushes are built from colors declared earlier, because top-level properties in a file
 * initialize in textual order.
 */
package com.lanlenor.valuetainment.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val yellow500 = Color(0xFFF59E0B)

val gray950 = Color(0xFF231F20)
val gray900 = Color(0xFF272727)
val gray850 = Color(0xFF595555)
/**
 * Alpha 0x33 is 51 of 255, about 20% opacity, unlike the opaque grays around it.
 */
val Gray800 = Color(0x33828282)
val Gray750 = Color(0xFF565656)
val gray71 = Color(0xFF717171)
val gray700 = Color(0xFF505151)
val gray600 = Color(0xFF626263)
val gray500 = Color(0xFF7F7F80)
val gray475 = Color(0xFF929292)
val gray450 = Color(0xFFBEBEBE)
val Gray400 = Color(0xFFADAEAF)
val gray375 = Color(0xFFC5C5C5)
val Gray350 = Color(0xFFE0E0E0)
val gray300 = Color(0xFFD9DADB)
val gray250 = Color(0xFFF3F3F3)
val gray200 = Color(0xFFE9E9EB)
val gray150 = Color(0xFFEFEFEF)
val Gray100 = Color(0xFFF3F4F6)
val Gray50 = Color(0xFFF9FAFB)
val gray10 = Color(0xFFFCFCFC)
val green500 = Color(0xFF059669)
val red500 = Color(0xFFE52222)
/**
 * Same RGB as red500 at alpha 0x22, about 13% opacity.
 */
val red500Transparent = Color(0x22E52222)
val tertiary = Color(0x4D3C3C43)
val blue500 = Color(0xFF007AFF)
val blue600 = Color(0xFF007BFE)
val LightBlue = Color(0xFF80B5EF)
val black = Color(0xFF00000B)
val black900 = Color(0xFF221F1F)
val BlastGray = Color(0xFFF6F6F6)
/**
 * Alpha 0x66 is 102 of 255, which gives the 40% in the name.
 */
val blackAlpha40 = Color(0x66000000)

val white = Color(0xFFFFFFFF)
val BackgroundIcon = Color(0xFF555573)
/**
 * Alpha 0xBF is about 75% opacity, so whatever lies beneath still shows through.
 */
val BackgroundDialog = Color(0xBF1E1E1E)
val BackgroundShape = Color(0xFF272632)
val antiFlashWhite = Color(0xFFF2F2F2)

val Pink80 = Color(0xFFEFB8C8)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Same value as blue600, and the next one matches gray700, but each is a separate constant, so
 * editing one leaves the other unchanged.
 */
val GCLoginColor = Color(0xFF007BFE)
val GCGrayColor = Color(0xFF505151)

val purpleBlack = Color(0xff0F172A)
val colorsGradient = listOf(
    Color(0xFFD4145A),
    Color(0xFFF15A24),
)

/**
 * Same two hues as colorsGradient at alpha 0x4D, about 30% opacity, so the gradient keeps its
 * shape but fades.
 */
val disabledColorsGradient = listOf(
    Color(0x4DD4145A),
    Color(0x4DF15A24),
)

/**
 * Opacity climbs from 0 through about 24% to about 63%, so a brush made from this list fades from
 * clear to dark along its axis.
 */
val colorsBlackGradient = listOf(
    Color(0x0000000B),
    Color(0x3E00000B),
    Color(0xA1191822),
)

val purpleAccent = Color(0xFF5728D0)
val colorText = Color(0XFF5A5A79)

/**
 * Brand red of the filled buttons, for text actions such as Edit links.
 */
val PrimaryColor = Color(0xFFEA2127)

object MinnectColors {
    val YellowDark = Color(0xFFD97706)
}


val colorExpired = Color(0xFFEA2127)
val colorCompleted = Color(0xFF1BCBAC)
val gsCloseButton = Color(0xFFF3F4F6)
val gsCloseIcon = Color(0xFF7F7F80)
val colorTextDark = Color(0xFF221F1F)
val colorTextDescription = Color(0xFF949494)

val colorBlackCard = Color(0xFF221F1F)
val colorSemanticYellow = Color(0xFFFFB800)
val personalScorecardColor = Color(0xFFEFFBFF)
val upRankArrowColor = Color(0xFF4BBD3B)

/**
 * Runs left to right from the first color of colorsGradient to the second, and reads that list, so
 * it must stay declared above.
 */
val gradiantBackground = Brush.horizontalGradient(colorsGradient)

/**
 * Both stops are BackgroundShape, so this brush paints one flat color wherever a Brush is
 * required.
 */
val gradiantBackgroundDefault = Brush.horizontalGradient(listOf(BackgroundShape, BackgroundShape))

// Declared before the halo brushes below, which read it during initialization
val failed = Color(0xFFEF4444)
/**
 * Same RGB as failed at alpha 0x0F, 15 of 255, about 6% opacity.
 */
val failedTransparent = Color(0x0FEF4444)

val colorLeagueHighlightBlue = Color(0xFF0085FF)
val colorLeagueLightBlue = Color(0xFFEFFBFF)
val colorLeagueHighlightGray = Color(0xFF464646)
val colorLeagueFadedText = Color(0xFF8D8D8D)
val colorLeagueBlueText = Color(0xFF2D5FD5)
val colorLeagueRankUp = Color(0xFF4BBD3B)
val colorLeagueRankDown = Color(0xFFEE5F5F)
val colorLeagueRankNeutral = Color(0xFF747474)

/**
 * Three colors spread evenly, so the lighter middle color peaks at the vertical midpoint between
 * two darker ends.
 */
val gradientLeagueAchieveBackground = Brush.verticalGradient(
    colors = listOf(
        Color(0xFF272727),
        Color(0xFF505050),
        Color(0xFF202020)
    )
)


/**
 * The light stop at 0.25 puts the highlight a quarter of the way along, then shades to the darker
 * end over the remaining span; the silver and bronze brushes use the same stop layout.
 */
val gradientTopTierGold = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0xFFC69E47),
            0.25f to Color(0xFFF2DE7A),
            1.0f to Color(0xFFB38331)
        )
    )

val gradientTopTierSilver = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0xFF8E8D8D),
            0.25f to Color(0xFFF0F0F0),
            1.0f to Color(0xFF616060)
        )
    )

val gradientTopTierBronze = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0xFFA06540),
            0.25f to Color(0xFFF2BA7A),
            1.0f to Color(0xFF642715)
        )
    )

val circlesPresenceColor = Color(0XFF35A55E)
val circlesMemberColor = Color(0XFF666666)
val CirclesOffline = Color(0XFF838383)
val circlesCancellationColor = Color(0XFF5728D0)
val circlesColor = Color(0XFF511DCC)
val CirclesCardGray = Color(0XFFF8F8F8)
val circlesEmptyTitle = Color(0XFF939090)
val circleEmptyContent = Color(0XFFA0A0A0)
val CircleUploadProfImg = Color(0XFF5728D0)
val CircleUploadTxtColor = Color(0XFF5728D0)
/**
 * purpleAccent's RGB at alpha 0x80, about 50% opacity.
 */
val circleDisabledColor = Color(0X805728D0)
val shipColor = Color(0xFFF7F9F8)
/**
 * Reads circlesPresenceColor and white, so both must stay declared above.
 */
val circlesConnectedHaloColor = Brush.linearGradient(
        listOf(
            circlesPresenceColor,
            white
        )
    )
/**
 * Same layout as the connected halo, with failed in place of circlesPresenceColor.
 */
val circlesDisconnectedHaloColor = Brush.linearGradient(listOf(failed,
        white
    ))

val skeletonDarker = Color(0xFFE6E6E6)
val skeletonLighter = Color(0xFFF5F5F5)

val announcementBackground = Color(0XFFF4F4F4)
val announcementChatBackground = Color(0XFFE8F6FF)
val announcementIcon = Color(0XFFFFBA6A)

val snackBarError = Color(0xFF706099)
