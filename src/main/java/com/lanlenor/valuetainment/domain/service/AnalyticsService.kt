/*
 * Sends app analytics events to Mixpanel and tags them with who the stored user is. The
 * constructor optionally points the SDK at a server named by a JVM system property, then gets the
 * Mixpanel instance, then registers user super properties. Those properties change only when
 * rereadUserInfo runs, so it has to be called again after the stored user changes. The user is
 * parsed from the "UserInfo" preference on every check. Callers build an Events subclass, which
 * carries a fixed event name and property map, and pass it to sendEvent or sendEventIfIndividual.
 */
package com.lanlenor.valuetainment.domain.service

import android.content.Context
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.core.datastore.Preferences
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.mixpanel.android.mpmetrics.MPConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * appContext is used both for the Mixpanel SDK and for reading the stored user; token selects the
 * Mixpanel project.
 */
class AnalyticsService(private val appContext: Context, token: String) {

    // Construct an instance of the Mixpanel API
    private val mixpanelAPI: MixpanelAPI

    init {
        // Where events are sent is a setting; without it they go to the SDK's own server. It is set
        // before the instance is built, as building one already sends a first event.
        System.getProperty(SERVER_URL_PROPERTY)?.let { MPConfig.getInstance(appContext).setServerURL(it) }
        // The third argument turns on Mixpanel's automatic event tracking. rereadUserInfo runs
        // after this line because it reads and writes this instance's super properties.
        mixpanelAPI = MixpanelAPI.getInstance(appContext, token, true);
        rereadUserInfo()
    }

    /**
     * Rebuilds the user-related super properties from the stored user, so that every later event
     * carries user_id and user_active_type.
     */
    fun rereadUserInfo() {
        // Starting from the currently registered super properties keeps any keys this method
        // doesn't manage.
        var userThing = mixpanelAPI.superProperties
        // Every isIndividual call reads and parses the preference again, so each branch below
        // works from a fresh read.
        if (isIndividual().first) {
            // For example, a stored user whose individual.id is "42" gets user_id "42" and
            // user_active_type "individual". With org.json, putting a null value removes the key
            // instead of storing null.
            userThing.put("user_id", isIndividual().second?.individual?.id)
            userThing.put("user_active_type", UserActiveType.Individual.name)
            userThing.put("user_first_name", isIndividual().second?.firstName)
            userThing.put("user_last_name", isIndividual().second?.lastName)
            userThing.put("user_email", isIndividual().second?.email)
        } else {
            // Registering super properties only adds or overwrites keys, so an earlier
            // individual's name and email must be unregistered explicitly. Without that, they
            // would stay attached after a switch to an expert or a logout.
            for (key in listOf("user_first_name", "user_last_name", "user_email")) {
                userThing.remove(key)
                mixpanelAPI.unregisterSuperProperty(key)
            }
            // A user with an expert profile but no individual profile is tagged with the expert id
            // and "expert".
            if (isIndividual().second?.expert?.id != null) {
                userThing.put("user_id", isIndividual().second?.expert?.id)
                userThing.put("user_active_type", UserActiveType.Expert.name)
            } else {
                // With no stored user, user_id is overwritten rather than removed, so an earlier
                // id no longer travels with events.
                userThing.put("user_id", "")
                userThing.put("user_active_type", UserActiveType.Unauthorized.name)
            }
        }
        // Merges the rebuilt object into Mixpanel's super properties, which are attached to each
        // later tracked event.
        mixpanelAPI.registerSuperProperties(userThing)
    }

    // The stored user counts as an individual when it has an individual profile
    private fun isIndividual(): Pair<Boolean, UserEntity?> {
        // Nothing is cached here, so a change to the preference takes effect on the next call.
        var userInfoString = Preferences(appContext).getValueString("UserInfo")
        var json = GsonBuilder().create().fromJson(userInfoString, UserEntity::class.java)
        // When nothing parses, this returns (false, null). Only the presence of an individual
        // object counts, even if an expert object is also present.
        return Pair(json?.individual != null, json)
    }

