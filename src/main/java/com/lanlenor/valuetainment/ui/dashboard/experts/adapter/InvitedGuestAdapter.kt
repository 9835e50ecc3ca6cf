/*
 * Lists invited participants with their picture and full name, and lets a tap on the picture
 * remove one. The adapter shows the very list object it was given, which updateList replaces
 * wholesale. Removal itself is left to removeParticipantListener, after which the adapter animates
 * the row away.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ItemInvitedGuestBinding

class InvitedGuestAdapter(
    private var invitedGuestList: MutableList<GuestEntity>,
    private val removeParticipantListener: (GuestEntity) -> Unit,
) : RecyclerView.Adapter<InvitedGuestAdapter.InvitedGuestViewHolder>() {
    private lateinit var binding: ItemInvitedGuestBinding

    inner class InvitedGuestViewHolder(itemView: ItemInvitedGuestBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val participantImage = itemView.imageViewProfile
        private val participantName = itemView.textViewParticipantName

        fun bind(guest: GuestEntity, removeParticipantListener: (GuestEntity) -> Unit) {
            Glide
                .with(itemView.context)
                .load(guest.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(participantImage)
            participantName.text = itemView.context.getString(
                R.string.user_name,
                guest.first_name,
                guest.last_name
            )

            // Tapping the picture removes the participant
            participantImage.setOnClickListener {
                // The listener runs before notifyItemRemoved, and this adapter never removes
                // anything from invitedGuestList itself. The count and the notification therefore
                // agree only if the listener takes the guest out of that same list object first.
                removeParticipantListener(guest)
                notifyItemRemoved(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedGuestViewHolder {
        binding = ItemInvitedGuestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvitedGuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvitedGuestViewHolder, position: Int) {
        holder.bind(invitedGuestList[position], removeParticipantListener)
    }

    override fun getItemCount(): Int {
        return invitedGuestList.size
    }

    /**
     * Points the adapter at newList itself rather than a copy, so later removals must be made on
     * newList.
     */
    fun updateList(newList: MutableList<GuestEntity>) {
        invitedGuestList = newList
        notifyDataSetChanged()
    }
}
