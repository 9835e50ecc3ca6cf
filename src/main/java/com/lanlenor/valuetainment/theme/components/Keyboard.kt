package com.lanlenor.valuetainment.theme.components

/**
 * Only two states exist, Opened and Closed.
 */
enum class Keyboard {
    Opened, Closed
}
