package com.lanlenor.valuetainment.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSessionService
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadForegroundService
import com.lanlenor.valuetainment.voice.playback.PlaybackService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend
import java.time.Duration

/**
 * Drives the app under Robolectric as a person on a phone would: launches the launcher activity (or
 * an app link), follows every activity the app starts, types and taps on what is shown, and reads
 * the screen back. Network work runs for real against the backend stand-in on loopback, so after
 * each action the main looper is run until the app has been quiet for a while.
 */
class AppDriver(private val backend: Backend) {

    val app: Application get() = RuntimeEnvironment.getApplication()

    private val stack = ArrayDeque<ActivityController<out Activity>>()

    /** Intents that left the app (browser, share sheet, mail), as they were started. */
    val leftApp = mutableListOf<Intent>()

    val current: Activity? get() = stack.lastOrNull()?.get()

    init {
        useThisAppsStore()
        forgetFileProviderPaths()
        // The image cropper asks the GPU for its largest texture through native EGL, which Robolectric's JVM
        // lacks (an UnsatisfiedLinkError ends the run); it is told the size it falls back to without one.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        ShadowContentResolver.getProvider(Uri.parse("content://media"))
            ?.let { val store = DownloadsMediaStore(it).apply { attachInfo(app, android.content.pm.ProviderInfo().apply { authority = "media" }) }
                ShadowContentResolver.registerProviderInternal("media", store) }
    }

