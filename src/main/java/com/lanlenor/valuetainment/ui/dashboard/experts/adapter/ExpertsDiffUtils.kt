/*
 * Four item callbacks let list adapters compute row changes between two submitted lists. Identity
 * decides whether a row is the same item, and equality then decides whether it needs rebinding.
 * Category and expert rows are keyed by id. Reviews are keyed by the reviewer together with the
 * creation time.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse

/**
 * Item callbacks of the expert-discovery adapters: rows are the same item when their ids match,
 * and are rebound when they are no longer equal.
 */
object CategoryDiffUtil : DiffUtil.ItemCallback<CategoryEntity>() {
    override fun areItemsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity) =
        oldItem == newItem
}

/**
 * Same rule as SimilarExpertDiffUtil: match on id, rebind when the two entities are not equal.
 */
object ExpertDiffUtil : DiffUtil.ItemCallback<ExpertEntity>() {
    override fun areItemsTheSame(oldItem: ExpertEntity, newItem: ExpertEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ExpertEntity, newItem: ExpertEntity) =
        oldItem == newItem
}

object SimilarExpertDiffUtil : DiffUtil.ItemCallback<ExpertEntity>() {
    override fun areItemsTheSame(oldItem: ExpertEntity, newItem: ExpertEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ExpertEntity, newItem: ExpertEntity) =
        oldItem == newItem
}

/**
 * A review is the same row only when both the reviewer's id and createdAt match. If both
 * individuals are null, null == null holds, so createdAt alone decides.
 */
object ReviewDiffUtil : DiffUtil.ItemCallback<ExpertReviewResponse.ReviewModel>() {
    override fun areItemsTheSame(
        oldItem: ExpertReviewResponse.ReviewModel,
        newItem: ExpertReviewResponse.ReviewModel
    ) = oldItem.individual?.id == newItem.individual?.id && oldItem.createdAt == newItem.createdAt

    override fun areContentsTheSame(
        oldItem: ExpertReviewResponse.ReviewModel,
        newItem: ExpertReviewResponse.ReviewModel
    ) = oldItem == newItem
}
