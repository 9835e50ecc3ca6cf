/*
 * Lists the guests of a calendar call in a RecyclerView. Each row shows the guest's name and
 * picture and a tint that depends on whether the guest is an expert. Only the first two rows carry
 * a heading: an expert title on the first, and a participant count on the second.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ItemGuestCalendarBinding

class GuestsAdapter(private val guestList: List<GuestEntity>) :
    RecyclerView.Adapter<GuestsAdapter.GuestViewHolder>() {

    /**
     * Overwritten by each onCreateViewHolder call, so it only refers to the most recently inflated
     * row. Each holder keeps its own binding through its constructor.
     */
    private lateinit var binding: ItemGuestCalendarBinding

    override fun getItemCount() = guestList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        binding = ItemGuestCalendarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return GuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        holder.bind(guestList[position], position)
    }

    inner class GuestViewHolder(itemView: ItemGuestCalendarBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val guestImagePicture = itemView.imageViewProfile
        private val viewCalendarParticipant = itemView.viewCalendarParticipant
        private val textviewRoleTitle = itemView.textviewRoleTitle
        private val textviewGuessName = itemView.textviewGuessName


        /**
         * The heading depends on the row's position, not on the guest's type, so the list order
         * decides which row is titled as the expert.
         */
        fun bind(guest: GuestEntity, position: Int) {
            // Expert guests get the red tint and everyone else gets light gray. Both branches set
            // the tint, so a recycled row never keeps a stale color.
            viewCalendarParticipant.background.setTint(
                ContextCompat.getColor(
                    itemView.context,
                    if (guest.type == UserType.EXPERT)
                        R.color.red_alpha_15
                    else R.color.light_gray
                )
            )
            textviewGuessName.text = guest.first_name + " " + guest.last_name

            // Later rows are made INVISIBLE rather than GONE, so the heading still takes up space
            // and all rows keep the same height.
            when (position) {
                0 -> {
                    textviewRoleTitle.visibility = View.VISIBLE
                    textviewRoleTitle.text = itemView.context.getText(R.string.expert_title)
                }
                1 -> {
                    textviewRoleTitle.visibility = View.VISIBLE
                    // The count excludes the first guest. For example, with 4 guests itemCount is
                    // 4, so the plural resource gets the quantity 3 for both its form and its
                    // value.
                    textviewRoleTitle.text = itemView.context.resources.getQuantityString(
                        R.plurals.participants_count,
                        itemCount.minus(1),
                        itemCount.minus(1)
                    )
                }
                else -> {
                    textviewRoleTitle.visibility = View.INVISIBLE
                }
            }

            Glide.with(itemView.context)
                .load(
                    guest.url_picture
                )
                .error(R.drawable.img_user_placeholder)
                .into(guestImagePicture)
        }
    }
}
