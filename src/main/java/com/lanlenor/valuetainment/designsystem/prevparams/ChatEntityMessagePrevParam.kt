/*
 * Supplies sample chat messages to Compose previews through PreviewParameterProvider: a preview
 * parameter bound to this provider receives each element of values in turn, so one preview renders
 * once per message. Both Message objects are built with named arguments, so they do not depend on
 * the constructor's parameter order. Neither sample has an attachment object, an expiration status
 * or an active make-public request, so previews using it never show those states.
 */
package com.lanlenor.valuetainment.designsystem.prevparams

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity.Message
import kotlin.sequences.Sequence

/**
 * Yields exactly two messages, the unread text message first and the read file message second; the
 * first has an attachmentId while its attachment is null, and the second has neither, so any
 * difference between the two previews comes from contentType, status and read state.
 */
class ChatEntityMessagePrevParam : PreviewParameterProvider<Message> {
    /**
     * The samples differ in content type, status and read state, so both variants show up side
     * by side. Dates are preformatted display strings, and formattedAmount holds a currency-style
     * text.
     */
    override val values: Sequence<Message> = sequenceOf(
            Message(
                amount = 50,
                answerType = "text",
                attachmentId = "text",
                contentType = "text",
                expirationStatus = null,
                expirationStatusLatest = null,
                formattedAmount = "$50",
                hasRead = false,
                id = "4d7901d7-4ac7-427c-b406-7b650e1f47fc",
                privateChatId = "6990e803-f5b6-4b46-8f9c-b651992a4721",
                senderId = "971b9707-9ba4-4fd9-a62f-ff42e65786ab",
                sent = "Aug 14 at 11:20 am",
                sentLatest = "Aug 14 at 11:20 am",
                senderType = "Expert",
                status = "sent",
                text = "This is a test message to check the chat functionality.",
                attachment = null,
                hasActiveMakePublicRequest = false,
                activeMakePublicRequest = null,
                `public` = false,
                askForPublicDiscount = false,
            ),
            Message(
                amount = 75,
                answerType = "file",
                attachmentId = null,
                contentType = "file",
                expirationStatus = null,
                expirationStatusLatest = null,
                formattedAmount = "$75",
                hasRead = true,
                id = "c45601d7-3abc-427c-b406-7b650e1f47de",
                privateChatId = "6990e803-f5b6-4b46-8f9c-b651992a4722",
                senderId = "b2345678-9ba4-4fd9-a62f-ff42e65786ae",
                sent = "Aug 15 at 9:00 am",
                sentLatest = "Aug 15 at 9:00 am",
                senderType = "Expert",
                status = "pending",
                text = "Please find the attached file.",
                attachment = null,
                hasActiveMakePublicRequest = false,
                activeMakePublicRequest = null,
                `public` = false,
                askForPublicDiscount = false,
            ),
        )
}
