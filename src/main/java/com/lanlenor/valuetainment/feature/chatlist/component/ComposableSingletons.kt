/*
 * Holds two fixed composable lambdas that each draw three sample chat rows from hard-coded values,
 * one for expert chats and one for individual chats. Both are typed as ColumnScope extensions, so
 * a caller runs them inside a Column or another ColumnScope receiver, which stacks the rows
 * vertically. The lambdas keep no state and depend on no call order.
 */
package com.lanlenor.valuetainment.feature.chatlist.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.lanlenor.valuetainment.feature.chatlist.expert.ExpertPriceState

/**
 * As an object, each lambda is created once and reused, so every caller shares the same instance
 * instead of building a new one on each recomposition.
 */
internal object ComposableSingletons {
    /**
     * The three expert rows pass ExpertPriceState.Expired, Accepted and Waiting in turn. Each row
     * also takes an empty click lambda. The third row passes a long multi-sentence message in
     * place of the short one.
     */
    val expertChatItemsPreviewContent: @Composable (ColumnScope.() -> Unit) = {
        ExpertChatItem(
            "",
            "Bruce",
            "Carter",
            "Bruce, could you help me with finding an accountant",
            "2023-08-14T08:31:09.607Z",
            "text",
            "Answered",
            true,
            false,
            "$50",
            ExpertPriceState.Expired,
            {},
        )

        ExpertChatItem(
            "",
            "Bruce",
            "Carter",
            "Bruce, could you help me with finding an accountant",
            "2023-08-14T08:31:09.607Z",
            "video",
            "Expired",
            true,
            true,
            "$50",
            ExpertPriceState.Accepted,
            {},
        )

        ExpertChatItem(
            "",
            "Bruce",
            "Carter",
            "WebM is an video format which consists of VP8 video and Vorbis audio. It provides open video compression for HTML5 videos and most major web browsers support WebM as a part of HTML5 video delivery. WebM is an alternative to the patented h.264 and MPEG4 standards, and is suitable for commercial and non-commercial applications.",
            "2023-08-14T08:31:09.607Z",
            "text",
            "Expired",
            false,
            false,
            "$50",
            ExpertPriceState.Waiting,
            {},
        )
    }

    /**
     * The individual rows pass a trailing empty lambda and no price state. The second row uses a
     * long first name, and the third uses the same long message as the expert list.
     */
    val individualChatItemsPreviewContent: @Composable (ColumnScope.() -> Unit) = {
        IndividualChatItem(
            "",
            "Bruce",
            "Carter",
            "Bruce, could you help me with finding an accountant",
            true,
            "2023-08-14T08:31:09.607Z",
            "text",
            "Answered",
            true,
            false,
        ) {}
        IndividualChatItem(
            "",
            "The long name name the long Bruce",
            "Carter",
            "Bruce, could you help me with finding an accountant",
            false,
            "2023-08-14T08:31:09.607Z",
            "video",
            "Expired",
            false,
            true,
        ) {}
        IndividualChatItem(
            "",
            "Bruce",
            "Carter",
            "WebM is an video format which consists of VP8 video and Vorbis audio. It provides open video compression for HTML5 videos and most major web browsers support WebM as a part of HTML5 video delivery. WebM is an alternative to the patented h.264 and MPEG4 standards, and is suitable for commercial and non-commercial applications.",
            false,
            "2023-08-14T08:31:09.607Z",
            "text",
            "Expired",
            false,
            false,
        ) {}
    }
}
