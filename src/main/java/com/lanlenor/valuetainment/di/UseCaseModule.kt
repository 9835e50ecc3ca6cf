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
 * Every entry uses `single`, so Koin builds one instance the first time it is requested and hands
 * that same instance to every consumer for as long as the container lives. Any field a use case
 * keeps is therefore shared by all screens that inject it.
 */
val useCaseModule = module {

    // guest checkout
    single { GuestRegisterUseCase(
        remoteRepository = get(),
        localRepository = get(),
    ) }

    // The arguments are passed by name, so swapping their order does not change which repository
    // each parameter receives. Only the parameter types decide what `get()` looks up.
    single { SubmitGCMessageUseCase(
        remoteRepository = get(),
        localRepository = get(),
    ) }

    single { GuestCheckoutAuthenticateUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // registration
    single { SignUpUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // This is a process-wide single, so the instance outlives any one login. Anything it stores
    // per user stays in place after sign-out unless it is cleared explicitly.
    single { LoginUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single { ProfileEditUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }


    // quick questions
    single { QuickQuestionsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single { QuickQuestionForExpertUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }


    // categories
    single { TopCategoriesUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }


    //list of experts
    single { ExpertsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    //Autocomplete
    single { AutoCompleteUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }


    // ephemeral key
    single { EphemeralKeyUseCase(
        shoppingRepository = get()
    ) }

    single { ProfilePictureUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // expert availability
    single {
        // Putting the constructor call inside a multi-line block is equivalent to the one-line
        // `single { ... }` form used elsewhere. Both register one lazily created instance.
        ExpertAvailabilityUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    // expert availability for experts
    single { ExpertAvailabilityForExpertsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // payment methods
    single { PaymentMethodsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // schedule call
    single { SearchGuestUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single { ScheduleCallUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // connection account URL
    single { ConnectionAccountURLUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    //user data
    single { UserDataUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }


    // Leaderboard
    single {
        LeaderboardUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    //Featured experts
    single {
        FeaturedExpertsUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    //Expert by id
    single {
        ExpertByIdUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    //Expert Account Balance
    single {
        ExpertAccountBalanceUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    //Scheduled Calls
    single {
        ScheduledCallsGetUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    // answer quick question
    single { AnswerQuickQuestionUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // join call
    single { JoinVideoCallUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // confirm call
    single { ConfirmVideoCallUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // confirm rescheduled call
    single { ConfirmRescheduledVideoCallUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // confirm call from guest
    single { ConfirmVideoCallFromGuestUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // end for all
    single { EndCallForAllUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // sign out
    single { SignOutUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // expert availability settings
    single { SettingsExpertAvailabilityUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Save expert availability
    single { SaveExpertAvailabilityUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Device Information
    single { DeviceInformationUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Request extra time
    single { RequestExtraTimeUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Answer request for extra time
    single { TimeAdditionAnswerUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Suggest Date/Time
    single { SuggestDateTimeUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // File Complaint
    single { FileComplaintUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Notifications Switch
    single { SwitchNotificationsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Transaction History
    single { GetTransactionHistoryUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Reset password
    single { ResetPasswordUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Fetch attachment url
    single { FetchAttachmentUrlUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Fetch quick question attachments
    single { FetchQuickQuestionAttachmentUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Delete quick question attachment
    single { DeleteQuickQuestionAttachmentUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Create New Profile
    single { CreateNewProfileUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Fetch countries list
    single { FetchCountriesListUseCase(
        localRepository = get(),
        remoteRepository = get()
    ) }

    // Verify email
    single { VerifyEmailUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Verify account
    single { VerifyAccountUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Two factor authentication
    single { SentTwoFactorAuthCodeUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Confirm two factor authentication code
    single { ConfirmTwoFactorAuthCodeUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Disable two factor authentication
    single { DisableTwoFactorAuthUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Switch account
    single { SwitchAccountUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Delete account
    single { DeleteAccountUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Call Detail
    single { CallDetailUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Feedback
    single { FeedbackUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }
    // Quick question Feedback
    single { QuickQuestionFeedbackUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Expert Review
    single { ExpertReviewUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Expert Rates
    single { ExpertRatesUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Get user chats
    single { ChatsUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // USER PROFILE
    single { UserProfileUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    // Discounts
    single { DiscountUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single { SimilarExpertUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single {
        PublicQnAsUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    //circles
    single {
        GetCircleByIdUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        SubscribeToCircleUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        GetAvailableCirclesUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        GetExpertCirclesUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        GetMyCirclesUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        LeavePaidFreeCircleUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        DeleteCircleUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        GetMyWaitListUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }

    single {
        CancelWaitListUseCase(
            remoteRepository = get(),
            localRepository = get()
        )
    }


    // Same registration as the multi-line entries above, written on one line. Both repositories
    // are still resolved by parameter type.
    single { JoinCircleUseCase(remoteRepository = get(), localRepository = get()) }

    single { LocationsUseCase(remoteRepository = get(), localRepository = get()) }

    single { BlastAttachmentUploadUseCase(
        remoteRepository = get(),
        localRepository = get()
    ) }

    single {
        AnnouncementUseCase(remoteRepository = get(), localRepository = get())
    }

    single {
        CirclesGetUserInfoUseCase(remoteRepository = get(), localRepository = get())
    }

    single { ChatHistoryUseCase(remoteRepository = get(), localRepository = get()) }

    single { ReplyChatHistoryUseCase(remoteRepository = get(), localRepository = get()) }

    single { CircleMembersUseCase(remoteRepository = get(), localRepository = get()) }

    single { CircleMemberInfoUseCase(remoteRepository = get(), localRepository = get()) }

    single { ChatHistoryUseCase(remoteRepository = get(), localRepository = get()) }

    single { UploadAttachmentUseCase(remoteRepository = get(), localRepository = get()) }

    single { IncreasePublicQnAViewCountUseCase(remoteRepository = get(), localRepository = get()) }

    single { UpdateAnnouncementViewCountUseCase(remoteRepository = get(), localRepository = get()) }

    single { SubscriptionInfoUseCase(remoteRepository = get(), localRepository = get()) }

    single { GetSubscriptionPlansUseCase(remoteRepository = get(), localRepository = get()) }

    // This class is imported from the `unnamed` package rather than from a domain package. Moving
    // or renaming it means updating that import at the top of this file, or this definition will
    // not compile.
    single { SubscriptionRenewalUseCase(remoteRepository = get(), localRepository = get()) }

    single { ReactToMessageUseCase(remoteRepository = get(), localRepository = get()) }

    //Pinned messages
    single {
        // A trailing comma after the last named argument is allowed in Kotlin and does not change
        // the call. Entries with and without it behave the same.
        PinMessageUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }

    single {
        UnpinMessageUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }

    single {
        DismissPinnedMessageUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }

    single {
        GetAllPinnedMessagesUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }

    //Create your own circle
    single {
        // The create-your-own-circle use cases share the singleton lifetime of the other circle
        // use cases. Edits made through one instance are seen by every screen holding it.
        CreateYourOwnCircleUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }

    single {
        CYOC_EditCircleUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }
    single {
        CYOC_SubscriptionInfoUseCase(
            remoteRepository = get(),
            localRepository = get(),
        )
    }
}
