/*
 * Empty zero-argument lambda; invoking it leaves all state unchanged.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal val noOpReplyComposeReplyDownload: () -> Unit = {}
