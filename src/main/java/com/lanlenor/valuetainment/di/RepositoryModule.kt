/*
 * Gathers the repository factory objects into one Koin module and registers each with single, so
 * every injection site shares one instance of each repository. The objects only say how to build a
 * repository, and Koin decides when to call them.
 */
package com.lanlenor.valuetainment.di

import org.koin.dsl.module

/**
 * Singles are built lazily on first request rather than in declaration order. A repository whose
 * data source or service is not declared in any loaded module therefore fails only when it is
 * first resolved.
 */
val repositoryModule =
    module {
        // Repository
        single(definition = DevicesRepositoryDefinition)
        single(definition = ExpertAccountBalanceRepositoryDefinition)
        single(
            definition = AuthenticationRepositoryDefinition
        )
        single(definition = TransactionHistoryRepositoryDefinition)
        single(definition = ChatRepositoryDefinition)
        single(definition = AdvertisementRepoDefinition)
        single(definition = ComplaintRepositoryDefinition)
        single(definition = SettingsRepositoryDefinition)
        single(
            definition = ProfileRepositoryDefinition
        )
        single(definition = ScheduledCallsRepositoryDefinition)
        single(definition = JoinVideoCallRepositoryDefinition)
        single(
            definition = PublicQnAsRepositoryDefinition
        )
        single(definition = HomeRepositoryDefinition)
        single(definition = UserProfileRepositoryDefinition)
        single(
            definition = DiscountRepositoryDefinition
        )
        // From here on the entries run in alphabetical order, and that order has no effect on
        // resolution.
        single(definition = AddGuestRepositoryDefinition)
        single(definition = AnnouncementRepositoryDefinition)
        single(definition = CYOCRepositoryDefinition)
        single(definition = CirclesRepositoryDefinition)
        single(definition = ConnectionAccountURLRepositoryDefinition)
        single(definition = EphemeralKeyRepositoryDefinition)
        single(definition = ExpertsRepositoryDefinition)
        single(definition = GuestCheckoutRepositoryDefinition)
        single(definition = LeaguesRepositoryDefinition)
        single(definition = MediaUploadsRepositoryDefinition)
        single(definition = PaymentMethodsRepositoryDefinition)
        single(definition = QuickQuestionsRepositoryDefinition)
        single(definition = TopCategoriesRepositoryDefinition)
    }
