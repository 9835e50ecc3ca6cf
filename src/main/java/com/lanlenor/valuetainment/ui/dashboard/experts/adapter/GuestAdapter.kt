/*
 * Shows guests with a picture, a full name and an Invite/Invited button pair, and reports taps to
 * the caller through two callbacks. guestList supplies the rows. invitedGuests decides, by id,
 * which of the two buttons a row starts with. Both lists are swapped by the update methods, which
 * redraw every row. A tap flips guest.invited and the button visibility at once, then calls the
 * matching listener.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ItemGuestBinding

class GuestAdapter(
    private var guestList: MutableList<GuestEntity>,
    private var invitedGuests: List<GuestEntity>,
    private val inviteListener: (GuestEntity) -> Unit,
    private val invitedListener: (GuestEntity) -> Unit,
) : RecyclerView.Adapter<GuestAdapter.GuestViewHolder>() {
    private lateinit var binding: ItemGuestBinding

    inner class GuestViewHolder(itemView: ItemGuestBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val guestImage = itemView.imageViewProfile
        private val guestName = itemView.textViewGuestName
        private val btnInvite = itemView.materialButtonInvite
        private val btnInvited = itemView.materialButtonInvited

        fun bind(
            guest: GuestEntity,
            inviteListener: (GuestEntity) -> Unit,
            invitedListener: (GuestEntity) -> Unit,
        ) {
            // Glide loads url_picture into the avatar and shows the placeholder drawable if the
            // load fails.
            Glide
                .with(itemView.context)
                .load(guest.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(guestImage)
            guestName.text = itemView.context.getString(
                R.string.user_name,
                guest.first_name,
                guest.last_name
            )

            // Invite marks the guest, hides itself, shows Invited and then notifies
            // inviteListener; Invited does the reverse and notifies invitedListener.
            btnInvite.setOnClickListener {
                guest.invited = true
                it.visibility = View.GONE
                btnInvited.visibility = View.VISIBLE
                inviteListener(guest)
            }

            btnInvited.setOnClickListener {
                guest.invited = false
                btnInvite.visibility = View.VISIBLE
                it.visibility = View.GONE
                invitedListener(guest)
            }
            // The starting button comes from invitedGuests, not from guest.invited. After a tap, a
            // later rebind shows the other button again unless updateComparativeList has supplied
            // a list that reflects the change.
            if (!isParticipantAlreadyInvited(guest)) {
                btnInvite.visibility = View.VISIBLE
                btnInvited.visibility = View.GONE
            } else {
                btnInvite.visibility = View.GONE
                btnInvited.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        binding = ItemGuestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        holder.bind(guestList[position], inviteListener, invitedListener)
    }

    override fun getItemCount(): Int {
        return guestList.size
    }

    fun updateList(newList: MutableList<GuestEntity>) {
        guestList = newList
        notifyDataSetChanged()
    }

    fun updateComparativeList(newList: List<GuestEntity>) {
        invitedGuests = newList
        notifyDataSetChanged()
    }

    /**
     * Clears the list object the adapter holds, which is the one passed to the constructor or to
     * updateList, so the caller's list is emptied too.
     */
    fun clearList() {
        guestList.clear()
        notifyDataSetChanged()
    }

    /**
     * Linear scan by id. With invitedGuests ids [3, 7], a participant with id 7 matches on the
     * second comparison and returns true; an empty list always returns false.
     */
    fun isParticipantAlreadyInvited(participant: GuestEntity): Boolean {
        invitedGuests.forEach {
            if (participant.id == it.id) return true
        }
        return false
    }
}
