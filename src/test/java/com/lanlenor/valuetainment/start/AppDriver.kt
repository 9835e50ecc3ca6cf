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
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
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
import com.lanlenor.valuetainment.voice.playback.PlaybackService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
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
    }

    /**
     * FileProvider keeps the paths of each authority once per process, as on a phone; Robolectric gives
     * each test a new data directory, so the paths kept by an earlier test are dropped.
     */
    private fun forgetFileProviderPaths() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>
        synchronized(cache) { cache.clear() }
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

    /** Robolectric connects a bound service only to the binder a test names: the app's media session service. */
    private fun bindPlaybackService() {
        if (playback != null) return
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
        val service = Robolectric.buildService(PlaybackService::class.java, intent).create().also { playback = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(intent)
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
            val changed = follow()
            val served = backend.requestCount
            quietRounds = if (changed || served != requests) 0 else quietRounds + 1
            requests = served
            Thread.sleep(STEP_MS)
        }
    }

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
     * (a label, hint or button text), a Compose test tag, or `#N` for the N-th text field on screen.
     */
    fun run(steps: String) {
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val kind = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            when (kind) {
                "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
                "tap" -> tap(arg)
                "back" -> back()
                "wait" -> settle(arg.toLong())
                "confirm-email" -> confirmEmail(arg)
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
        val field = findEditText(target)
        if (field != null) {
            field.requestFocus()
            field.setText(text)
        } else {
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
        val view = findView(target)
        if (view != null) {
            val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
            check(clickable.isEnabled) { "'$target' is disabled on ${describeCurrent()}" }
            clickable.performClick()
        } else {
            val node = findComposeNode(target) ?: error("Nothing to tap named '$target' on ${describeCurrent()}")
            fun clickableOf(n: SemanticsNode) = generateSequence(n) { it.parent }
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // The first match, else the first of the same name that can be tapped (a name shown twice).
            val clickable = clickableOf(node)
                ?: composeRoots().asSequence().flatMap { nodes(it) }
                    .filter { n -> names(n).any { it.equals(target, ignoreCase = true) } }
                    .firstNotNullOfOrNull { clickableOf(it) }
                ?: error("'$target' is not clickable on ${describeCurrent()}")
            clickable.config[SemanticsActions.OnClick].action?.invoke()
        }
        settle()
    }

    // ---- finding things on screen ----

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
        roots().reversed().forEach { root ->
            views(root).filter { it.isShown }.forEach { view ->
                when (view) {
                    is EditText -> texts += "[field] ${view.text?.toString().orEmpty()}" +
                        (view.hint?.let { " (hint: $it)" } ?: "")
                    is CompoundButton -> texts += "[${if (view.isChecked) "x" else " "}] ${view.text}"
                    is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let {
                        texts += if (view.isClickable || view is android.widget.Button) "[$it]" else it
                    }
                    is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
                        val own = ownTexts(node).filter { it.isNotBlank() }
                        if (node.config.getOrNull(SemanticsActions.SetText) != null) {
                            texts += "[field] ${own.joinToString(" ")}"
                        } else {
                            own.forEach { texts += it }
                        }
                    }
                }
            }
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { visibleFragments(it) }
        return Screen(
            activity = activity?.javaClass?.name,
            fragments = fragments,
            texts = texts,
            toast = ShadowToast.getTextOfLatestToast()?.toString(),
            leftApp = leftApp.map { it.toString() },
        )
    }

    private fun visibleFragments(fragment: Fragment): List<String> =
        if (!fragment.isVisible) emptyList()
        else listOf(fragment.javaClass.name) +
            fragment.childFragmentManager.fragments.flatMap { visibleFragments(it) }

    /** Destroys what is still open. */
    fun close() {
        stack.lastOrNull()?.let { top -> runCatching { top.pause().stop() } }
        stack.reversed().forEach { if (!it.get().isDestroyed) runCatching { it.destroy() } }
        stack.clear()
        playback?.let { runCatching { it.destroy() } }
        playback = null
        // Compose's UI dispatcher (one per process) runs the work the closing scheduled now: Robolectric
        // drops queued messages after each test, which would leave it waiting for them in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS * 4))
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
