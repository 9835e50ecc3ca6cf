/*
 * Orbit MVI contract for editing an expert's three prices: the ViewModel, as a ContainerHost,
 * publishes immutable State snapshots and one-off SideEffect events. State holds edited prices,
 * per-price validity flags, loading flags and loaded expert data; side effects report a successful
 * update or errors.
 */
package com.lanlenor.valuetainment.feature.prices

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertMinMaxRates
import org.orbitmvi.orbit.ContainerHost

interface ExpertPricesContract {

    data class State(
        val textAnsPrice: Int = 0,
        val videoAnsPrice: Int = 0,
        val videoCallPrice: Int = 0,
        val isValidTextPrice: Boolean = true,
        val isValidCallPrice: Boolean = true,
        val isValidVideoPrice: Boolean = true,
        val isMinMaxLoading: Boolean = true,
        val isSaveLoading: Boolean = false,
        val expertEntity: ExpertEntity? = null,
        val expertMinMaxRates: ExpertMinMaxRates? = null,
        val expertPricesArgs: ExpertPricesArgs? = null,
    ) {
        /**
         * Only the three validity flags count here, so loading flags don't disable saving.
         */
        fun isSaveBtnEnabled(): Boolean = isValidTextPrice && isValidVideoPrice && isValidCallPrice
    }

    sealed class SideEffect {
        data object SuccessUpdateRates : SideEffect()

        data class ErrorExpertRates(val message: String?) : SideEffect()

        data class ErrorSaveRates(val message: String?) : SideEffect()
    }

    interface ViewModel : ContainerHost<State, SideEffect>
}
