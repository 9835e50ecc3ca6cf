// Stand-in for the app's backend (test and start-command use only): fills the in-memory state
// from seed.json (a classpath resource next to this file, or a JSON text given by a test).
package standin.backend

import com.google.gson.JsonObject
import java.io.File
import java.time.Instant

internal object Seed {
    const val RESOURCE = "standin/backend/seed.json"

    fun defaultText(): String {
        val loader = Thread.currentThread().contextClassLoader ?: Seed::class.java.classLoader
        loader.getResourceAsStream(RESOURCE)?.use { return it.readBytes().toString(Charsets.UTF_8) }
        Seed::class.java.classLoader.getResourceAsStream(RESOURCE)?.use { return it.readBytes().toString(Charsets.UTF_8) }
        // Running from the project tree without the resource on the class path.
        listOf(File("stubs/$RESOURCE"), File("../stubs/$RESOURCE")).firstOrNull { it.isFile }
            ?.let { return it.readText() }
        error("Seed data $RESOURCE not found on the class path")
    }

    fun load(state: StandInState, text: String) {
        val root = parseJson(text)?.asJsonObject ?: error("Seed data is not a JSON object")
        val now = Instant.now()

        root.arrAt("categories").objects().forEach {
            state.categories += Category(it.int("id")!!, it.str("name")!!, it.str("slug") ?: it.str("name")!!.lowercase())
        }

        root.arrAt("users").objects().forEach { u ->
            val ind = u.objAt("individual")?.let {
                IndividualProfile(it.str("id")!!, it.str("status") ?: "profile_set", it.bool("has_stripe_payment_method") ?: false)
                    .apply { it.str("league")?.let { l -> league = l } }
            }
            val exp = u.objAt("expert")?.let { expert(it) }
            val user = User(
                id = u.str("id")!!,
                email = u.str("email")!!,
                password = u.str("password")!!,
                firstName = u.str("first_name") ?: "",
                lastName = u.str("last_name") ?: "",
                role = u.str("role") ?: if (exp != null && ind == null) "expert" else "individual",
                confirmed = u.bool("confirmed") ?: true,
                individual = ind,
                expert = exp,
            )
            user.twoFactorEnabled = u.bool("two_factor_enabled") ?: false
            user.phoneNumber = u.str("phone_number")
            user.countryCode = u.str("country_code")
            user.backupCode = u.str("backup_code")
            user.city = u.str("city")
            user.country = u.str("country")
            user.urlPicture = u.str("url_picture")
            state.users += user
        }

        root.arrAt("chats").objects().forEach { c ->
            val created = now.minusSeconds((c.int("days_ago") ?: 1) * 86_400L)
            val chat = PrivateChat(c.str("id")!!, c.str("expert")!!, c.str("individual")!!, c.str("answer_type") ?: "text", created)
            var t = created
            c.arrAt("messages").objects().forEach { m ->
                val fromExpert = m.str("from") == "expert"
                t = t.plusSeconds(3_600)
                chat.messages += ChatMessage(
                    id = state.nextId("msg"),
                    chatId = chat.id,
                    senderId = if (fromExpert) chat.expertId else chat.individualId,
                    senderType = if (fromExpert) "Expert" else "Individual",
                    text = m.str("text") ?: "",
                    amount = m.int("amount") ?: 0,
                    answerType = if (fromExpert) null else chat.answerType,
                    status = m.str("status") ?: "complete",
                    sent = t,
                    hasRead = true,
                    rating = m.int("rating"),
                    feedback = m.str("feedback"),
                    reviewedAt = if (m.int("rating") != null) t else null,
                ).also { msg -> msg.attachmentId = m.str("file")?.let { media(state, it) } }
            }
            chat.updatedAt = t
            state.chats += chat
        }

        root.arrAt("calls").objects().forEach { c ->
            val expert = state.expertProfile(c.str("expert")!!)?.expert
            val duration = c.int("duration") ?: 15
            val call = ExpertCall(
                id = c.str("id")!!,
                expertId = c.str("expert")!!,
                individualId = c.str("individual")!!,
                title = c.str("title") ?: "",
                description = c.str("description") ?: "",
                callType = c.str("call_type") ?: "1-1",
                durationMinutes = duration,
                start = now.plusSeconds(c.int("starts_in_minutes")?.let { it * 60L } ?: ((c.int("starts_in_hours") ?: 24) * 3_600L)),
                status = c.str("status") ?: "scheduled",
                rate = (expert?.videoCallRate ?: 0) * duration,
                createdAt = now.minusSeconds(3_600L * (c.int("created_hours_ago") ?: 24)),
            )
            // An open request to move the call: a reschedule (either side) or a new time the expert suggested.
            call.pendingChange = c.objAt("pending_change")?.let { p ->
                mutableMapOf("id" to state.nextId(if (p.str("kind") == "time_change") "tchange" else "resched"), "call_id" to call.id,
                    "requested_by" to p.str("requested_by"), "kind" to p.str("kind"),
                    "new_start" to now.plusSeconds((p.int("new_start_in_hours") ?: 48) * 3_600L), "reason" to p.str("reason"),
                    "previous_status" to "scheduled", "created_at" to now.minusSeconds(3_600))
            }
            // The individual's open request for extra time in the call, as she made it.
            c.objAt("time_addition")?.let { t ->
                call.timeAdditions += mutableMapOf("id" to t.str("id"), "expert_call_id" to call.id, "status" to "pending",
                    "duration" to ExpertCall.EXTRA_TIME_SECONDS, "rate" to call.rate * ExpertCall.EXTRA_TIME_SECONDS / (duration * 60),
                    "created_at" to StandInState.time(now.minusSeconds(60)))
            }
            state.calls += call
        }

        root.arrAt("public_qna").objects().forEach { q ->
            state.publicQnas += PublicQna(
                id = q.str("id")!!,
                expertId = q.str("expert")!!,
                question = q.str("question") ?: "",
                answer = q.str("answer") ?: "",
                madePublicOn = now.minusSeconds((q.int("days_ago") ?: 1) * 86_400L),
                chatId = q.str("chat"),
                answerId = state.nextId("msg"),
                views = (q.int("views") ?: 0).toLong(),
                attachmentId = q.str("video")?.let { media(state, it) },
            )
        }

        root.arrAt("badges").objects().forEach {
            state.badges += Badge(it.str("id")!!.toLong(), it.str("title") ?: "", it.str("description") ?: "", it.str("category") ?: "")
        }
        root.arrAt("player_badges").objects().forEach { pb ->
            val badge = state.badges.first { it.id == pb.str("badge")!!.toLong() }
            state.playerBadges += PlayerBadge(
                state.nextNumber(), pb.str("profile")!!, badge,
                now.minusSeconds((pb.int("days_ago") ?: 1) * 86_400L), isNew = pb.bool("new") ?: false,
            )
        }

        root.arrAt("circles").objects().forEach { c ->
            val circle = Circle(
                id = c.str("id")!!,
                externalId = "ext-" + c.str("id")!!,
                name = c.str("name") ?: "",
                description = c.str("description") ?: "",
                ownerUserId = c.str("owner")!!,
                price = c.int("price") ?: 0,
                capacity = c.int("capacity") ?: 100,
                thumbnail = c.str("thumbnail"),
                createdAt = now.minusSeconds(30 * 86_400L),
            )
            circle.members += circle.ownerUserId
            circle.members += c.arrAt("members").strings()
            // Subscriptions paid earlier (the stand-in itself never takes a payment), in the circles backend's form.
            c.arrAt("subscriptions").objects().forEach { sub ->
                val user = sub.str("user")!!
                val since = StandInState.time(now.minusSeconds((sub.int("days_ago") ?: 1) * 86_400L))
                circle.subscriptions[user] = obj("id" to "sub-seed-$user", "user_id" to user.hashCode(),
                    "circle_entity_id" to circle.externalId, "circle_subscription_plan_id" to "plan-${circle.id}",
                    "stripe_subscription_id" to null, "status" to (sub.str("status") ?: "active"), "created_at" to since,
                    "updated_at" to since, "subscription_plan" to mapOf("id" to "plan-${circle.id}",
                        "interval" to (sub.str("interval") ?: "monthly"), "price" to circle.price),
                    "cancel_date" to sub.int("canceled_days_ago")?.let { StandInState.time(now.minusSeconds(it * 86_400L)) },
                    "past_due_date" to null)
            }
            c.arrAt("messages").objects().forEach { m ->
                circle.messages += CircleMessage(
                    id = state.nextId("cmsg"),
                    circleId = circle.id,
                    userId = state.users.first { it.id == m.str("user") }.chatServiceId,
                    type = m.str("type") ?: "TEXT",
                    content = m.str("content"),
                    timestamp = now.minusSeconds((m.int("minutes_ago") ?: 1) * 60L),
                )
            }
            state.circles += circle
        }

        root.arrAt("advertisements").objects().forEach { a ->
            state.advertisements += Advertisement(
                id = a.int("id")!!,
                header = a.str("header") ?: "",
                content = a.str("content") ?: "",
                path = a.str("path"),
                priority = a.int("priority") ?: 1,
                start = now.minusSeconds((a.int("starts_days_ago") ?: 0) * 86_400L),
                end = now.plusSeconds((a.int("ends_in_days") ?: 30) * 86_400L),
            )
        }

        root.arrAt("announcements").objects().forEach { a ->
            state.announcements += Announcement(
                id = a.str("id")!!,
                expertId = a.str("expert")!!,
                text = a.str("text") ?: "",
                recipientIds = a.arrAt("recipients").strings(),
                attachmentId = null,
                createdAt = now.minusSeconds((a.int("days_ago") ?: 1) * 86_400L),
            )
        }

        root.arrAt("quick_questions").objects().forEach { q ->
            val expert = q.str("expert")?.let { state.expertProfile(it)?.expert }
            state.quickQuestions += QuickQuestion(q.str("id")!!, q.str("individual")!!, expert?.id, q.int("category"),
                q.str("question") ?: "", q.str("answer_type") ?: "text", expert?.textRate ?: 10,
                now.minusSeconds(60L * (q.int("minutes_ago") ?: 60))).also {
                it.description = q.str("description")
                it.status = q.str("status") ?: "pending"
                it.answer = q.str("answer")
            }
        }

        // Payments and refunds, as asking and booking record them.
        root.arrAt("transactions").objects().forEach { t ->
            state.transactions += mapOf(
                "id" to state.nextId("tx"), "user_id" to state.individualProfile(t.str("individual")!!)?.id,
                "expert_id" to t.str("expert"), "individual_id" to t.str("individual"), "kind" to t.str("kind"),
                "amount" to t.int("amount"), "status" to t.str("status"),
                "created_at" to StandInState.time(now.minusSeconds((t.int("days_ago") ?: 1) * 86_400L)),
                "description" to t.str("description"),
            )
        }
    }

