/*
 * Shows an expert's chat with one individual, and first sends away any user whose stored role is
 * not expert. onCreate reads the individual's JSON and the chat extras, connects the view model's
 * flows and Orbit side effects, and renders ExpertChatsList in Compose. Video goes from a
 * permission request to the gallery picker or camera, then a preview dialog, LightCompressor, and
 * viewModel.checkAttachmentDiscount. Discount, retry and public-question side effects open bottom
 * sheets that call back into the view model. The camera's temp file path is saved and restored
 * across recreation, and back navigation is refused while the Details state reports
 * videoProcessing.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.VideoResizer
import com.androidisland.ezpermission.EzPermission
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.base.playVideo
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.databinding.DialogConfirmRemoveUploadBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.expert.dialog.DiscountAnswerBottomSheet
import com.lanlenor.valuetainment.feature.chats.expert.dialog.FollowUpDiscountBottomSheet
import com.lanlenor.valuetainment.feature.chats.expert.dialog.PreviewDialog
import com.lanlenor.valuetainment.feature.chats.expert.dialog.PublicQAcceptedBottomSheet
import com.lanlenor.valuetainment.feature.chats.expert.dialog.RetryUploadBottomSheet
import com.lanlenor.valuetainment.feature.chats.individual.dialog.OptInPublicQuestionBottomSheet
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Needs the DATA extra: onCreate force-unwraps intent.extras, so build the intent with
 * newInstance.
 */
class ExpertChatActivity : BaseActivity() {
    /**
     * Koin builds the view model with the CHAT_ID extra as its parameter, which is null when the
     * extra is absent.
     */
    internal val viewModel by viewModel<ExpertChatViewModel> {
        parametersOf(intent.getStringExtra(CHAT_ID))
    }


    /**
     * Holds the last video the user picked or recorded; it is written when either launcher returns
     * a result.
     */
    internal var selectedFilePath: Uri? = null
    /**
     * Backing file for tempUri. onCreate restores it from saved state so a capture started before
     * recreation resolves to the same file.
     */
    private var tempVideoFile: File? = null
    /**
     * The lazy block runs once, on first access, and reuses the restored file if there is one.
     * Because of this, onCreate must restore tempVideoFile before anything reads tempUri.
     * FileProvider throws IllegalArgumentException if the file's directory is not among the
     * provider's configured paths.
     */
    internal val tempUri by lazy {
        val file = tempVideoFile ?: File.createTempFile("attached", ".mp4")
        tempVideoFile = file
        FileProvider.getUriForFile(
            this,
            "com.lanlenor.valuetainment.provider",
            file
        )
    }

