/*
 * Gathers string keys, labels, MIME parts, date patterns and numbers that other code refers to by
 * name, all as compile-time constants in one object. Wherever a value serves as a key, it is
 * matched as an exact string, so editing it leaves anything saved or passed under the old value
 * unreachable.
 */
package com.lanlenor.valuetainment.base

object Constants {
    /**
     * Same strings as USER and AUTH_TOKEN in CoreConstants; keeping them equal keeps either object
     * usable for these keys.
     */
    const val USER = "UserInfo"
    const val AUTH_TOKEN = "Authorization"
    const val ACCEPT = "accept"
    const val DECLINE = "decline"
    const val USER_VERIFIED_STATUS = "verified"
    const val PREF_KEY_ANNOUNCEMENTS_LAST_SHOWN_MS = "announcements.last.shown.ms"
    const val QUESTION_SUBMITTED_SUCCESS = "Question successfully submitted."
    const val VIDEO_CALL_SCHEDULED = "Call successfully scheduled."
    const val VIDEO_CALL_SCHEDULED_ERROR = "There was an error scheduling the call. Please try again."
    /**
     * A wildcard that can stand for either half of a MIME type.
     */
    const val MIME_TYPE_ALL = "*"
    const val CHOOSE_DOCUMENT = "Choose a File"
    const val TAKE_PICTURE = "Take a photo"
    const val TAKE_VIDEO = "Record a video"
    const val TAKE_PHOTO = "Take a picture"
    const val CHOOSE_FROM_GALLERY = "Upload from gallery"
    /**
     * These hold only the subtype after the slash, so a full MIME type needs a top-level type such
     * as APPLICATION_TYPE or TEXT_TYPE in front of it; VIDEO_FORMAT is already a complete type.
     */
    const val PDF_MIME_TYPE = "pdf"
    const val DOC_MIME_TYPE = "msword"
    const val DOC_X_MIME_TYPE =
        "vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val XLS_MIME_TYPE = "vnd.ms-excel"
    const val PLAIN_MIME_TYPE = "plain"
    const val VIDEO_FORMAT = "video/mp4"
    const val IS_LOGIN_FORM = "is.login.form"
    const val PROFILE_CREATED = "profile.created"
    const val ONBOARD_SHOWN = "onboardShown"
    const val USER_ROLE = "user.role"
    const val ON_DELETE_SNACK_BAR_SHOWN = "onDeleteSnackBarShown"
    const val REMEMBER_ME = "rememberMe"
    const val USER_EMAIL = "user.email"
    const val USER_PASSWORD = "user.password"
    const val EXPERT = "expert"
    const val CURRENT_NEWS_VERSION = 1
    const val NEXT_NEWS_VERSION = 2
    const val NEWS_SHOWN = "news_shown"
    const val COUNTRY_PHONE_CODE = "Country Phone Codes"
    const val PHONE_NUMBER_DIGITS = "phone.number.digits.full"
    const val PHONE_NUMBER_Code = "phone.number.digits.code"
    const val PRIVACY_POLICY = "https://app.example/privacy-policy/"
    const val TERMS_CONDITIONS = "https://app.example/terms-conditions/"
    const val DASHBOARD_ACTIVITY = "DashboardActivity"
    const val EXPERT_DASHBOARD_ACTIVITY = "ExpertDashboardActivity"
    const val USER_PROFILE = "user"
    const val LOCAL = "local"
    const val FREE = "free"
    const val TIME_STAMP = "timeStamp"
    const val EXPERT_NAME = "expertName"
    const val EXPERT_PIC_URL = "expertPictureUrl"
    const val DESTINATION_NAME = "destination.name"
    const val USER_NAME = "userName"
    const val LEADERBOARD_WEIGHT_CLASS = "leaderboardWeightClass"
    const val VIDEO_TYPE = "video"
    const val AUDIO_TYPE = "audio"
    const val IMAGE_TYPE = "image"
    const val TEXT_TYPE = "text"
    const val APPLICATION_TYPE = "application"
    const val CIRCLE_OWNER_ROLL = "OWNER"
    const val WAIT_LIST = "waitList"
    const val LOCKED_MESSAGE = "lockedMessage"
    const val BACK_FROM_CHAT = "backFromChat"
    const val OPEN_CIRCLES = "openCircles"
    /**
     * Tab positions are zero-based: the expert profile is the first tab and the user profile the
     * second.
     */
    const val TAB_INDEX_EXPERT_PROFILE = 0
    const val TAB_INDEX_USER_PROFILE = 1
    const val ADVERTISEMENTS = "Advertisement"
    const val GENDERS = "Genders"
    const val COUNTRIES = "Countries"

    const val VIDEO = "Video"
    const val AUDIO = "Audio"
    const val ATTACHMENT = "Attachment"
    const val LAST_PHONE_NUMBER_DIGITS = "phone.number.digits"
    const val SORT_FILTER_ARGS = "SortFilterArgs"
    const val CIRCLE_DETAILS_STACK = "circleDetail"

    const val RECORDING_FILE_NAME = "circle_recording"

    const val ARG_INDIVIDUAL_NAME = "arg_individual_name"
    const val ARG_INDIVIDUAL_PICTURE = "arg_individual_picture"

    const val IS_ANNOUNCEMENT_OPEN = "isAnnouncementOpen"
    const val OPEN_HOMEPAGE = "openHomepage"
    const val GO_TO_CIRCLE = "goToCircle"
    const val OPEN_ANNOUNCEMENT = "openAnnouncement"

    const val TWO_FACTOR_AUTH = "two.factor.auth"

    const val SUBSCRIBE = "subscribe"
    const val RATE_PER_MINUTE = "Per Minute"
    const val RATE_QUICK_QUESTION_DESCRIPTION = "Per Question"
    const val RATE_PER_USER = "(per user)"
    /**
     * Same string as SUBSCRIBE, so anything compared against one also matches the other.
     */
    const val SUBSCRIBE_BACK_STACK = "subscribe"
    const val TWO_FACTOR_AUTH_FORM = "TwoFactorFormType"
    const val FROM_SWITCHED_ACCOUNT = "fromSwitchedAccount"

    const val HAS_RECIPIENTS = "hasRecipients"
    const val OPEN_UPCOMING_CALL = "openUpcomingCall"
    const val SCHEDULED_CALLS = "scheduled_call"

    //Date Format
    const val FORMAT_DATE_TO_SHOW = "MMM dd, yyyy"
    /**
     * Patterns use SimpleDateFormat letters: MMM is the short month name, dd a two-digit day and
     * yyyy the four-digit year.
     */
    const val FORMAT_DAY_AND_MONTH_TO_SHOW = "MMM dd"
    /**
     * HH counts hours 0 to 23, so this shows a 24-hour clock.
     */
    const val FORMAT_HOUR_TO_SHOW = "HH:mm"
    /**
     * Year, month and day in descending order with dashes, so strings in this form also sort by
     * date.
     */
    const val FORMATTED_DATE = "yyyy-MM-dd"
    /**
     * The trailing z appends the time-zone name.
     */
    const val FORMAT_DATE_TO_SHOW_WITH_TIMEZONE = "MMM dd, yyyy z"

    /**
     * Paging is one-based, so the first page has index 1, and each page holds PAGE_SIZE, 10 items.
     */
    const val STARTING_PAGE_INDEX = 1
    const val PAGE_SIZE = 10

    const val DATE_PICKER = "datePicker"
}
