/*
 * Converts dates and times between server formats (ISO-8601 instants and yyyy-MM-dd dates), the
 * device zone and display strings, opens URLs and email through Android intents, copies text to
 * the clipboard, and builds placeholder chat rows for pending media uploads. Relative and expiry
 * texts start from transformUTCToMillis, which turns an ISO instant into epoch millis.
 * Pattern-to-pattern reformatting goes through convertStringToTime, which reports parse failures
 * to Crashlytics and falls back to "00:00", and shortenTimezone then trims GMT offsets. The
 * helpers keep no state besides constants, and each call creates its own SimpleDateFormat. Many of
 * them catch failures and return an empty string, null, 0 or a fixed time instead of throwing.
 */
package com.lanlenor.valuetainment.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toFile
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lanlenor.valuetainment.base.extensions.toFormattedSize
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.voice.LocalAudio
import com.onesignal.OneSignal
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

/**
 * Holds no instance state; every helper sits in the companion object, so callers use Utils.name
 * without creating an instance.
 */
class Utils {
    companion object {
        /**
         * Milliseconds in one hour; getDifferenceHoursWithCurrentDate divides by it and checks the
         * remainder.
         */
        private const val DIFF_MILLISECOND_HOUR = 3600000
        private const val TIME_24_HOURS_FORMAT = "HH:mm"
        /**
         * Besides building formatters, this pattern is compared by value in
         * convertTimeToT24HourFormat to decide whether to convert, so callers must pass this exact
         * string.
         */
        private const val TIME_12_HOURS_FORMAT = "hh:mm a"
        /**
         * Intermediate text form used when ISO instants are shifted to a zone and then reparsed or
         * reformatted.
         */
        private const val STANDARD_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        fun parseDateToServer(inputDate: String): String? {
            if (inputDate.isEmpty()) {
                return null
            }
            // Spaces are removed first, so both "03/14/2024" and "03 / 14 / 2024" become
            // "2024-03-14"; the input needs three slash-separated pieces, in month, day, year
            // order.
            val datePieces = inputDate.replace(" ", "").split("/") 
            return "${datePieces[2]}-${datePieces[0]}-${datePieces[1]}"
        }

        fun parseDateFromServer(inputDate: String): String? {
            if (inputDate.isEmpty()) {
                return null
            }
            // Inverse of parseDateToServer: "2024-03-14" splits into year, month and day and comes
            // back as "03 / 14 / 2024", with spaced separators.
            val datePieces = inputDate.split("-")
            return "${datePieces[1]} / ${datePieces[2]} / ${datePieces[0]}"
        }

        /**
         * Shifts a UTC instant such as "2024-03-14T10:15:30Z" into the given zone (the device zone
         * when null), writes it as yyyy-MM-dd HH:mm:ss, then reformats that text into format
         * through convertStringToTime. Instant.parse is not guarded here, so text that is not an
         * ISO instant throws, while a pattern that cannot read the text gives "00:00".
         */
        fun transformUTCDateTime(dateTime: String, format: String, id: ZoneId? = null): String {
            if (dateTime.isEmpty()) {
                return ""
            }
            val dateFormatTo = DateTimeFormatter.ofPattern(STANDARD_DATE_FORMAT)
            val date = Instant.parse(dateTime)
                .atZone(id ?: ZoneId.systemDefault())
                .format(dateFormatTo)
            return convertStringToTime(date, STANDARD_DATE_FORMAT, format)
        }

        fun calculateNextBillingDate(isYearly: Boolean): String {
            return runCatching {
                val calendar = Calendar.getInstance()

                // Starts from the current moment; Calendar clamps the day when the target month is
                // shorter, so January 31 plus one month gives the last day of February.
                if (isYearly) {
                    calendar.add(Calendar.YEAR, 1)
                } else {
                    calendar.add(Calendar.MONTH, 1)
                }
                // Locale.US keeps English month names whatever the device language, e.g. "March
                // 14, 2025"; any failure returns an empty string.
                val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                sdf.format(calendar.time)
            }.getOrElse {
                ""
            }
        }

        fun formatIsoStringWithOrdinalSuffix(inputDate: String): String {
            return runCatching {
                val zonedDateTime = ZonedDateTime.parse(inputDate)
                val day = zonedDateTime.dayOfMonth

                // 11, 12 and 13 are checked first because they end in 1, 2 and 3 yet take "th": 21
                // gives "st", 12 gives "th", 23 gives "rd".
                val suffix = when {
                    day in 11..13 -> "th"
                    day % 10 == 1 -> "st"
                    day % 10 == 2 -> "nd"
                    day % 10 == 3 -> "rd"
                    else -> "th"
                }
                // ofPattern without a locale uses the device default, so the month name follows
                // the device language; the result looks like "March 14th, 2024", and any parse
                // failure returns an empty string.
                val monthFormatter = DateTimeFormatter.ofPattern("MMMM")
                val yearFormatter = DateTimeFormatter.ofPattern("yyyy")

                val monthName = zonedDateTime.format(monthFormatter)
                val year = zonedDateTime.format(yearFormatter)
                "$monthName $day$suffix, $year"
            }.getOrElse {
                ""
            }
        }

        fun formatIsoToMMDDYYYY(inputDate: String): String {
            return runCatching {
                val instant = Instant.parse(inputDate)
                // Reading the instant in UTC keeps the calendar day the server sent:
                // "2024-03-14T23:30:00Z" gives "03/14/2024" in every device zone.
                val zonedDateTime = instant.atZone(ZoneId.of("UTC"))
                DateTimeFormatter.ofPattern("MM/dd/yyyy")
                    .withLocale(Locale.US)
                    .format(zonedDateTime)
            }.getOrElse {
                ""
            }
        }

        /**
         * Reads a yyyy-MM-dd date and writes it as MM/dd/yyyy, so "2024-03-05" gives "03/05/2024".
         * The return inside runCatching leaves the function directly, and parse failures give an
         * empty string.
         */
        fun formatYearStringWithOrdinalSuffix(inputDate: String): String {
            return runCatching {
                val date = LocalDate.parse(inputDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

                val day = String.format("%02d", date.dayOfMonth)
                val month = String.format("%02d", date.monthValue)
                val year = date.year
                return "$month/$day/$year"
            }.getOrElse {
                ""
            }
        }

        fun formatPastDueReadable(input: String): String {
            return try {
                // "2024-03-05" becomes "March 5, 2024"; text that cannot be parsed returns an
                // empty string.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH)
                outputFormat.format(inputFormat.parse(input))
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Gets epoch millis by printing the instant in the device zone and parsing that text back
         * in the same zone, so fractional seconds are dropped: "2024-03-14T10:15:30.900Z" yields
         * the millis of 10:15:30.000 UTC. Null or empty input returns null, while other text that
         * is not an ISO instant throws from Instant.parse.
         */
        fun transformUTCToMillis(dateTime: String?): Long? {
            if (dateTime.isNullOrEmpty()) {
                return null
            }

            val dateFormatTo = DateTimeFormatter.ofPattern(STANDARD_DATE_FORMAT)
            val dateToString = Instant.parse(dateTime)
                .atZone(ZoneId.systemDefault())
                .format(dateFormatTo)

            val format = SimpleDateFormat(STANDARD_DATE_FORMAT, Locale.ENGLISH)
            return format.parse(dateToString)?.time
        }

        fun remoteToLocalExpirationDate(prefix: String, utcDateTime: String): String {
            // A prefix of "Pending" is shown as "Expires"; any other prefix is used verbatim.
            val expirationText = if (prefix == "Pending") "Expires" else prefix

            val dateInMillis = transformUTCToMillis(utcDateTime)
            return if (dateInMillis != null) {
                val date = Calendar.getInstance()
                date.timeInMillis = dateInMillis

                val today = Calendar.getInstance()
                var datePart: String

                when {
                    // Today and Tomorrow are chosen by comparing day-of-year numbers; otherwise
                    // the year decides between "Mar 14" and "14 Mar 2025".
                    today[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR] ->
                        datePart = "Today"
                    today[Calendar.DAY_OF_YEAR] + 1 == date[Calendar.DAY_OF_YEAR] ->
                        datePart = "Tomorrow"
                    today[Calendar.YEAR] == date[Calendar.YEAR] ->
                        datePart = SimpleDateFormat("MMM d", Locale.US).format(date.time)
                    else ->
                        datePart = SimpleDateFormat("d MMM yyyy", Locale.US).format(date.time)
                }
                val timePart = transformRemoteToLocal(utcDateTime, "hh:mm a")
                // When the zone text is a GMT offset such as "GMT+05:00", it is trimmed the same
                // way as in shortenTimezone to "GMT+5", giving e.g. "Expires Tomorrow at 03:00 PM
                // GMT+5".
                val zonePart = transformRemoteToLocal(utcDateTime, "z")
                    .replace("GMT+0", "GMT+")
                    .replace("GMT-0", "GMT-")
                    .replace(":00", "")
                return "$expirationText $datePart at $timePart $zonePart"
            } else {
                ""
            }
        }

        /**
         * Formats an ISO instant in the device zone with any java.time pattern; used for the time
         * and zone parts of the expiration text.
         */
        private fun transformRemoteToLocal(date: String, localFormat: String): String {
            val dateFormatTo = DateTimeFormatter.ofPattern(localFormat)
            return Instant.parse(date)
                .atZone(ZoneId.systemDefault())
                .format(dateFormatTo)
        }

        // Opens the URL in a new browser window
        fun openNewTabWindow(urls: String, context: Context) {
            val url = if (urls.contains("http")) urls else "https://$urls"
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            val bundle = Bundle()
            // The "new_window" extra is set on the VIEW intent; whether it has any effect depends
            // on the app that receives the intent.
            bundle.putBoolean("new_window", true)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // Opens the URL in the in-app web view
        fun openWebViewUrl(urlInput: String, title: String, context: Context) {
            // Same prefix rule as openNewTabWindow; the URL and title are handed to
            // WebViewActivity.newInstance to build the intent.
            val url = if (urlInput.contains("http")) urlInput else "https://$urlInput"
            context.startActivity(
                WebViewActivity.newInstance(context, url, title)
            )
        }

        // Email method
        fun openEmailClient(email: String, context: Context) {
            // ACTION_SEND puts the address in EXTRA_EMAIL as an array and is shown through a
            // chooser with an empty title, so the user picks the app.
            Intent(Intent.ACTION_SEND).apply {
                type = "plain/text"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }.also { context.startActivity(Intent.createChooser(it, "")) }
        }

        fun toClipboard(text: String, context: Context) {
            // Nullable cast: if the service is not returned, the copy is skipped without error;
            // the clip label is "message".
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("message", text)
            clipboard?.setPrimaryClip(clip)
        }

        fun getCurrentDayMilliseconds(): Long {
            return System.currentTimeMillis()
        }

        fun getLastDayOfTheNextMonthMilliseconds(): Long {
            val calendar = getLastDayOfTheNextMonthCalendar()
            return calendar.timeInMillis
        }

        fun monthFromTodayMillis(): Long {
            val calendar = monthFromTodayCalendar()
            return calendar.timeInMillis
        }

        /**
         * Moves one month ahead, then sets the day to that month's real length: on January 31,
         * 2024 the add gives February 29, the maximum is 29, and the time of day is kept.
         */
        private fun getLastDayOfTheNextMonthCalendar(): Calendar {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 1)
            val lastDayOfTheNextMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, lastDayOfTheNextMonth)
            return calendar
        }

        /**
         * Same one-month step without moving to the month end; Calendar clamps the day, and the
         * time of day is kept.
         */
        private fun monthFromTodayCalendar() : Calendar {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 1)
            return calendar
        }

        fun getFormattedDateFromMilliseconds(dateIntMilliseconds: Long): String {
            // The date is taken in UTC, unlike the time helpers below, which use the device zone:
            // 0 gives "1970-01-01".
            val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateIntMilliseconds), ZoneOffset.UTC)
            return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
        }

