/*
 * Turns one expert entity into a FeaturedExpertDto through the view model's entity mapper.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

suspend fun IndividualHomeViewModel.mapFilteredExpert(expert: ExpertEntity) =
    expertEntityMapper.map(expert)
