// Stand-in for the app's backend (test and start-command use only): a small HTTP/WebSocket server
// on loopback that answers the app's REST calls, the circles service, its WebSocket and its token
// refresh from in-memory state. Starting it points the app's URL settings (system properties) at it.
package standin.backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/** One running stand-in: its state, its router and the loopback server. */
class Backend(seedJson: String = Seed.defaultText()) {
    val state = StandInState()
    private val views = Views(state)
    private val router = Router(state)
    private val circles = CircleRoutes(state, views)
    private var server: MockWebServer? = null

    init {
        Seed.load(state, seedJson)
        AuthRoutes(state, views).register(router)
        CatalogRoutes(state, views).register(router)
        ChatRoutes(state, views).register(router)
        CallRoutes(state, views).register(router)
        LeagueRoutes(state, views).register(router)
        circles.register(router)
        ExpertRoutes(state, views).register(router)
        // Mixpanel's uploads (events, profiles, groups): taken as the vendor's server takes them.
        listOf("engage", "groups").forEach { path -> router.post(path) { MockResponse().setBody("1") } }
        // Events come as a form field "data": a Base64 JSON array of {event, properties}; they are kept.
        router.post("track") { ex ->
            val data = ex.bodyText.split('&').map { it.substringBefore('=') to it.substringAfter('=', "") }
                .firstOrNull { it.first == "data" }?.second ?: fail(400, "data is required")
            val json = String(java.util.Base64.getMimeDecoder().decode(java.net.URLDecoder.decode(data, "UTF-8")))
            parseJson(json)?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { if (it.isJsonObject) state.analyticsEvents += it.asJsonObject }
            MockResponse().setBody("1")
        }
    }

    /** Base URL of the main REST API (ends with "/"); null until started. */
    var baseUrl: String? = null
        private set

    val circlesBaseUrl: String? get() = baseUrl
    val circlesWsUrl: String? get() = baseUrl?.replaceFirst("http://", "ws://")?.plus("ws/v1.1")
    val circlesAuthUrl: String? get() = baseUrl?.plus("circles-auth/refresh-token")

    /** Starts the server on 127.0.0.1 (a free port) and returns the base URL. */
    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath ?: ""
                if (path == "/ws/v1.1" || path == "/ws/v1.1/") return circles.upgrade(request)
                return router.dispatch(request)
            }
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        val url = "http://127.0.0.1:${s.port}/"
        baseUrl = url
        state.baseUrl = url
        return url
    }

    /** Sets the app's URL settings to this server. */
    fun applySystemProperties() {
        val url = baseUrl ?: error("Backend stand-in is not started")
        System.setProperty("app.baseUrl", url)
        System.setProperty("app.circlesBaseUrl", circlesBaseUrl!!)
        System.setProperty("app.circlesWsUrl", circlesWsUrl!!)
        System.setProperty("app.circlesAuthUrl", circlesAuthUrl!!)
        System.setProperty("app.mixpanelServerUrl", url.removeSuffix("/"))
    }

    fun stop() {
        circles.closeSockets()
        runCatching { server?.shutdown() }
        server = null
        baseUrl = null
    }

    /** Number of requests and circle socket frames served so far. */
    val requestCount: Int get() = (server?.requestCount ?: 0) + circles.frames
}

/** The stand-in the start command and the tests share: at most one runs at a time. */
object BackendStandIn {
    private const val PROPERTY_NAMES = "app.baseUrl,app.circlesBaseUrl,app.circlesWsUrl,app.circlesAuthUrl,app.mixpanelServerUrl"

    @Volatile
    var current: Backend? = null
        private set

    /** Starts a fresh stand-in (seeded from seed.json, or from seedJson) and points the app at it. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(seedJson: String? = null): Backend {
        stop()
        val backend = if (seedJson != null) Backend(seedJson) else Backend()
        backend.start()
        backend.applySystemProperties()
        current = backend
        return backend
    }

    /** The running stand-in, started if none runs yet. */
    @JvmStatic
    @Synchronized
    fun ensureStarted(): Backend = current ?: start()

    val state: StandInState get() = (current ?: error("Backend stand-in is not started")).state

    val baseUrl: String get() = current?.baseUrl ?: error("Backend stand-in is not started")

    /** Stops the running stand-in and clears the URL settings it set. */
    @JvmStatic
    @Synchronized
    fun stop() {
        current?.stop()
        if (current != null) PROPERTY_NAMES.split(',').forEach { System.clearProperty(it) }
        current = null
    }
}
