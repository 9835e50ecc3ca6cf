package com.lanlenor.valuetainment.common

import com.lanlenor.valuetainment.R

/**
 * Each entry is an Android drawable resource ID (an Int), not a loaded image, so callers must
 * resolve it, for example with painterResource. IDs are regenerated per build, so never persist or
 * send these values.
 */
object MinnectIcons {
    val ReloadCircle = R.drawable.ic_reload_circle
    val PlayCircle = R.drawable.ic_play_circle
    val PlayTriangle = R.drawable.ic_video_play
    val RatingStarFilled = R.drawable.ic_rating_star_filled
    val Microphone = R.drawable.ic_microphone_blue
    val Send = R.drawable.ic_arrow_up_circle
    val Stop = R.drawable.ic_stop
    val RecordingOn = R.drawable.ic_recording_on
    val Delete = R.drawable.ic_delete_bin
    val DeleteOutlined = R.drawable.ic_bin_outlined
    val Pause = R.drawable.ic_pause
    val Play = R.drawable.ic_play
    val Download = R.drawable.ic_download
    val Cancel = R.drawable.ic_cancel
    val CancelVideo = R.drawable.ic_cancel_video_upload
    val Reload = R.drawable.ic_reload
    val Tag = R.drawable.ic_tag
    val Eye = R.drawable.ic_reason_eye
    val ShootingStar = R.drawable.shooting_star
    val InfoCircle = R.drawable.ic_info_circle
    val RequiredRed = R.drawable.ic_required_red
    val ErrorFilled = R.drawable.ic_error_filled
    val Clock = R.drawable.ic_clock
    val Chats = R.drawable.ic_chats_2
    val Search = R.drawable.ic_search_grey
    val CancelWhite = R.drawable.ic_close_white
    val Filter3 = R.drawable.ic_filter
    val Filter2 = R.drawable.ic_filters_2
    val Share = R.drawable.ic_share
    val check = R.drawable.ic_check
    val Consultation = R.drawable.ic_users
    val ResponseTime = R.drawable.ic_clock_black
    val ResponseRate = R.drawable.ic_chats_24_dp
    val Website = R.drawable.ic_website
    val LinkedIn = R.drawable.ic_linkedin
    val Instagram = R.drawable.ic_instagram
    val Twitter = R.drawable.logo_x
    val arrowBack = R.drawable.stripe_link_back
    val Copy = R.drawable.ic_copy
    /**
     * ExpandArrowDown and ExpandArrowUp are the two states of one expand toggle.
     */
    val ExpandArrowDown = R.drawable.ic_arrow_down
    val ExpandArrowUp = R.drawable.ic_arrow_up
    val ChatAnswer = R.drawable.ic_chat_answer
    val VideoAnswer = R.drawable.ic_video_answer
    val CallAnswer = R.drawable.ic_call_answer_outline
    val CallAnswerFilled = R.drawable.ic_call_answer_filled
    val ChatAnswerFilled = R.drawable.ic_chat_answer_filled
    val VerifiedExpert = R.drawable.ic_expert_verified
    /**
     * StarFilled and StarEmpty are used as a pair to draw a rating, so replacing one means
     * replacing the other.
     */
    val StarFilled = R.drawable.ic_star_filled
    val StarEmpty = R.drawable.ic_start_empty
    val ArrowRight = R.drawable.ic_arrow_right
    val ArrowLeft = R.drawable.ic_chevron_left
    val ArrowRightLine = R.drawable.ic_arrow_right_line
    val ArrowLeftLine = R.drawable.ic_arrow_left_line
    val ArrowDown = R.drawable.ic_chevron_down
    val ArrowLeftBold = R.drawable.ic_arrow_left_bold
    val EmptySearch = R.drawable.bg_expert_empty_state
    val DefaultAvatar = R.drawable.ic_default_profile_avatar
    val DefaultVideoError = R.drawable.error_video
    val DefaultVideoPlaceholder = R.drawable.video_placeholder
    val MessageExpert = R.drawable.ic_message_expert
    val VideoCallExpert = R.drawable.ic_videocall_expert
    /**
     * These blocked variants stand in for MessageExpert and VideoCallExpert when that action is
     * unavailable.
     */
    val blockedMessageExpert = R.drawable.message_blocked
    val blockedVideoCallExpert = R.drawable.video_call_blocked
    val location = R.drawable.location
    val eyeSlash = R.drawable.eye_slash
    val union = R.drawable.union
    val userDetailBack = R.drawable.user_detail_editor_back
    val blockSymbol = R.drawable.block_symbol
    val LeaguesConfetti = R.drawable.img_confetti

