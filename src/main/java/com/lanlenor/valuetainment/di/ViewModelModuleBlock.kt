/*
 * Adds view model definitions to a Koin module that the caller passes in. Because the object
 * implements Function1<Module, Unit>, a caller can apply it to a module as if it were a lambda,
 * and each factory call inside it registers one view model type. Most entries use
 * new(::Constructor), which fills every constructor parameter from the scope. Some entries instead
 * pass a separately declared definition object. Nothing is built when the module is set up; a view
 * model is created only when Koin is asked for its type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.userdetaileditor.UserDetailEditorViewModel
import com.lanlenor.valuetainment.feature.announcements.AnnouncementViewModel
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailViewModel
import com.lanlenor.valuetainment.feature.badgeearn.BadgeEarnViewModel
import com.lanlenor.valuetainment.feature.badgesgallery.BadgesGalleryViewModel
import com.lanlenor.valuetainment.feature.bankaccount.BankAccountViewModel
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileViewModel
import com.lanlenor.valuetainment.feature.cancel_call.CancelCallViewModel
import com.lanlenor.valuetainment.feature.categories.CategoryViewModel
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsViewModel
import com.lanlenor.valuetainment.feature.chatlist.expert.ExpertChatsViewModel
import com.lanlenor.valuetainment.feature.chatlist.individual.IndividualChatsViewModel
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatViewModel
import com.lanlenor.valuetainment.feature.chats.members.CircleMemberViewModel
import com.lanlenor.valuetainment.feature.circles.CirclesShareViewModel
import com.lanlenor.valuetainment.feature.circles.CirclesViewModel
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailViewModel
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import com.lanlenor.valuetainment.feature.editexpertprofile.EditExpertDetailsViewModel
import com.lanlenor.valuetainment.feature.expertavailability.ExpertAvailabilityViewModel
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeViewModel
import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardViewModel
import com.lanlenor.valuetainment.feature.login.LoginViewModel
import com.lanlenor.valuetainment.feature.prices.ExpertPricesViewModel
import com.lanlenor.valuetainment.feature.publicqnas.PublicQnAsViewModel
import com.lanlenor.valuetainment.feature.requestreschedule.RequestRescheduleViewModel
import com.lanlenor.valuetainment.feature.reviewslist.ReviewsListViewModel
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallViewModel
import com.lanlenor.valuetainment.feature.signup.SignUpViewModel
import com.lanlenor.valuetainment.feature.suggestnewtime.SuggestNewTimeViewModel
import com.lanlenor.valuetainment.feature.transactionhistory.TransactionHistoryViewModel
import com.lanlenor.valuetainment.feature.userdetail.UserDetailViewModel
import com.lanlenor.valuetainment.ui.complaints.ComplaintViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.CalendarViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert.ExpertCallDetailViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual.CallDetailViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.RescheduleViewModel
import com.lanlenor.valuetainment.ui.dashboard.experts.AddGuestViewModel
import com.lanlenor.valuetainment.ui.dashboard.experts.ExpertsCategoriesViewModel
import com.lanlenor.valuetainment.ui.dashboard.experts.SearchExpertsViewModel
import com.lanlenor.valuetainment.ui.dashboard.home.HomeViewModel
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsViewModel
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertViewModel
import com.lanlenor.valuetainment.ui.emailverification.EmailVerifyViewModel
import com.lanlenor.valuetainment.ui.expertintro.BecameAnExpertIntroViewModel
import com.lanlenor.valuetainment.ui.leavereview.LeaveReviewViewModel
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsViewModel
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel_old
import com.lanlenor.valuetainment.ui.resetpassword.ResetPasswordViewModel
import com.lanlenor.valuetainment.ui.splashonboarding.SplashViewModel
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationViewModel
import com.lanlenor.valuetainment.ui.videocall.VideoCallViewModel

import org.koin.core.module.Module
import org.koin.core.module.dsl.new

// Registers every view model as a factory definition in the root scope.
internal object ViewModelModuleBlock: Function1<Module, Unit> {
    /**
     * Runs against the given module and only adds definitions to it. It must run before that
     * module is loaded into Koin, or none of these types can be resolved.
     */
    override fun invoke(module: Module) {
			// apply makes the module the receiver, so the bare factory calls below register on it.
			// The returned module is not used.
			module.apply{
				// A factory keeps no instance. Every get or inject of this type runs the block
				// again and returns a new object, so any reuse across screens is up to the caller.
				// No qualifier is given, so lookups find this entry by its class alone.
				factory {
					new(::AskQuickQuestionViewModel)
				}

				factory {
					new(::AnswerQuickQuestionViewModel)
				}

				factory {
					// new(::SignUpViewModel) calls get() once for each constructor parameter,
					// choosing by declared type. If a binding is missing, that shows up as a
					// resolution error when the view model is first requested, not while this
					// module is being built.
					new(::SignUpViewModel)
				}

				factory {
					new(::LoginViewModel)
				}

				factory {
					new(::GuestCheckoutViewModel)
				}

				factory {
					new(::HomeViewModel)
				}

				factory {
					new(::ExpertsCategoriesViewModel)
				}

				factory {
					new(::SearchExpertsViewModel)
				}

				factory {
					new(::QuickQuestionsViewModel)
				}

				factory {
					new(::AskQuickQuestionViewModel_old)
				}

				factory {
					new(::StripeViewModel)
				}

				factory {
					new(::VideoCallViewModel)
				}

				// Parameters are matched by type only. For example, a constructor with two String
				// parameters would get the same String binding for both, which is why some entries
				// further down use definition objects instead.
				factory {
					new(::ScheduleCallViewModel)
				}

				factory {
					new(::SignUpViewModel)
				}

				factory {
					new(::ProfileViewModel)
				}

				factory {
					new(::QuickQuestionsViewModel)
				}

				factory {
					new(::AskQuickQuestionViewModel)
				}

				factory {
					new(::StripeViewModel)
				}

				factory {
					new(::AddGuestViewModel)
				}

				factory {
					new(::HomeExpertViewModel)
				}

				// Because a new instance is created per request, state held in this view model
				// lives only as long as the object that received it.
				factory {
					new(::CalendarViewModel)
				}

				factory {
					new(::CallDetailViewModel)
				}

				factory {
					new(::ExpertCallDetailViewModel)
				}

				factory {
					new(::SettingsViewModel)
				}

				factory {
					new(::RescheduleViewModel)
				}

				factory {
					new(::RescheduleViewModel)
				}

				factory {
					new(::RequestRescheduleViewModel)
				}

				factory {
					new(::SuggestNewTimeViewModel)
				}

				factory {
					new(::ComplaintViewModel)
				}

				factory {
					new(::TransactionHistoryViewModel)
				}

				// Registration order within the block does not decide which dependencies a view
				// model can use. Dependencies are looked up when the factory runs, so they can be
				// declared anywhere in the loaded modules.
				factory {
					new(::ResetPasswordViewModel)
				}

				factory {
					new(::EmailVerifyViewModel)
				}

				factory {
					new(::BecameAnExpertIntroViewModel)
				}

				factory {
					new(::TwoFactorAuthenticationViewModel)
				}

				factory {
					new(::CancelCallViewModel)
				}

				factory {
					new(::WriteFeedbackViewModel)
				}

				// The expert id (or null) is the first parameter; new(::) would take the token String from the scope.
				factory(definition = ReviewsListViewModelDefinition)

				factory {
					new(::ExpertDetailViewModel)
				}

				factory {
					new(::UserDetailViewModel)
				}

				factory {
					new(::UserDetailEditorViewModel)
				}

				// Like the rest, this entry builds a fresh object on each request; nothing here
				// starts work at app launch.
				factory {
					new(::SplashViewModel)
				}

				factory {
					new(::IndividualChatsViewModel)
				}

				factory {
					new(::ExpertChatsViewModel)
				}

				// The chat id is a parameter; new(::) would take the token String from the scope.
				factory(definition = IndividualChatViewModelDefinition)

				// Like the individual chat entry above, this is built from a definition object
				// rather than new(::). Callers must supply whatever parameters that definition
				// reads when they request it.
				factory(definition = ExpertChatViewModelDefinition)

				factory {
					new(::CircleChatViewModel)
				}

				factory {
					new(::CirclesShareViewModel)
				}

				factory {
					new(::CircleDetailViewModel)
				}

				factory {
					new(::LeaveReviewViewModel)
				}

				factory {
					new(::ExpertPricesViewModel)
				}

				// A plain constructor reference is used, so every dependency must already be
				// resolvable from the scope by type.
				factory {
					new(::IndividualHomeViewModel)
				}

				factory {
					new(::CategoryExpertsViewModel)
				}

				// The expert JSON is a parameter; new(::) would take the token String from the scope.
				factory(definition = PublicQnAsViewModelDefinition)

				factory {
					new(::CategoryViewModel)
				}

				factory {
					new(::ExpertAvailabilityViewModel)
				}

				factory {
					new(::EditExpertDetailsViewModel)
				}

				factory {
					new(::LeaderboardViewModel)
				}

				factory {
					new(::BankAccountViewModel)
				}

				// The three badge entries also pass definition objects as the factory block. How
				// their arguments are obtained is decided inside those objects, not by new(::).
				factory(definition = BadgeDetailViewModelDefinition)

				factory(definition = BadgeEarnViewModelDefinition)

				factory(definition = BadgesGalleryViewModelDefinition)

				// Back to constructor-resolved entries: each parameter of AnnouncementViewModel is
				// taken from the scope by type.
				factory {
					new(::AnnouncementViewModel)
				}

				factory {
					new(::CircleInfoViewModel)
				}

				factory {
					new(::CircleMemberViewModel)
				}

				factory {
					new(::CircleManageSubsViewModel)
				}

				// The circle id is the first parameter; new(::) would take the token String from the scope.
				factory(definition = CirclesViewModelDefinition)

				factory {
					new(::CirclesHomeViewModel)
				}

				// Last registration in the block. New view models go inside this apply block so
				// they are added to the same module.
				factory {
					new(::CreateYourOwnCircleViewModel)
				}

			}
	}
}