    //handle all permissions
    private val audioRecordPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // it is the grant result for RECORD_AUDIO.
            if (it) {
                viewModel.startVoiceRecorder()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // No rationale after a denial means the system will not ask again, so the only way
                // forward is the app's settings page.
                showAlertDialogWithCallback(
                    title = getString(R.string.expert_chat_activity_audio_permission),
                    message = getString(R.string.audio_permission_desc),
                    buttonTitle = getString(R.string.enable),
                    onclick = {
                        // Open settings
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package: URI opens this application's own details page in system
                            // settings.
                            data = Uri.fromParts("package", "com.lanlenor.valuetainment", null)
                        }
                        startActivity(intent)
                    }
                )
            }
        }

    /**
     * Recording starts at once when permission is already granted. After an earlier denial, the
     * user sees an explanation before being asked again; when the system no longer shows its
     * dialog, the user is sent to the app's settings page.
     */
    internal fun checkVoiceRecordPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED -> {
                viewModel.startVoiceRecorder()
            }

            // True after the user has denied once without choosing "don't ask again". The dialog's
            // button asks again through the launcher, and cancelling does nothing.
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            ) -> {
                showAlertDialogWithCallback(
                    title = getString(R.string.expert_chat_activity_audio_permission),
                    message = getString(R.string.audio_permission_desc),
                    buttonTitle = getString(R.string.enable),
                    onclick = {
                        audioRecordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                )
            }

            else -> {
                // The first request, or a request after "don't ask again", goes through the
                // launcher. Its callback starts the recorder only when permission is granted, and
                // offers the settings page when the system did not ask.
                audioRecordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    /**
     * GetContent gives null when the user backs out of the picker, and then nothing happens.
     */
    internal val chooseVideoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                selectedFilePath = it
                previewVideo(it)
            }
        }
    /**
     * CaptureVideo writes into the URI given at launch (tempUri, from recordVideo) and reports
     * only whether the recording was saved.
     */
    internal val videoRecordLauncher =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isSaved ->
            if (isSaved) {
                selectedFilePath = tempUri
                previewVideo(tempUri)
            } else {
                Toast.makeText(
                    this,
                    "Sorry there is error with recording",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Compression starts only from the dialog's submit listener. Dismissing the preview sends
     * nothing, though selectedFilePath stays set.
     */
    private fun previewVideo(uri: Uri) {
        val dialogFullScreen = PreviewDialog.getInstance(uri, "")
        dialogFullScreen.setOnSubmitListener {
            compressorAndSend(uri)
        }
        dialogFullScreen.show(supportFragmentManager, "previewVideo")
    }

    /**
     * Calls viewModel.startCompressor before the compression starts, so the view model hears of
     * the job before any listener callback fires.
     */
    internal fun compressorAndSend(uri: Uri) {
        viewModel.startCompressor(uri)
        // A random UUID names the compressed output; the names list needs one entry per input URI,
        // and there is one URI here.
        val path = UUID.randomUUID().toString()
        // Output goes to shared Movies storage. The callbacks report each video by its index in
        // the input list, so index is always 0 here.
        VideoCompressor.start(
            this,
            listOf(uri),
            storageConfiguration = SharedStorageConfiguration(SaveLocation.movies),
            configureWith = Configuration(
                quality = VideoQuality.MEDIUM,
                isMinBitrateCheckEnabled = false,
                videoBitrateInMbps = 5, /*Int, ignore, or null*/
                disableAudio = false, /*Boolean, or ignore*/
                VideoResizer.auto,
                listOf(path)
            ),
            listener = object : CompressionListener {
                override fun onProgress(index: Int, percent: Float) {
                }

                override fun onStart(index: Int) {
                }

                // Wraps the compressed file as an mp4 MediaEntity and passes it to
                // checkAttachmentDiscount. A ShowAttachmentDiscountSheet side effect later carries
                // a MediaEntity to the discount sheet, whose choice sends it.
                override fun onSuccess(index: Int, size: Long, path: String?) {
                    val mediaEntity = MediaEntity()
                    val file = File(path.toString())
                    mediaEntity.mineType = "video/mp4"
                    mediaEntity.name = file.name
                    mediaEntity.file = file
                    // The size is read from the file on disk with File.length, not taken from the
                    // size argument; File.length returns 0 for a missing file.
                    mediaEntity.size = file.length()
                    mediaEntity.uri = Uri.fromFile(file)
                    mediaEntity.extention = "mp4"
                    viewModel.checkAttachmentDiscount(mediaEntity)
                }

                // Tells the view model which input failed, then explains the failure to the user
                // in a dialog.
                override fun onFailure(index: Int, failureMessage: String) {
                    viewModel.errorCompressor(index)
                    showAlertDialog(
                        "Unable to upload",
                        "The video could not be sent. Please try again or use a different video file."
                    )
                }

                override fun onCancelled(index: Int) {
                }

            }
        )
    }

    /**
     * From API 33 (TIRAMISU), READ_MEDIA_VIDEO replaces READ_EXTERNAL_STORAGE for reading videos.
     * The picker opens only if every listed permission is granted; a partial grant does nothing.
     */
    internal fun uploadVideo() {
        val uploadVideoPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }

        EzPermission
            .with(this)
            .permissions(uploadVideoPermission)
            .request { granted, _, _ ->
                if (granted.containsAll(uploadVideoPermission)) {
                    chooseVideoLauncher.launch("video/*")
                }
            }
    }

    /**
     * Needs camera access plus video storage access suited to the API level. After all are
     * granted, the camera records into tempUri, which creates the temp file on first use.
     */
    internal fun recordVideo() {
        val recordVideoPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            } else {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }

        EzPermission
            .with(this)
            .permissions(recordVideoPermission)
            .request { granted, _, _ ->
                if (granted.containsAll(recordVideoPermission)) {
                    videoRecordLauncher.launch(tempUri)
                }
            }
    }

    /**
     * The comparison ignores case, and a null user or null role gives false, so such a user is
     * treated as not an expert.
     */
    private val isLoggedAsExpert: Boolean
        get() {
            val prefs: MinnectPreferences by inject()
            return UserType.EXPERT.type.equals(prefs.userInfo?.role, ignoreCase = true)
        }

    /**
     * Only the temp file's path is saved. The Uri is rebuilt lazily from it after recreation, so a
     * returning camera result still points at the same file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tempVideoFile?.let { outState.putString(TEMP_VIDEO_PATH, it.absolutePath) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any read of tempUri, because that lazy value keeps whichever file it
        // sees first.
        tempVideoFile = savedInstanceState?.getString(TEMP_VIDEO_PATH)?.let { File(it) }
        // A non-expert is sent to the individual dashboard only when this activity is the task
        // root. Otherwise finishing just returns to the previous screen.
        if (!isLoggedAsExpert) {
            if (isTaskRoot) {
                startActivity(DashboardActivity.newInstance(this))
            }
            finish()
            return
        }

        // Sends system back and gestures through back(), so the video-processing guard also
        // applies to them.
        onBackPressedDispatcher.addCallback(owner = this) {
            back()
        }

        //getting from intent
        val extras = intent.extras!!
        // Gson returns null for an empty string, so a missing DATA extra gives a null individual.
        // The safe calls below then yield nulls that the Compose fallbacks replace.
        val userJson = extras.getString(DATA, "")!!
        val individual = gson.fromJson(userJson, ChatEntity.Individual::class.java)
        val chatId: String? = extras.getString(CHAT_ID)
        val individualId: String? = extras.getString(INDIVIDUAL_ID)
        val isBlockIndividual = individual?.isBlocked
        val firstName = individual?.firstName
        val lastName = individual?.lastName
        val urlPicture = individual?.urlPicture

        // UiText is resolved here, where a Context is available. Dynamic text is shown as is, and
        // Resource ids go through getString.
        viewModel.errorMessage.onEach {
            val message =
                when (it) {
                    is UiText.Dynamic -> it.message
                    is UiText.Resource -> getString(it.resId)
                }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }.launchIn(this.lifecycleScope)

        // A back event from the view model uses the same guarded path as the system back button.
        viewModel.back.onEach {
            back()
        }.launchIn(this.lifecycleScope)

        // Details loading is requested only when the intent carried a chat id.
        chatId?.let { viewModel.onEventDispatcher(ExpertChatContract.Intent.Details(chatId)) }
        viewModel.observe(this, sideEffect = ::handleSideEffect)
        // The content draws behind the system bars, so the Compose layout must handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val uiState = viewModel.collectAsState()
            val state = uiState.value
            // details is null until the state becomes Details. Until then each value below falls
            // back to intent extras or defaults.
            val details = remember(state) { state as? ExpertChatContract.UiState.Details }
            val expertMessage = viewModel.expertMessages.collectAsLazyPagingItems()
            val isVoiceComposeEnable = viewModel.showVoiceFeature.collectAsStateWithLifecycle()
            val taggedExpert = viewModel.taggedExperts.collectAsStateWithLifecycle()
            val context = LocalContext.current
            val discount = remember(details) {
                details?.chatEntity?.meteDataDto?.discount ?: ""
            }

            val nickName = remember(details) {
                details?.chatEntity?.individual?.firstName ?: ""
            }

            val marginAmount = remember(details) {
                // For example, before details load, the header shows the CHAT_AMOUNT extra, or
                // "$0" if that extra is missing; the server value replaces it once Details
                // arrives.
                details?.chatEntity?.marginAmount ?: extras.getString(CHAT_AMOUNT, "$0")
            }

            val individualHasNewMessages = remember(details) {
                details?.chatEntity?.hasNewMessage ?: extras.getBoolean(CHAT_UNREAD, false)
            }

            val individualFirstName = remember(details) {
                // Fallback order: the loaded chat's individual, then the individual parsed from
                // the intent JSON, then an empty string.
                details?.chatEntity?.individual?.firstName ?: firstName ?: ""
            }
            val individualLastName = remember(details) {
                details?.chatEntity?.individual?.lastName ?: lastName ?: ""
            }
            val individualUrlPhoto = remember(details) {
                details?.chatEntity?.individual?.urlPicture ?: urlPicture ?: ""
            }
            val individualIsBlock = remember(details) {
                details?.chatEntity?.individual?.isBlocked ?: isBlockIndividual
            }
            val blockUserState = viewModel.blockUser.collectAsStateWithLifecycle()
            MinnectTheme {
                ExpertChatsList(
                    activity = this,
                    blockedStatus = individualIsBlock,
                    messages = expertMessage,
                    firstName = individualFirstName,
                    lastName = individualLastName,
                    avatarUrl = individualUrlPhoto,
                    potentialAmount = marginAmount,
                    hasNewMessage = individualHasNewMessages,
                    blockResponseState = blockUserState,
                    showVoiceFeatureState = isVoiceComposeEnable,
                    uiStateState = uiState,
                    taggedExpertsState = taggedExpert,
                    chatId = chatId,
                    individualName = nickName,
                    makePublicDiscount = discount,
                    context = context,
                    individualId = individualId
                )
            }
        }
    }

    /**
     * While a video is processing, leaving is refused with a toast. Otherwise, if this is the task
     * root, the expert dashboard opens first so finishing does not empty the task.
     */
    internal fun back() {
        val state = viewModel.container.stateFlow.value as? ExpertChatContract.UiState.Details
        if (state?.videoProcessing == true) {
            Toast.makeText(
                this,
                "Your video is processing, please wait",
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            if (isTaskRoot) {
                startActivity(ExpertDashboardActivity.newInstance(this, null, true))
            }
            finish()

        }
    }

    override fun onResume() {
        super.onResume()
        // A ScreenView event is sent on every resume, including a return from the picker, camera
        // or settings.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Back goes through the dispatcher, so the callback from onCreate runs back() and its
     * processing guard. Side effects not listed here are ignored.
     */
    internal fun handleSideEffect(sideEffect: ExpertChatContract.SideEffect) {
        when (sideEffect) {
            ExpertChatContract.SideEffect.Back -> onBackPressedDispatcher.onBackPressed()
            is ExpertChatContract.SideEffect.ShowFollowUpDiscountSheet ->
                showFollowUpSheet(
                    sideEffect.individualName,
                    sideEffect.discountPercent,
                    sideEffect.message
                )

            is ExpertChatContract.SideEffect.ShowAttachmentDiscountSheet -> showFollowUpSheet(
                sideEffect.individualName,
                sideEffect.discountPercent,
                sideEffect.mediaEntity
            )

            is ExpertChatContract.SideEffect.ShowDiscountAnswerSheet ->
                showDiscountSuccess(sideEffect.individualName, sideEffect.expirationTime)

            is ExpertChatContract.SideEffect.ShowMakePublicAcceptedSheet ->
                showMakePublicAcceptedSheet(sideEffect.individualName)

            is ExpertChatContract.SideEffect.ShowRetryUploadSheet ->
                showRetryUploadSheet(
                    sideEffect.upload.id,
                    sideEffect.upload.mediaType == MediaUpload.MediaType.Video
                )

            is ExpertChatContract.SideEffect.PlayVideoUpload -> playVideo(
                sideEffect.videoUri.path.orEmpty()
            )

            else -> Unit
        }
    }

    /**
     * The sheet reads the name from its arguments under the "IndividualName" key.
     */
    private fun showMakePublicAcceptedSheet(individualName: String) {
        PublicQAcceptedBottomSheet().apply {
            arguments = bundleOf("IndividualName" to individualName)
        }.show(supportFragmentManager, "PublicQAcceptedBottomSheet")
    }

    /**
     * Text message overload: the sheet's choice picks between submitWithDiscount and submitMessage
     * for the same message.
     */
    private fun showFollowUpSheet(
        individualName: String,
        discountPercent: Int,
        message: String
    ) {
        FollowUpDiscountBottomSheet().apply {
            arguments = bundleOf(
                "IndividualName" to individualName,
                "DiscountPercent" to discountPercent
            )
            sendMessage = { withDiscount ->
                if (withDiscount) viewModel.submitWithDiscount(message) else viewModel.submitMessage(
                    message
                )
            }
        }.show(supportFragmentManager, "FollowUpDiscountBottomSheet")
    }

    /**
     * Attachment overload: the same sheet, but the choice sends the compressed media with or
     * without the discount.
     */
    private fun showFollowUpSheet(
        individualName: String,
        discountPercent: Int,
        media: MediaEntity
    ) {
        FollowUpDiscountBottomSheet().apply {
            arguments = bundleOf(
                "IndividualName" to individualName,
                "DiscountPercent" to discountPercent
            )
            sendMessage = { withDiscount ->
                if (withDiscount) viewModel.sendAttachmentWithDiscount(media) else viewModel.sendAttachmentNoDiscount(
                    media
                )
            }
        }.show(supportFragmentManager, "FollowUpDiscountBottomSheet")
    }

    /**
     * Shows the discount confirmation with the individual's name and the expiration time as the
     * view model formatted it.
     */
    private fun showDiscountSuccess(individualName: String, expirationTime: String) {
        DiscountAnswerBottomSheet().apply {
            arguments = bundleOf(
                "IndividualName" to individualName,
                "ExpireTime" to expirationTime
            )
        }.show(supportFragmentManager, "DiscountAnswerBottomSheet")
    }

    /**
     * Opens the shared opt-in sheet in expert mode; the discount may be null, and it is passed on
     * as given.
     */
    internal fun showOptInPublicQASheet(discount: String?) {
        OptInPublicQuestionBottomSheet().apply {
            arguments = bundleOf("IsExpert" to true, "Discount" to discount)
        }.show(supportFragmentManager, "OptInPublicQuestionBottomSheet")
    }

    /**
     * Delete does not remove at once. It opens a confirmation in which cancel reopens this same
     * sheet with the same id, and confirm dispatches RemoveUpload.
     */
    internal fun showRetryUploadSheet(uploadId: Long, isVideo: Boolean) {
        RetryUploadBottomSheet().apply {
            arguments = bundleOf("IsVideo" to isVideo)
            onRetry = {
                viewModel.onEventDispatcher(ExpertChatContract.Intent.ConfirmUploadRetry(uploadId))
            }
            onDelete = {
                showUploadRemoveConfirmationDialog(
                    isVideo = isVideo,
                    onCancel = {
                        showRetryUploadSheet(uploadId, isVideo)
                    },
                    onConfirm = {
                        viewModel.onEventDispatcher(ExpertChatContract.Intent.RemoveUpload(uploadId))
                    }
                )
            }
        }.show(supportFragmentManager, "RetryUploadBottomSheet")
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Confirm runs its callback
     * before dismissing; cancel dismisses first, then runs its callback.
     */
    private fun showUploadRemoveConfirmationDialog(
        isVideo: Boolean,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        val binding = DialogConfirmRemoveUploadBinding.inflate(LayoutInflater.from(this))
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // Apply the dialog background
        dialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)

        // Title depends on whether the upload is a video or audio
        //TODO update for localization
        val mediaType = if (isVideo) "Video" else "Audio"
        binding.titleText.text = "Delete $mediaType?"

        binding.updateBtn.apply {
            setOnClickListener {
                onConfirm()
                dialog.dismiss()
            }
        }

        binding.cancelBtn.apply {

            setOnClickListener {
                dialog.dismiss()
                onCancel()
            }
        }

        dialog.show()
    }

    /**
     * The negative button only closes the dialog; the callback runs only from the positive button.
     */
    internal fun showAlertDialogWithCallback(
        title: String,
        message: String,
        buttonTitle: String,
        onclick: () -> Unit
    ) {
        MaterialAlertDialogBuilder(this, R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonTitle) { _, _ ->
                onclick()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .show()
    }

    /**
     * Shows an information dialog whose one button just closes it.
     */
    private fun showAlertDialog(title: String, message: String) {
        MaterialAlertDialogBuilder(this, R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Ok") { _, _ ->
            }
            .show()
    }

    /**
     * Intent extra keys shared by newInstance and onCreate. TEMP_VIDEO_PATH is used only in saved
     * instance state, never in the intent.
     */
    companion object {
        /**
         * Not private, unlike the other keys, so code outside this class can use the same key.
         */
        const val CHAT_ID: String = "CHAT_ID"
        private const val CHAT_AMOUNT: String = "CHAT_AMOUNT"
        private const val CHAT_UNREAD: String = "CHAT_UNREAD"
        /**
         * Under this key, the intent carries the individual as JSON that onCreate parses into
         * ChatEntity.Individual.
         */
        private const val DATA: String = "USER_JSON"
        private const val INDIVIDUAL_ID: String = "INDIVIDUAL_ID"
        private const val TEMP_VIDEO_PATH: String = "TEMP_VIDEO_PATH"

        /**
         * Builds the intent with every extra onCreate reads. The amount should already be
         * formatted for display, as it is shown as given.
         */
        fun newInstance(
            context: Context,
            chatId: String,
            hasNewMessages: Boolean,
            formattedAmount: String,
            individualDataJson: String,
            individualId: String
        ): Intent {
            return Intent(
                context,
                ExpertChatActivity::class.java,
            ).apply {
                putExtra(DATA, individualDataJson)
                putExtra(CHAT_AMOUNT, formattedAmount)
                putExtra(CHAT_UNREAD, hasNewMessages)
                putExtra(CHAT_ID, chatId)
                putExtra(INDIVIDUAL_ID, individualId)
            }
        }
    }
}
