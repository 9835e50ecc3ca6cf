/*
 * Keeps one authenticated WebSocket connection for the circles chat feature and exposes its state
 * as flows. connect() or manualReconnect() opens the socket with the stored access token in the
 * query string. Inside the socket block, queued outgoing text is flushed, a ping loop starts, and
 * listenForMessages() holds the connection open while it decodes text frames into WebSocketMessage
 * values that are saved and emitted on messageFlow. sendActionMessage() encodes outgoing actions
 * as JSON and queues them in pendingMessages while no session is live. Failed connects, missing
 * pongs and token errors all lead back through refreshAccessToken() and reconnectWithNewToken(),
 * and cleanup() ends the manager for good.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.model.CircleDismissPin
import com.lanlenor.valuetainment.data.circles.model.CircleEditMessage
import com.lanlenor.valuetainment.data.circles.model.CircleMessageReaction
import com.lanlenor.valuetainment.data.circles.model.CirclePinMessage
import com.lanlenor.valuetainment.data.circles.model.CircleReadMessage
import com.lanlenor.valuetainment.data.circles.model.CircleSendMessage
import com.lanlenor.valuetainment.data.circles.model.CircleUnpinMessage
import com.lanlenor.valuetainment.data.circles.model.PingMessage
import com.lanlenor.valuetainment.data.circles.model.WSSendActionEvents
import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import com.lanlenor.valuetainment.data.circles.model.WebSocketSubscribe
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * The manager owns its HTTP client and coroutine scope. webSocketSession, connectionJob and
 * retryCount are plain mutable fields shared by the coroutines launched below.
 */
class WebSocketManager(private val context: Context, private val preferences: MinnectPreferences) {
    /**
     * One CIO-engine client serves both the WebSocket, through the installed WebSockets plugin,
     * and the token-refresh POST. cleanup() closes it, after which it can make no further
     * requests.
     */
    internal val client = HttpClient(CIO) { install(WebSockets) }
    /**
     * Set from inside the webSocket block when a connection opens. reconnectWithNewToken(),
     * manualReconnect(), disconnect() and cleanup() set it back to null. The send, ping and listen
     * methods all read it.
     */
    internal var webSocketSession: WebSocketSession? = null

    /**
     * Only triggerTokenRefresh() writes this, and only ever to true.
     */
    internal val _triggerTokenRefresh = MutableStateFlow(false)
    val triggerTokenRefresh: StateFlow<Boolean> = _triggerTokenRefresh

    /**
     * SupervisorJob means one failed child coroutine does not cancel its siblings or the scope
     * itself. cleanup() cancels the whole scope.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the keepAlive() coroutine launched inside the session block so that cleanup() can
     * cancel it.
     */
    internal var listenerJob: Job? = null

    /**
     * Mirrors _connectionState for callers that need a plain non-suspending read. isConnected()
     * combines it with sessionActive.
     */
    internal val isConnected = AtomicBoolean(false)
    
    // Public state flow that tracks the connection state
    internal val _connectionState = MutableStateFlow(false)
    val connectionState: StateFlow<Boolean> = _connectionState.asStateFlow()
    
    // Private method to update connection state
    internal fun updateConnectionState(connected: Boolean) {
        // The atomic flag and the flow are always set together, so isConnected() and
        // connectionState agree.
        isConnected.set(connected)
        _connectionState.value = connected
        // Going down also clears sessionActive, but going up does not set it. The webSocket blocks
        // set sessionActive themselves before calling this with true.
        if (!connected) {
            sessionActive.set(false)
        }
    }

    internal var connectionJob: Job? = null
    /**
     * Counts failed attempts in the current connect() loop. A successful open resets it to 0, and
     * manualReconnect() resets it as well.
     */
    internal var retryCount = 0
    /**
     * With a limit of 5, connect() waits after failures 1 to 4 and gives up on the fifth without
     * waiting.
     */
    internal val maxRetries = 5
    
    // Reconnection state exposed as a state flow
    internal val _isReconnecting = MutableStateFlow(false)
    val isReconnecting: StateFlow<Boolean> = _isReconnecting.asStateFlow()
    
    // Maximum retries reached state flow
    internal val _maxRetriesReached = MutableStateFlow(false)
    /**
     * Set to true only when connect() gives up. connect(), manualReconnect() and
     * sendPendingMessages() clear it.
     */
    val maxRetriesReached: StateFlow<Boolean> = _maxRetriesReached.asStateFlow()


    /**
     * Holds the time of the last pong in epoch milliseconds, set by listenForMessages(). It stays
     * null until the first pong arrives.
     */
    internal val lastPongTime = AtomicReference<Long?>(null)
    /**
     * keepAlive() raises this before each ping, and listenForMessages() clears it when a pong
     * frame arrives. keepAlive() polls it to detect the reply.
     */
    internal val awaitingPong = AtomicBoolean(false)

