package com.lanlenor.valuetainment.designsystem.prevparams

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity.Message
import kotlin.sequences.Sequence

/**
 * Supplies two sample messages so one preview renders twice with different field combinations.
 */
class ChatEntityMessagePrevParam : PreviewParameterProvider<Message> {
    /**
     * The samples differ in attachment fields, callType, status and isSent, so both variants show
     * up side by side. Dates are preformatted display strings, and callDuration holds a
     * currency-style text.
     */
    override val values: Sequence<Message> = sequenceOf(
            Message(
                amount = 50,
                attachmentId = "text",
                attachmentStatus = null,
                attachmentType = "text",
                buyDefaultMsg = null,
                call = null,
                callDuration = "$50",
                callType = false,
                chatId = "4d7901d7-4ac7-427c-b406-7b650e1f47fc",
                clientId = "6990e803-f5b6-4b46-8f9c-b651992a4721",
                expertId = "971b9707-9ba4-4fd9-a62f-ff42e65786ab",
                expiredAt = "Aug 14 at 11:20 am",
                date = "Aug 14 at 11:20 am",
                message = "This is a test message to check the chat functionality.",
                role = "Expert",
                status = "sent",
                crud = null,
                deliverAudioXPath = null,
                deliverVideoXPath = null,
                isSent = false,
                isOpened = false,
            ),
            Message(
                amount = 75,
                attachmentId = null,
                attachmentStatus = "attachment-1",
                attachmentType = "file",
                buyDefaultMsg = null,
                call = null,
                callDuration = "$75",
                callType = true,
                chatId = "c45601d7-3abc-427c-b406-7b650e1f47de",
                clientId = "6990e803-f5b6-4b46-8f9c-b651992a4722",
                expertId = "b2345678-9ba4-4fd9-a62f-ff42e65786ae",
                expiredAt = "Aug 15 at 9:00 am",
                date = "Aug 15 at 9:00 am",
                message = "Please find the attached file.",
                role = "Expert",
                status = "pending",
                crud = null,
                deliverAudioXPath = null,
                deliverVideoXPath = null,
                isSent = true,
                isOpened = false,
            ),
        )
}
