/*
 * Shows paged expert reviews, each with feedback text, star rating, reviewer name and a formatted
 * review date. PagingDataAdapter supplies items from loaded pages and diffs them with
 * ReviewDiffUtil. The optional maxLine limits how many lines the feedback text uses in every row
 * of this adapter.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.databinding.ItemExpertReviewBinding

class ExpertReviewListAdapter(private val maxLine: Int? = null) :
    PagingDataAdapter<ExpertReviewResponse.ReviewModel, ExpertReviewListAdapter.ReviewViewHolder>(
        ReviewDiffUtil
    ) {

    private lateinit var binding: ItemExpertReviewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        binding = ItemExpertReviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val itemData = getItem(position)
        // getItem returns null for a placeholder that isn't loaded yet, so bind is skipped and the
        // recycled view keeps its previous content.
        itemData?.let { holder.bind(it) }
    }

    inner class ReviewViewHolder(itemView: ItemExpertReviewBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val feedbackTv: TextView = itemView.feedbackTv
        private val ratingBar: RatingBar = itemView.ratingLayout
        private val dateTv: TextView = itemView.dateTimeTv
        private val nameTv: TextView = itemView.nameTv

        fun bind(itemReview: ExpertReviewResponse.ReviewModel): Unit = with(itemView) {
            feedbackTv.text = itemReview.feedback
            // When maxLine is null, maxLines is left as the layout sets it.
            maxLine?.let { feedbackTv.maxLines = it }
            // A missing rating shows zero stars instead of keeping a recycled row's value.
            ratingBar.rating = itemReview.rating?.toFloat() ?: 0.0f
            nameTv.text = itemReview.individual?.fullName()
            // A null or blank timestamp leaves dateTv empty.
            dateTv.text = null
            itemReview.reviewedAt?.let { reviewDate ->
                if (reviewDate.isNotBlank()) {
                    // The pattern gives an abbreviated month, a two-digit day, the year and a time
                    // zone.
                    val date = Utils.transformUTCDateTime(reviewDate, "MMM dd, yyyy z")
                    dateTv.text = date
                }
            }
        }
    }
}
