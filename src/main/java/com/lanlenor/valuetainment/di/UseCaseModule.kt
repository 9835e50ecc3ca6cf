/*
 * Registers the app's use cases with Koin as singletons, so every class that injects one of them
 * shares a single instance per Koin container. No entry runs when the module is built. Koin runs
 * an entry's lambda the first time its type is requested, and each get() inside asks the container
 * for a dependency that this module or another loaded module must declare. The order of entries
 * does not matter, because lookups happen when an instance is created, not when it is registered.
 * The module has no effect until it is passed to Koin at startup.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.announcement.model.AnnouncementUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutAuthenticateUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestRegisterUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.SubmitGCMessageUseCase
import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.AutoCompleteUseCase
import com.lanlenor.valuetainment.domain.BlastAttachmentUploadUseCase
import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmTwoFactorAuthCodeUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.domain.CreateNewProfileUseCase
import com.lanlenor.valuetainment.domain.DeleteAccountUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.DisableTwoFactorAuthUseCase
import com.lanlenor.valuetainment.domain.DiscountUseCase
import com.lanlenor.valuetainment.domain.EndCallForAllUseCase
import com.lanlenor.valuetainment.domain.EphemeralKeyUseCase
import com.lanlenor.valuetainment.domain.ExpertAccountBalanceUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertRatesUseCase
import com.lanlenor.valuetainment.domain.ExpertReviewUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchCountriesListUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FileComplaintUseCase
import com.lanlenor.valuetainment.domain.GetTransactionHistoryUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.LeaderboardUseCase
import com.lanlenor.valuetainment.domain.LocationsUseCase
import com.lanlenor.valuetainment.domain.LoginUseCase
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.ProfilePictureUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionFeedbackUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.domain.RequestExtraTimeUseCase
import com.lanlenor.valuetainment.domain.ResetPasswordUseCase
import com.lanlenor.valuetainment.domain.SaveExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.ScheduleCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.SearchGuestUseCase
import com.lanlenor.valuetainment.domain.SentTwoFactorAuthCodeUseCase
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.SignUpUseCase
import com.lanlenor.valuetainment.domain.SimilarExpertUseCase
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase
import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import com.lanlenor.valuetainment.domain.TimeAdditionAnswerUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.domain.UpdateAnnouncementViewCountUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.UserProfileUseCase
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import com.lanlenor.valuetainment.domain.VerifyEmailUseCase
import com.lanlenor.valuetainment.domain.circles.CancelWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.ChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.domain.circles.DeleteCircleUseCase
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetCircleByIdUseCase
import com.lanlenor.valuetainment.domain.circles.GetExpertCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.JoinCircleUseCase
import com.lanlenor.valuetainment.domain.circles.LeavePaidFreeCircleUseCase
import com.lanlenor.valuetainment.domain.circles.ReactToMessageUseCase
import com.lanlenor.valuetainment.domain.circles.ReplyChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.UploadAttachmentUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_EditCircleUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CreateYourOwnCircleUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.DismissPinnedMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.GetAllPinnedMessagesUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.PinMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.UnpinMessageUseCase
import com.lanlenor.valuetainment.domain.circles.subscriptions.GetSubscriptionPlansUseCase

import org.koin.dsl.module

import unnamed.SubscriptionRenewalUseCase

/**
 * As a top-level val, the module object is built once on first access. The definitions it holds
 * stay recipes until Koin resolves one of them.
 */
