/*
 * Gathers the app's icon references into one shared object, so screens name an icon by property
 * instead of by resource. Every property except more holds an Android drawable resource ID, an Int
 * fixed when the app is built, which a caller must resolve into a painter or image before drawing.
 * more is the single exception: it holds a Material ImageVector. All properties are read-only
 * constants with no shared state, so they can be read in any order from any screen.
 */
package com.lanlenor.valuetainment.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector
import com.lanlenor.valuetainment.R

/**
 * As a Kotlin object it is created once, on first access, and every val is evaluated then. The
 * drawable properties declare no type and get Int by inference, so pointing one at a value of
 * another kind would change its type for every caller.
 */
object MinnectIcons {
    val reloadCircle = R.drawable.ic_reload_circle
    val playCircle = R.drawable.ic_play_circle
    val playTriangle = R.drawable.ic_video_play
    val ratingStarFilled = R.drawable.ic_rating_star_filled
    val microphone = R.drawable.ic_microphone_blue
    val send = R.drawable.ic_arrow_up_circle
    val stop = R.drawable.ic_stop
    val RecordingOn = R.drawable.ic_recording_on
    val delete = R.drawable.ic_delete_bin
    val deleteOutlined = R.drawable.ic_bin_outlined
    val pause = R.drawable.ic_pause
    val play = R.drawable.ic_play
    val download = R.drawable.ic_download
    val cancel = R.drawable.ic_cancel
    val cancelVideo = R.drawable.ic_cancel_video_upload
    val reload = R.drawable.ic_reload
    val tag = R.drawable.ic_tag
    val eye = R.drawable.ic_reason_eye
    val shootingStar = R.drawable.shooting_star
    val infoCircle = R.drawable.ic_info_circle
    val requiredRed = R.drawable.ic_required_red
    val errorFilled = R.drawable.ic_error_filled
    val clock = R.drawable.ic_clock
    val chats = R.drawable.ic_chats_2
    val search = R.drawable.ic_search_grey
    val cancelWhite = R.drawable.ic_close_white
    val filter = R.drawable.ic_filter
    val Filter2 = R.drawable.ic_filters_2
    val Share = R.drawable.ic_share
    val check = R.drawable.ic_check
    val consultation = R.drawable.ic_users
    val ResponseTime = R.drawable.ic_clock_black
    val ResponseRate = R.drawable.ic_chats_24_dp
    val website = R.drawable.ic_website
    val linkedIn = R.drawable.ic_linkedin
    val instagram = R.drawable.ic_instagram
    val twitter = R.drawable.logo_x
    val arrowBack = R.drawable.stripe_link_back
    val copy = R.drawable.ic_copy
    val expandArrowDown = R.drawable.ic_arrow_down
    val expandArrowUp = R.drawable.ic_arrow_up
    val chatAnswer = R.drawable.ic_chat_answer
    val videoAnswer = R.drawable.ic_video_answer
    val callAnswer = R.drawable.ic_call_answer_outline
    val CallAnswerFilled = R.drawable.ic_call_answer_filled
    val ChatAnswerFilled = R.drawable.ic_chat_answer_filled
    val verifiedExpert = R.drawable.ic_expert_verified
    val starFilled = R.drawable.ic_star_filled
    val starEmpty = R.drawable.ic_start_empty
    val arrowRight = R.drawable.ic_arrow_right
    val ArrowLeft = R.drawable.ic_chevron_left
    val arrowRightLine = R.drawable.ic_arrow_right_line
    val arrowLeftLine = R.drawable.ic_arrow_left_line
    val ArrowDown = R.drawable.ic_chevron_down
    val ArrowLeftBold = R.drawable.ic_arrow_left_bold
    val EmptySearch = R.drawable.bg_expert_empty_state
    val defaultAvatar = R.drawable.ic_default_profile_avatar
    val DefaultVideoError = R.drawable.error_video
    val defaultVideoPlaceholder = R.drawable.video_placeholder
    val messageExpert = R.drawable.ic_message_expert
    val videoCallExpert = R.drawable.ic_videocall_expert
    val blockedMessageExpert = R.drawable.message_blocked
    val blockedVideoCallExpert = R.drawable.video_call_blocked
    val location = R.drawable.location
    val eyeSlash = R.drawable.eye_slash
    val union = R.drawable.union
    val userDetailBack = R.drawable.user_detail_editor_back
    val blockSymbol = R.drawable.block_symbol
    val leaguesConfetti = R.drawable.img_confetti

    // Categories Filter