        fun get24HoursTimeFromUtcMilliseconds(dateInMilliseconds: Long): String {
            val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateInMilliseconds), ZoneId.systemDefault())
            return DateTimeFormatter.ofPattern(TIME_24_HOURS_FORMAT).format(date)
        }

        fun get12HoursTimeFromMilliseconds(dateIntMilliseconds: Long): String {
            val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateIntMilliseconds), ZoneId.systemDefault())
            return DateTimeFormatter.ofPattern(TIME_12_HOURS_FORMAT).format(date)
        }

        fun get24HoursTimeFromMillisecondsForFile(dateInMilliseconds: Long): String {
            val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateInMilliseconds), ZoneId.systemDefault())
            // Uses an underscore instead of a colon, e.g. "14_05".
            return DateTimeFormatter.ofPattern("HH_mm").format(date)
        }

        fun addZeroToDayOrMonth(dayOrMonth: Int): String {
            // Pads single digits: 7 gives "07", 12 gives "12".
            if (dayOrMonth < 10) return "0$dayOrMonth"
            return dayOrMonth.toString()
        }

        /**
         * is24HourFormat picks the pattern used to read hours, while the output follows the device
         * 12/24-hour setting, so "14:30" read as HH:mm shows as "02:30 PM" on a 12-hour device.
         */
        fun formatTimeToShow(hours: String, context: Context, is24HourFormat: Boolean = true): String {
            val outputFormat = if (is24HourFormat) TIME_24_HOURS_FORMAT else TIME_12_HOURS_FORMAT
            return utcMillisToDeviceTimeFormat(hours, context, outputFormat)
        }

        fun getHourAndMinutes(time: String?): String {
            return runCatching {
                // Keeps the first five characters, so "14:30:00" gives "14:30"; shorter text
                // throws and the fallback returns it unchanged, and null gives an empty string.
                time?.substring(0, 5).orEmpty()
            }.getOrElse {
                time ?: ""
            }
        }

        fun getCurrentOffset(): String {
            // ZoneOffset text such as "+05:30", or "Z" when the offset is zero.
            return OffsetDateTime.now(ZoneId.systemDefault()).offset.toString()
        }
        fun getCurrentZoneId(): String {
            return ZoneId.systemDefault().toString()
        }

        fun parseDateToMilliseconds(date: String): Long {
            return runCatching {
                // Drops everything from the first "." and turns "T" into a space, then reads the
                // rest as UTC, as the server sends it. "2024-03-14T10:15:30.123Z" parses. The same
                // value without a fraction keeps its "Z" and fails, and any failure returns 0.
                val parseDate = date.split(".")[0].replace("T", " ")
                val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss")
                val dateTime = LocalDateTime.parse(parseDate, formatter)

                dateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
            }.getOrElse {
                0L
            }
        }
        
        fun convertTimeToT24HourFormat(input: String, format: String): String {
            return runCatching {
                Timber.tag("TimeFormatDebug").d("Input $input")
                Timber.tag("TimeFormatDebug").d("Format $format")
                // Converts only when format is exactly the 12-hour pattern, so "02:30 PM" gives
                // "14:30"; any other format returns the input untouched.
                if (format == TIME_12_HOURS_FORMAT) {
                    val sdf12 = SimpleDateFormat(TIME_12_HOURS_FORMAT, Locale.US)
                    val sdf24 = SimpleDateFormat(TIME_24_HOURS_FORMAT, Locale.US)
                    val dt = sdf12.parse(input)
                    sdf24.format(dt)
                } else {
                    input
                }
            }.onFailure { exp ->
                Firebase.crashlytics.log("Input $input, Format $format")
                Firebase.crashlytics.recordException(exp)
                Timber.tag("TimeFormatDebug").d("Failure Exp $exp")
            }.onSuccess { res ->
                Timber.tag("TimeFormatDebug").d("Success $res")
            }.getOrElse { input }
        }

        /**
         * Always reads the input as hh:mm a, so "02:30 PM" gives "14:30"; text already in 24-hour
         * form fails to parse, is reported, and comes back unchanged.
         */
        fun force24HourFormat(input: String): String {
            return runCatching {
                val sdf12 = SimpleDateFormat(TIME_12_HOURS_FORMAT, Locale.US)
                val sdf24 = SimpleDateFormat(TIME_24_HOURS_FORMAT, Locale.US)
                val dt = sdf12.parse(input)
                sdf24.format(dt)
            }.onFailure { exp ->
                Firebase.crashlytics.recordException(exp)
                Timber.tag("TimeFormatDebug").d("Failure Exp $exp")
            }.onSuccess { res ->
                Timber.tag("TimeFormatDebug").d("Success $res")
            }.getOrElse { input }
        }

        /**
         * The defaults read a date-time with an RFC 822 offset such as "+0000" and write it in the
         * device zone, since the output formatter keeps the default zone; a GMT offset in the
         * result is shortened by shortenTimezone.
         */
        fun utcToFullTimeFormat(
            input: String,
            inputFormat: String = "yyyy-MM-dd'T'hh:mm:ssZ",
            outputFormat: String = "MMM dd, yyyy · hh:mm aa z"
        ): String {
            val result = convertStringToTime(input, inputFormat, outputFormat)
            Timber.tag("UTCDebug").d("Input -> $input")
            Timber.tag("UTCDebug").d("Result -> $result")
            return result
        }

        fun utcMillisToDeviceTimeFormat(
            inputMillis: String,
            context: Context,
            inputFormat: String = TIME_24_HOURS_FORMAT
        ): String {
            // inputMillis is text in inputFormat, not a number; the output pattern follows the
            // device 12/24-hour setting, without a zone code.
            return convertStringToTime(inputMillis, inputFormat, getDefaultTimeFormat(context, false))
        }

        private fun convertStringToTime(input: String, inputFormat: String, outputFormat: String): String {
            // Both formatters use Locale.US and the default zone, so no zone shift happens unless
            // the patterns carry zone fields; the outer runCatching covers patterns that throw
            // from the constructors before the inner try.
            return runCatching {
                val inputDateFormat = SimpleDateFormat(inputFormat, Locale.US)
                val outputDateFormat = SimpleDateFormat(outputFormat, Locale.US)

                // Parsing failures are reported and fall back to the default time
                val result = try {
                    // parse throws on text it cannot read; the catch records the exception, and
                    // the resulting null becomes "00:00".
                    inputDateFormat.parse(input)?.let {
                        outputDateFormat.format(it).let { formattedTime ->
                            shortenTimezone(formattedTime)
                        }
                    }
                } catch (exp: Exception) {
                    Firebase.crashlytics.log("Input $input -> InputFormat $inputFormat, Output Format $outputFormat")
                    Firebase.crashlytics.recordException(exp)
                    exp.printStackTrace()
                    null
                }
                result ?: "00:00"
            }.getOrElse {
                "00:00"
            }
        }

        fun getDefaultTimeFormat(context: Context, addTimezoneCode: Boolean = true): String {
            val isDeviceSetting24Hours = DateFormat.is24HourFormat(context)
            Timber.tag("DeviceTimeFormat").d("isDevice24Hour $isDeviceSetting24Hours")
            val timeZone = if (addTimezoneCode) " z" else ""
            // e.g. a 12-hour device gives "hh:mm a z", or "hh:mm a" when addTimezoneCode is false.
            return if (isDeviceSetting24Hours) TIME_24_HOURS_FORMAT + timeZone else TIME_12_HOURS_FORMAT + timeZone
        }

        fun getDeviceToken() = OneSignal.User.pushSubscription.token

        fun getDifferenceHoursWithCurrentDate(dateTime: String): Int {
            // Rounds the signed difference up to whole hours: 1.5 hours ahead is 5,400,000 ms,
            // division gives 1 with a remainder, so 2; 1.5 hours ago gives -1 plus one, so 0.
            val dateInMillis = transformUTCToMillis(dateTime) ?: 0L
            val difference = dateInMillis - Date().time
            val hours = difference/DIFF_MILLISECOND_HOUR

            return (if(difference%DIFF_MILLISECOND_HOUR != 0L) hours + 1 else hours).toInt()
        }

        fun getTimePassedOrDate(utcDateTime: String): String {
            val dateInMillis =  transformUTCToMillis(utcDateTime)

            if (dateInMillis != null) {
                // Elapsed time is floored at each step: 45 seconds gives "45s", 90 seconds gives
                // "1m", 7,300 seconds gives "2h".
                val seconds = floor((System.currentTimeMillis() - (dateInMillis)) / 1000.0).toInt()
                if (seconds < 60) {
                    return "${seconds}s"
                }

                val minutes = floor(seconds / 60.0).toInt()
                if (minutes < 60) {
                    return "${minutes}m"
                }

                val hours = floor(minutes / 60.0).toInt()
                if (hours < 24) {
                    return "${hours}h"
                }

                // From 24 hours on, shows an absolute date in the device zone: "05 Mar" for the
                // current year, "05 Mar 2023" otherwise.
                val date = Calendar.getInstance()
                date.timeInMillis = dateInMillis
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                return if (currentYear == date.get(Calendar.YEAR)) {
                    SimpleDateFormat("dd MMM", Locale.US).format(date.time)
                } else {
                    SimpleDateFormat("dd MMM yyyy", Locale.US).format(date.time)
                }
            } else {
                return ""
            }
        }

        fun getTimeLeftUntilDate(date: String?): String? {
            val millis = transformUTCToMillis(date)
            if (millis != null) {
                val diffInMillis = millis - System.currentTimeMillis()
                // A deadline that is now or already past reads "0 minutes".
                if (diffInMillis <= 0) {
                    return "0 minutes"
                }
                // Splits the remaining time into whole days, hours and minutes: 90,060,000 ms
                // gives 1 day, the remaining 3,660,000 ms gives 1 hour, and the last 60,000 ms
                // gives 1 minute.
                val days = floor(diffInMillis / 86400000.0).toLong()
                val hours = floor((diffInMillis - 86400000 * days) / 3600000.0).toLong()
                val minutes = floor(
                    (diffInMillis - 86400000 * days - 3600000 * hours) / 60000.0
                ).toLong()
                // Only the two largest units are shown, singular for exactly 1, so the example
                // above reads "1 day 1 hour"; under one hour, zero minutes still reads "0
                // minutes".
                return if (days > 1) {
                    if (hours > 1) {
                        "$days days $hours hours"
                    } else if (hours == 1L) {
                        "$days days $hours hour"
                    } else {
                        "$days days"
                    }
                } else if (days == 1L) {
                    if (hours > 1) {
                        "$days day $hours hours"
                    } else if (hours == 1L) {
                        "$days day $hours hour"
                    } else {
                        "$days day"
                    }
                } else if (hours > 1) {
                    if (minutes > 1) {
                        "$hours hours $minutes minutes"
                    } else if (minutes == 1L) {
                        "$hours hours $minutes minute"
                    } else {
                        "$hours hours"
                    }
                } else if (hours == 1L) {
                    if (minutes > 1) {
                        "$hours hour $minutes minutes"
                    } else if (minutes == 1L) {
                        "$hours hour $minutes minute"
                    } else {
                        "$hours hour"
                    }
                } else {
                    if (minutes > 1) {
                        "$minutes minutes"
                    } else if (minutes == 1L) {
                        "$minutes minute"
                    } else {
                        "$minutes minutes"
                    }
                }
            } else {
                return null
            }
        }

        fun getShortenTimeLeftUntilDate(date: String?): String? {
            val millis = transformUTCToMillis(date)
            if (millis != null) {
                val diffInMillis = millis - System.currentTimeMillis()
                if (diffInMillis <= 0) return "0 minutes"

                val days = floor(diffInMillis / 86400000.0).toLong()
                val hours = floor((diffInMillis - 86400000 * days) / 3600000.0).toLong()
                val minutes = floor(
                    (diffInMillis - 86400000 * days - 3600000 * hours) / 60000.0
                ).toLong()

                // Only the largest nonzero unit is shown: 7,500,000 ms is 2 hours 5 minutes and
                // reads "2 hours".
                return if (days > 1) {
                    "$days days"
                } else if (days == 1L) {
                    "$days day"
                } else if (hours > 1) {
                    "$hours hours"
                } else if (hours == 1L) {
                    "$hours hour"
                } else if (minutes > 1) {
                    "$minutes minutes"
                } else if (minutes == 1L) {
                    "$minutes minute"
                } else {
                    "$minutes minutes"
                }
            } else {
                return null
            }
        }

        /**
         * Takes the GMT token up to the next space and trims it: "10:15 AM GMT+05:00" gives
         * "GMT+5", "GMT+05:30" gives "GMT+5:30", "GMT+10:00" gives "GMT+10". Text without "GMT" is
         * returned unchanged.
         */
        private fun shortenTimezone(date: String): String {
            val gmtPosition = date.indexOf("GMT")
            if (gmtPosition == -1) {
                return date
            }

            val spacePosition = date.indexOf(" ", gmtPosition)
            val timeZone = date.substring(gmtPosition, if (spacePosition == -1) date.length else spacePosition)
            val shortTimeZone = timeZone
                .replace("GMT+0", "GMT+")
                .replace("GMT-0", "GMT-")
                .replace(":00", "")
            // replace swaps every occurrence of the zone text, not only the one found.
            return date.replace(timeZone, shortTimeZone)
        }

        /**
         * Builds a chat row for a local upload: the sender comes from currentUser when it is
         * given, otherwise from the circle expert fields, and the content type follows the
         * upload's media type.
         */
        fun getUploadMessage(
            circleExpertName: String? = "",
            circleExpertAvatarUrl: String? = "",
            upload: MediaUpload,
            currentUser: UserEntity? = null,
            localAudios: Map<String, LocalAudio> = mutableMapOf()
        ): MessageItemState = MessageItemState(
            id = upload.id.toString(),
            // An upload has no server sender yet, so it is not matched as the user's own message.
            senderId = "",
            senderAvatarUrl = currentUser?.urlPicture ?: circleExpertAvatarUrl.orEmpty(),
            senderName = currentUser?.fullName ?: circleExpertName.orEmpty(),
            sentDate = "",
            isAdmin = false,
            isHost = false,
            isOwner = false,
            isPinned = false,

            content = when (upload.mediaType) {
                // isFailed is wrapped in Compose state, so the row can switch to its failed look
                // without being rebuilt.
                MediaUpload.MediaType.Image -> MessageItemState.Content.UploadImageItemState(
                    uploadId = upload.id,
                    fileUri = upload.fileUri.toString(),
                    isFailed = mutableStateOf(upload.isFailed)
                )
                MediaUpload.MediaType.Video -> MessageItemState.Content.UploadVideoItemState(
                    uploadId = upload.id,
                    fileUri = upload.fileUri.toString(),
                    thumbnailUrl = null,
                    isFailed = mutableStateOf(upload.isFailed)
                )
                MediaUpload.MediaType.File -> {
                    val file: File = upload.fileUri.toFile()
                    MessageItemState.Content.UploadFileItemState(
                        uploadId = upload.id,
                        fileUri = upload.fileUri.toString(),
                        name = file.name,
                        size = file.length().toFormattedSize(),
                        isFailed = mutableStateOf(upload.isFailed)
                    )
                }
                // The waveform comes from the local audio stored under "circle_recording", with
                // null data when that key is absent; playback starts paused at progress 0.
                MediaUpload.MediaType.Audio -> MessageItemState.Content.UploadingAudioItemState(
                    uploadId = upload.id,
                    fileUri = upload.fileUri.toString(),
                    waveFormData = WaveFormData(
                        data = localAudios["circle_recording"]?.amplitude
                    ),
                    size = "",
                    isFailed = mutableStateOf(upload.isFailed),
                    isPaused = mutableStateOf(true),
                    playingProgress = mutableStateOf(0f)
                )
            },
            status = null,
            adminColor = null,
            hostColor = null,
            ownerColor = null,
            replyId = upload.replyId
        )

        /**
         * Treats the date as lasting until 23:59:59.999 UTC that day: "2024-03-14" stays true
         * until that instant passes, and text that cannot be parsed gives false.
         */
        fun isDateAfterNow(dateStr: String): Boolean {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(dateStr) ?: return false

                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                cal.time = date
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 999)

                return cal.time.after(Date())
            } catch (e: Exception) {
                return false
            }
        }

        fun formatIsoToMessageDate(isoString: String): String {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // The date is read as midnight UTC and shown in UTC, so the same calendar day is
                // shown in every zone. Parsing stops after the yyyy-MM-dd prefix, so
                // a full ISO timestamp is also accepted.
                val date = sdf.parse(isoString) ?: return ""

                // "2024-03-05T22:00:00Z" gives "Mar 05, 2024".
                val displayFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                displayFormat.timeZone = TimeZone.getTimeZone("UTC")
                return displayFormat.format(date)
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Shifts an ISO date-time with an offset into the device zone: "2024-03-14T10:15:30Z" on a
         * UTC+1 device gives "March 14 at 11:15 AM" followed by the zone name; failures give an
         * empty string.
         */
        fun formatIsoToReadableDate(isoDate: String) = runCatching {
            ZonedDateTime.parse(isoDate)
                .withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("MMMM d 'at' h:mm a z", Locale.ENGLISH))
        }.getOrElse {
            ""
        }

        /**
         * Gives the same end-of-day UTC instant as isDateAfterNow, returned as a Date, or null
         * when the text cannot be read.
         */
        fun getDateFromString(dateString: String): Date? {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(dateString) ?: return null
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                cal.time = date
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 999)

                return cal.time
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * The Int multiplier is widened to Long, and Long multiplication wraps without error once
         * the result passes the Long range.
         */
        fun secondsToMilliseconds(seconds: Long): Long {
            val multiplier = 1000
            return seconds * multiplier
        }

    }

}