val useCaseModule = module {

    // guest checkout
    single { GuestRegisterUseCase(
        get(),
    ) }

    // Only the parameter types decide what each `get()` looks up.
    single { SubmitGCMessageUseCase(
        get(),
    ) }

    // A get() with no matching definition fails only when this use case is first requested, not
    // when the module is loaded. A missing data-layer binding therefore shows up as a runtime
    // error at the first screen that needs it.
    single { GuestCheckoutAuthenticateUseCase(
        get(),
    ) }

    // registration
    single { SignUpUseCase(
        get(),
    ) }

    // The two get() calls are separate lookups, so both dependencies must be bound. If both
    // parameters had the same type, the same definition would serve both.
    single { LoginUseCase(
        get(),
        get()
    ) }

    // Adding a constructor parameter without a default value to any of these use cases makes this
    // call stop compiling until another get() is added in that position.
    single { ProfileEditUseCase(
        get(),
    ) }


    // quick questions
    single { QuickQuestionsUseCase(
        get(),
    ) }

    single { QuickQuestionForExpertUseCase(
        get(),
    ) }


    // categories
    single { TopCategoriesUseCase(
        get(),
    ) }


    //list of experts
    single { ExpertsUseCase(
        get(),
    ) }

    //Autocomplete
    single { AutoCompleteUseCase(
        get(),
    ) }


    // ephemeral key
    single { EphemeralKeyUseCase(get()) }

    single { ProfilePictureUseCase(
        get(),
    ) }

    // expert availability
    single {
        // Spreading the call over several lines inside the braces changes nothing. The lambda's
        // last expression is the instance Koin stores.
        ExpertAvailabilityUseCase(
            get(),
        )
    }

    // expert availability for experts
    single { ExpertAvailabilityForExpertsUseCase(
        get(),
    ) }

    // payment methods
    single { PaymentMethodsUseCase(
        get(),
    ) }

    // schedule call
    single { SearchGuestUseCase(
        get(),
    ) }

    // Koin keeps one ScheduleCallUseCase for the whole container. Any state it holds between calls
    // is seen by every class that injects it.
    single { ScheduleCallUseCase(
        get(),
    ) }

    // connection account URL
    single { ConnectionAccountURLUseCase(
        get(),
    ) }

    //user data
    single { UserDataUseCase(
        get(),
    ) }


    // Leaderboard
    single {
        // A single is not recreated while its module stays loaded. Any of these use cases that
        // needed a fresh instance per caller would have to be declared with factory instead.
        LeaderboardUseCase(
            get(),
        )
    }

    //Featured experts
    single {
        FeaturedExpertsUseCase(
            get(),
        )
    }

    //Expert by id
    single {
        ExpertByIdUseCase(
            get(),
        )
    }

    //Expert Account Balance
    single {
        ExpertAccountBalanceUseCase(
            get(),
        )
    }

    //Scheduled Calls
    single {
        // The constructor takes one dependency, so the single get() supplies all of it. The bound
        // object behind that get() is shared with every other entry that resolves the same type.
        ScheduledCallsGetUseCase(
            get(),
        )
    }

    // answer quick question
    single { AnswerQuickQuestionUseCase(
        get(),
    ) }

    // join call
    single { JoinVideoCallUseCase(
        get(),
    ) }

    // confirm call
    single { ConfirmVideoCallUseCase(
        get(),
    ) }

    // confirm rescheduled call
    single { ConfirmRescheduledVideoCallUseCase(
        get(),
    ) }

    // confirm call from guest
    single { ConfirmVideoCallFromGuestUseCase(
        get(),
    ) }

    // end for all
    single { EndCallForAllUseCase(
        get(),
    ) }

    // sign out
    single { SignOutUseCase(
        get(),
    ) }

    // expert availability settings
    single { SettingsExpertAvailabilityUseCase(
        get(),
    ) }

    // Save expert availability
    single { SaveExpertAvailabilityUseCase(
        get(),
    ) }

    // Device Information
    single { DeviceInformationUseCase(
        get(),
    ) }

    // Request extra time
    single { RequestExtraTimeUseCase(
        get(),
    ) }

    // Answer request for extra time
    single { TimeAdditionAnswerUseCase(
        get(),
    ) }

    // Suggest Date/Time
    single { SuggestDateTimeUseCase(
        get(),
    ) }

    // File Complaint
    single { FileComplaintUseCase(
        get(),
    ) }

    // Notifications Switch
    single { SwitchNotificationsUseCase(
        get(),
    ) }

    // Transaction History
    single { GetTransactionHistoryUseCase(
        get(),
    ) }

    // Reset password
    single { ResetPasswordUseCase(
        get(),
    ) }

    // Fetch attachment url
    single { FetchAttachmentUrlUseCase(
        get(),
    ) }

    // Fetch quick question attachments
    single { FetchQuickQuestionAttachmentUseCase(
        get(),
    ) }

    // Delete quick question attachment
    single { DeleteQuickQuestionAttachmentUseCase(
        get(),
    ) }

    // Create New Profile
    single { CreateNewProfileUseCase(
        get(),
        get(),
        get(),
    ) }

    // Fetch countries list
    single { FetchCountriesListUseCase(
        get(),
    ) }

    // Verify email
    single { VerifyEmailUseCase(
        get(),
    ) }

    // Verify account
    single { VerifyAccountUseCase(
        get(),
    ) }

    // Two factor authentication
    single { SentTwoFactorAuthCodeUseCase(
        get(),
    ) }

    // Confirm two factor authentication code
    single { ConfirmTwoFactorAuthCodeUseCase(
        get(),
    ) }

    // Disable two factor authentication
    single { DisableTwoFactorAuthUseCase(
        get(),
    ) }

    // Switch account
    single { SwitchAccountUseCase(
        get(),
        get()
    ) }

    // Delete account
    single { DeleteAccountUseCase(
        get(),
    ) }

    // Call Detail
    single { CallDetailUseCase(
        get(),
    ) }

    // Feedback
    single { FeedbackUseCase(
        get(),
    ) }
    // Quick question Feedback
    single { QuickQuestionFeedbackUseCase(
        get(),
    ) }

    // Expert Review
    single { ExpertReviewUseCase(
        get(),
    ) }

    // Expert Rates
    single { ExpertRatesUseCase(
        get(),
    ) }

    // Get user chats
    single { ChatsUseCase(
        get(),
    ) }

    // USER PROFILE
    single { UserProfileUseCase(
        get(),
    ) }

    // Discounts
    single { DiscountUseCase(
        get(),
    ) }

    // Like most entries, this one has the one-dependency shape. Its instance is created lazily on
    // the first injection, not at app start, unless Koin is configured to create singles eagerly.
    single { SimilarExpertUseCase(
        get(),
    ) }

    single {
        PublicQnAsUseCase(
            get(),
        )
    }

    //circles
    single {
        // The circle use cases below come from the domain.circles packages. Grouping them under a
        // heading is only textual, since Koin keeps every definition of this module in one flat
        // set keyed by type.
        GetCircleByIdUseCase(
            get(),
        )
    }

    single {
        // Subscribing, leaving, deleting and wait-list handling are separate singletons. Each has
        // its own instance, and they share state only through whatever single their get() calls
        // resolve to.
        SubscribeToCircleUseCase(
            get(),
        )
    }

    single {
        GetAvailableCirclesUseCase(
            get(),
        )
    }

    single {
        GetExpertCirclesUseCase(
            get(),
        )
    }

    single {
        GetMyCirclesUseCase(
            get(),
        )
    }

    single {
        LeavePaidFreeCircleUseCase(
            get(),
        )
    }

    single {
        DeleteCircleUseCase(
            get(),
        )
    }

    single {
        GetMyWaitListUseCase(
            get(),
        )
    }

    single {
        // Each circle use case is a distinct class, so each gets its own key. Registering two
        // different classes never makes one replace the other.
        CancelWaitListUseCase(
            get(),
        )
    }


    // Same registration as the multi-line entries above, written on one line. The repository is
    // still resolved by parameter type.
    single { JoinCircleUseCase(get()) }

    single { LocationsUseCase(get()) }

    single { BlastAttachmentUploadUseCase(
        get(),
    ) }

    single {
        // AnnouncementUseCase is imported from a data package rather than domain, but Koin handles
        // it like any other entry, because only the class is used as the key.
        AnnouncementUseCase(get())
    }

    single {
        // Like the entries around it, this lookup runs on the calling thread the first time the
        // use case is injected. Later injections return the stored instance without running the
        // lambda again.
        CirclesGetUserInfoUseCase(get())
    }

    single { ChatHistoryUseCase(get()) }

    single { ReplyChatHistoryUseCase(get()) }

    single { CircleMembersUseCase(get()) }

    single { CircleMemberInfoUseCase(get()) }

    single { ChatHistoryUseCase(get()) }

    // The two get() calls here are inferred separately from the constructor's parameter positions.
    // Reordering parameters of different types in UploadAttachmentUseCase needs no edit in this
    // line.
    single { UploadAttachmentUseCase(get(), get()) }

    single { IncreasePublicQnAViewCountUseCase(get()) }

    // Both view-count use cases are singles, so repeated view reports reuse one object. Whether
    // duplicate reports are filtered depends on those classes, not on this registration.
    single { UpdateAnnouncementViewCountUseCase(get()) }

    single { SubscriptionInfoUseCase(get()) }

    single { GetSubscriptionPlansUseCase(get()) }

    // This class comes from the unnamed package but is registered the same way as the rest. Its
    // type alone decides where it is injected.
    single { SubscriptionRenewalUseCase(get()) }

    single { ReactToMessageUseCase(get()) }

    //Pinned messages
    single {
        // A trailing comma after the last argument is allowed in Kotlin and does not change
        // the call. Entries with and without it behave the same.
        PinMessageUseCase(
            get(),
        )
    }

    // Pinning, unpinning, dismissing and listing pinned messages are four separate singletons. Any
    // consistency between them has to come from the shared dependency their get() resolves to, not
    // from this module.
    single {
        UnpinMessageUseCase(
            get(),
        )
    }

    single {
        DismissPinnedMessageUseCase(
            get(),
        )
    }

    single {
        GetAllPinnedMessagesUseCase(
            get(),
        )
    }

    //Create your own circle
    single {
        // Creating, editing and fetching subscription info for a user-made circle are registered
        // as three unrelated singletons, each with one dependency.
        CreateYourOwnCircleUseCase(
            get(),
        )
    }

    single {
        // The underscore in CYOC_EditCircleUseCase has no effect on lookup, because Koin keys
        // definitions by class, not by name.
        CYOC_EditCircleUseCase(
            get(),
        )
    }
    single {
        // To add a use case, add a single here with one get() per constructor parameter, and make
        // sure each parameter type is bound in a module loaded alongside this one.
        CYOC_SubscriptionInfoUseCase(
            get(),
        )
    }
}
