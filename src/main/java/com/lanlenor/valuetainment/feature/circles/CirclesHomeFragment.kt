/*
 * Hosts the circles feature as a Compose screen inside one of the two dashboard activities.
 * onCreateView reads the signed-in user into guest and expert flags, then builds one composition
 * that holds a nav controller, picker, camera, recorder and crop launchers, and shared state
 * holders, and hands them all to CirclesHomeNavHostContent. A circle id in the host activity's
 * intent is resolved by HandleCircleDeepLink into a details or chat route. Circle arguments move
 * between routes as JSON strings of CircleDetailsArgumentsData: encodeCircleDataArgs rewrites
 * their flags, and handleSaveState passes them back through the previous back-stack entry. The
 * Google Pay launcher is built in onViewCreated and kept on the activity-scoped view model, and
 * its result subscribes to a plan or renews one.
 */
package com.lanlenor.valuetainment.feature.circles

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionModel
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeFragment
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.signup.SignUpActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs
import com.lanlenor.valuetainment.services.NavigationService
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertFragment
import java.io.File
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import org.koin.android.ext.android.get
import timber.log.Timber
import androidx.activity.compose.ManagedActivityResultLauncher
import com.canhub.cropper.CropImageView
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

/**
 * Must be created through newInstance, because sourceActivity throws when the arguments lack
 * ARG_SOURCE. The framework restores those arguments when it rebuilds the fragment with the empty
 * constructor.
 */
class CirclesHomeFragment() : BaseFragment() {
    /**
     * Read lazily, so a missing argument fails only on first use in dismissFragment or the
     * bottom-bar methods. Only "DashboardActivity" and "ExpertDashboardActivity" are acted on; any
     * other value makes those methods do nothing.
     */
    internal val sourceActivity: String by lazy {
        arguments?.getString(ARG_SOURCE)
            ?: throw IllegalStateException("Source activity not provided")
    }
    /**
     * Set in onCreateView from getUserInfo. Before that it is false and isGuestUser is true, so
     * code that reads them earlier treats the user as a guest.
     */
    internal var isExpert = false
    internal var isGuestUser = true
    /**
     * One temporary file and its content URI are created on first access and reused for every
     * video recording in this fragment instance. The recorder writes into it and the recorder
     * callback reads it back.
     */
    internal val tempUri by lazy {
        FileProvider.getUriForFile(
            requireContext(),
            "com.lanlenor.valuetainment.provider",
            File.createTempFile("attached", ".mp4")
        )
    }
    /**
     * Scoped to the activity, so its Google Pay launcher, readiness flag and subscription fields
     * outlive this fragment's views and are shared with other screens of the same activity.
     */
    internal val viewModel: CirclesShareViewModel by activityViewModel<CirclesShareViewModel>()
    /**
     * Set to the recorded video's URI after a successful recording. It stays an empty string until
     * then.
     */
    internal var videoImageStringUri: String = ""
    /**
     * Set to the cropped image's content URI by the crop callback, or to an empty string when the
     * crop result has no URI.
     */
    internal var imageStringUri: String = ""
    /**
     * The MIME type of the last picked image or recorded video. It is empty when the resolver
     * reports no type.
     */
    internal var imgFormat = ""