    /**
     * True only while a webSocket block is running with its session. updateConnectionState(false)
     * clears it.
     */
    internal val sessionActive = AtomicBoolean(false)

    /**
     * There is no replay, so messages emitted while nothing collects are dropped. With collectors,
     * up to 64 messages can wait in the buffer before emit() suspends, which also pauses the
     * reading of further frames in listenForMessages().
     */
    internal val _messageFlow = MutableSharedFlow<WebSocketMessage>(extraBufferCapacity = 64)
    val messageFlow: SharedFlow<WebSocketMessage> = _messageFlow.asSharedFlow()

    // Settings (system properties) whose defaults are the given URLs.
    internal val wsUrl = System.getProperty("app.circlesWsUrl", "wss://wss.circlesapp.example/v1.1")

    /**
     * Holds already-encoded JSON text in FIFO order. It is a concurrent queue because
     * sendActionMessage() coroutines add to it while sendPendingMessages() drains it.
     */
    internal val pendingMessages = ConcurrentLinkedQueue<String>()

    /**
     * listenForMessages() hands each decoded message's JSON text to this store before emitting the
     * message.
     */
    internal val webSocketMessageDataStore = WebSocketMessageDataStore(context)

    /**
     * Both the flag and sessionActive must be true. The session's own isActive is checked by
     * isSessionActive() instead.
     */
    fun isConnected(): Boolean = isConnected.get() && sessionActive.get()

    /**
     * Raises the trigger flag synchronously, then refreshes in the background. A null token,
     * meaning the refresh request threw, leaves the current connection as it is.
     */
    fun triggerTokenRefresh() {
        _triggerTokenRefresh.value = true
        coroutineScope.launch {
            val newToken = refreshAccessToken()
            newToken?.let { reconnectWithNewToken(it) }
        }
    }

    /**
     * Attempts to establish a WebSocket connection using the stored access token.
     * On an authentication error the token is refreshed before retrying; other failures
     * are retried with exponential backoff until the retry limit is reached.
     */

    fun connect() {
        // A call made while connectionJob is still running an attempt or an open session is
        // ignored. This is why the reconnect paths cancel and join the job before calling
        // connect() again.
        if (connectionJob?.isActive == true) {
            println("Connection attempt already in progress")
            return
        }

        // With no stored access token, nothing is launched and connection state is set to false.
        // Returning the Unit from updateConnectionState ends connect().
        var token = getAccessToken() ?: return updateConnectionState(false)

        connectionJob?.cancel()

        _maxRetriesReached.value = false // Reset the max retries reached state

        if(retryCount > 0 || !isConnected.get()) {
            _isReconnecting.value = true
        }

        // The whole attempt loop runs in one job stored in connectionJob. Cancelling that job
        // stops the retries, an open session and a pending backoff delay alike.
        connectionJob = coroutineScope.launch(Dispatchers.IO) {
            while (retryCount < maxRetries) {
                try {
                    // client.webSocket suspends for as long as the block runs. The block returns
                    // only when listenForMessages() ends, and the session is closed after that. An
                    // exception thrown by sendPendingMessages() inside the block lands in the
                    // catch below.
                    client.webSocket(
                        request = {
                            url("$wsUrl?Authorization=$token")
                        },
                        block = {
                            // Connection established: mark the session active and start listening
                            webSocketSession = this
                            sessionActive.set(true)
                            updateConnectionState(true)
                            retryCount = 0
                            _isReconnecting.value = false
                            sendPendingMessages()
                            listenerJob = launch { keepAlive() }
                            listenForMessages()
                        }
                    )
                    // Reached after a connection opened and later ended normally. An ordinary
                    // close therefore exits the loop instead of retrying.
                    return@launch
                } catch (e: Exception) {
                    // After an auth-looking failure, a refreshed token that differs from the
                    // current one retries at once, with no counted attempt and no wait. If refresh
                    // returns null, or the same token (refreshAccessToken falls back to the stored
                    // token on a non-OK response), the failure is counted like any other.
                    if (isAuthenticationError(e)) {
                        println("Authentication error. Attempting to refresh token...")
                        val newToken = refreshAccessToken()
                        if (newToken != null && newToken != token) {
                            token = newToken
                            println("Token refreshed. Retrying connection...")
                            continue
                        }
                        println("Failed to refresh token.")
                    }

                    // Only failures that were not resolved by a new token reach this counter.
                    retryCount++
                    _isReconnecting.value = true
                    
                    if (retryCount >= maxRetries) {
                        println("Maximum retry attempts reached. Giving up.")
                        _maxRetriesReached.value = true
                        _isReconnecting.value = false
                        updateConnectionState(false)
                        return@launch
                    }

                    // The delay doubles per failure. retryCount 1 gives 1000 × 2 = 2000 ms, then
                    // 4000, 8000 and 16000 ms follow. That is about 30 seconds of waiting in total
                    // before the fifth failure ends the loop.
                    val backoffDelay = 1000L * (2.0.pow(retryCount)).toLong()
                    println("WebSocket connection failed. Retrying in $backoffDelay ms...")
                    println("Error: ${e.localizedMessage}")
                    // delay is cancellable, so cancelling connectionJob during the wait ends the
                    // loop here.
                    delay(backoffDelay)
                }
            }
        }.apply {
            // Runs however the job ends: normal return, giving up, or cancellation by
            // reconnectWithNewToken() or cleanup(). It leaves both the reconnecting and connected
            // states false.
            invokeOnCompletion {
                _isReconnecting.value = false
                updateConnectionState(false)
                if (it != null) println("Connection completed with error: ${it.message}")
            }
        }
    }