    /**
     * FileProvider keeps the paths of each authority once per process, as on a phone; Robolectric gives
     * each test a new data directory, so the paths kept by an earlier test are dropped.
     */
    private fun forgetFileProviderPaths() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>
        synchronized(cache) { cache.clear() }
        // On a phone Java's temp directory is the app's cache directory, which the app's provider shares.
        val provider = ShadowContentResolver.getProvider(Uri.parse("content://${app.packageName}.provider"))
        val strategy = androidx.core.content.FileProvider::class.java.getDeclaredMethod("getPathStrategy",
            Context::class.java, String::class.java, Int::class.java).apply { isAccessible = true }
            .invoke(null, app, "${app.packageName}.provider", 0)
        strategy.javaClass.getDeclaredMethod("addRoot", String::class.java, java.io.File::class.java)
            .apply { isAccessible = true }.invoke(strategy, "tmp", java.io.File(System.getProperty("java.io.tmpdir")).canonicalFile)
        androidx.core.content.FileProvider::class.java.getDeclaredField("mLocalPathStrategy")
            .apply { isAccessible = true }.set(provider, strategy)
    }

    /**
     * The app's top-level `prefs` (base/ApplicationClassKt.kt) takes `ApplicationClass.prefs` once per
     * process, as on a phone, where one process has one Application. Robolectric makes a new
     * Application (with a new, empty store) for each test in the same process, so that lazy would
     * still read the store of the first test (and its token). It is pointed at this test's store.
     */
    private fun useThisAppsStore() {
        val store = ApplicationClass.prefs ?: error("ApplicationClass.prefs is not set")
        val delegate = Class.forName("com.lanlenor.valuetainment.base.ApplicationClassKtKt")
            .getDeclaredField("prefs\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, store)
    }

    // ---- what is stored on the phone before the app starts ----

    /** Signs [email] in at the stand-in and stores the token and user as the log-in screen does. */
    fun storeUser(email: String) {
        val token = backend.state.signInToken(email) ?: error("The stand-in has no user $email")
        val request = Request.Builder().url(backend.baseUrl + "api/v1/user").header("Authorization", token).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        val userJson = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").getAsJsonObject("user")
        val user = Gson().fromJson(userJson, UserEntity::class.java)
        val prefs = ApplicationClass.prefs ?: error("ApplicationClass.prefs is not set")
        prefs.save("Authorization", token)
        prefs.put(user, "UserInfo")
        // As at a process start with this store: the definitions take the token when built.
        ApplicationClass.instance.restartKoinModules()
    }

    /** The onboarding was seen before (the splash then no longer shows it). */
    fun markOnboardingShown() {
        app.getSharedPreferences("local", Context.MODE_PRIVATE).edit().putBoolean("onboardShown", true).commit()
    }

    // ---- launching and following ----

    /** Launches the app from the launcher, or through [link] when given, and settles. */
    fun launch(link: String? = null): AppDriver {
        bindPlaybackService()
        readyUploadService()
        val intent = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        intent.setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val target = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
            ?: error("No activity of the app answers $intent")
        intent.setClassName(app.packageName, target.activityInfo.name)
        startActivity(intent)
        settle()
        return this
    }

    /**
     * Robolectric connects a bound service only to the binder a test names: the app's media session service, for the
     * intent its controllers bind with (the binder named without an intent is the upload service's, when it runs).
     */
    private fun bindPlaybackService() {
        if (playback != null) return
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
        val service = Robolectric.buildService(PlaybackService::class.java, intent).create().also { playback = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PlaybackService::class.java), service.onBind(intent)
        )
    }

    /**
     * When true, the upload service runs once the app starts it, as Android runs a started service; made
     * beforehand for the app's binding. Off unless the start turns it on (MediaUploadJobTest runs it itself).
     */
    var runUploads = false
    private var uploads: ServiceController<MediaUploadForegroundService>? = null
    private var uploadsCreated = false

    private fun readyUploadService() {
        if (!runUploads || uploads != null) return
        val controller = Robolectric.buildService(MediaUploadForegroundService::class.java).also { uploads = it }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaUploadForegroundService::class.java), controller.get().onBind(null)
        )
    }

    /** The media session service; destroyed on close, as its session id may be used once per process. */
    private var playback: ServiceController<PlaybackService>? = null

    /** The app's media session service as the driver runs it (null before the first launch). */
    val playbackService: PlaybackService? get() = playback?.get()

    private fun activityClassOf(intent: Intent): Class<out Activity>? {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?.takeIf { it.packageName == app.packageName }
                ?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: return null
        if (component.packageName != app.packageName) return null
        @Suppress("UNCHECKED_CAST")
        return Class.forName(component.className, true, app.classLoader) as Class<out Activity>
    }

    private fun startActivity(intent: Intent) {
        val type = activityClassOf(intent)
        if (type == null) {
            leftApp += intent
            return
        }
        // The one on top goes to the background; older ones are stopped already.
        val previous = stack.lastOrNull()
        previous?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        previous?.stop()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { if (!it.get().isDestroyed) it.destroy() }
            stack.clear()
        }
        stack.filter { it.get().isFinishing }.forEach { if (!it.get().isDestroyed) it.destroy() }
        stack.removeAll { it.get().isDestroyed }
        stack.addLast(controller)
    }

    /** Starts what the app asked to start and drops finished activities; true when the screen changed. */
    private fun follow(): Boolean {
        var changed = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            startActivity(next)
            changed = true
        }
        uploads?.takeIf { uploadsCreated && shadowOf(it.get()).isStoppedBySelf }?.let { stopped ->
            // Android destroys a started service that stopped itself and tells the connections bound to it.
            stopped.destroy(); uploads = null; uploadsCreated = false
            shadowOf(app).boundServiceConnections.filter { it.javaClass.enclosingClass == MediaUploadController::class.java }
                .forEach { it.onServiceDisconnected(ComponentName(app, MediaUploadForegroundService::class.java)) }
            readyUploadService(); changed = true
        }
        while (uploads != null) {
            val started = shadowOf(app).nextStartedService ?: break
            if (started.component?.className == MediaUploadForegroundService::class.java.name && !uploadsCreated) {
                uploads!!.create(); uploadsCreated = true; changed = true
            }
        }
        val asked = current?.let { shadowOf(it).lastRequestedPermission }
        if (allowing && asked != null && answeredPermissions.add(asked)) {
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            current!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            changed = true
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val done = stack.removeLast()
            if (!done.get().isDestroyed) done.pause().stop().destroy()
            val below = stack.lastOrNull()
            below?.restart()
            if (deliverResults && below != null) deliverResult(done.get(), below.get())
            below?.resume()
            changed = true
        }
        return changed
    }

    /**
     * When true, an activity started for a result hands its result (setResult) to the activity under it as it
     * finishes, between that one's restart and resume, as Android does. Off unless a test turns it on.
     */
    var deliverResults = false

    private fun deliverResult(done: Activity, to: Activity) {
        val requestCode = requestCodeOf(done.intent) ?: return
        if (requestCode < 0) return
        shadowOf(to).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    /** The request code the activity was started with (Robolectric keeps it, package-private), or null. */
    private fun requestCodeOf(intent: Intent): Int? {
        val instrumentation = org.robolectric.shadow.api.Shadow.extract<Any>(
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        )
        val find = generateSequence<Class<*>>(instrumentation.javaClass) { it.superclass }
            .firstNotNullOfOrNull { type ->
                type.declaredMethods.firstOrNull { it.name == "getTargetAndRequestCodeForIntent" }
            }?.apply { isAccessible = true } ?: return null
        val target = runCatching { find.invoke(instrumentation, intent) }.getOrNull() ?: return null
        return target.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(target)
    }

    /** Runs the main looper (and time) until the app has been quiet for a while. */
    fun settle(timeoutMs: Long = 20_000) {
        val deadline = System.currentTimeMillis() + timeoutMs
        var quietRounds = 0
        var requests = backend.requestCount
        while (quietRounds < QUIET_ROUNDS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            layOutCompose()
            val changed = prepareVideos() or follow()
            val served = backend.requestCount
            quietRounds = if (changed || served != requests) 0 else quietRounds + 1
            requests = served
            Thread.sleep(STEP_MS)
        }
    }

    private val preparedVideos = mutableSetOf<VideoView>()

    /**
     * Android's part of a VideoView, which Robolectric's only records: a video whose source opens on the phone
     * is prepared (its prepared listener runs) once; one that does not open never is.
     */
    private fun prepareVideos(): Boolean = roots().flatMap { views(it).filterIsInstance<VideoView>().toList() }
        .filter { it !in preparedVideos && runCatching { app.contentResolver.openInputStream(Uri.parse(shadowOf(it).videoURIString))!!.close() }.isSuccess }
        .onEach { preparedVideos += it; shadowOf(it).onPreparedListener?.onPrepared(MediaPlayer()) }.isNotEmpty()

    /**
     * Compose asks for a new layout by invalidating its view and lays out when drawn; Robolectric
     * does not draw, so the pending layout is done here, as the next frame would.
     */
    private fun layOutCompose() {
        roots().flatMap { views(it).filterIsInstance<ViewRootForTest>().toList() }
            .filter { it.hasPendingMeasureOrLayout }
            .forEach { it.measureAndLayoutForTest() }
    }

    /**
     * Hands the result that [finished] set before it finished to the activity now on top, as Android does
     * for an activity started for a result (the driver itself does not deliver results), and settles.
     */
    fun handBackResult(finished: Activity) {
        val top = current ?: error("No activity is shown")
        shadowOf(top).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        settle()
    }

    // ---- steps ----

    /**
     * Runs steps separated by ';':
     * `type:TARGET=TEXT`, `tap:TARGET`, `back`, `wait:MS`, `confirm-email:EMAIL` (opens the link of the
     * confirmation mail the stand-in sent). TARGET is a view id name (edit_text_email), a text shown
     * (a label, hint or button text), a Compose test tag, or `#N` for the N-th text field on screen;
     * `NAME#N` is the N-th thing named NAME, `@N` the control the printout marks `[@N ...]`.
     * Also: `submit:FIELD` (the keyboard's action key), `hold:TARGET` (long press), `touch:TARGET[=AT]` (a finger down and up at AT, 0..1, of its width),
     * `swipe:[TARGET=]left|right|up|down`, `scroll[:TEXT]` (down a screen, or until TEXT shows), `menu:TITLE`
     * (an options menu item), `pick:FILE` (answers the picker, camera or other app the app opened last with
     * FILE, a sample under src/test/resources/start or a path), `mic:FILE` (what the recorder hears),
     * `as:EMAIL` (signs out and launches as EMAIL; blank: a guest), `end-session` (the stand-in forgets the
     * phone's token), `offline`, `online`, `uploads:fail`, `uploads:ok`,
     * `notification:TEXT` (taps the last notification that shows TEXT), `push:JSON` (see [push]). In `type:`,
     * TARGET `date` or `time` sets the date (YYYY-MM-DD) or time (HH:MM) picker shown.
     */
    fun run(steps: String) {
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val kind = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            when (kind) {
                "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
                "tap" -> tap(arg)
                "back" -> back()
                // The app reads the wall clock (the real one here) and the main looper's: both move on.
                "wait" -> {
                    Thread.sleep(arg.toLong())
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong())).also { settle() }
                }
                "confirm-email" -> confirmEmail(arg)
                "submit" -> submit(arg)
                "hold" -> hold(arg)
                "touch" -> touch(arg.substringBefore('='), arg.substringAfter('=', "0.5").toFloat())
                "swipe" -> swipe(arg.substringBefore('=', ""), arg.substringAfter('='))
                "scroll" -> scroll(arg)
                "menu" -> menu(arg)
                "pick" -> pick(arg)
                "mic" -> MicrophoneShadow.heard = sample(arg)
                "as" -> signInAs(arg)
                "end-session" -> synchronized(backend.state) {
                    backend.state.sessions.remove(ApplicationClass.prefs?.getValueString("Authorization"))
                }
                "offline", "online" -> network(kind == "online")
                "uploads" -> backend.state.uploadsAccepted = arg == "ok"
                "push" -> push(arg)
                "notification" -> notifications().last { n -> n.extras.keySet().any { "${n.extras.get(it)}".contains(arg) } }
                    .contentIntent.send().also { settle() }
                else -> error("Unknown step '$step'")
            }
        }
    }

    fun back() {
        when (val activity = current ?: error("No activity is shown")) {
            is ComponentActivity -> activity.onBackPressedDispatcher.onBackPressed()
            else -> @Suppress("DEPRECATION") activity.onBackPressed()
        }
        settle()
    }

    /** The person opens the link in the confirmation mail the stand-in sent to [email]. */
    fun confirmEmail(email: String) {
        val code = backend.state.confirmationCodeFor(email) ?: error("No confirmation mail for $email")
        val request = Request.Builder()
            .url(backend.baseUrl + "api/v1/email_confirmation?confirmation_token=" + Uri.encode(code)).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "Confirmation link failed: ${it.code}" } }
        settle()
    }

    fun type(target: String, text: String) {
        val picker = shownViews().firstOrNull { (it is DatePicker && target == "date") || (it is TimePicker && target == "time") }
        val numbers by lazy { text.split('-', ':').map { it.trim().toInt() } }
        if (picker is DatePicker) picker.updateDate(numbers[0], numbers[1] - 1, numbers[2])
        if (picker is TimePicker) picker.apply { hour = numbers[0]; minute = numbers[1] }
        val field = if (picker != null) null else findEditText(target)
        if (field != null) {
            field.requestFocus()
            field.setText(text)
        } else if (picker == null) {
            val node = findComposeField(target) ?: error("No text field '$target' on ${describeCurrent()}")
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
        settle()
    }

    /** Presses the keyboard's action key (search, done, send) of a Compose text field. */
    fun submit(target: String) {
        val node = findComposeField(target) ?: error("No text field '$target' on ${describeCurrent()}")
        node.config[SemanticsActions.OnImeAction].action?.invoke()
        settle()
    }

    fun tap(target: String) {
        val found = resolve(target)
        val view = found as? View ?: if (found == null) findView(target) else null
        if (found is SemanticsNode) {
            val clickable = clickableOf(found) ?: error("'$target' is not clickable on ${describeCurrent()}")
            check(SemanticsProperties.Disabled !in clickable.config) { "'$target' is disabled on ${describeCurrent()}" }
            clickable.config[SemanticsActions.OnClick].action?.invoke()
        } else if (view != null) {
            val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
            check(clickable.isEnabled) { "'$target' is disabled on ${describeCurrent()}" }
            clickable.performClick()
        } else {
            val node = findComposeNode(target) ?: error("Nothing to tap named '$target' on ${describeCurrent()}")
            // The first match, else the first of the same name that can be tapped (a name shown twice).
            val clickable = clickableOf(node)
                ?: composeRoots().asSequence().flatMap { nodes(it) }
                    .filter { n -> names(n).any { it.equals(target, ignoreCase = true) } }
                    .firstNotNullOfOrNull { clickableOf(it) }
                ?: error("'$target' is not clickable on ${describeCurrent()}")
            check(SemanticsProperties.Disabled !in clickable.config) { "'$target' is disabled on ${describeCurrent()}" }
            clickable.config[SemanticsActions.OnClick].action?.invoke()
        }
        settle()
    }

    private fun clickableOf(n: SemanticsNode) = generateSequence(n) { it.parent }
        .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** A long press on [target]. */
    fun hold(target: String) {
        when (val item = find(target)) {
            is View -> (generateSequence(item) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: item).performLongClick()
            is SemanticsNode -> (generateSequence(item) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnLongClick) }
                ?: error("'$target' takes no long press")).config[SemanticsActions.OnLongClick].action?.invoke()
        }
        settle()
    }

    /** A finger put down and lifted on [target] at [at] (0..1) of its width, as the touch screen reports it. */
    fun touch(target: String, at: Float = 0.5f) {
        val (view, area) = areaOf(find(target))
        val x = area.left + area.width() * at
        finger(view, listOf(x to area.centerY(), x to area.centerY()))
    }

    /** A finger drawn across [target] (or the screen) towards [direction]: left, right, up or down. */
    fun swipe(target: String, direction: String) {
        val (view, a) = if (target.isEmpty()) roots().first().let { it to android.graphics.RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        else areaOf(find(target))
        val (from, to) = when (direction) {
            "left" -> (a.left + a.width() * .8f to a.centerY()) to (a.left + a.width() * .2f to a.centerY())
            "right" -> (a.left + a.width() * .2f to a.centerY()) to (a.left + a.width() * .8f to a.centerY())
            "up" -> (a.centerX() to a.top + a.height() * .8f) to (a.centerX() to a.top + a.height() * .2f)
            "down" -> (a.centerX() to a.top + a.height() * .2f) to (a.centerX() to a.top + a.height() * .8f)
            else -> error("Swipe left, right, up or down, not '$direction'")
        }
        finger(view, (0..10).map { i -> from.first + (to.first - from.first) * i / 10 to from.second + (to.second - from.second) * i / 10 })
    }

    /** Scrolls what can scroll down by most of a screen, once, or until [text] is shown. */
    fun scroll(text: String) {
        repeat(30) {
            if (text.isNotEmpty() && screen().shows(text)) return
            var moved = false
            shownViews().filter { it !is ViewRootForTest && it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height * 3 / 4); moved = true }
            composeRoots().flatMap { nodes(it).toList() }.filter { node ->
                node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
            }.forEach { node ->
                node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, node.boundsInRoot.height * .75f); moved = true
            }
            settle()
            if (text.isEmpty()) return
            check(moved) { "'$text' is not on ${describeCurrent()} and nothing scrolls further" }
        }
    }

    /** Opens the options menu (the toolbar's overflow) and picks the item titled [title]. */
    fun menu(title: String) {
        val (menu, item) = menuItems().firstOrNull { it.second.title.toString().equals(title, ignoreCase = true) }
            ?: error("No menu item '$title' on ${describeCurrent()}")
        menu.performIdentifierAction(item.itemId, 0)
        settle()
    }

    /** The items of the toolbars' menus (their overflow included), as opening them would show them. */
    private fun menuItems(): List<Pair<android.view.Menu, android.view.MenuItem>> =
        shownViews().mapNotNull { (it as? androidx.appcompat.widget.Toolbar)?.menu ?: (it as? android.widget.Toolbar)?.menu }
            .flatMap { menu -> (0 until menu.size()).map { menu to menu.getItem(it) } }
            .filter { it.second.isVisible && it.second.isEnabled }

    /** Events of one finger along [path] (points in [view]'s own coordinates), a frame apart. */
    private fun finger(view: View, path: List<Pair<Float, Float>>) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val down = android.os.SystemClock.uptimeMillis()
        path.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; path.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x + at[0], y + at[1], 0)
            event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            event.offsetLocation(-at[0].toFloat(), -at[1].toFloat())
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        settle()
    }

    /** The view that gets the touches on [item] and the item's area in that view's coordinates. */
    private fun areaOf(item: Any): Pair<View, android.graphics.RectF> = when (item) {
        is View -> item to android.graphics.RectF(0f, 0f, item.width.toFloat(), item.height.toFloat())
        else -> {
            val node = item as SemanticsNode
            val owner = roots().flatMap { views(it).filterIsInstance<ViewRootForTest>().toList() }
                .first { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } }
            val b = node.boundsInRoot
            owner.view to android.graphics.RectF(b.left, b.top, b.right, b.bottom)
        }
    }

    // ---- what the phone's system and other apps do ----

    /** The notifications the app posted, as the phone's shade shows them. */
    private fun notifications() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications

    /**
     * A push as OneSignal delivers one: [json] is what the backend sends OneSignal (`headings` and `contents` by
     * language, `data`, `url`), made into the payload OneSignal receives (title, alert, custom: id, additional data,
     * launch URL) and handed as a received event to the service extension the manifest names. Unless the extension
     * prevents it, a push with contents or an extender the extension set is shown as OneSignal shows one, through that
     * extender; a tap opens the launch URL, or the app.
     */
    fun push(json: String) {
        val sent = org.json.JSONObject(json)
        fun text(key: String) = sent.optJSONObject(key)?.let { it.optString("en").ifEmpty { null } ?: it.optString(it.keys().next()) }
        val custom = org.json.JSONObject().put("i", java.util.UUID.randomUUID().toString()).putOpt("a", sent.optJSONObject("data"))
            .putOpt("u", sent.optString("url").ifEmpty { null })
        val received = com.onesignal.notifications.internal.Notification(org.json.JSONObject().put("custom", custom.toString())
            .putOpt("title", text("headings")).putOpt("alert", text("contents")), object : com.onesignal.core.internal.time.ITime {
                override val currentTimeMillis get() = System.currentTimeMillis()
            })
        var prevented = false
        val event = object : com.onesignal.notifications.INotificationReceivedEvent {
            override val context: Context get() = app
            override val notification: com.onesignal.notifications.IDisplayableMutableNotification get() = received
            override fun preventDefault() { prevented = true }
            override fun preventDefault(discard: Boolean) { prevented = true }
        }
        val extension = app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
            .metaData.getString("com.onesignal.NotificationServiceExtension")!!
        (Class.forName(extension).getDeclaredConstructor().newInstance() as com.onesignal.notifications.INotificationServiceExtension)
            .onNotificationReceived(event)
        if (!prevented && (received.notificationExtender != null || !received.body.isNullOrEmpty())) {
            val manager = app.getSystemService(android.app.NotificationManager::class.java)
            manager.createNotificationChannel(android.app.NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous",
                android.app.NotificationManager.IMPORTANCE_DEFAULT))
            val open = received.launchURL?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val id = received.notificationId.hashCode()
            val shown = androidx.core.app.NotificationCompat.Builder(app, "fcm_fallback_notification_channel")
                .setContentTitle(received.title ?: app.applicationInfo.loadLabel(app.packageManager)).setContentText(received.body)
                .setSmallIcon(app.resources.getIdentifier("ic_stat_onesignal_default", "drawable", app.packageName)).setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(app, id, open, android.app.PendingIntent.FLAG_IMMUTABLE))
            received.notificationExtender?.let { shown.extend(it) }
            manager.notify(id, shown.build())
        }
        settle()
    }

    private var allowing = false
    private val answeredPermissions = mutableSetOf<Any>()

    /** Grants every permission the app declares, and allows each one it asks for, as a person who allows each prompt. */
    fun allowPermissions() {
        allowing = true
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
    }

    private val answered = mutableSetOf<Intent>()

    /** A sample file under src/test/resources/start, or a file at [name]. */
    private fun sample(name: String): ByteArray =
        javaClass.classLoader.getResource("start/$name")?.readBytes() ?: java.io.File(name).readBytes()

    /**
     * Answers the last picker, camera or other app that the app opened for a result with the file [name]: a
     * camera writes it where it was asked to, a picker hands it back through the app's FileProvider.
     */
    fun pick(name: String) {
        val asked = leftApp.lastOrNull { it !in answered } ?: error("Nothing is waiting for a file on ${describeCurrent()}")
        answered += asked
        val authority = app.packageName + ".provider"
        // The app's FileProvider answers the picked file, as Android starts a declared provider when asked.
        if (app.contentResolver.acquireContentProviderClient(authority).also { it?.close() } == null) {
            Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create(authority)
        }
        val output = androidx.core.content.IntentCompat.getParcelableExtra(asked, android.provider.MediaStore.EXTRA_OUTPUT, Uri::class.java)
        val result = if (output != null) {
            app.contentResolver.openOutputStream(output)!!.use { it.write(sample(name)) }
            null
        } else {
            val file = java.io.File(app.cacheDir, "picked/" + name.substringAfterLast('/'))
            file.parentFile!!.mkdirs()
            file.writeBytes(sample(name))
            val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".provider", file)
            Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .apply { clipData = android.content.ClipData.newRawUri(null, uri) }
        }
        shadowOf(current).receiveResult(asked, Activity.RESULT_OK, result)
        settle()
    }

    /** The phone's user signs out (the stand-in ends the session) and [email] signs in and launches; blank: a guest. */
    fun signInAs(email: String) {
        closeActivities()
        val prefs = ApplicationClass.prefs ?: error("ApplicationClass.prefs is not set")
        synchronized(backend.state) { backend.state.sessions.remove(prefs.getValueString("Authorization")) }
        prefs.clearSharedPreference()
        ApplicationClass.instance.restartKoinModules()
        if (email.isBlank()) markOnboardingShown() else storeUser(email)
        launch()
    }

    /** The screen on top is recreated, as Android recreates it after a rotation (its view models stay). */
    fun recreate() {
        stack.last().recreate()
        settle()
    }

    /** The network goes away or comes back, as Android's connectivity service reports it. */
    fun network(on: Boolean) {
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        connectivity.setActiveNetworkInfo(if (!on) null else org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.CONNECTED))
        connectivity.networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
        settle()
    }

    /** Launches the declared activity [name] (a class name, or one relative to the app's package) with [extras]: `key` takes a string, `key:TYPE` JSON of TYPE. */
    fun launchActivity(name: String, extras: Map<String, String> = emptyMap()): AppDriver {
        bindPlaybackService()
        val intent = Intent().setClassName(app.packageName, if (name.startsWith(".")) app.packageName + name else name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (key, value) ->
            if (':' !in key) intent.putExtra(key, value)
            else when (val parsed = Gson().fromJson(value, Class.forName(key.substringAfter(':')))) {
                is android.os.Parcelable -> intent.putExtra(key.substringBefore(':'), parsed)
                else -> intent.putExtra(key.substringBefore(':'), parsed as java.io.Serializable)
            }
        }
        startActivity(intent)
        settle()
        return this
    }

    // ---- finding things on screen ----

    private fun find(target: String): Any = resolve(target) ?: findView(target) ?: findComposeNode(target)
        ?: error("Nothing named '$target' on ${describeCurrent()}")

    /** `@N`: the N-th control without a label, as the printout marks it; `NAME#N`: the N-th thing named NAME. */
    private fun resolve(target: String): Any? {
        if (target.startsWith("@")) {
            val n = target.drop(1).toInt()
            return handles().getOrNull(n - 1) ?: error("No control @$n on ${describeCurrent()}")
        }
        val name = target.substringBeforeLast('#')
        val n = target.substringAfterLast('#', "").toIntOrNull()
        if (name.isEmpty() || n == null) return null
        return shownItems().filter { item ->
            when (item) {
                is TextView -> item.text?.toString().equals(name, ignoreCase = true) || item.contentDescription?.toString().equals(name, ignoreCase = true)
                is View -> item.contentDescription?.toString().equals(name, ignoreCase = true)
                else -> names(item as SemanticsNode).any { it.equals(name, ignoreCase = true) }
            }
        }.getOrNull(n - 1) ?: error("No '$name' #$n on ${describeCurrent()}")
    }

    /** The shown views and Compose nodes in the order the printout lists them. */
    private fun shownItems(): List<Any> = roots().reversed().flatMap { root ->
        views(root).filter { it.isShown }.flatMap { view ->
            sequenceOf<Any>(view) + ((view as? ViewRootForTest)?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptySequence())
        }.toList()
    }

    /** Controls nothing names: clickable views and Compose nodes with an action but no text or description in them. */
    private fun handles(items: List<Any> = shownItems()): List<Any> = items.filter { item ->
        when (item) {
            is ViewRootForTest, is EditText -> false
            is View -> (item.isClickable || item.isLongClickable) && views(item).none { v ->
                v.isShown && ((v as? TextView)?.text?.isNotBlank() == true || !v.contentDescription.isNullOrBlank())
            }
            else -> (item as SemanticsNode).config.let {
                SemanticsActions.OnClick in it || SemanticsActions.OnLongClick in it || SemanticsActions.SetProgress in it
            } && nodes(item).none { node -> ownTexts(node).any { it.isNotBlank() } }
        }
    }

    private fun describeHandle(item: Any): String = when (item) {
        is View -> listOfNotNull(item.javaClass.simpleName, item.id.takeIf { it > 0 }?.let { runCatching { app.resources.getResourceEntryName(it) }.getOrNull() },
            (item as? CompoundButton)?.let { if (it.isChecked) "on" else "off" }).joinToString(" ")
        else -> (item as SemanticsNode).config.let { c ->
            listOfNotNull(c.getOrNull(SemanticsProperties.Role)?.toString() ?: "control",
                c.getOrNull(SemanticsProperties.ToggleableState)?.toString()?.lowercase(),
                c.getOrNull(SemanticsProperties.TestTag),
                "long press".takeIf { SemanticsActions.OnLongClick in c && SemanticsActions.OnClick !in c }).joinToString(" ")
        }
    }

    private fun roots(): List<View> {
        val list = mutableListOf<View>()
        current?.window?.decorView?.let { list += it }
        // Dialogs of this screen that are still open under a newer one (a sheet under a loading dialog that closed).
        val activity = current
        ShadowDialog.getShownDialogs().filter { dialog ->
            dialog.isShowing && dialog !== ShadowDialog.getLatestDialog() &&
                generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
        }.forEach { dialog -> dialog.window?.decorView?.let { list += it } }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { list += it }
        // Popups of this screen (menus, dropdowns), as Android's window manager holds them.
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>).toList()
            .filter { it !in list && it.isShown && it.javaClass.name.contains("Popup") &&
                generateSequence(it.context) { c -> (c as? android.content.ContextWrapper)?.baseContext }.any { c -> c === activity } }
            .forEach { list += it }
        // A dialog is on top: look there first.
        return list.reversed()
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun shownViews(): List<View> = roots().flatMap { views(it).filter { v -> v.isShown }.toList() }

    private fun idOf(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)

    private fun findView(target: String): View? {
        val id = idOf(target)
        val shown = shownViews()
        if (id != 0) shown.firstOrNull { it.id == id }?.let { return it }
        return shown.firstOrNull { it is TextView && it.text?.toString().equals(target, ignoreCase = true) }
            ?: shown.firstOrNull { it.contentDescription?.toString().equals(target, ignoreCase = true) }
    }

    private fun findEditText(target: String): EditText? {
        val fields = shownViews().filterIsInstance<EditText>()
        if (target.startsWith("#")) return fields.getOrNull(target.drop(1).toInt() - 1)
        val id = idOf(target)
        if (id != 0) fields.firstOrNull { it.id == id }?.let { return it }
        return fields.firstOrNull { field ->
            field.hint?.toString().equals(target, ignoreCase = true) ||
                (generateSequence(field.parent) { it.parent }.firstOrNull { it is TextInputLayout } as? TextInputLayout)
                    ?.hint?.toString().equals(target, ignoreCase = true)
        }
    }

    private fun composeRoots(): List<SemanticsNode> = roots().flatMap { root ->
        views(root).filter { it.isShown && it is ViewRootForTest }
            .map { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }.toList()
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun ownTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun names(node: SemanticsNode): List<String> =
        ownTexts(node) + listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag))

    private fun findComposeNode(target: String): SemanticsNode? =
        composeRoots().asSequence().flatMap { nodes(it) }
            .firstOrNull { node -> names(node).any { it.equals(target, ignoreCase = true) } }

    private fun findComposeField(target: String): SemanticsNode? {
        val fields = composeRoots().flatMap { nodes(it).toList() }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        if (target.startsWith("#")) return fields.getOrNull(target.drop(1).toInt() - 1)
        return fields.firstOrNull { field ->
            nodes(field).any { node -> names(node).any { it.equals(target, ignoreCase = true) } }
        }
    }

    // ---- reading the screen ----

    private fun describeCurrent(): String = current?.javaClass?.name ?: "no activity"

    /** The screen as shown now. */
    fun screen(): Screen {
        val activity = current
        val texts = mutableListOf<String>()
        val items = shownItems()
        val handles = handles(items)
        items.forEach { item ->
            val handle = handles.indexOf(item).takeIf { it >= 0 }?.let { "[@${it + 1} ${describeHandle(item)}]" }
            if (handle != null) texts += handle
            if (item is SemanticsNode) {
                val node = item
                val own = ownTexts(node).filter { it.isNotBlank() }
                if (node.config.getOrNull(SemanticsActions.SetText) != null) {
                    texts += "[field] ${own.joinToString(" ")}"
                } else {
                    own.forEach { texts += it }
                }
            } else if (handle == null) {
                when (val view = item as View) {
                    is DatePicker -> texts += "[date ${view.year}-${view.month + 1}-${view.dayOfMonth}]"
                    is TimePicker -> texts += "[time ${view.hour}:${"%02d".format(view.minute)}]"
                    is EditText -> texts += "[field] ${view.text?.toString().orEmpty()}" +
                        (view.hint?.let { " (hint: $it)" } ?: "")
                    is CompoundButton -> texts += "[${if (view.isChecked) "x" else " "}] ${view.text}"
                    is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let {
                        texts += if (view.isClickable || view is android.widget.Button) "[$it]" else it
                    }
                    else -> {}
                }
            }
        }
        menuItems().forEach { texts += "[menu: ${it.second.title}]" }
        notifications().forEach { n ->
            texts += "[notification: ${listOfNotNull(n.extras.getCharSequence("android.title"), n.extras.getCharSequence("android.text")).joinToString(" · ")}]"
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { visibleFragments(it) }
        return Screen(
            activity = activity?.javaClass?.name,
            fragments = fragments,
            texts = texts,
            toast = ShadowToast.getTextOfLatestToast()?.toString(),
            // A chooser's shared text is told too (what Share hands on).
            leftApp = leftApp.map { i -> "$i" + (i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: i).getStringExtra(Intent.EXTRA_TEXT)?.let { " text=\"$it\"" }.orEmpty() },
        )
    }

    private fun visibleFragments(fragment: Fragment): List<String> =
        if (!fragment.isVisible) emptyList()
        else listOf(fragment.javaClass.name) +
            fragment.childFragmentManager.fragments.flatMap { visibleFragments(it) }

    /** Destroys what is still open. */
    fun close() {
        closeActivities()
        playback?.let { runCatching { it.destroy() } }
        playback = null
        uploads?.takeIf { uploadsCreated }?.let { runCatching { it.destroy() } }
        // Compose's UI dispatcher (one per process) runs the work the closing scheduled now: Robolectric
        // drops queued messages after each test, which would leave it waiting for them in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS * 4))
    }

    private fun closeActivities() {
        stack.lastOrNull()?.let { top -> runCatching { top.pause().stop() } }
        stack.reversed().forEach { if (!it.get().isDestroyed) runCatching { it.destroy() } }
        stack.clear()
    }

    private companion object {
        const val STEP_MS = 50L
        const val QUIET_ROUNDS = 10
    }
}