    companion object {
        /**
         * Request code handed to requestPermissions in checkPushNotificationPermission, so the
         * permission result can be matched to this request.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST = 7101
        private const val ARG_SOURCE = "source_activity"
        /**
         * The source string must match the names that dismissFragment and the bottom-bar methods
         * compare against, because those methods cast requireActivity according to it.
         */
        fun newInstance(source: String): CirclesHomeFragment {
            return CirclesHomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                }
            }
        }
        /**
         * The minimum result size of 390 by 208 has the same ratio as CROP_ASPECT_RATIO_X to
         * CROP_ASPECT_RATIO_Y: 390 / 208 = 195 / 104 = 1.875.
         */
        const val MIN_CROP_WIDTH = 390
        const val MIN_CROP_HEIGHT = 208

        /**
         * Upper bound handed to the cropper as maxCropResultWidth and maxCropResultHeight.
         */
        const val MAX_CROP_WIDTH = 3500
        const val MAX_CROP_HEIGHT = 1865

        /**
         * The fixed crop frame ratio. Every cropper launch in this file passes fixAspectRatio =
         * true together with these values.
         */
        const val CROP_ASPECT_RATIO_X = 195
        const val CROP_ASPECT_RATIO_Y = 104
    }
    /**
     * Builds the intent without launching it. It asks for one openable document of an image or
     * video type, and the caller passes it to a StartActivityForResult launcher.
     */
    internal fun openMediaPicker() =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*" // Images and videos only
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) // Allow only one item
        }
    /**
     * Builds a single-selection open-document intent for the PDF, Word, Excel and plain-text types
     * listed. Like openMediaPicker, it leaves launching to the caller.
     */
    internal fun openFilePicker() =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/*" // Restricted to the document types below
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/pdf", // PDF
                    "application/msword", // DOC
                    "application/vnd.ms-excel", // Excel
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                    "text/plain" // TXT
                ),
            )
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) // Allow only one document
        }
    /**
     * Uses 1024-based units and inclusive thresholds, with Locale.US so the decimal separator is
     * always a dot. For example, 1536 becomes 1536 / 1024 = "1.50 KB", 1048576 becomes "1.00 MB",
     * and 1023 stays "1023 Bytes".
     */
    internal fun formatFileSize(sizeInBytes: Long): String {
        val kilobyte = 1024
        val megabyte = kilobyte * 1024
        // 1024³ = 1073741824 still fits in an Int. Comparing it with the Long argument widens it,
        // so sizes above 2 GB are handled.
        val gigabyte = megabyte * 1024

        return when {
            sizeInBytes >= gigabyte -> String.format(
                Locale.US,
                "%.2f GB",
                sizeInBytes / gigabyte.toDouble()
            )

            sizeInBytes >= megabyte -> String.format(
                Locale.US,
                "%.2f MB",
                sizeInBytes / megabyte.toDouble()
            )

            sizeInBytes >= kilobyte -> String.format(
                Locale.US,
                "%.2f KB",
                sizeInBytes / kilobyte.toDouble()
            )

            else -> "$sizeInBytes Bytes"
        }
    }
    /**
     * Asks the resolver for the display-name column alone. It returns "Unknown" when the query
     * gives no cursor, the cursor is empty, or the column is absent.
     */
    internal fun getFileName(contentResolver: ContentResolver, uri: Uri): String {
        val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        // use closes the cursor on every path, including when getString throws.
        return cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex != -1) {
                it.getString(nameIndex)
            } else {
                "Unknown"
            }
        } ?: "Unknown"
    }

    /**
     * The launcher is registered with this fragment and stored on the shared view model, so code
     * outside this method can present the Google Pay sheet through viewModel.googlePayLauncher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Readiness is asked of Google Pay itself; where it is not available the pay button stays
        // disabled.
        viewModel.googlePayLauncher = GooglePayPaymentMethodLauncher(
            fragment = this,
            config = GooglePayPaymentMethodLauncher.Config(
                environment = GooglePayEnvironment.Test,
                merchantCountryCode = "US",
                merchantName = requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString(),
            ),
            readyCallback = { isReady -> viewModel.isGPayReady = isReady },
            resultCallback = ::onGooglePayResult,
        )
    }

    /**
     * Only a completed Google Pay sheet pays: the chosen plan is then subscribed to, or renewed when
     * the plans were opened from Renew (a previous price is set). A cancelled sheet pays nothing.
     */
    internal fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        // The request body combines the payment method id returned by Google Pay with the price
        // and plan id set on the view model before the sheet opened. Those fields must therefore
        // be filled before launching.
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                val body = SubscriptionRequestBody(
                    SubscriptionModel(result.paymentMethod.id, viewModel.stripeProductPrice, viewModel.subscriptionPlanId)
                )
                // A non-empty previous price selects renewal. Note that renewSubscription and
                // subscribeToCircle take the user type, circle id and body in different orders.
                if (viewModel.previousSubscriptionPrice.isNotEmpty()) {
                    viewModel.renewSubscription(getUserType(), viewModel.circleId, body)
                } else {
                    viewModel.subscribeToCircle(body, viewModel.circleId, getUserType())
                }
            }
            is GooglePayPaymentMethodLauncher.Result.Failed ->
                Toast.makeText(requireContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
            is GooglePayPaymentMethodLauncher.Result.Canceled -> Unit
        }
    }

    /**
     * Runs each time the view is rebuilt, so the guest and expert flags track the user stored at
     * that moment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A user with neither an individual id nor an expert id is a guest. For example,
        // individual id "a" with no expert id gives isGuestUser = false and isExpert = false.
        isGuestUser = (getUserInfo()?.individual?.id ?: getUserInfo()?.expert?.id) == null
        isExpert = getUserInfo()?.expert?.id != null
        return ComposeView(requireContext()).apply {
            // Everything below lives in one composition. State made with remember lasts only as
            // long as this ComposeView's composition, while rememberSaveable values also survive
            // recreation.
            setContent() {
                val navController = rememberNavController()
                val focus = remember { FocusRequester() }
                val coroutineScope = rememberCoroutineScope()
                val context = LocalContext.current
                val isFormatError = remember { mutableStateOf(false) }
                val isFileSizeError = remember { mutableStateOf(false) }
                var ficherror = remember { null }
                var fileUrl = remember { "" }
                var fileName by remember { mutableStateOf("") }
                var fileSize by remember { mutableLongStateOf(0) }
                val errorText = stringResource(R.string.error_message)
                val circleViewModel = koinViewModel<CirclesHomeViewModel>()
                // The deep-link circle id comes from the host activity's "openCircles" intent
                // extra. It is empty when the context is not a BaseActivity or the extra is
                // absent, and HandleCircleDeepLink then does nothing.
                val circleId = (context as? BaseActivity)?.intent?.getStringExtra("openCircles") ?: ""
                var imageUri by remember { mutableStateOf("") }
                var videoProgressValue by remember { mutableFloatStateOf(0f) }
                var fileUploadError by remember { mutableStateOf(false) }
                var imageUrl by remember { mutableStateOf("") }
                var croppedImageFile by remember { mutableStateOf<File?>(null) }
                // Target file for pictures taken with the camera
                val cameraImageUri = remember {
                    val imageFile = File.createTempFile(
                        "IMG_",
                        ".jpg",
                        context.cacheDir,
                    )
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        imageFile,
                    )
                }
                var showAttachmentOptions by remember { mutableStateOf(false) }
                var messages by remember { mutableStateOf(emptyList<MessageItemState>()) }

                // Runs before the theme and nav host on every composition. While the deep-linked
                // circle loads, it draws a full-screen loading indicator.
                HandleCircleDeepLink(circleId, navController, context, coroutineScope)

                // On success it records both the cropped file's path and its content URI. The URI
                // also goes to imageStringUri. A failure is only logged and leaves earlier values
                // in place.
                val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
                    if (result.isSuccessful) {
                        result.getUriFilePath(context)?.let { croppedImageFile = File(it) }
                        imageUrl = result.uriContent?.toString().orEmpty()
                        imageStringUri = imageUrl
                    } else {
                        Timber.e(result.error, "Cropper error")
                    }
                }

                // TakePicture reports only success. The crop therefore assumes the picture was
                // written to cameraImageUri, the URI this callback crops.
                val takePictureLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { success ->
                        if (success) {
                            fileUploadError = false
                            cropLauncher.launch(
                                CropImageContractOptions(
                                    cameraImageUri,
                                    CropImageOptions(
                                        fixAspectRatio = true,
                                        aspectRatioX = CROP_ASPECT_RATIO_X,
                                        aspectRatioY = CROP_ASPECT_RATIO_Y,
                                        minCropResultWidth = MIN_CROP_WIDTH,
                                        minCropResultHeight = MIN_CROP_HEIGHT,
                                        maxCropResultWidth = MAX_CROP_WIDTH,
                                        maxCropResultHeight = MAX_CROP_HEIGHT,
                                    ),
                                ),
                            )
                        }
                    }

                // Resets upload progress and records tempUri. FileProvider derives the type from
                // the ".mp4" extension of the temporary file.
                val videoRecorderLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.CaptureVideo()) { isRecorded ->
                        if (isRecorded) {
                            videoProgressValue = 0f
                            videoImageStringUri = tempUri.toString()
                            imgFormat = context.contentResolver.getType(tempUri).orEmpty()
                        }
                    }

                // Only RESULT_OK with a non-null data URI is handled; a cancelled or empty pick
                // changes nothing.
                val filePickerLauncher =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            val selectedFileUri = result.data?.data
                            if (selectedFileUri != null) {
                                val mimeType = context.contentResolver.getType(selectedFileUri).orEmpty()
                                fileUploadError = false
                                videoProgressValue = 0f
                                // Images go on to the cropper with the same bounds as the camera
                                // path. Any other type is treated as a document: its name, size
                                // and URI are recorded.
                                if (mimeType.startsWith("image/")) {
                                    imgFormat = mimeType
                                    cropLauncher.launch(
                                        CropImageContractOptions(
                                            selectedFileUri,
                                            CropImageOptions(
                                                fixAspectRatio = true,
                                                aspectRatioX = CROP_ASPECT_RATIO_X,
                                                aspectRatioY = CROP_ASPECT_RATIO_Y,
                                                minCropResultWidth = MIN_CROP_WIDTH,
                                                minCropResultHeight = MIN_CROP_HEIGHT,
                                                maxCropResultWidth = MAX_CROP_WIDTH,
                                                maxCropResultHeight = MAX_CROP_HEIGHT,
                                            ),
                                        ),
                                    )
                                } else {
                                    fileName = getFileName(context.contentResolver, selectedFileUri)
                                    // The projection holds only SIZE, so column 0 is the size. A
                                    // missing cursor, an empty cursor or a null size all give 0.
                                    fileSize = context.contentResolver.query(selectedFileUri, arrayOf(OpenableColumns.SIZE), null, null, null)
                                        ?.use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L } ?: 0
                                    fileUrl = selectedFileUri.toString()
                                    ficherror = null
                                    isFormatError.value = false
                                }
                            }
                        }
                    }

                MinnectTheme {
                    // Clears the picked document and both error flags so a new pick starts fresh.
                    // It does not touch the image fields.
                    val onDeleteImage = {
                        isFormatError.value = false
                        isFileSizeError.value = false
                        fileName = ""
                        fileSize = 0
                        fileUrl = ""
                    }
                    // The circles NavHost: every route's content comes from the shared states
                    // below and the fragment's pickers, so a value set on one page is what the
                    // next page reads.
                    val onConfirmAndSend = remember { mutableStateOf(false) }
                    val isFilePicker = remember { mutableStateOf(false) }
                    val showAllPinsScreen = remember { mutableStateOf(false) }
                    val allHistoricalPinnedMessages = remember { mutableStateOf(emptyList<MessageItemState>()) }
                    val compressorProgress = remember { mutableFloatStateOf(0f) }
                    val pickedFileName = remember { mutableStateOf("") }
                    val pickedFileSize = remember { mutableLongStateOf(0L) }
                    // Ref.ObjectRef is a plain mutable holder. Writes to it are shared with the
                    // nav host but do not trigger recomposition, unlike the mutableStateOf holders
                    // around it.
                    val fileUriRef = remember { Ref.ObjectRef<Uri>() }
                    val fileMimeTypeRef = remember { Ref.ObjectRef<String>() }
                    val circleImgState = remember { mutableStateOf("") }
                    val circleImgFile = remember { mutableStateOf<File?>(null) }
                    val fromCYOC = remember { mutableStateOf(false) }
                    val nextBillingDateState = remember { mutableStateOf("") }
                    // Crop results go to CropLauncherCallback together with circleImgFile and
                    // circleImgState, the same holders that the nav host receives.
                    val navCropLauncher = rememberLauncherForActivityResult(
                        CropImageContract(),
                        CropLauncherCallback(this@CirclesHomeFragment, context, circleImgFile, circleImgState)
                    )
                    // The same navCropLauncher, nav controller, progress state and file holders
                    // are passed in, so a pick made here is seen by the routes that read those
                    // holders.
                    val getFromFilePicker = rememberLauncherForActivityResult(
                        ActivityResultContracts.StartActivityForResult(),
                        CirclesHomeFragmentFilePicker(
                            context, this@CirclesHomeFragment, pickedFileName, pickedFileSize, fileUriRef,
                            fileMimeTypeRef, navCropLauncher, navController, isFilePicker, fromCYOC,
                            coroutineScope, compressorProgress
                        )
                    )
                    val getFromVideoRecorder = rememberLauncherForActivityResult(
                        ActivityResultContracts.CaptureVideo(),
                        GetFromVideoRecorderCallback(this@CirclesHomeFragment, coroutineScope, navController, compressorProgress, context)
                    )
                    // cameraImageUri is given both to this callback and to the nav host as
                    // tempImg, so both refer to one file.
                    val getFromImgCamera = rememberLauncherForActivityResult(
                        ActivityResultContracts.TakePicture(),
                        CirclesHomeFragmentImgCamera(navCropLauncher, cameraImageUri, fromCYOC)
                    )
                    // A new CirclesHomeNavHostContent is built and invoked on every recomposition.
                    // It receives the fragment itself so routes can call its navigation and bar
                    // methods.
                    CirclesHomeNavHostContent(
                        navController = navController,
                        focusRequester = focus,
                        homeViewModel = circleViewModel,
                        fragment = this@CirclesHomeFragment,
                        nextBillingDateState = nextBillingDateState,
                        context = context,
                        errorMessage = errorText,
                        onConfirmAndSend = onConfirmAndSend,
                        isFilePicker = isFilePicker,
                        showAllPinsScreen = showAllPinsScreen,
                        allHistoricalPinnedMessages = allHistoricalPinnedMessages,
                        getFromFilePicker = getFromFilePicker,
                        getFromVideoRecorder = getFromVideoRecorder,
                        compressorProgress = compressorProgress,
                        fileName = pickedFileName,
                        fileSize = pickedFileSize,
                        fileUri = fileUriRef,
                        fileMimeType = fileMimeTypeRef,
                        circleImgState = circleImgState,
                        circleImgFile = circleImgFile,
                        fromCYOC = fromCYOC,
                        getFromImgCamera = getFromImgCamera,
                        tempImg = cameraImageUri,
                    ).invoke()
                }
            }
        }
    }
    /**
     * Re-encodes the arguments as paid (joinForFree = false) and with joinFreePaidSuccess = true.
     * popUpTo with inclusive removes the topmost chat page entry before the new one is pushed, so
     * the back stack does not gain a second chat page.
     */
    internal fun popBackToChatScreen(
        circleArguments: String,
        navController: NavHostController,
    ) {
        val args = encodeCircleDataArgs(jsonString = circleArguments, shouldSubscribe = true, joinFreePaidSuccess = true)
        navController.navigate(CirclesNavScreens.CircleChatPage(args)) {
            popUpTo<CirclesNavScreens.CircleChatPage> {
                inclusive = true
            }
        }
    }

    /**
     * Does nothing for an empty id. Otherwise it fetches the circle once when the call enters
     * composition and routes from its first entry according to who is looking and how the circle
     * is joined.
     */
    @Composable
    internal fun HandleCircleDeepLink(
        serviceId: String,
        navController: NavHostController,
        context: Context,
        scope: CoroutineScope,
    ) {
        if (serviceId.isNotEmpty()) {
            // The circle id is passed to the view model as a Koin parameter and again to
            // getCircleById.
            val circleViewModel = koinViewModel<CirclesViewModel>(
                parameters = { parametersOf(serviceId) }
            )
            LaunchedEffect(Unit) {
                circleViewModel.getCircleById(serviceId)
            }

            // Saveable, so once a route has been opened, recomposition, rotation or recreation do
            // not navigate again while the result is still Success.
            var deepLinkNavigated by rememberSaveable { mutableStateOf(false) }
            val circleData = circleViewModel.circle.collectAsStateWithLifecycle().value
            val errorText = stringResource(R.string.error_message)
            when (circleData) {
                is GetCircleInfo.Loading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        MinnectLoading()
                    }
                }

                is GetCircleInfo.Success -> if (!deepLinkNavigated) {
                    // With an empty result list, data is null and isFree, isPaid and isOwner are
                    // all false, so a signed-in user is not navigated.
                    val data = circleData.data.firstOrNull()
                    val isFree = data?.joinForFree == true
                    val isPaid = data?.joinForFree == false
                    val isWaitList = data?.isWaitList == true
                    var circleDataArgs: String? = null
                    var encodedArgs: String? = null
                    // An owner is detected only by userStatus equal to "ACTIVE"; any other status,
                    // or null, is not an owner.
                    val isOwner = data?.userStatus == "ACTIVE"
                    // Guests always reach the details page, carrying the circle's own waitlist and
                    // join-success flags. The owner, free and paid checks below apply only to
                    // signed-in users.
                    if (isGuestUser) {
                        circleDataArgs = Json.encodeToString<CircleDetailsArgumentsData?>(data)
                        encodedArgs = encodeCircleDataArgs(
                            jsonString = circleDataArgs,
                            isWaitList = isWaitList,
                            joinFreePaidSuccess = data?.joinFreePaidSuccess ?: false,
                            joinWaitListSuccess = data?.joinWaitListSuccess ?: false
                        )
                        navController.navigate(
                            CirclesNavScreens.CircleDetailsPage(encodedArgs)
                        )
                        deepLinkNavigated = true
                    } else {
                        // Owners go straight to chat with joinFreePaidSuccess = true. Because
                        // shouldSubscribe is left false, the encoded joinForFree is true here.
                        if (isOwner) {
                            circleDataArgs = Json.encodeToString<CircleDetailsArgumentsData?>(data)
                            encodedArgs = encodeCircleDataArgs(
                                jsonString = circleDataArgs, joinFreePaidSuccess = true
                            )
                            navController.navigate(
                                CirclesNavScreens.CircleChatPage(encodedArgs)
                            )
                            deepLinkNavigated = true
                        } else {
                            if (isFree) {
                                // Free circles with a waitlist open the details page with
                                // isWaitList = true. Free circles without one open it carrying the
                                // circle's joinFreePaidSuccess.
                                if (isWaitList) {
                                    circleDataArgs = Json.encodeToString<CircleDetailsArgumentsData?>(data)
                                    encodedArgs = encodeCircleDataArgs(
                                        jsonString = circleDataArgs, isWaitList = true, joinWaitListSuccess = data?.joinWaitListSuccess ?: false
                                    )
                                    navController.navigate(
                                        CirclesNavScreens.CircleDetailsPage(encodedArgs)
                                    )
                                    deepLinkNavigated = true
                                } else {
                                    circleDataArgs = Json.encodeToString<CircleDetailsArgumentsData?>(data)
                                    encodedArgs = encodeCircleDataArgs(
                                        jsonString = circleDataArgs, joinFreePaidSuccess = data?.joinFreePaidSuccess ?: false
                                    )
                                    navController.navigate(
                                        CirclesNavScreens.CircleDetailsPage(encodedArgs)
                                    )
                                    deepLinkNavigated = true
                                }
                            } else if (isPaid) {
                                // Paid circles open the details page ready to subscribe
                                LaunchedEffect(Unit) {
                                    val jsonArgs = Json.encodeToString<CircleDetailsArgumentsData?>(data)
                                    circleDataArgs = jsonArgs
                                    val subscribeArgs = encodeCircleDataArgs(
                                        jsonString = jsonArgs, shouldSubscribe = true
                                    )
                                    encodedArgs = subscribeArgs
                                    scope.launch {
                                        navController.navigate(
                                            CirclesNavScreens.CircleDetailsPage(subscribeArgs)
                                        )
                                        deepLinkNavigated = true
                                    }
                                }
                            }
                        }
                    }
                }

                is GetCircleInfo.Error -> {
                    // Shows the error toast whenever this state is composed; no navigation
                    // happens. Any other state of GetCircleInfo renders nothing.
                    Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
    }

    /**
     * Forwards only the first true flag, in the order leave, joined free or paid, joined waitlist,
     * cancelled waitlist. When all are false, nothing is written back.
     */
    internal fun backArguments(
        leaveSuccess: Boolean = false,
        joinFreePaidSuccess: Boolean = false,
        joinWaitListSuccess: Boolean = false,
        navController: NavHostController,
        jsonCircleArguments: String,
        cancelWaitListSuccess: Boolean = false,
    ) {
        if (leaveSuccess) {
            handleSaveState(
                leaveSuccess = true,
                navController = navController,
                jsonCircleArguments = jsonCircleArguments,
            )
        } else if (joinFreePaidSuccess) {
            handleSaveState(
                joinFreePaidSuccess = true,
                navController = navController,
                jsonCircleArguments = jsonCircleArguments,
            )
        } else if (joinWaitListSuccess) {
            handleSaveState(
                joinWaitListSuccess = true,
                navController = navController,
                jsonCircleArguments = jsonCircleArguments,
            )
        } else if (cancelWaitListSuccess) {
            // A cancelled waitlist is sent with isWaitList = true alongside cancelWaitListSuccess.
            // Every other branch leaves isWaitList false.
            handleSaveState(
                isWaitList = true,
                navController = navController,
                jsonCircleArguments = jsonCircleArguments,
                cancelWaitListSuccess = true,
            )
        }
    }

    // Hands the updated circle arguments back to the previous screen
    internal fun handleSaveState(
        isWaitList: Boolean = false,
        leaveSuccess: Boolean = false,
        joinFreePaidSuccess: Boolean = false,
        joinWaitListSuccess: Boolean = false,
        navController: NavHostController,
        jsonCircleArguments: String,
        cancelWaitListSuccess: Boolean = false,
    ) {
        // The result is stored under "subscribe" on the previous back-stack entry, where the
        // earlier screen can read it. Without a previous entry the call does nothing. Every flag
        // not passed is reset, and joinForFree becomes true.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "subscribe",
            encodeCircleDataArgs(
                isWaitList = isWaitList,
                jsonString = jsonCircleArguments,
                joinFreePaidSuccess = joinFreePaidSuccess,
                cancelWaitListSuccess = cancelWaitListSuccess,
                leaveSuccess = leaveSuccess,
                joinWaitListSuccess = joinWaitListSuccess,
            )
        )
    }

    /**
     * Decodes, overwrites all thirteen listed fields, and re-encodes. A parameter the caller omits
     * resets that field to its default rather than keeping the incoming value. Malformed JSON
     * makes decodeFromString throw, which is not caught here. For example, popBackToChatScreen
     * passes shouldSubscribe = true, which gives joinForFree = false, joinFreePaidSuccess = true
     * and selectedTab = 0.
     */
    internal fun encodeCircleDataArgs(
        isWaitList: Boolean = false,
        shouldSubscribe: Boolean = false,
        jsonString: String,
        alreadyJoined: Boolean = false,
        joinFreePaidSuccess: Boolean = false,
        cancelWaitListSuccess: Boolean = false,
        leaveSuccess: Boolean = false,
        selectedTab: Int = 0,
        joinWaitListSuccess: Boolean = false,
        isOwner: Boolean = false,
        isPowerUser: Boolean = false,
        circleSubscriptionDataList: List<CircleSubscriptionData> = emptyList(),
        previousSubscriptionPrice: String = "",
        subscriptionPlanId: String = ""
    ): String {
        // Decode the JSON string into CircleDetailsArgumentsData
        val json = Json {
            // encodeDefaults keeps fields that equal their defaults in the output, so a flag reset
            // to false is still written. ignoreUnknownKeys lets input with extra keys decode.
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
        val data = json.decodeFromString<CircleDetailsArgumentsData>(jsonString)

        data.apply {
            this.cancelWaitlistSuccess = cancelWaitListSuccess
            this.leaveMyCircleSuccess = leaveSuccess
            this.selectedTab = selectedTab
            this.joinWaitListSuccess = joinWaitListSuccess
            this.joinFreePaidSuccess = joinFreePaidSuccess
            this.alreadyJoined = alreadyJoined
            // joinForFree is taken only from shouldSubscribe, whatever the circle's stored value
            // was.
            this.joinForFree = !shouldSubscribe
            this.isWaitList = isWaitList
            this.isOwner = isOwner
            this.isPowerUser = isPowerUser
            this.circleSubscriptionDataList = circleSubscriptionDataList
            this.previousSubscriptionPrice = previousSubscriptionPrice
            this.subscriptionPlanId = subscriptionPlanId
        }

        return json.encodeToString(data)
    }

    /**
     * Uses the default strict Json, so unknown keys fail just as malformed text does. Any failure
     * returns a freshly constructed CircleDetailsArgumentsData() instead of throwing.
     */
    internal fun decodeCircleDetailsArguments(jsonCircleArguments: String): CircleDetailsArgumentsData {
        return runCatching {
            Json.decodeFromString<CircleDetailsArgumentsData>(jsonCircleArguments)
        }.getOrElse {
            CircleDetailsArgumentsData()
        }
    }

    /**
     * Opens the expert detail screen by slug, built through ExpertDetailActivity.newInstance.
     */
    internal fun navigateToExpertWithSlug(slug: String) {
        startActivity(
            ExpertDetailActivity.newInstance(
                requireContext(),
                ExpertDetailArgs(
                    slug = slug
                )
            )
        )
    }

    /**
     * The id is passed as the first constructor argument of ExpertDetailArgs.
     */
    internal fun navigateToExpertProfile(expertId: String) {
        startActivity(ExpertDetailActivity.newInstance(requireContext(), ExpertDetailArgs(expertId)))
    }

    internal fun navigateToUserProfile(userId: String) {
        // Opens the user detail screen for this id; the third argument to newInstance is null.
        startActivity(UserDetailActivity.newInstance(requireContext(), UserDetailArgs(userId), null))
    }

    /**
     * When the fragment manager has back entries, it pops one and re-checks the Home menu item on
     * whichever dashboard hosts it. Otherwise it swaps in that dashboard's home fragment.
     */
    internal fun dismissFragment() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
            if (requireActivity() is DashboardActivity) {
                (requireActivity() as DashboardActivity).navigationBottomMenu.menu.findItem(R.id.ic_home).isChecked = true
            } else if (requireActivity() is ExpertDashboardActivity) {
                (requireActivity() as ExpertDashboardActivity).navigationBottomMenu.menu.findItem(R.id.ic_home).isChecked = true
            }
        } else {
            // These casts follow sourceActivity rather than the real host, so the name passed to
            // newInstance must match the activity. An unrecognised name leaves the screen as it
            // is.
            if (sourceActivity == "DashboardActivity") {
                (requireActivity() as DashboardActivity).setCurrentFragment(IndividualHomeFragment.newInstance())
                (requireActivity() as DashboardActivity).navigationBottomMenu.menu.findItem(R.id.ic_home).isChecked = true
            } else if (sourceActivity == "ExpertDashboardActivity") {
                (requireActivity() as ExpertDashboardActivity).setCurrentFragment(
                    HomeExpertFragment.newInstance(
                        (requireActivity() as ExpertDashboardActivity).getString(R.string.user_name, (requireActivity() as ExpertDashboardActivity).getUserInfo()?.firstName, (requireActivity() as ExpertDashboardActivity).getUserInfo()?.lastName)
                    )
                )
                (requireActivity() as ExpertDashboardActivity).navigationBottomMenu.menu.findItem(R.id.ic_home).isChecked = true
            }
        }
    }

    /**
     * Circle arguments of the circle last opened from its details page, kept so the chat and info
     * pages that follow can read them after the details entry is gone.
     */
    internal var savedCircleDetailsArguments: String = ""

    /**
     * Overwrites any earlier value. The string is held only by this fragment instance and is not
     * written to a Bundle.
     */
    internal fun saveCircleDetailsArguments(arguments: String) {
        savedCircleDetailsArguments = arguments
    }

    /**
     * A signed-in user whose circles access token is missing gets a fresh one through the circles
     * token refresh, so the home lists and the chat socket can authenticate.
     */
    internal suspend fun refreshTokenAfterStartup() {
        // Guests never refresh. Signed-in users refresh only when no access token is stored. A
        // null or empty result is logged as a warning and nothing is retried or thrown.
        if (isGuestUser) return
        val preferences = get<MinnectPreferences>()
        if (preferences.accessToken.isEmpty()) {
            val token = get<WebSocketManager>().refreshAccessToken()
            if (token.isNullOrEmpty()) Timber.tag("Circles").w("Circles token refresh after startup failed")
        }
    }

    /**
     * A circle created or edited shows its banner copy on the home page; the copy is cleared after
     * five seconds.
     */
    internal suspend fun refreshHandleOnSubscribeCircle(editCreateCircleCopyState: MutableState<String>) {
        // All the work is delegated to the helper. This function suspends until the helper's
        // invoke returns, so it must run in a coroutine.
        ClearCircleBannerCopyAfterDelay(this, editCreateCircleCopyState).invoke()
    }

    /** The details page is full screen: the dashboard's bottom bar hides while it is open. */
    internal fun onCircleDetailsOpened() {
        // Delegates to hideBottomAppBar, which acts only for the two known source activities.
        hideBottomAppBar()
    }

    /**
     * The route is only logged; the bar is shown again regardless of which route closed.
     */
    internal fun onCircleDetailsClosed(route: String) {
        Timber.tag("Circles").d("Circle details closed from $route")
        showBottomAppBar()
    }

    /**
     * Like onCircleDetailsClosed, it logs the route and brings the bottom bar back.
     */
    internal fun onBackTapEvent(route: String) {
        Timber.tag("Circles").d("Back tapped on $route")
        showBottomAppBar()
    }

    /**
     * Leaving the details page back to the list: the bottom bar returns, and a join or waitlist
     * change is logged with the outcome.
     */
    internal fun onBackFromCircleInfoEvent(
        joinedFreeOrPaid: Boolean,
        joinedWaitList: Boolean,
        canceledWaitList: Boolean,
    ) {
        // The three flags are only written to the log; no state or navigation changes here.
        Timber.tag("Circles").d(
            "Back from circle details: joined=$joinedFreeOrPaid waitlist=$joinedWaitList canceledWaitlist=$canceledWaitList"
        )
        showBottomAppBar()
    }

    /**
     * Circle messages arrive as push notifications: on Android 13 and later the notification
     * permission is requested when it has not been granted yet.
     */
    internal fun checkPushNotificationPermission() {
        // Below API 33 this runtime permission does not exist, so nothing is requested. Because
        // the fragment's requestPermissions is used, the answer comes back to this fragment with
        // NOTIFICATION_PERMISSION_REQUEST.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            androidx.core.content.ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST)
        }
    }

    /**
     * Calls the matching dashboard's hideBottomAppBar according to sourceActivity. Any other
     * source does nothing.
     */
    internal fun hideBottomAppBar() {
        if (sourceActivity == "DashboardActivity") {
            (requireActivity() as DashboardActivity).hideBottomAppBar()
        } else if (sourceActivity == "ExpertDashboardActivity") {
            (requireActivity() as ExpertDashboardActivity).hideBottomAppBar()
        }
    }

    /**
     * Mirror of hideBottomAppBar, dispatched on the same two names.
     */
    internal fun showBottomAppBar() {
        if (sourceActivity == "DashboardActivity") {
            (requireActivity() as DashboardActivity).showBottomAppBar()
        } else if (sourceActivity == "ExpertDashboardActivity") {
            (requireActivity() as ExpertDashboardActivity).showBottomAppBar()
        }
    }

    internal fun navigateToLogin(circleDetailsPage: CirclesNavScreens.CircleDetailsPage? = null) {
        // Stores the circle page to return to in a shared field before the login screen opens.
        // Passing null clears any earlier target.
        NavigationService.navigateToCirlce = circleDetailsPage
        startActivity(LoginActivity.newInstance(requireActivity()))
    }

    internal fun navigateToSignup(circleDetailsPage: CirclesNavScreens.CircleDetailsPage? = null) {
        // Records the same return target as navigateToLogin, then opens sign-up with the user
        // sign-up title.
        NavigationService.navigateToCirlce = circleDetailsPage
        startActivity(SignUpActivity.newInstance(requireActivity(), getString(R.string.signup_user_title)))
    }
    internal fun openShareSheet(
        url: String = "https://www.google.com",
    ) {
        // Any exception, including requireActivity failing when the fragment is detached, is
        // logged and swallowed, so a failed share never crashes the caller.
        try {
            Timber.d("Opening share sheet with URL: $url")

            val sendIntent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                }

            // The chooser always lists the apps that accept plain text, even when one is set as
            // default.
            val shareIntent = Intent.createChooser(sendIntent, "Share via")
            requireActivity().startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.e(e, "ShareSheet Error: ${e.message}")
        }
    }

}

/**
 * Launches the cropper only when fromCYOC is true, using bounds equal to the companion constants
 * and with guidelines shown. The return value tells the caller whether the crop was started.
 */
fun handleCropImage(
    fromCYOC: Boolean,
    cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    uri: Uri,
    resetFromCYOC: () -> Unit = {}
): Boolean {
    if (fromCYOC) {
        // The reset runs before the launch, so a second call made after the flag is cleared
        // returns false and does not crop again.
        resetFromCYOC()
        cropLauncher.launch(
            CropImageContractOptions(
                uri = uri,
                cropImageOptions = CropImageOptions(
                    fixAspectRatio = true,
                    aspectRatioX = 195,
                    aspectRatioY = 104,
                    minCropResultWidth = 390,
                    minCropResultHeight = 208,
                    maxCropResultHeight = 1865,
                    maxCropResultWidth = 3500,
                    guidelines = CropImageView.Guidelines.ON,
                )
            )
        )
        return true
    }
    // When fromCYOC is false nothing is launched, and the caller must handle the URI itself.
    return false
}
