/*
 * Defines for Koin a GuestCheckoutRepository backed by a GuestCheckoutDataSource fetched from the
 * container at creation time.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutDataSource
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutRepository
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutRepositoryImpl
import org.koin.core.definition.Definition

/**
 * The data source is resolved by its type, GuestCheckoutDataSource, and is passed to the
 * implementation as its remote parameter.
 */
internal val GuestCheckoutRepositoryDefinition: Definition<GuestCheckoutRepository> = {
    GuestCheckoutRepositoryImpl(
        remote = get<GuestCheckoutDataSource>()
    )
}
