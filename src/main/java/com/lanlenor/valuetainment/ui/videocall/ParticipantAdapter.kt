/*
 * Shows a list of call guests in a RecyclerView, one inflated participant row per entry. Binding
 * shows the host label only for owners, tints the row red when the guest is online and gray
 * otherwise, and loads the avatar through Glide, falling back to a placeholder image when the load
 * fails.
 */
package com.lanlenor.valuetainment.ui.videocall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.setAppColorFilter
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity

class ParticipantAdapter(
    private val participantsList: List<GuestEntity>,
) :
    RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParticipantViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_call_participant, parent, false)
        return ParticipantViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        // Positions come from RecyclerView in the range 0 until getItemCount, which is the size of
        // the list passed to the constructor.
        holder.bind(participantsList[position])
    }

    override fun getItemCount(): Int = participantsList.size

    class ParticipantViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val title = view.findViewById<TextView>(R.id.textViewIndividualName)
        val container = view.findViewById<LinearLayoutCompat>(R.id.linearLayoutCompat4)
        private val textViewHost = view.findViewById<TextView>(R.id.textViewIndividualHost)
        val imageView = view.findViewById<ImageView>(R.id.imageViewIndividualAvatar)


        fun bind(participant: GuestEntity) {
            // isOwner is nullable, so a null value counts as not the owner. GONE also removes the
            // label's space from the layout.
            textViewHost.visibility = if (participant.isOwner == true) View.VISIBLE else View.GONE

            // Same nullable rule as above: a null isOnline picks gray. The colour resource is
            // resolved through the view's resources.
            val color = view.resources.getColor(
                if (participant.isOnline == true) {
                    R.color.red
                } else {
                    R.color.gray
                },
            )

            // The tint is applied to the container's background on every bind. A recycled row
            // therefore never keeps the previous participant's colour.
            container.background.setAppColorFilter(color)
            title.text = participant.first_name
            // The request is tied to the row's context. CenterInside runs before
            // RoundedCorners(7), so the corners are rounded on the already scaled image.
            Glide.with(view.context)
                .load(participant.url_picture)
                .transform(CenterInside(), RoundedCorners(7))
                .error(R.drawable.img_user_placeholder)
                .into(imageView)
        }
    }
}
