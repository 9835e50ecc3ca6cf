/*
 * Empty Float-taking rewind handler; the image preview ignores any seek position.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

internal val noOpImageRewind: Function1<Float, Unit> = {}
