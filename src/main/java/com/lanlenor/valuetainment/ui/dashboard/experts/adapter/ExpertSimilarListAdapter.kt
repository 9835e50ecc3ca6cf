/*
 * Shows similar experts as a diffed list, each row with photo, name, optional byline, rating,
 * verified badge and consultation count. Every optional field is either shown or hidden on each
 * bind, so recycled rows never keep another expert's values. Taps are passed to
 * OnSimilarItemClickListener with the clicked view, its position and the expert id.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.formatter.ConsultationCountFormatter
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.core.image.GlideLoader
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.databinding.ItemSimilarExpertBinding

class ExpertSimilarListAdapter(onItemClickListener: OnSimilarItemClickListener) :
    ListAdapter<ExpertEntity, ExpertSimilarListAdapter.ExpertSimilarListViewHolder>(
        SimilarExpertDiffUtil
    ) {

    private lateinit var binding: ItemSimilarExpertBinding
    /**
     * Shared by every row; the click handler set in onBindViewHolder reads it.
     */
    private val mOnItemClickListener: OnSimilarItemClickListener = onItemClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertSimilarListViewHolder {
        this.binding = ItemSimilarExpertBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ExpertSimilarListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExpertSimilarListViewHolder, position: Int) {
        // A new listener is set on each bind. It reads bindingAdapterPosition at tap time instead
        // of capturing position, so the position stays correct after items move. It is NO_POSITION
        // while the row is being removed.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // Taps on an expert with a null id are ignored.
                getItem(pos).id?.let { userId ->
                    mOnItemClickListener.onItemClick(it, pos, userId)
                }
            }
        }
        val item = getItem(position)
        (holder).bind(item)
    }

    interface OnSimilarItemClickListener {
        fun onItemClick(view: View, position: Int, id: String)
    }

    inner class ExpertSimilarListViewHolder(itemView: ItemSimilarExpertBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val profileImage: ShapeableImageView = itemView.userImageView
        private val expertName: TextView = itemView.expertNameTv
        private val byline: TextView = itemView.expertByline
        private val tvRating: TextView = itemView.expertRatingTv
        private val tvConsCount: TextView = itemView.ratesCountTv
        private val badgeIcon: ImageView = itemView.badgeIcon

        /**
         * itemView here is the holder's root View, which supplies the context used by Glide.
         */
        fun bind(expert: ExpertEntity): Unit = with(itemView) {
            // Shows a progress drawable while the photo loads and the default user image if
            // loading fails.
            Glide.with(context)
                .load(expert.urlPicture)
                .placeholder(GlideLoader.progressDrawable(context))
                .error(R.drawable.img_user_placeholder)
                .into(profileImage)

            expertName.text = expert.fullName

            // Byline
            if (expert.byline.isNullOrEmpty()) {
                byline.visibility = View.GONE
            } else {
                byline.visibility = View.VISIBLE
                byline.text = expert.byline
            }

            // Rating
            if ((expert.rating ?: 0f) > 0f) {
                tvRating.visibility = View.VISIBLE
                tvRating.text = RatingFormatter.format(expert.rating)
            } else {
                tvRating.visibility = View.GONE
            }

            // Status badge
            badgeIcon.visibility = if (expert.status == "verified") View.VISIBLE else View.GONE

            // Consultation count
            val count = expert.consultationCount ?: 0
            // The text is formatted even for a count of 0, but it is shown only when the count is
            // positive; a null count counts as 0.
            val consultationsText = ConsultationCountFormatter.format(count)
            if (count > 0) {
                tvConsCount.visibility = View.VISIBLE
                tvConsCount.text = consultationsText
            } else {
                tvConsCount.visibility = View.GONE
            }
        }
    }
}