/** What is on the screen: the activity, its visible fragments and the texts shown, in order. */
data class Screen(
    val activity: String?,
    val fragments: List<String>,
    val texts: List<String>,
    val toast: String?,
    val leftApp: List<String>,
) {
    fun render(): String = buildString {
        appendLine("Screen: ${activity ?: "(none)"}")
        if (fragments.isNotEmpty()) appendLine("Fragments: ${fragments.joinToString(", ")}")
        appendLine("Texts:")
        texts.forEach { appendLine("  $it") }
        toast?.let { appendLine("Last toast: $it") }
        leftApp.forEach { appendLine("Left the app: $it") }
    }

    fun shows(text: String): Boolean = texts.any { it.contains(text, ignoreCase = true) }
}

/**
 * Android's media store, as Robolectric's fake one (in [store]) but for its Downloads collection, which on a phone takes
 * any file under Download/: the fake checks a video's folder there as its Videos collection does (saving a video answer).
 */
private class DownloadsMediaStore(private val store: android.content.ContentProvider) : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? {
        val mime = values?.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE)
        if (uri.pathSegments.getOrNull(1) != "downloads" || mime?.startsWith("video") != true) return store.insert(uri, values)
        return store.insert(uri, android.content.ContentValues(values).apply { put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream") })
            ?.also { store.update(it, android.content.ContentValues().apply { put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mime) }, null, null) }
    }
    override fun query(uri: Uri, projection: Array<String>?, args: android.os.Bundle?, cancel: android.os.CancellationSignal?) = store.query(uri, projection, args, cancel)
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        store.query(uri, projection, selection, selectionArgs, sortOrder)
    override fun getType(uri: Uri) = store.getType(uri)
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = store.delete(uri, selection, selectionArgs)
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        store.update(uri, values, selection, selectionArgs)
    override fun openFile(uri: Uri, mode: String) = store.openFile(uri, mode)
}

/** Android's recorder as the start command runs it (StartApp's shadow): it records the sample the last `mic:` step named. */
@Implements(MediaRecorder::class)
class MicrophoneShadow : ShadowMediaRecorder() {
    @Implementation
    override fun setOutputFile(fd: java.io.FileDescriptor) {
        super.setOutputFile(fd)
        heard?.let { java.io.FileOutputStream(fd).write(it) }
    }

    companion object {
        @Volatile
        var heard: ByteArray? = null
    }
}
