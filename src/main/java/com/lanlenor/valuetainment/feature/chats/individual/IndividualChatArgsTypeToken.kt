package com.lanlenor.valuetainment.feature.chats.individual

import com.google.gson.reflect.TypeToken

// Keeps the generic type argument so Gson can deserialize IndividualChatArgs.
internal class IndividualChatArgsTypeToken : TypeToken<IndividualChatArgs>()
