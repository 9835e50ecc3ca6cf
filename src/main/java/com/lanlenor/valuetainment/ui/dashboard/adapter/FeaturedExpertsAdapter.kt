/*
 * Displays a list of featured experts, one row each, with the name, consultation count, picture
 * and an optional star rating; tapping a row hands that expert to the listener. onCreateViewHolder
 * inflates a row binding and wraps it in a holder. onBindViewHolder passes the entity at that
 * position, plus the single shared listener, to the holder's bind. updateList replaces the backing
 * list and asks the RecyclerView to redraw every row.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertEntity
import com.lanlenor.valuetainment.databinding.ItemFeaturedExpertsBinding

class FeaturedExpertsAdapter(
    private var featuredExperts: List<FeaturedExpertEntity>,
    private val listener: (FeaturedExpertEntity) -> Unit
) : RecyclerView.Adapter<FeaturedExpertsAdapter.FeaturedExpertsViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call, so it only refers to the most recently
     * inflated row; each holder keeps its own binding reference.
     */
    private lateinit var binding: ItemFeaturedExpertsBinding

    class FeaturedExpertsViewHolder(viewItem: ItemFeaturedExpertsBinding) :
        RecyclerView.ViewHolder(viewItem.root) {
        private val featuredExpertImage: ShapeableImageView = viewItem.userImageView
        private val featuredExpertName: TextView = viewItem.textViewExpertName
        private val featuredExpertRate: TextView = viewItem.textViewExpertRate
        private val expertRatingTv: TextView = viewItem.expertRatingTv
        private val startIv: ImageView = viewItem.starIv

        fun bind(
            featuredExpert: FeaturedExpertEntity,
            listener: (FeaturedExpertEntity) -> Unit
        ) {
            // The full name comes from the R.string.user_name format resource, with the first and
            // last name filled in as its arguments.
            featuredExpertName.text = itemView.context.getString(
                R.string.user_name,
                featuredExpert.firstName,
                featuredExpert.lastName
            )
            // The count is shown as plain integer text, so 12 becomes "12".
            featuredExpertRate.text = featuredExpert.consultationCount.toString()

            // If the picture fails to load, the placeholder drawable is shown instead.
            Glide.with(itemView.context)
                .load(featuredExpert.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(featuredExpertImage)

            // Both visibility states are set on every bind because recycled holders keep the
            // previous expert's state. A rating of 4.5 shows the star and the RatingFormatter
            // text, while 0, a negative rating or null hides both views.
            featuredExpert.rating?.let { rating ->
                if (rating > 0f) {
                    startIv.visibility = View.VISIBLE
                    expertRatingTv.visibility = View.VISIBLE
                    expertRatingTv.text = RatingFormatter.format(rating)
                } else {
                    startIv.visibility = View.GONE
                    expertRatingTv.visibility = View.GONE
                }
            } ?: run {
                startIv.visibility = View.GONE
                expertRatingTv.visibility = View.GONE
            }

            // The listener is reattached on each bind so that a recycled row reports the expert it
            // currently shows.
            itemView.setOnClickListener { listener(featuredExpert) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedExpertsViewHolder {
        binding =
            ItemFeaturedExpertsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeaturedExpertsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeaturedExpertsViewHolder, position: Int) {
        holder.bind(featuredExperts[position], listener)
    }

    override fun getItemCount(): Int = featuredExperts.size

    /**
     * The new list is not diffed against the old one, and every visible row is rebound.
     */
    fun updateList(newList: List<FeaturedExpertEntity>) {
        featuredExperts = newList
        notifyDataSetChanged()
    }
}