    /** A media file of the seed (media/NAME next to this file), held as an uploaded attachment; returns its id. */
    private fun media(state: StandInState, name: String): String {
        val path = "standin/backend/media/$name"
        val bytes = Seed::class.java.classLoader.getResourceAsStream(path)?.use { it.readBytes() }
            ?: listOf(File("stubs/$path"), File("../stubs/$path")).firstOrNull { it.isFile }?.readBytes()
        val att = Attachment(state.nextNumber().toString(), name, name.substringAfterLast('.'), (bytes?.size ?: 0).toString(), "in_bucket")
        att.content = bytes
        att.duration = bytes?.let(::mediaSeconds)
        state.attachments[att.id] = att
        return att.id
    }

    private fun expert(e: JsonObject): ExpertProfile = ExpertProfile(
        id = e.str("id")!!,
        status = e.str("status") ?: "verified",
        slug = e.str("slug")!!,
        biography = e.str("biography"),
        byline = e.str("byline"),
        categoryIds = e.arrAt("categories").strings().map { it.toInt() }.toMutableList(),
        textRate = e.int("text_rate") ?: 0,
        videoRate = e.int("video_rate") ?: 0,
        videoCallRate = e.int("video_call_rate") ?: 0,
        quickQuestionRate = e.int("text_rate") ?: 0,
        oneToOneRate = e.int("video_call_rate") ?: 0,
        oneToFiveRate = (e.int("video_call_rate") ?: 0) * 2,
        extraUserRate = e.int("video_call_rate") ?: 0,
        rating = e.str("rating")?.toFloat() ?: 0f,
        totalReviews = e.int("total_reviews") ?: 0,
        consultationCount = e.int("consultation_count") ?: 0,
        featured = e.bool("featured") ?: false,
        canReceiveStripeTransfers = e.bool("can_receive_stripe_transfers") ?: false,
        stripeAccountSet = e.bool("can_receive_stripe_transfers") ?: false,
        basePoints = e.int("points") ?: 0,
        league = e.str("league") ?: "lightweight",
    )
}
