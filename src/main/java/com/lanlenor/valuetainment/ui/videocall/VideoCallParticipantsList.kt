/*
 * Shows the participants of a call from the "participants" intent extra. The first EXPERT fills
 * the header name, avatar and status card, while INDIVIDUAL guests fill the list.
 */
package com.lanlenor.valuetainment.ui.videocall

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ActivityVideoCallParticipantsListBinding
import androidx.appcompat.app.AppCompatActivity

class VideoCallParticipantsList : AppCompatActivity() {
    lateinit var binding: ActivityVideoCallParticipantsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallParticipantsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back button is wired before the early return, so it still works when the extra is
        // missing.
        binding.bntBack.setOnClickListener { finish() }
        val participants =
            intent.getParcelableArrayListExtra<GuestEntity>("participants")
                ?: return
        // Only the first expert is shown; any further experts are dropped.
        val expert = participants.firstOrNull { it.type == UserType.EXPERT }
        binding.textViewExpertName.text = expert?.let { "${it.first_name} ${it.last_name}" } ?: ""
        // If the image load fails, the placeholder drawable is shown instead.
        Glide.with(this).load(expert?.url_picture).transform(CenterInside(), RoundedCorners(7))
            .error(R.drawable.img_user_placeholder).into(binding.imageViewExpertAvatar)
        // Guests of any other type appear in neither the header nor the list.
        val otherParticipants = participants.filter { it.type == UserType.INDIVIDUAL }
        val adapter = ParticipantAdapter(otherParticipants)

        binding.linearLayoutCompat4.setCardBackgroundColor(
            resources.getColor(
                if (expert?.isOnline == true) R.color.red
                else R.color.gray
            )
        )
        binding.recyclerParticipants.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.textViewTotalParticipants.text =
            getString(R.string.participant_count, participants.size)
    }
}
