/*
 * Registers data-layer mapper classes with Koin so other code can inject them, each as a factory,
 * so every lookup builds a new instance.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.mapper.AttachmentEntityMapper
import com.lanlenor.valuetainment.data.chat.mapper.MakePublicRequestMapper
import com.lanlenor.valuetainment.data.chat.mapper.MessageEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.FeaturedExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.home.mapper.TransactionInteractionMapper
import com.lanlenor.valuetainment.data.dashboard.home.mapper.TransactionMapper
import org.koin.dsl.module

val mapperModule = module {
    factory { FeaturedExpertEntityMapper() }
    factory { ExpertEntityMapper() }
    factory { AttachmentEntityMapper() }
    factory { MakePublicRequestMapper() }
    // Both constructor arguments come from get(), which Koin resolves by parameter type, so their
    // definitions must be loaded in the same Koin context.
    factory { MessageEntityMapper(get(), get()) }
    factory { TransactionInteractionMapper() }
    factory { TransactionMapper(get()) }
}