    /**
     * The properties are null for events that define none.
     */
    fun sendEvent(event: Events) {
        mixpanelAPI.track(event.eventName, event.getProperties())
    }

    /**
     * The check uses the stored user at send time, so nothing is sent for experts or logged-out
     * sessions.
     */
    fun sendEventIfIndividual(event: Events) {
        if (isIndividual().first) {
            sendEvent(event)
        }
    }

    /**
     * Each subclass fixes an event name and a map of string properties, which is turned into JSON
     * only when the event is sent.
     */
    sealed class Events(
        val eventName: String,
        private val properties: Map<String, String?> = emptyMap(),
    ) {
        /**
         * Returns null rather than an empty object when there are no properties. Null values are
         * dropped by JSONObject.put, so a TrendingConsultationClicked with a null email has no
         * expert_email key.
         */
        fun getProperties(): JSONObject? {
            if (properties.isEmpty()) {
                return null
            }
            val jsonObject = JSONObject()
            for ((key, value) in properties) {
                jsonObject.put(key, value)
            }
            return jsonObject
        }

        data object UserSettingsPage : Events(
            "user_settings_page",
            mapOf(
                "screen" to "user_settings_page"
            )
        )

        data object UserSettingsTabClicked : Events(
            "user_settings_tab_clicked",
        )

        data object UserCallsPastPage : Events(
            "user_calls_past_page",
            mapOf(
                "screen" to "user_calls_past_page"
            )
        )

        data object UserCallsTabClicked : Events(
            "user_calls_tab_clicked",
        )

        data object UserCallsUpcomingPage : Events(
            "user_calls_upcoming_page",
            mapOf(
                "screen" to "user_calls_upcoming_page"
            )
        )

        data object UserHomeButtonClicked : Events(
            "user_home_button_clicked"
        )


        data object UserChatListPage : Events(
            "user_chat_list_page",
            mapOf(
                "screen" to "user_chat_list_page"
            )
        )

        data object UserChatsTabClicked : Events(
            "user_chats_tab_clicked"
        )

        /**
         * The event name comes from the caller. The property map is built once at construction, so
         * assigning screen afterwards does not change what is sent.
         */
        data class UserActionExpertScreen(
            var screen: String,
            val expertId: String,
            val expertFirstN: String,
            val expertLastN: String,
            val event: String,
        ) : Events(
            event,
            mapOf(
                "screen" to screen,
                "expert_id" to expertId,
                "expert_first_name" to expertFirstN,
                "expert_last_name" to expertLastN,
            )
        )

        /**
         * Produces exactly the same name and properties as SearchInputTerm, so analytics cannot
         * tell the two apart.
         */
        data class SearchInputEvent(val query: String) : Events(
            "search",
            mapOf(
                "screen" to "search_page",
                "search_input" to query
            )
        )

        data class SearchInputTerm(val term: String) : Events(
            "search",
            mapOf(
                "screen" to "search_page",
                "search_input" to term
            )
        )

        data class DownloadAnswer(
            val screen: String,
            val chatId: String,
            val messageId: String,
            val expertId: String,
            val fileType: String,
            val expertFirstName: String,
            val expertLastName: String
        ) : Events(
            eventName = "download_answer",
            properties = mapOf(
                "screen" to screen,
                "chat_id" to chatId,
                "message_id" to messageId,
                "file_type" to fileType,
                "expert_id" to expertId,
                "expert_first_name" to expertFirstName,
                "expert_last_name" to expertLastName,
            )
        )

        /**
         * The screen is always expert_profile_page, whatever the caller's context; the event name
         * is supplied by the caller.
         */
        data class TopAnswerClicked(
            val expertId: String,
            val expertFirstN: String,
            val expertLastN: String,
            val event: String,
            val chatId: String,
            val messageId: String,
        ) : Events(
            event,
            mapOf(
                "screen" to "expert_profile_page",
                "expert_id" to expertId,
                "expert_first_name" to expertFirstN,
                "expert_last_name" to expertLastN,
                "chat_id" to chatId,
                "message_id" to messageId,
            )
        )

        data object ScreenView : Events(
            "place_holder"
        )

        data object IndividualHomePage : Events(
            "user_home_page",
            mapOf(
                "screen" to "user_home_page"
            )
        )

        data object CategoriesPage : Events(
            "categories_page",
            mapOf(
                "screen" to "categories_page"
            )
        )

        data object CategoriesTabClick : Events(
            "categories_tab_click"
        )

        data object GuestCheckoutConfirmation : Events(
            "guest_checkout",
            mapOf(
                "screen" to "guest_question_confirmation_page"
            )
        )

        data object GuestProceedToPayment : Events(
            "guest_proceed_to_payment",
            mapOf(
                "screen" to "guest_question_order_summary_page"
            )
        )

        data object ContinueAsGuestTapped : Events(
            "continue_as_guest",
            mapOf(
                "screen" to "continue_as_guest_page"
            )
        )

        data class PopularTopicsClicked(
            val topic: String,
        ) : Events(
            "popular_topic_clicked",
            mapOf(
                "screen" to "user_home_page",
                "category_name" to topic
            )
        )

        data object SearchBarClick : Events(
            "search_bar_click",
            mapOf(
                "screen" to "user_home_page"
            )
        )

        /**
         * Shares the name search_bar_click with SearchBarClick; only the screen property tells the
         * categories page and the home page apart.
         */
        data object SearchBarClickCategories : Events(
            "search_bar_click",
            mapOf(
                "screen" to "categories_page"
            )
        )

        data object FeaturedExpertSeeAll : Events(
            "featured_expert_see_all",
            mapOf(
                "screen" to "user_home_page"
            )
        )

        /**
         * Every field is nullable, and a null field leaves its key out of the sent properties.
         */
        data class TrendingConsultationClicked(
            val expertId: String?,
            val firstName: String?,
            val lastName: String?,
            val email: String?,
            val chatId: String?,
            val answerId: String?
        ) : Events(
            "trending_consultation_clicked",
            mapOf(
                "screen" to "user_home_page",
                "expert_id" to expertId,
                "expert_first_name" to firstName,
                "expert_last_name" to lastName,
                "expert_email" to email,
                "chat_id" to chatId,
                "message_id" to answerId
            )
        )

        data object TrendingConsultationSeeAll : Events(
            "trending_consultations_see_all",
            mapOf(
                "screen" to "user_home_page"
            )
        )

        data object CategoryScroll : Events(
            "categorybar_scroll",
            mapOf(
                "screen" to "user_home_page"
            )
        )

        data object AnnouncementEdit2Clicked : Events(
            "minnect_league_banner_clicked"
        )

        data class CategoryClick(
            val category: String
        ) : Events(
            "categorybar_click",
            mapOf(
                "screen" to "user_home_page",
                "category_name" to category
            )
        )
    }

    companion object {
        /**
         * Read once in init, so the property must be set before the service is constructed to take
         * effect.
         */
        private const val SERVER_URL_PROPERTY = "app.mixpanelServerUrl"
    }

    /**
     * The names of UserHome, UserChatList and Categories match the screen values sent by the
     * corresponding page events.
     */
    sealed class Screens(val name: String) {
        data object UserHome : Screens("user_home_page")
        data object UserChatList : Screens("user_chat_list_page")
        data object Categories : Screens("categories_page")
        data object ExpertHome : Screens("expert_home_page")
        data object ExpertChatListComplete : Screens("expert_chat_complete_page")
        data object ExpertChatListPending : Screens("expert_chat_pending_page")
    }

    /**
     * The name is what gets stored in user_active_type; note that Unauthorized is reported as
     * "logged_out".
     */
    sealed class UserActiveType(val name: String) {
        data object Expert : UserActiveType("expert")
        data object Individual : UserActiveType("individual")
        data object Unauthorized : UserActiveType("logged_out")
    }
}
