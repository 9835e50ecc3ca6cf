/*
 * Renders paged expert entries as list rows and reports row taps to the caller. PagingDataAdapter
 * supplies items through getItem, compared with ExpertDiffUtil. ExpertViewHolder.bind takes a
 * nullable entity and reads each field with safe calls. Each bind sets a Compose league-framed
 * image inside the row's ComposeView, then fills the name, rating, consultation count, rate and
 * biography. Finally it attaches a click listener that forwards the entity to the lambda given at
 * construction.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.core.formatter.ConsultationCountFormatter
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.databinding.ItemExpertsBinding
import com.lanlenor.valuetainment.designsystem.image.LeagueFramedExpertImage
import com.lanlenor.valuetainment.theme.MinnectTheme

class ExpertsAdapter(
    private val listener: (expertEntity: ExpertEntity) -> Unit,
) :
    PagingDataAdapter<ExpertEntity, ExpertsAdapter.ExpertViewHolder>(ExpertDiffUtil) {

    /**
     * Holds the binding of the most recently created row only; each ExpertViewHolder keeps its own
     * view references.
     */
    private lateinit var binding: ItemExpertsBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
        binding = ItemExpertsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        // getItem can return null for a placeholder position that is not loaded yet; the holder
        // still binds and shows empty values.
        holder.bind(getItem(position), listener)
    }

    class ExpertViewHolder(itemView: ItemExpertsBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val expertPicture: ComposeView = itemView.cardViewImageContainer
        private val expertName = itemView.textViewExpertName
        private val expertRate = itemView.consultationCountTv
        private val expertMoneyRate = itemView.textViewExpertMoneyRate
        private val expertRatingTv = itemView.expertRatingTv
        private val expertBioTv = itemView.expertBioTv
        private val startIv = itemView.starIv

        fun bind(
            expertEntity: ExpertEntity?,
            listener: (expertEntity: ExpertEntity) -> Unit
        ) {
            expertPicture.apply {
                // The composition lives until the view tree's lifecycle owner is destroyed, not
                // until the row detaches. Each bind calls setContent again with the new entity.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MinnectTheme {
                        LeagueFramedExpertImage(
                            imageUrl = expertEntity?.urlPicture,
                            modifier = Modifier.width(110.dp),
                            borderStroke = 3.75.dp,
                            radius = 8.dp,
                            innerRadius = 6.dp,
                            padding = 4.dp,
                            leagueTopPlace = LeagueTopPlace.fromRank(expertEntity?.leaderboardStats?.rank)
                        )
                    }
                }
            }
            // Only status exactly "verified" gets the trailing badge icon. Inside this branch the
            // entity is smart-cast to non-null, since a null entity makes the comparison false.
            if (expertEntity?.status == "verified") {
                expertName.setTrailingIconText(expertEntity.fullName, R.drawable.ic_expert_verified)
            } else {
                expertName.text = expertEntity?.fullName
            }
            // A missing rating counts as 0, so null and 0 both hide the star and the value. For
            // example, a rating of 4.5 shows both views with RatingFormatter's text.
            if ((expertEntity?.rating ?: 0f) > 0f) {
                startIv.visibility = View.VISIBLE
                expertRatingTv.visibility = View.VISIBLE
                expertRatingTv.text = RatingFormatter.format(expertEntity?.rating)
            } else {
                startIv.visibility = View.GONE
                expertRatingTv.visibility = View.GONE
            }
            // Every branch sets visibility explicitly because a recycled row may carry the
            // previous expert's state. The count uses INVISIBLE, not GONE, so it keeps its space
            // when hidden, unlike the rating views above.
            if ((expertEntity?.consultationCount ?: 0) > 0) {
                expertRate.text = ConsultationCountFormatter.format(expertEntity?.consultationCount ?: 0)
                expertRate.visibility = View.VISIBLE
            } else {
                expertRate.visibility = View.INVISIBLE
            }
            expertMoneyRate.text =
                itemView.context.getString(
                    R.string.expert_rates_values,
                    expertEntity?.textAnswerRate
                )
            expertBioTv.text = expertEntity?.biography
            // The listener is replaced on each bind and does nothing when the row is a null
            // placeholder.
            itemView.setOnClickListener {
                expertEntity?.let { entity ->
                    listener(entity)
                }
            }
        }
    }
}