    val iconCategoriesList = R.drawable.ic_categories_list

    // Leaderboard

    val IconLeaderboard = R.drawable.ic_leaderboard
    /**
     * IconLeaderboardActive is its own drawable, not a tinted copy of IconLeaderboard. Changing
     * the selected look therefore means changing that resource.
     */
    val IconLeaderboardActive = R.drawable.ic_leaderboard_active

    val iconLeagueUser = R.drawable.ic_league_user
    val iconLeagueUserNew = R.drawable.ic_league_user_new
    /**
     * Rank change has exactly three icons: down, up and neutral. Any rank state that is neither up
     * nor down can only use iconRankNeutral, since no other rank drawable is bound here.
     */
    val iconRankDown = R.drawable.ic_rank_down
    val iconRankUp = R.drawable.ic_rank_up
    val iconRankNeutral = R.drawable.ic_rank_neutral

    /**
     * The four weight tiers run from light to superheavy, and each is a separate drawable. Nothing
     * here maps a number or tier to an icon, so a new tier needs a new property plus whatever code
     * picks among these four.
     */
    val iconWeightLight = R.drawable.ic_weight_light
    val iconWeightMiddle = R.drawable.ic_weight_middle
    val iconWeightHeavy = R.drawable.ic_weight_heavy
    val iconWeightSuperHeavy = R.drawable.ic_weight_superheavy

    // Badges

    val imageEmptyBadge = R.drawable.img_badge_empty
    val bgBadgeEarn = R.drawable.bg_badge_earn

    // Guest Checkout
    val IconGuestCheckoutChevronDown = R.drawable.ic_guest_checkout_chevron_down
    val IconGuestCheckoutChevronUp = R.drawable.ic_guest_checkout_chevron_up

    // Search
    val IconSearchMapPin = R.drawable.ic_map_pin

    val megaphone = R.drawable.ic_megaphone

    val plus = R.drawable.ic_plus

    val alert = R.drawable.ic_alert
    val gallery = R.drawable.ic_gallery_outline
    val camera = R.drawable.ic_camera_outline
    val files = R.drawable.ic_file_outline
    val blastPlay = R.drawable.blastplay

    // Circles
    val circlesQuestion = R.drawable.question_mark_circle
    val circlesLeave = R.drawable.circles_leave
    val circlesProfile = R.drawable.circle_profile
    val Circles = R.drawable.ic_circles
    val CirclesCalendar = R.drawable.ic_calendar_circles

    val circlesSubscribeLock = R.drawable.ic_paid_circle_lock
    val circlesManageSubscription = R.drawable.ic_manage_subscription
    val circlesAdditionalDropDownMenu = R.drawable.ic_additional_menu
    val circlesExpertIcon = R.drawable.circles_expert_icon
    val attachment = R.drawable.announcement_attachment
    val replyCircle = R.drawable.reply_circle
    val circleOpenLink = R.drawable.ic_circle_open_link

    val clientListVector = R.drawable.clientlistvector
    val emptyCircle = R.drawable.circle_empty
    val circleCrown = R.drawable.ic_paid_circle

    val pin = R.drawable.ic_circles_pin
    val unpin = R.drawable.ic_circles_unpin

    val DefaultCircleImg = R.drawable.onboard_image_2

    //cyoc
    val CYOCButtonIcon= R.drawable.ic_create_your_own_circle
    val CYOCCamera= R.drawable.ic_cyoc_camera
    val CYOCGallery= R.drawable.ic_cyoc_photo

    val back = R.drawable.ic_arrow_back_dark
    /**
     * trash, upCircle, timesCircle, playVideo and filterSolid reuse drawables already bound above
     * by delete, send, cancel, playTriangle and filter. Each pair therefore holds the same Int,
     * and a check such as id == MinnectIcons.delete is also true for trash. Repointing one
     * property of a pair leaves its twin on the old drawable.
     */
    val trash = R.drawable.ic_delete_bin
    val upCircle = R.drawable.ic_arrow_up_circle
    val timesCircle = R.drawable.ic_cancel
    val playVideo = R.drawable.ic_video_play
    val filterSolid = R.drawable.ic_filter
    /**
     * mediaCircle is the last resource ID. The more property below is an ImageVector, so code that
     * passes every property where an Int ID is expected cannot include it.
     */
    val mediaCircle = R.drawable.ic_media_circle

    /**
     * A vector, not a resource ID: pass it as imageVector.
     */
    val more: ImageVector = Icons.Filled.MoreVert


}