    // Categories Filter

    val IconCategoriesList = R.drawable.ic_categories_list

    // Leaderboard

    val IconLeaderboard = R.drawable.ic_leaderboard
    /**
     * This is the selected-state counterpart of IconLeaderboard. Keep both drawables the same size
     * so that switching between them doesn't shift the layout.
     */
    val IconLeaderboardActive = R.drawable.ic_leaderboard_active

    val IconLeagueUser = R.drawable.ic_league_user
    val IconLeagueUserNew = R.drawable.ic_league_user_new
    /**
     * IconRankDown, IconRankUp and IconRankNeutral together cover every direction a rank change
     * can take, so removing one leaves a case with no icon.
     */
    val IconRankDown = R.drawable.ic_rank_down
    val IconRankUp = R.drawable.ic_rank_up
    val IconRankNeutral = R.drawable.ic_rank_neutral

    /**
     * The four weight icons run in order from lightest to heaviest. Keep that order if a level is
     * added.
     */
    val IconWeightLight = R.drawable.ic_weight_light
    val IconWeightMiddle = R.drawable.ic_weight_middle
    val IconWeightHeavy = R.drawable.ic_weight_heavy
    val IconWeightSuperHeavy = R.drawable.ic_weight_superheavy

    // Badges

    val ImageEmptyBadge = R.drawable.img_badge_empty
    val BgBadgeEarn = R.drawable.bg_badge_earn

    // Guest Checkout
    val IconGuestCheckoutChevronDown = R.drawable.ic_guest_checkout_chevron_down
    val IconGuestCheckoutChevronUp = R.drawable.ic_guest_checkout_chevron_up

    // Search
    val IconSearchMapPin = R.drawable.ic_map_pin

    val Megaphone = R.drawable.ic_megaphone

    val Plus = R.drawable.ic_plus

    val Alert = R.drawable.ic_alert
    val Gallery = R.drawable.ic_gallery_outline
    val Camera = R.drawable.ic_camera_outline
    val Files = R.drawable.ic_file_outline
    val blastPlay = R.drawable.blastplay

    // Circles
    val CirclesQuestion = R.drawable.question_mark_circle
    val CirclesLeave = R.drawable.circles_leave
    val CirclesProfile = R.drawable.circle_profile
    val Circles = R.drawable.ic_circles
    val CirclesCalendar = R.drawable.ic_calendar_circles

    val CirclesSubscribeLock = R.drawable.ic_paid_circle_lock
    val CirclesManageSubscription = R.drawable.ic_manage_subscription
    val CirclesAdditionalDropDownMenu = R.drawable.ic_additional_menu
    val CirclesExpertIcon = R.drawable.circles_expert_icon
    val attachment = R.drawable.announcement_attachment
    val ReplyCircle = R.drawable.reply_circle
    val circleOpenLink = R.drawable.ic_circle_open_link

    val clientListVector = R.drawable.clientlistvector
    val emptyCircle = R.drawable.circle_empty
    val circleCrown = R.drawable.ic_paid_circle

    /**
     * Pin and Unpin are the two states of one action.
     */
    val Pin = R.drawable.ic_circles_pin
    val Unpin = R.drawable.ic_circles_unpin

    /**
     * DefaultCircleImg reuses the onboarding image, so changing that drawable also changes the
     * default circle image.
     */
    val DefaultCircleImg = R.drawable.onboard_image_2

    //cyoc
    val CYOCButtonIcon= R.drawable.ic_create_your_own_circle
    val CYOCCamera= R.drawable.ic_cyoc_camera
    val CYOCGallery= R.drawable.ic_cyoc_photo


}
