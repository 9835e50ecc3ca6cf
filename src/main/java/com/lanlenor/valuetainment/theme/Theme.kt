/*
 * Builds the app's Compose theme by picking a Material 3 colour scheme and copying part of it into
 * a Material 2 palette, so both kinds of components draw the same colours. The scheme is the
 * wallpaper-based one on Android 12+ when asked for, otherwise the fixed light or dark scheme
 * below. For edge-to-edge hosts, it also switches the system bar icons to match the mode.
 */
package com.lanlenor.valuetainment.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Black primary on white surfaces; the secondary is PrimaryColor in both schemes.
 */
private val LightColorScheme = lightColorScheme(
    primary = black,
    onPrimary = white,
    secondary = PrimaryColor,
    onSecondary = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black,
    surfaceVariant = Gray100,
    onSurfaceVariant = gray700,
    error = red500,
    onError = white,
)

/**
 * Primary flips to white, and dark grays replace white for background and surface; the error
 * colours are the same as in light mode.
 */
private val DarkColorScheme = darkColorScheme(
    primary = white,
    onPrimary = black,
    secondary = PrimaryColor,
    onSecondary = white,
    background = gray950,
    onBackground = white,
    surface = gray900,
    onSurface = white,
    surfaceVariant = Gray750,
    onSurfaceVariant = Gray350,
    error = red500,
    onError = white,
)

/**
 * The app theme for Compose content. It also provides the Material 2 theme, because part of the
 * screens still use Material 2 components. With [isDynamicColor] on Android 12+ the colour scheme
 * follows the wallpaper. [isEdgeToEdge] tells that the host activity draws behind the system bars,
 * so their icons are switched to stay readable on the theme's background.
 */
@Composable
fun MinnectTheme(
    isNightMode: Boolean = false,
    isDynamicColor: Boolean = false,
    isEdgeToEdge: Boolean = false,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val colorScheme = when {
        // Dynamic colour needs API 31 (S), so on older devices the flag has no effect and the
        // fixed schemes are used.
        isDynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (isNightMode) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        isNightMode -> DarkColorScheme
        else -> LightColorScheme
    }

    val view = LocalView.current
    // A layout preview runs in edit mode with no real window, so the bar appearance is left alone
    // there.
    if (isEdgeToEdge && !view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar icons follow isNightMode
        // when it changes.
        SideEffect {
            // If the view's context is not an Activity, there is no window to change and the
            // effect does nothing.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            WindowCompat.getInsetsController(window, view).apply {
                // A light appearance means dark icons: dark icons on the light background by day,
                // light icons at night.
                isAppearanceLightStatusBars = !isNightMode
                isAppearanceLightNavigationBars = !isNightMode
            }
        }
    }

    // Only these six colours are copied; every other Material 2 colour keeps the defaults of
    // darkColors or lightColors.
    val materialColors = if (isNightMode) {
        darkColors(
            primary = colorScheme.primary,
            onPrimary = colorScheme.onPrimary,
            background = colorScheme.background,
            surface = colorScheme.surface,
            onSurface = colorScheme.onSurface,
            error = colorScheme.error,
        )
    } else {
        lightColors(
            primary = colorScheme.primary,
            onPrimary = colorScheme.onPrimary,
            background = colorScheme.background,
            surface = colorScheme.surface,
            onSurface = colorScheme.onSurface,
            error = colorScheme.error,
        )
    }

    // The Material 2 theme is outermost, so content sees both themes, each filled from the same
    // colorScheme.
    androidx.compose.material.MaterialTheme(colors = materialColors) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = AppShapes,
            content = content
        )
    }
}
