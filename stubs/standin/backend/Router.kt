// Stand-in for the app's backend (test and start-command use only): matches a request's method and
// path against the routes the stand-in serves and hands it to the route's handler.
package standin.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** Ends a handler with an HTTP error reply. */
internal class HttpError(val code: Int, val body: JsonElement) : RuntimeException("HTTP $code")

internal fun fail(code: Int, message: String, extra: Map<String, Any?> = emptyMap()): Nothing =
    throw HttpError(code, toJson(mapOf("status" to "error", "message" to message) + extra))

internal fun jsonResponse(code: Int, body: JsonElement?): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body?.let { standInGson.toJson(it) } ?: "")

/** One request as a handler sees it: path parameters, query, JSON body and the signed-in user. */
internal class Exchange(
    val request: RecordedRequest,
    val params: Map<String, String>,
    val state: StandInState,
) {
    val url: HttpUrl? = request.requestUrl
    val bodyText: String by lazy { request.body.clone().readUtf8() }
    val body: JsonObject by lazy {
        parseJson(bodyText)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** Extra reply headers (e.g. the session token handed out on sign in). */
    val replyHeaders = linkedMapOf<String, String>()

    fun path(name: String): String = params.getValue(name)
    fun query(name: String): String? = url?.queryParameter(name)
    fun queryInt(name: String): Int? = query(name)?.toIntOrNull()
    fun queryAll(name: String): List<String> = url?.queryParameterValues(name)?.filterNotNull() ?: emptyList()

    /** The token from the Authorization header (raw, a "Bearer " prefix is tolerated). */
    val token: String? by lazy {
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
            ?: query("Authorization")
    }

    /** The signed-in user, or null for a guest. */
    val user: User? by lazy { token?.let { state.userForToken(it) } }

    fun requireUser(): User = user ?: fail(401, "You need to sign in or sign up before continuing.")

    fun page(default: Int = 1): Int = (queryInt("page") ?: default).coerceAtLeast(1)
    fun perPage(default: Int = 20): Int = (queryInt("per_page") ?: queryInt("limit") ?: default).coerceIn(1, 200)
}

internal class Route(
    val method: String,
    val segments: List<String>,
    val handler: (Exchange) -> Any?,
)

/** A list of routes; handlers return a JsonElement/Map/List (200), a MockResponse, or throw HttpError. */
internal class Router(private val state: StandInState) {
    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Exchange) -> Any?) {
        routes += Route(method, split(pattern), handler)
    }

    fun get(pattern: String, handler: (Exchange) -> Any?) = on("GET", pattern, handler)
    fun post(pattern: String, handler: (Exchange) -> Any?) = on("POST", pattern, handler)
    fun put(pattern: String, handler: (Exchange) -> Any?) = on("PUT", pattern, handler)
    fun patch(pattern: String, handler: (Exchange) -> Any?) = on("PATCH", pattern, handler)
    fun delete(pattern: String, handler: (Exchange) -> Any?) = on("DELETE", pattern, handler)

    fun dispatch(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val segments = split(request.requestUrl?.encodedPath ?: request.path ?: "/")
        var pathMatched = false
        for (route in routes) {
            val params = match(route.segments, segments) ?: continue
            pathMatched = true
            if (route.method != method) continue
            val exchange = Exchange(request, params, state)
            return try {
                val result = synchronized(state) { route.handler(exchange) }
                when (result) {
                    is MockResponse -> result
                    is Pair<*, *> -> jsonResponse(result.first as Int, toJson(result.second))
                    else -> jsonResponse(200, toJson(result))
                }.also { r -> exchange.replyHeaders.forEach { (k, v) -> r.setHeader(k, v) } }
            } catch (e: HttpError) {
                jsonResponse(e.code, e.body)
            }
        }
        return if (pathMatched) {
            jsonResponse(405, obj("status" to "error", "message" to "Method $method not allowed"))
        } else {
            jsonResponse(404, obj("status" to "error", "message" to "Not found: ${request.path}"))
        }
    }

    private fun split(path: String): List<String> =
        path.substringBefore('?').split('/').filter { it.isNotEmpty() }
            .map { java.net.URLDecoder.decode(it, "UTF-8") }

    private fun match(pattern: List<String>, actual: List<String>): Map<String, String>? {
        if (pattern.size != actual.size) return null
        val params = mutableMapOf<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) {
                params[p.substring(1, p.length - 1)] = actual[i]
            } else if (p != actual[i]) {
                return null
            }
        }
        return params
    }
}