    // Closes the current connection and connects again with the stored access token
    internal fun reconnectWithNewToken(newToken: String? = null) {
        // Runs in its own child of coroutineScope rather than inside connectionJob. Cancelling the
        // old connection therefore does not cancel this reconnection.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                connectionJob?.cancel()
                try {
                    // join waits until the cancelled job has finished, so the isActive guard in
                    // connect() does not reject the new attempt.
                    connectionJob?.join()
                } catch (e: Exception) {
                    // A failed join does not stop the reconnection
                }

                webSocketSession?.close()
                webSocketSession = null
                updateConnectionState(false)
                delay(300) // Small delay to ensure clean closure
                // connect() reads the stored token itself, so a refreshed token reaches it only
                // through what refreshAccessToken() saved in preferences.
                connect()
            } catch (e: Exception) {
                // A failure anywhere above, including closing the old session, is only logged, and
                // connect() is then not called.
                println("Error during reconnection: ${e.message}")
            }
        }
    }
    
    // Public method to manually trigger reconnection when max retries is reached
    fun manualReconnect() {
        // Unlike connect(), this opens a single attempt with no retry loop. Its block sets up the
        // session the same way connect() does.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Reset retry count to allow a fresh set of attempts
                retryCount = 0
                _maxRetriesReached.value = false
                _isReconnecting.value = true
                
                // Close any existing connection
                connectionJob?.cancel()
                try {
                    // join waits for the old job, including its session block, to end before a new
                    // session is opened.
                    connectionJob?.join()
                } catch (e: Exception) {
                    // A failed join does not stop the reconnection
                }

                webSocketSession?.close()
                webSocketSession = null
                updateConnectionState(false)
                
                delay(300) // Small delay to ensure clean closure
                
                // Reconnect with the stored access token
                val token = getAccessToken()
                // Without a stored token, the attempt is dropped with only the reconnecting flag
                // cleared. maxRetriesReached stays false.
                if (token == null) {
                    _isReconnecting.value = false
                    return@launch
                }
                
                // Registers this coroutine as connectionJob. A concurrent connect() then sees it
                // as active and returns, and reconnectWithNewToken() or cleanup() can cancel it.
                // No invokeOnCompletion is attached, so state is reset only by listenForMessages()
                // ending or by the catches below.
                connectionJob = coroutineContext[Job]
                try {
                    // This is a single attempt: a failure is logged but neither retried nor
                    // counted, so maxRetriesReached is not set again.
                    client.webSocket(
                        request = {
                            url("$wsUrl?Authorization=$token")
                        },
                        block = {
                            webSocketSession = this
                            sessionActive.set(true)
                            updateConnectionState(true)
                            retryCount = 0
                            _isReconnecting.value = false
                            sendPendingMessages()
                            listenerJob = launch { keepAlive() }
                            listenForMessages()
                        }
                    )
                } catch (e: Exception) {
                    println("Manual reconnection failed: ${e.message}")
                    _isReconnecting.value = false
                }
            } catch (e: Exception) {
                println("Error during manual reconnection: ${e.message}")
                _isReconnecting.value = false
            }
        }
    }

    /**
     * Matches case-insensitively on the exception message text alone. Because the bare word
     * "token" is one of the terms, a message such as "Invalid token format" also counts. An
     * exception with a null message never does.
     */
    internal fun isAuthenticationError(e: Exception): Boolean {
        val errorMessage = e.message ?: return false
        return errorMessage.contains("unauthorized", ignoreCase = true) ||
                errorMessage.contains("authentication", ignoreCase = true) ||
                errorMessage.contains("token expired", ignoreCase = true) ||
                errorMessage.contains("token", ignoreCase = true)
    }


    /**
     * Accepts only the eight listed action types, each encoded with its own generated serializer.
     * Any other object returns before anything is queued or sent.
     */
    fun sendActionMessage(message: Any) {
        // The cast lets one encodeToString call take whichever serializer was picked. It holds
        // because each branch's serializer matches the type that branch just tested.
        @Suppress("UNCHECKED_CAST")
        val serializer = when (message) {
            is WebSocketSubscribe -> WebSocketSubscribe.serializer()
            is CircleSendMessage -> CircleSendMessage.serializer()
            is CircleEditMessage -> CircleEditMessage.serializer()
            is CircleMessageReaction -> CircleMessageReaction.serializer()
            is CircleReadMessage -> CircleReadMessage.serializer()
            is CirclePinMessage -> CirclePinMessage.serializer()
            is CircleUnpinMessage -> CircleUnpinMessage.serializer()
            is CircleDismissPin -> CircleDismissPin.serializer()
            else -> return
        } as KSerializer<Any>

        // The JSON configuration is built on each call. With prettyPrint the text spans several
        // lines, which sendPendingMessages() tolerates because it only searches for quoted key
        // names.
        coroutineScope.launch(Dispatchers.IO) {
            val json = Json {
                prettyPrint = true
                encodeDefaults = true
                // classDiscriminator only affects polymorphic encoding. The concrete serializers
                // used here write just the message's own properties.
                classDiscriminator = "action"
            }

            // With no active session, the message is encoded with the same json as a direct send,
            // so queued text keeps properties at their default values, such as "action".
            if (webSocketSession?.isActive != true) {
                println("WebSocket not connected. Adding to pending queue.")
                val encodedMessage = json.encodeToString(serializer, message)
                pendingMessages.add(encodedMessage)
                return@launch
            }

            try {
                if (message is CircleSendMessage) {
                    println("Pre-serialization action: ${(message as CircleSendMessage).action}")
                }

                val encodedMessage = json.encodeToString(serializer, message)
                println("Encoded message: $encodedMessage")

                // The session is checked again because it may have been closed or replaced between
                // the check above and the encoding.
                if (webSocketSession == null || !webSocketSession!!.isActive) {
                    println("WebSocket not connected. Adding to pending queue.")
                    pendingMessages.add(encodedMessage)
                    println("Added to pendingMessages: $encodedMessage")
                    return@launch
                }

                // Sending on a session whose outgoing channel is closed throws
                // ClosedSendChannelException, which the first catch handles.
                webSocketSession?.send(Frame.Text(encodedMessage))
                println("Sent: $encodedMessage")
            } catch (e: ClosedSendChannelException) {
                println("Failed to send message: ${e.message}")
                println("Failed to send message: ${e.message}")
                // A CircleSendMessage with a blank action is requeued with its action set to the
                // send-message event value, so the flushed text carries an action. Other messages
                // are re-encoded unchanged.
                if (message is CircleSendMessage && message.action.isBlank()) {
                    val updatedMessage = (message as CircleSendMessage)
                        .copy(action = WSSendActionEvents.SEND_MESSAGE.value)

                    // Encoded through the reified overload with the same configuration, so the
                    // result has the same pretty-printed form as the other branch.
                    val encodedMessage = json.encodeToString(updatedMessage)
                    pendingMessages.add(encodedMessage)
                    println("Added updated message to pendingMessages: $encodedMessage")
                } else {
                    val encodedMessage = json.encodeToString(serializer, message)
                    pendingMessages.add(encodedMessage)
                }
                Timber.tag("WebSocketManager")
                    .e(message = "Added a new message to pendingMessages: $message")
                // Marking the connection down and reconnecting means the requeued text is flushed
                // by sendPendingMessages() once the new session opens.
                updateConnectionState(false)

                reconnectWithNewToken()
            } catch (e: Exception) {
                // Any other failure is handled the same way as a closed channel: the message is
                // requeued, the connection is marked down, and a reconnect starts.
                println("Failed to send message: ${e.message}")
                if (message is CircleSendMessage && message.action.isBlank()) {
                    val updatedMessage = (message as CircleSendMessage)
                        .copy(action = WSSendActionEvents.SEND_MESSAGE.value)

                    val encodedMessage = json.encodeToString(updatedMessage)
                    pendingMessages.add(encodedMessage)
                    println("Added updated message to pendingMessages: $encodedMessage")
                } else {
                    val encodedMessage = json.encodeToString(serializer, message)
                    pendingMessages.add(encodedMessage)
                }
                Timber.tag("WebSocketManager")
                    .e(message = "Added a new message to pendingMessages: $message")
                updateConnectionState(false)

                reconnectWithNewToken()
            }
        }
    }

    /**
     * The queue is drained in FIFO order. This runs inside the webSocket block before keepAlive
     * and listenForMessages start, so queued actions go out before any incoming frame is read.
     * peek() can return null if another coroutine emptied the queue after isNotEmpty(), hence the
     * let.
     */
    internal suspend fun sendPendingMessages() {
        // This runs only inside an open session, so reaching it means a connection succeeded, and
        // the give-up flag is cleared.
        _maxRetriesReached.value = false
        while (pendingMessages.isNotEmpty()) {
            // peek rather than poll keeps the text queued if send throws. The exception then
            // leaves the webSocket block, and the text is flushed again on the next successful
            // connection.
            val message = pendingMessages.peek()
            message?.let {
                // Check whether the message already carries an action field
                println("BEFORE DECODED: $message")
                // Text without an "action" key is patched before sending by inserting the key
                // right after the first opening brace. The keys it holds decide which action is
                // used. Example: {"circleId":"c1","type":"text"} becomes {"action":"<send-message
                // value>","circleId":"c1","type":"text"}. The circleId-and-type test runs first,
                // so text holding all four keys is treated as a send.
                if (!message.contains("\"action\"")) {
                    // No action field found, let's determine based on message content
                    if (message.contains("\"circleId\"") && message.contains("\"type\"")) {
                        // This is likely a send message - add the action field
                        val updatedMessage = message.replaceFirst("{", "{\"action\":\"${WSSendActionEvents.SEND_MESSAGE.value}\",");
                        println("Adding missing action field for send_message: $updatedMessage")
                        webSocketSession?.send(Frame.Text(updatedMessage))
                    } else if (message.contains("\"messageId\"") && message.contains("\"content\"")) {
                        // This is likely an edit message - add the action field
                        val updatedMessage = message.replaceFirst("{", "{\"action\":\"edit_message\",");
                        println("Adding missing action field for edit_message: $updatedMessage")
                        webSocketSession?.send(Frame.Text(updatedMessage))
                    } else {
                        // Unknown message type, send as is
                        println("Unable to determine message type, sending as is")
                        webSocketSession?.send(Frame.Text(message))
                    }
                } else {
                    // Action field found, send as is
                    webSocketSession?.send(Frame.Text(message))
                }
                println("Sent pending message")
                // remove(message) deletes the first queued element equal to the sent text. Since
                // peek returned the head, that is the element just sent.
                pendingMessages.remove(message)
            }
        }
    }

    /**
     * The first ping goes out 7 × 60 × 1000 = 420,000 ms after the session opens. Later pings come
     * every 420,000 ms plus up to 2,000 ms spent waiting for the pong. A missing pong or a failed
     * send ends the loop through reconnectWithNewToken().
     */
    internal suspend fun keepAlive() {
        // No ping loop starts without a session.
        if (webSocketSession == null) return

        // Initial delay before starting the keep-alive loop
        delay(7 * 60 * 1000) // 7 minutes

        while (true) {
            // awaitingPong is raised before the ping goes out. A pong that arrives before the wait
            // begins still clears it, and the wait then ends on its first check.
            try {
                // Set that we're awaiting a pong
                awaitingPong.set(true)

                // Prepare the ping message
                val pingMessage = PingMessage()
                val message = Json.encodeToString(PingMessage.serializer(), pingMessage)

                // Send the ping
                webSocketSession?.send(Frame.Text(message))
                println("Sent Ping: $message")

                // Wait for response with a timeout
                withTimeout(2000L) { // 2 second timeout for response
                    // The listener clears the flag when the pong arrives
                    while (awaitingPong.get()) {
                        // Polling every 100 ms gives at most about 20 checks within the 2,000 ms
                        // limit. withTimeout throws TimeoutCancellationException if the flag is
                        // still set at the end.
                        delay(100)
                    }
                }
                Timber.tag("WebSocketManager").i("keepAlive(): Pong received successfully")
            } catch (e: TimeoutCancellationException) {
                Timber.tag("WebSocketManager")
                    .e("keepAlive(): No pong received within timeout - initiating reconnection")
                _isReconnecting.value = true
                updateConnectionState(false)
                reconnectWithNewToken()
                // Exit the keep-alive loop as connection is broken
                return
            } catch (e: Exception) {
                // Handles failures from send(), such as a closed outgoing channel, by reconnecting
                // in the same way.
                Timber.tag("WebSocketManager")
                    .e("keepAlive(): Failed to send Ping: ${e.localizedMessage}")
                _isReconnecting.value = true
                updateConnectionState(false)
                reconnectWithNewToken()
                // Exit the keep-alive loop as connection is broken
                return
            } finally {
                // The flag is cleared however the attempt ends, so each ping starts from a known
                // state.
                awaitingPong.set(false)
            }

            // Additional safety check - if we haven't received a pong in over 7 minutes
            lastPongTime.get()?.let { lastTime ->
                if (System.currentTimeMillis() - lastTime > 7 * 60 * 1000) {
                    // Reached when more than 420,000 ms separate now from the last recorded pong,
                    // for example 420,001 ms. While no pong has ever been recorded, the check is
                    // skipped.
                    println("No pong received for 7 minutes - initiating reconnection")
                    _isReconnecting.value = true
                    updateConnectionState(false)
                    reconnectWithNewToken()
                    return
                }
            }

            // Stops the loop if disconnect, cleanup or a reconnect cleared the session during this
            // round.
            if (webSocketSession == null) return

            // Wait for 7 minutes before the next ping
            delay(7 * 60 * 1000) // 7 minutes in milliseconds
        }
    }

    /**
     * Unlike isConnected(), this asks the live session whether it is still active. It turns false
     * once the session ends, even before the flags are updated.
     */
    fun isSessionActive(): Boolean {
        return sessionActive.get() && webSocketSession?.isActive == true
    }

    /**
     * Exchanges the stored refresh token for a new pair. A 200 response whose JSON object has both
     * tokens saves them, refresh token first, and returns the new access token. Any other status,
     * a non-object body or a missing field returns the currently stored access token. Any
     * exception (network, unreadable JSON, a non-primitive field) returns null. Callers treat null
     * as a failed refresh and any other value as a reason to reconnect, so a rejected refresh
     * still leads to a reconnect with the old token.
     */
    suspend fun refreshAccessToken(): String? {
        val refreshToken = preferences.refreshToken
        return try {
            val body = Json.encodeToString(mapOf("refreshToken" to refreshToken))
            val response: HttpResponse = client.request {
                // The URL can be overridden by a system property, the same way as wsUrl.
                url(System.getProperty("app.circlesAuthUrl", "https://circles.circlesapp.example/api/v1/auth/refresh-token"))
                contentType(ContentType.Application.Json)
                setBody(body)
                method = HttpMethod.Post
            }

            if (response.status != HttpStatusCode.OK) {
                // This return exits refreshAccessToken itself, not just the try expression.
                return getAccessToken() // Fallback to current access token
            }

            val responseBody = response.body<String>()
            val json = Json.parseToJsonElement(responseBody)

            if (json is JsonObject) {
                // jsonPrimitive throws for an array or object value, and the outer catch turns
                // that into null.
                val newAccessToken = json["accessToken"]?.jsonPrimitive?.content
                val newRefreshToken = json["refreshToken"]?.jsonPrimitive?.content

                if (newAccessToken != null && newRefreshToken != null) {
                    preferences.saveRefreshToken(newRefreshToken)
                    preferences.saveAccessToken(newAccessToken)
                    newAccessToken// Return the new access token
                } else {
                    preferences.accessToken // Fallback to current access token
                }
            } else {
                preferences.accessToken
            }
        } catch (e: Exception) {
            println("Failed to refresh token: ${e.localizedMessage}")
            null
        }
    }

    internal fun getAccessToken(): String? = preferences.accessToken

    /**
     * Runs asynchronously and only closes the session and clears state. connectionJob and
     * listenerJob are not cancelled here; cleanup() does that.
     */
    fun disconnect() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                _isReconnecting.value = false

                updateConnectionState(false)

                webSocketSession?.close()
                webSocketSession = null

                println("WebSocket disconnected.")
            } catch (e: Exception) {
                println("Failed to close WebSocket: ${e.localizedMessage}")
            }
        }
    }

    /**
     * This is a terminal shutdown. Once the scope is cancelled, later calls such as connect() or
     * sendActionMessage() launch into a cancelled scope and their bodies do not run. The closed
     * client cannot open new requests either.
     */
    fun cleanup() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // disconnect() only launches its own coroutine, so the session is also closed
                // directly below rather than waiting for it.
                disconnect() // Close the WebSocket session
                webSocketSession?.close()
                webSocketSession = null
                connectionJob?.cancel()
                listenerJob?.cancel()
                client.close() // Close the HttpClient

                Timber.tag("WebSocketManager: cleanup()").d(message = "WebSocket cleanup completed.")
            } catch (e: Exception) {
                Timber.tag("WebSocketManager: cleanup()")
                    .e(message = "Error during WebSocket cleanup: ${e.localizedMessage}")
            } finally {
                // Cancelling the scope also cancels any coroutine still running in it, such as the
                // one disconnect() launched.
                coroutineScope.cancel()
            }
        }
    }


    /**
     * Runs on the connection coroutine inside the webSocket block. It returns only when the
     * incoming channel ends or reading fails, which lets the block finish and the session close.
     * Each text frame is checked for a pong first, then decoded as one WebSocketMessage or an
     * array of them, and finally checked against two literal server texts.
     */
    internal suspend fun listenForMessages() {
        try {
            // With no session the function returns at once, but the finally below still marks the
            // connection down.
            val incoming = webSocketSession?.incoming ?: return
            for (frame in incoming) {
                when (frame) {
                    is Frame.Text -> {
                        val text = frame.readText()
                        println("Received: $text")
                        // Pongs are matched by exact substring, with no space after the colon.
                        // They skip storage and emission, and continue also skips the text checks
                        // at the end of the loop.
                        if (text.contains("\"action\":\"pong\"")) {
                            lastPongTime.set(System.currentTimeMillis()) // Store timestamp
                            awaitingPong.set(false)
                            println("Received Pong")
                            continue
                        }

                        try {
                            // Built for each frame. classDiscriminator makes the "action" key
                            // select the WebSocketMessage subtype, ignoreUnknownKeys lets extra
                            // server fields through, and isLenient relaxes strict JSON parsing.
                            val json = Json {
                                ignoreUnknownKeys = true
                                classDiscriminator = "action"
                                isLenient = true
                            }
                            // Check if the text is a JSON array of messages
                            if (text.trim().startsWith("[") && text.trim().endsWith("]")) {
                                try {
                                    // Try to parse as an array of messages
                                    val jsonArray = Json.parseToJsonElement(text).jsonArray
                                    println("Received message array with ${jsonArray.size} messages")

                                    // Process each message in the array
                                    jsonArray.forEach { element ->
                                        try {
                                            // toString() of a JsonElement gives compact JSON text,
                                            // which is what gets decoded and stored.
                                            val elementString = element.toString()
                                            // Check if this element is a JSON object before processing
                                            if (element is JsonObject) {
                                                // Decoding comes first, so only elements that decode
                                                // to a known subtype are stored and emitted. A
                                                // failure jumps to the per-element catch, and the
                                                // remaining elements still run. Example: for
                                                // [{valid}, 5, {bad}], the first is stored and
                                                // emitted, 5 is skipped as a non-object, and the
                                                // third is logged.
                                                val message = json.decodeFromString<WebSocketMessage>(elementString)
                                                // Save message to Datastore (as JSON, the form its readers parse)
                                                webSocketMessageDataStore.saveMessage(elementString)
                                                // Log specific message types
                                                when (message) {
                                                    is WebSocketMessage.NewMessageReceived -> println("New Message Received: ${message.content}")
                                                    is WebSocketMessage.SendMessageOk -> println("Message Acknowledgment Received: ${message.messageId}")
                                                    is WebSocketMessage.DeletedMessageReceived -> println("Deleted Message Received at: ${message.timestamp} with ID: ${message.messageId}")
                                                    is WebSocketMessage.EditedMessageReceived -> println("Edited Message Received: ${message.content}")
                                                    is WebSocketMessage.EditMessageOk -> println("Edited Message Acknowledgment Received: ${message.messageId}")
                                                    is WebSocketMessage.UserAddedMessageReceived -> println("User Added Received: ${message.userId}")
                                                    is WebSocketMessage.MessageError -> println("Message Error Received: ${message.error}")
                                                    is WebSocketMessage.ReactionReceived -> println("Reaction Received: ${message.code}")
                                                    is WebSocketMessage.UnreactionReceived -> println("Unreaction Received: ${message.code}")
                                                    is WebSocketMessage.ReactMessageOk -> println("React Message OK: ${message.messageId}")
                                                    is WebSocketMessage.PinnedMessage -> println("Ping Message Received")
                                                    is WebSocketMessage.UnpinnedMessage -> println("Unpin Message Received")
                                                    is WebSocketMessage.PinMessageOk -> println("Pin Message Ok Received")
                                                    is WebSocketMessage.UnpinMessageOk -> println("Unpin Pin Message Ok Received")
                                                    is WebSocketMessage.DismissPinOk -> println("Dismiss Pin Message Ok Received")
                                                    else -> {}
                                                }
                                                // Emit message
                                                _messageFlow.emit(message)
                                            } else {
                                                println("Skipping non-object element in array: $elementString")
                                            }
                                        } catch (e: Exception) {
                                            println("Failed to parse single message in array: ${e.localizedMessage}")
                                            // Continue processing other messages even if one fails
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Reached when the bracketed text is not a valid JSON array.
                                    // The whole text is then tried as a single message.
                                    println("Failed to parse message array: ${e.localizedMessage}")
                                    println("Failed to parse message: ${e.localizedMessage}")
                                    // Fall back to trying to parse as single message
                                    try {
                                        val message = json.decodeFromString<WebSocketMessage>(text)
                                        // Save message to Datastore (as JSON, the form its readers parse)
                                        webSocketMessageDataStore.saveMessage(text)
                                        // Emit message
                                        _messageFlow.emit(message)
                                    } catch (e2: Exception) {
                                        println("Also failed to parse as single message: ${e2.localizedMessage}")
                                    }
                                }
                            } else {
                                // Not an array, try to parse as a single message
                                try {
                                    // The message is stored, then emitted. Text that does not
                                    // decode, such as one with an unknown action, is only logged.
                                    val message = json.decodeFromString<WebSocketMessage>(text)
                                    // Save message to Datastore (as JSON, the form its readers parse)
                                    webSocketMessageDataStore.saveMessage(text)
                                    // Log specific message types
                                    when (message) {
                                        is WebSocketMessage.NewMessageReceived -> println("New Message Received: ${message.content}")
                                        is WebSocketMessage.SendMessageOk -> println("Message Acknowledgment Received: ${message.messageId}")
                                        is WebSocketMessage.DeletedMessageReceived -> println("Deleted Message Received at: ${message.timestamp} with ID: ${message.messageId}")
                                        is WebSocketMessage.EditedMessageReceived -> println("Edited Message Received: ${message.content}")
                                        is WebSocketMessage.EditMessageOk -> println("Edited Message Acknowledgment Received: ${message.messageId}")
                                        is WebSocketMessage.UserAddedMessageReceived -> println("User Added Received: ${message.userId}")
                                        is WebSocketMessage.MessageError -> println("Message Error Received: ${message.error}")
                                        is WebSocketMessage.ReactionReceived -> println("Reaction Received: ${message.code}")
                                        is WebSocketMessage.UnreactionReceived -> println("Unreaction Received: ${message.code}")
                                        is WebSocketMessage.ReactMessageOk -> println("React Message OK: ${message.messageId}")
                                        is WebSocketMessage.PinnedMessage -> println("Ping Message Received")
                                        is WebSocketMessage.UnpinnedMessage -> println("Unpin Message Received")
                                        is WebSocketMessage.PinMessageOk -> println("Pin Message Ok Received")
                                        is WebSocketMessage.UnpinMessageOk -> println("Unpin Pin Message Ok Received")
                                        is WebSocketMessage.DismissPinOk -> println("Dismiss Pin Message Ok Received")
                                        else -> {}
                                    }
                                    // Emit message
                                    _messageFlow.emit(message)
                                    println("Parsed Message: $message")
                                } catch (e: Exception) {
                                    println("Failed to parse message: ${e.localizedMessage}")
                                }
                            }
                        } catch (e: Exception) {
                            println("Failed to parse message: ${e.localizedMessage}")
                        }

                        // Compared for equality against the full text and only logged. This check
                        // and the next one run even when the text was already decoded above.
                        if (text == "Action processed") {
                            println("Action processed")
                        }

                        // Case-insensitive because the text is lowercased first. A non-null
                        // refresh result leads to a reconnect. Since refreshAccessToken() returns
                        // the stored token when the server rejects the refresh, only an exception
                        // during the refresh leaves the socket as it is.
                        if (text.lowercase().contains("forbidden: invalid token")) {
                            println("Token expired, refreshing...")
                            val newToken = refreshAccessToken()
                            if (newToken != null) {
                                println("Reconnecting with new token...")
                                // reconnectWithNewToken() launches in its own coroutine, so it is
                                // not stopped when it cancels the connection that runs this loop.
                                reconnectWithNewToken()
                            } else {
                                println("Failed to refresh the access token. WebSocket will remain disconnected.")
                            }
                        }
                    }

                    is Frame.Binary -> {
                        // Binary frames are ignored apart from this log line.
                        println("Received binary data.")
                    }

                    else -> {
                        println("Received unknown frame type.")
                    }
                }
            }
        } catch (e: ClosedReceiveChannelException) {
            // A closed channel ends the loop quietly, and any other read error is logged. Either
            // way the finally below runs.
            println("WebSocket closed.")
        } catch (e: Exception) {
            println("Error while receiving messages: ${e.localizedMessage}")
        } finally {
            // Update reconnection state when connection closes
            _isReconnecting.value = false
            // Whatever ended the loop, the manager reports disconnected and not reconnecting. In
            // connect(), the block then returns and the loop exits without a retry.
            updateConnectionState(false)
        }
    }

    /**
     * Follows the same refresh-then-reconnect path as the "forbidden: invalid token" frame check,
     * but can be called from outside and logs through Timber. A null token leaves the connection
     * untouched.
     */
    suspend fun handleTokenExpiration() {
        Timber.tag("WebSocketManager").i("Token expired, refreshing...")
        val newToken = refreshAccessToken()
        if (newToken != null) {
            Timber.tag("WebSocketManager").i("Reconnecting with new token...")
            reconnectWithNewToken(newToken)
        } else {
            Timber.tag("WebSocketManager")
                .e("Failed to refresh the access token. WebSocket will remain disconnected.")
        }
    }
}
