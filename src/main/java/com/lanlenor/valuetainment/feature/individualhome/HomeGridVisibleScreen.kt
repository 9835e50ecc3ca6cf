/*
 * The three bodies HomeGridScreen switches between below its search bar.
 */
package com.lanlenor.valuetainment.feature.individualhome

enum class HomeGridVisibleScreen {
  HOME,
  SEARCH,
  CATEGORIES
}
