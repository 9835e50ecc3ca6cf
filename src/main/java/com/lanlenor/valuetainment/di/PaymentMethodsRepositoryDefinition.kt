/*
 * Gives Koin a PaymentMethodsRepository built by passing a PaymentMethodsDataSource resolved from
 * the container into PaymentMethodsRepositoryImp.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.PaymentMethodsDataSource
import com.lanlenor.valuetainment.data.stripe.repository.PaymentMethodsRepository
import com.lanlenor.valuetainment.data.stripe.repository.PaymentMethodsRepositoryImp
import org.koin.core.definition.Definition

/**
 * Consumers request the PaymentMethodsRepository interface. Resolution throws if the data source
 * is not registered.
 */
internal val PaymentMethodsRepositoryDefinition: Definition<PaymentMethodsRepository> = {
    PaymentMethodsRepositoryImp(
        paymentMethodsDataSource = get<PaymentMethodsDataSource>()
    )
}
