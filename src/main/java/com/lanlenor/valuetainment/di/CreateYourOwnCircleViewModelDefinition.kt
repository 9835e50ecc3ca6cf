/*
 * Builds the CreateYourOwnCircleViewModel from four use cases resolved from the scope: creating a
 * circle, editing one, uploading attachments and reading subscription information. It takes
 * nothing from the caller.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.circles.UploadAttachmentUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_EditCircleUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CreateYourOwnCircleUseCase
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless singleton in the Koin definition shape, so it can be reused for every resolution.
 */
internal object CreateYourOwnCircleViewModelDefinition :
        Function2<Scope, ParametersHolder, CreateYourOwnCircleViewModel> {
    /**
     * Two parameter names differ from their types: editCircleUseCase takes CYOC_EditCircleUseCase,
     * and subscriptionPlanInformationUseCase takes CYOC_SubscriptionInfoUseCase.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateYourOwnCircleViewModel =
        CreateYourOwnCircleViewModel(
            createCircleUseCase = scope.get<CreateYourOwnCircleUseCase>(),
            editCircleUseCase = scope.get<CYOC_EditCircleUseCase>(),
            uploadAttachmentUseCase = scope.get<UploadAttachmentUseCase>(),
            subscriptionPlanInformationUseCase = scope.get<CYOC_SubscriptionInfoUseCase>()
        )
}
