// Stand-in for the app's backend (test and start-command use only): accounts and sessions —
// sign up, email confirmation, sign in (with the two-factor step), password reset, the user,
// profile switch and edits, devices, notifications, sign out and account deletion.
package standin.backend

import com.google.gson.JsonObject

/**
 * Answers the account and session routes that register adds to a Router. Each route reads a JSON
 * body nested under a key such as "user", or bare, and accepts several spellings for a field.
 * Handlers change the users, sessions and sent codes held in the shared StandInState. They reply
 * with maps built through Views, or stop with a status and message through fail. Sign in checks,
 * in order: the password, email confirmation, any role asked for (the account must hold it), the
 * two-factor step, and that the account is active. Only then does it store a new session token and
 * return it in the Authorization header.
 */
internal class AuthRoutes(private val state: StandInState, private val views: Views) {

    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    fun register(r: Router) {
        r.post("api/v1/sign_up") { signUp(it) }
        r.post("api/v1/sign_in") { signIn(it) }
        r.post("api/v1/email_confirmation") { emailConfirmation(it) }
        r.get("api/v1/email_confirmation") { confirmByLink(it) }
        r.post("api/v1/password") { resetPassword(it) }
        r.put("api/v1/password") { changePassword(it) }
        r.patch("api/v1/password") { changePassword(it) }
        r.delete("api/v1/sign_out") { ex ->
            ex.requireUser()
            state.sessions.remove(ex.token)
            mapOf("status" to "success")
        }

        r.get("api/v1/user") { ex -> userReply(ex.requireUser()) }
        r.patch("api/v1/user/change_profile") { switchProfile(it) }
        r.get("api/v1/user/send_email_confirmation") { ex ->
            val user = ex.requireUser()
            if (!user.confirmed) state.sendConfirmation(user)
            mapOf("status" to "success", "data" to mapOf("email_confirmation_sent" to !user.confirmed, "account_verified" to user.confirmed))
        }
        r.put("api/v1/user/devices") { ex ->
            val user = ex.requireUser()
            val device = ex.body.objAt("device") ?: fail(422, "device is required")
            val key = device.str("device_token", "token", "player_id", "device_id", "uuid")
            user.devices.removeAll { key != null && it.str("device_token", "token", "player_id", "device_id", "uuid") == key }
            user.devices += device
            mapOf("status" to "success", "data" to mapOf("device" to device))
        }
        r.patch("api/v1/user/allow_notifications") { ex ->
            val user = ex.requireUser()
            val body = ex.body.objAt("user") ?: ex.body
            user.allowNotifications = body.bool("allow_notifications", "allowNotifications") ?: fail(422, "allow_notifications is required")
            userReply(user)
        }
        r.on("DELETE", "api/v1/user/accounts") { ex ->
            val user = ex.requireUser()
            val password = ex.body.objAt("user").str("password")
            if (password != user.password) fail(422, "Password is incorrect")
            state.users.remove(user)
            state.sessions.entries.removeIf { it.value == user.id }
            mapOf("status" to "success", "data" to mapOf("message" to "Account deleted"))
        }

        r.get("api/v1/user/two_factor_settings/new") { ex ->
            val user = ex.requireUser()
            if (user.phoneNumber.isNullOrBlank()) fail(422, "Add a phone number to your profile first")
            sendTwoFactorCode(user)
            mapOf("status" to "success", "data" to mapOf("two_factor_code_sent_to" to masked(user)))
        }
        r.post("api/v1/user/two_factor_settings") { ex ->
            val user = ex.requireUser()
            val code = ex.body.objAt("two_factor_settings").str("code") ?: ex.body.str("code")
            if (code.isNullOrBlank() || code != user.pendingTwoFactorCode) fail(422, "Invalid verification code")
            user.pendingTwoFactorCode = null
            user.twoFactorEnabled = true
            user.backupCode = state.newToken().take(12)
            mapOf("status" to "success", "data" to mapOf("backup_code" to user.backupCode, "two_factor_enabled" to true))
        }
        r.delete("api/v1/user/two_factor_settings") { ex ->
            val user = ex.requireUser()
            user.twoFactorEnabled = false
            user.backupCode = null
            mapOf("status" to "success", "data" to mapOf("two_factor_enabled" to false))
        }

        r.patch("api/v1/individual/user") { ex -> editProfile(ex, "individual") }
        r.patch("api/v1/expert/user") { ex -> editProfile(ex, "expert") }
        r.get("api/v3/expert/individuals/{id}") { ex ->
            val viewer = ex.requireUser()
            val u = state.individualProfile(ex.path("id")) ?: fail(404, "User not found")
            if (viewer.id != u.id) u.individual!!.profileViews++
            mapOf("status" to "success", "data" to mapOf("individual" to views.individualProfile(u)))
        }
        r.post("api/v1/individual/profiles") { ex -> createExpertProfile(ex) }
        r.post("api/v1/expert/profiles") { ex -> createIndividualProfile(ex) }
        r.patch("api/v1/{role}/profile_picture/update") { ex ->
            val user = ex.requireUser()
            user.urlPicture = "${state.baseUrl}media/profile/${user.id}-${state.nextNumber()}.png"
            mapOf("status" to "success", "data" to mapOf("url_picture" to user.urlPicture, "user" to views.user(user)))
        }
        r.get("api/v1/territories") { _ ->
            mapOf("status" to "success", "data" to mapOf("territories" to territories))
        }
    }

