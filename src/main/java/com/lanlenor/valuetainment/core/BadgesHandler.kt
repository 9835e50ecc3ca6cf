package com.lanlenor.valuetainment.core

import java.math.BigInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * This BadgesHandler keeps track of the badges earned by the given user
 * and of those already shown, so the same badge is not handled twice
 */
class BadgesHandler() {
    /**
     * With no replay, a check emitted while nobody collects is dropped. Emit suspends until
     * current collectors receive it.
     */
    private val _checkEarnedBadgesFlow = MutableSharedFlow<Unit>()
    val checkEarnedBadgesFlow: SharedFlow<Unit> = _checkEarnedBadgesFlow

    // a list that contains badges earned by the user but not yet shown
    private val _earnedBadges = mutableListOf<Pair<BigInteger, Boolean>>()
    // a list of badges already shown to the user
    private val _shownBadges = mutableListOf<Pair<BigInteger, Boolean>>()


    /**
     * This method is just to trigger the check in any scenario,
     * not only process one
     */
    suspend fun forceEarnedBadgesCheck() {
        _checkEarnedBadgesFlow.emit(Unit)
    }

    /**
     * This method receives an id of new badge earned by the given user, but also
     * we need to check whether the badge is not in list of badges already handled
     *
     * @param badgeId defines the badge id given by the process that
     *  unlocked a new badge
     */
    suspend fun addNewEarnedBadge(badgeId: BigInteger, isExpertBadge: Boolean) {
        // A badge is keyed by id and expert flag together, so the same id with the other flag
        // counts as a different badge. A pending or already shown badge is ignored and triggers no
        // check.
        if (alreadyHandled(badgeId, isExpertBadge)) return

        _earnedBadges.add(Pair(badgeId, isExpertBadge))
        _checkEarnedBadgesFlow.emit(Unit)
    }

    /**
     * One check is emitted for the whole list, even when every badge was a duplicate or the list
     * is empty.
     */
    suspend fun addNewEarnedBadges(ids: List<Pair<BigInteger, Boolean>>) {
        ids.forEach { badge ->
            val badgeId = badge.first
            val isExpertBadge = badge.second
            if (!alreadyHandled(badgeId, isExpertBadge)) _earnedBadges.add(Pair(badgeId, isExpertBadge))
        }

        _checkEarnedBadgesFlow.emit(Unit)
    }


    /**
     * This method will return the next unlocked badge by
     * the given user, in the order the badges were earned
     *
     * @return Pair of the id of the new earned badge and whether it is an expert badge
     */
    fun getNextEarnedBadgeId(): Pair<BigInteger, Boolean>? {
        // Badges come out in the order they were added. Once taken, a badge is recorded as shown
        // and can never be queued again.
        val earnedBadgeId = _earnedBadges.removeFirstOrNull()

        // add to the shown badges the id in order to keep track of it in case
        // we need to check if the user already got the badge
        if (earnedBadgeId != null) _shownBadges.add(earnedBadgeId)

        return earnedBadgeId
    }

    /**
     * This only drops a pending badge and does not record it as shown, so it can be added again
     * later.
     */
    fun removeIfExist(badgeId: BigInteger, isExpertBadge: Boolean) {
        _earnedBadges.removeIf { it.first == badgeId && it.second == isExpertBadge }
    }

    /**
     * Checks if we are already handling this badge
     *
     * @param badgeId that is going to be checked
     * @return Boolean if this badge id is already pending or has already been shown
     */
    private fun alreadyHandled(badgeId: BigInteger, isExpertBadge: Boolean): Boolean {
        var foundBadge = _earnedBadges.find { it.first == badgeId && it.second == isExpertBadge }

        if (foundBadge == null) {
            foundBadge = _shownBadges.find { it.first == badgeId && it.second == isExpertBadge }
            if (foundBadge == null) return false
        }

        return true
    }
}
