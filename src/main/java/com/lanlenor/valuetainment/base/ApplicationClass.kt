package com.lanlenor.valuetainment.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.Preferences
import com.lanlenor.valuetainment.di.ViewModelModule
import com.lanlenor.valuetainment.di.authorizationModule
import com.lanlenor.valuetainment.di.dataSourceModule
import com.lanlenor.valuetainment.di.dataStore
import com.lanlenor.valuetainment.di.mapperModule
import com.lanlenor.valuetainment.di.networkModule
import com.lanlenor.valuetainment.di.platform
import com.lanlenor.valuetainment.di.repositoryModule
import com.lanlenor.valuetainment.di.useCaseModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.onesignal.OneSignal
import com.stripe.android.PaymentConfiguration
import io.branch.referral.Branch
import java.math.BigInteger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.logger.Level
import org.koin.core.module.Module
import timber.log.Timber

/**
 * The app's Application: opens the preferences store, starts Koin with every module, and sets up
 * logging, push (OneSignal), links (Branch) and payments (Stripe).
 */
class ApplicationClass : Application() {

    private val appScope = MainScope()

    private val modules: List<Module>
        get() = listOf(
            authorizationModule,
            dataStore,
            networkModule,
            dataSourceModule,
            repositoryModule,
            useCaseModule,
            mapperModule,
            ViewModelModule,
            platform,
        )

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Before Koin: the authorization module and the OkHttp interceptor read the stored token.
        prefs = Preferences(this)

        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        }

        // One container per process; a new Application in a running process replaces it.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@ApplicationClass)
            modules(modules)
        }

        setUpFirebase()
        setUpPush()
        Branch.getAutoInstance(this)
        PaymentConfiguration.init(
            this,
            System.getProperty(STRIPE_PUBLISHABLE_KEY_PROPERTY) ?: STRIPE_PUBLISHABLE_KEY
        )
    }

    /**
     * Firebase.analytics reads the default FirebaseApp, which is built from settings (no Firebase
     * project is in the sources). It is made once per process.
     */
    private fun setUpFirebase() {
        if (FirebaseApp.getApps(this).isNotEmpty()) return
        val options = FirebaseOptions.Builder()
            .setApplicationId(System.getProperty(FIREBASE_APP_ID_PROPERTY) ?: FIREBASE_APP_ID)
            .setApiKey(System.getProperty(FIREBASE_API_KEY_PROPERTY) ?: FIREBASE_API_KEY)
            .build()
        FirebaseApp.initializeApp(this, options)
    }

    /**
     * OneSignal always starts, as Utils.getDeviceToken reads its push subscription. Its app id is
     * a setting; without one, it sends nothing (consent stays required and not given).
     */
    private fun setUpPush() {
        val oneSignalAppId = System.getProperty(ONESIGNAL_APP_ID_PROPERTY).orEmpty()
        OneSignal.consentRequired = oneSignalAppId.isBlank()
        OneSignal.initWithContext(this, oneSignalAppId)
    }

    /**
     * Builds every definition again. The data sources and services take the auth token when they
     * are built, so this runs after the stored token changes (log-in, sign-up, switch, sign-out,
     * deletion).
     */
    fun restartKoinModules() {
        unloadKoinModules(modules)
        loadKoinModules(modules)
        getKoin().createEagerInstances()
    }

    /**
     * Queues a badge the user just earned (from a push), so the screen that listens shows it.
     */
    fun addNewlyEarnedBadgeId(badgeId: BigInteger, isExpertBadge: Boolean) {
        appScope.launch {
            get<BadgesHandler>().addNewEarnedBadge(badgeId, isExpertBadge)
        }
    }

    companion object {
        private const val FIREBASE_APP_ID_PROPERTY = "app.firebaseAppId"
        private const val FIREBASE_API_KEY_PROPERTY = "app.firebaseApiKey"
        // No Firebase project is in the sources: placeholders until the build supplies the ids.
        private const val FIREBASE_APP_ID = "1:0:android:0"
        private const val FIREBASE_API_KEY = "placeholder"
        private const val ONESIGNAL_APP_ID_PROPERTY = "app.oneSignalAppId"
        private const val STRIPE_PUBLISHABLE_KEY_PROPERTY = "app.stripePublishableKey"
        // No key is in the sources: a test-mode placeholder until the build supplies one.
        private const val STRIPE_PUBLISHABLE_KEY = "pk_test_placeholder"

        /** The preferences store; set when the app starts, before anything reads it. */
        var prefs: Preferences? = null

        @get:JvmName("instance")
        lateinit var instance: ApplicationClass
            private set

        fun getInstance(): ApplicationClass = instance
    }
}