    private val territories = listOf(
        mapOf("id" to 1, "name" to "United States", "alpha2_code" to "US", "active" to true, "flag_url" to null, "phone_code" to "+1"),
        mapOf("id" to 2, "name" to "Canada", "alpha2_code" to "CA", "active" to true, "flag_url" to null, "phone_code" to "+1"),
        mapOf("id" to 3, "name" to "United Kingdom", "alpha2_code" to "GB", "active" to true, "flag_url" to null, "phone_code" to "+44"),
        mapOf("id" to 4, "name" to "Mexico", "alpha2_code" to "MX", "active" to true, "flag_url" to null, "phone_code" to "+52"),
    )

    private fun userReply(user: User) = mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))

    private fun masked(user: User): String = "***" + (user.phoneNumber ?: "").takeLast(4)

    private fun sendTwoFactorCode(user: User) {
        user.pendingTwoFactorCode = state.newCode()
        state.sentSms += "${user.countryCode ?: ""}${user.phoneNumber}" to user.pendingTwoFactorCode!!
    }

    private fun signUp(ex: Exchange): Any {
        val u = ex.body.objAt("user") ?: ex.body
        val first = u.str("first_name", "firstName", "name")?.trim().orEmpty()
        val last = u.str("last_name", "lastName", "lastname")?.trim().orEmpty()
        val email = u.str("email")?.trim().orEmpty()
        val password = u.str("password").orEmpty()
        val confirmation = u.str("password_confirmation", "passwordConfirmation") ?: password
        val role = u.str("role", "user_type") ?: "individual"
        val errors = linkedMapOf<String, List<String>>()
        if (first.isEmpty()) errors["first_name"] = listOf("can't be blank")
        if (last.isEmpty()) errors["last_name"] = listOf("can't be blank")
        if (!emailPattern.matches(email)) errors["email"] = listOf("is invalid")
        else if (state.userByEmail(email) != null) errors["email"] = listOf("has already been taken")
        if (password.length < 8) errors["password"] = listOf("is too short (minimum is 8 characters)")
        if (confirmation != password) errors["passwordConfirmation"] = listOf("doesn't match Password")
        if (role !in setOf("individual", "expert")) errors["role"] = listOf("is not included in the list")
        if (errors.isNotEmpty()) {
            val first1 = errors.entries.first()
            val field = first1.key.replace('_', ' ').replaceFirstChar { it.uppercase() }
            fail(422, "$field ${first1.value.first()}", mapOf("data" to errors))
        }
        val id = state.nextId("u")
        val user = User(
            id = id, email = email, password = password, firstName = first, lastName = last, role = role,
            confirmed = false,
            individual = if (role == "individual") IndividualProfile(state.nextId("i"), "registered") else null,
            expert = if (role == "expert") newExpert(first, last) else null,
        )
        state.users += user
        state.sendConfirmation(user)
        return 201 to mapOf(
            "status" to "success",
            "message" to "A message with a confirmation link has been sent to your email address.",
            "data" to mapOf("user" to views.user(user)),
        )
    }

    private fun newExpert(first: String, last: String): ExpertProfile {
        var slug = "$first-$last".lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "expert" }
        if (state.experts.any { it.expert!!.slug == slug }) slug += "-" + state.nextNumber()
        return ExpertProfile(id = state.nextId("e"), status = "registered", slug = slug)
    }

    /** POST /api/v1/email_confirmation: with a code (or token) confirms; with only an email re-sends it. */
    private fun emailConfirmation(ex: Exchange): Any {
        val body = ex.body.objAt("user") ?: ex.body
        val email = body.str("email")
        val code = body.str("confirmation_token", "code", "token")
        if (code != null) {
            val user = (if (email != null) state.userByEmail(email) else state.users.firstOrNull { it.confirmationCode == code })
                ?: fail(404, "Email not found")
            if (!state.confirmEmail(user.email, code)) fail(422, "Confirmation token is invalid")
            return mapOf("status" to "success", "data" to mapOf("email_confirmed" to true, "user" to views.user(user)))
        }
        val user = state.userByEmail(email) ?: fail(404, "Email not found")
        if (user.confirmed) fail(422, "Email was already confirmed, please try signing in")
        state.sendConfirmation(user)
        return mapOf("status" to "success", "data" to mapOf("email_confirmation_sent" to true))
    }

    /** GET /api/v1/email_confirmation?confirmation_token=…: the link in the confirmation mail. */
    private fun confirmByLink(ex: Exchange): Any {
        val code = ex.query("confirmation_token") ?: fail(422, "Confirmation token can't be blank")
        val user = state.users.firstOrNull { it.confirmationCode == code } ?: fail(422, "Confirmation token is invalid")
        state.confirmEmail(user.email, code)
        return mapOf("status" to "success", "data" to mapOf("email_confirmed" to true))
    }

    private fun signIn(ex: Exchange): Any {
        val u = ex.body.objAt("user") ?: ex.body
        val email = u.str("email")
        val password = u.str("password")
        val role = u.str("role", "login_type", "loginType")
        val user = state.userByEmail(email)
        if (user == null || user.password != password) fail(401, "Invalid Email or password.")
        if (!user.confirmed) fail(401, "You have to confirm your email address before continuing.")
        if (role != null && role != user.role) {
            // Sign in as the other profile when the account has it.
            val has = if (role == "expert") user.expert != null else user.individual != null
            if (!has) fail(401, "You don't have an ${role} profile. Sign up as ${role} first.")
            user.role = role
        }
        if (user.twoFactorEnabled) {
            val code = u.str("otp_attempt", "code", "two_factor_code", "auth_to_factor_code", "authToFactorCode", "otp")
            val recovery = u.str("recovery_code", "recoveryCode", "backup_code")
            when {
                !recovery.isNullOrBlank() -> {
                    if (recovery != user.backupCode) fail(401, "Invalid recovery code", mapOf("code" to "auth-002"))
                    user.backupCode = state.newToken().take(12)
                }
                !code.isNullOrBlank() -> {
                    if (code != user.pendingTwoFactorCode) fail(401, "Invalid two-factor code", mapOf("code" to "auth-002"))
                    user.pendingTwoFactorCode = null
                }
                else -> {
                    sendTwoFactorCode(user)
                    fail(401, "Enter the code we sent to your phone", mapOf("code" to "auth-001", "two_factor_code_sent_to" to masked(user)))
                }
            }
        }
        if (!user.active) fail(401, "Your account is disabled.")
        val token = state.newToken()
        state.sessions[token] = user.id
        ex.replyHeaders["Authorization"] = token
        return mapOf("status" to "success", "message" to "Signed in successfully.", "data" to mapOf("user" to views.user(user)))
    }

    private fun resetPassword(ex: Exchange): Any {
        val email = (ex.body.objAt("user") ?: ex.body).str("email")
        val user = state.userByEmail(email) ?: fail(404, "Email not found")
        user.resetToken = state.newToken().take(20)
        state.sentEmails += user.email to "reset:${user.resetToken}"
        return 201 to mapOf("status" to "success", "message" to "You will receive an email with instructions on how to reset your password in a few minutes.")
    }

    /** PUT /api/v1/password: the reset link's form (reset_password_token + new password). */
    private fun changePassword(ex: Exchange): Any {
        val u = ex.body.objAt("user") ?: ex.body
        val token = u.str("reset_password_token") ?: fail(422, "Reset password token can't be blank")
        val user = state.users.firstOrNull { it.resetToken == token } ?: fail(422, "Reset password token is invalid")
        val password = u.str("password").orEmpty()
        if (password.length < 8) fail(422, "Password is too short (minimum is 8 characters)")
        if ((u.str("password_confirmation") ?: password) != password) fail(422, "Password confirmation doesn't match Password")
        user.password = password
        user.resetToken = null
        state.sessions.entries.removeIf { it.value == user.id }
        return mapOf("status" to "success")
    }

    private fun switchProfile(ex: Exchange): Any {
        val user = ex.requireUser()
        val role = ex.query("role") ?: ex.body.str("role") ?: fail(422, "role is required")
        when (role) {
            "expert" -> if (user.expert == null) fail(422, "You don't have an expert profile")
            "individual" -> if (user.individual == null) user.individual = IndividualProfile(state.nextId("i"), "registered")
            else -> fail(422, "Unknown role $role")
        }
        user.role = role
        return userReply(user)
    }

    private fun applyUserFields(user: User, u: JsonObject) {
        u.str("first_name", "firstName")?.let { user.firstName = it }
        u.str("last_name", "lastName")?.let { user.lastName = it }
        u.str("username")?.let { user.username = it }
        // "phone" holds the digits; "phone_number" is the country code and the digits together.
        u.str("phone", "phoneNumber")?.let { user.phoneNumber = it }
        u.str("country_code", "countryCode")?.let { user.countryCode = it }
        // A number changed on review comes whole (code and digits) with the country it belongs to.
        u.str("new_phone_number")?.let { whole ->
            territories.firstOrNull { it["alpha2_code"] == u.str("new_country_code") }?.let { user.countryCode = (it["phone_code"] as String).removePrefix("+") }
            user.phoneNumber = whole.removePrefix("+").removePrefix(user.countryCode.orEmpty())
        }
        u.str("gender")?.let { user.gender = it }
        u.str("date_of_birth", "dateOfBirth")?.let { user.dateOfBirth = it }
        u.str("city")?.let { user.city = it }
        u.str("country")?.let { user.country = it }
        u.str("zip_code", "zipCode")?.let { user.zipCode = it }
        u.bool("allow_notifications")?.let { user.allowNotifications = it }
    }

    private fun applyExpertFields(e: ExpertProfile, u: JsonObject) {
        u.str("biography")?.let { e.biography = it }
        u.str("byline")?.let { e.byline = it }
        u.str("website_url")?.let { e.websiteUrl = it }
        u.str("linkedin_url")?.let { e.linkedinUrl = it }
        u.str("instagram_url")?.let { e.instagramUrl = it }
        u.str("twitter_url")?.let { e.twitterUrl = it }
        u.int("quick_question_text_rate")?.let { e.textRate = it }
        u.int("quick_question_video_rate")?.let { e.videoRate = it }
        u.int("video_call_rate")?.let { e.videoCallRate = it }
        u.int("quick_question_rate")?.let { e.quickQuestionRate = it }
        u.int("one_to_one_video_call_rate")?.let { e.oneToOneRate = it }
        u.int("one_to_five_video_call_rate")?.let { e.oneToFiveRate = it }
        u.int("extra_user_rate")?.let { e.extraUserRate = it }
        val cats = u.arrAt("category_ids", "categories")
        if (cats != null) {
            val ids = cats.map { if (it.isJsonObject) it.asJsonObject.int("id") else it.asString.toIntOrNull() }.filterNotNull()
            e.categoryIds.clear(); e.categoryIds += ids.filter { id -> state.categories.any { it.id == id } }
        }
        // The edit form sends each question with its id (null for a new one); the profile form, the
        // questions alone. A question sent blank is dropped.
        u.arrAt("faqs")?.let { sent ->
            val kept = sent.mapNotNull { f ->
                val q = if (f.isJsonObject) f.asJsonObject.str("question") else f.takeIf { it.isJsonPrimitive }?.asString
                val id = if (f.isJsonObject) f.asJsonObject.int("id") else null
                q?.trim()?.takeIf { it.isNotEmpty() }?.let { mapOf("id" to (id ?: state.nextNumber().toInt()), "question" to it) }
            }
            e.faqs.clear(); e.faqs += kept
        }
    }

    private fun editProfile(ex: Exchange, role: String): Any {
        val user = ex.requireUser()
        val u = ex.body.objAt("user", "profile", "expert") ?: ex.body
        applyUserFields(user, u)
        if (role == "expert") {
            val e = user.expert ?: fail(422, "You don't have an expert profile")
            applyExpertFields(e, u)
            u.objAt("expert")?.let { applyExpertFields(e, it) }
            if (e.status == "registered") e.status = "profile_set"
        } else {
            // The user's own fields (a reviewed phone number too) are stored for any signed-in user.
            val p = user.individual ?: return mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))
            u.str("byline")?.let { p.byline = it }
            u.str("biography")?.let { p.biography = it }
            u.str("website_url")?.let { p.websiteUrl = it }
            u.str("linkedin_url")?.let { p.linkedinUrl = it }
            u.str("twitter_url")?.let { p.twitterUrl = it }
            u.str("instagram_url")?.let { p.instagramUrl = it }
            u.str("facebook_url")?.let { p.facebookUrl = it }
            if (p.status == "registered") p.status = "profile_set"
            // Both readers of this reply: the profile form (data.user) and the detail editor (data.individual).
            return mapOf("status" to "success", "data" to mapOf("user" to views.user(user), "individual" to views.individualProfile(user)))
        }
        return mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))
    }

    /** POST /api/v1/individual/profiles: an individual becomes an expert too. */
    private fun createExpertProfile(ex: Exchange): Any {
        val user = ex.requireUser()
        if (user.expert != null) fail(422, "You already have an expert profile")
        val p = ex.body.objAt("profile") ?: ex.body
        val e = newExpert(user.firstName, user.lastName)
        applyUserFields(user, p)
        applyExpertFields(e, p)
        e.status = "profile_set"
        user.expert = e
        user.role = "expert"
        return 201 to mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))
    }

    /** POST api/v1/expert/profiles: an expert gets an individual profile too. */
    private fun createIndividualProfile(ex: Exchange): Any {
        val user = ex.requireUser()
        if (user.individual == null) user.individual = IndividualProfile(state.nextId("i"), "registered")
        ex.token?.let { ex.replyHeaders["Authorization"] = it }
        return 201 to mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))
    }
}
