/*
 * Sort directions, each holding its lowercase string in value.
 */
package com.lanlenor.valuetainment.ui.dashboard.utils

enum class SortByOptions(val value: String) {
    ASC("asc"), DESC("desc")
}
