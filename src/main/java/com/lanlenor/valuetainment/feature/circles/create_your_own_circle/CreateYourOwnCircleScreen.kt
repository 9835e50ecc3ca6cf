/*
 * Builds the form for creating a new circle, or editing one, from an image picker, a name, a
 * description, an admission type, optional subscription plans and a start date.
 * CreateYourOwnCircleScreen wraps the form in the circles scaffold and picks the title.
 * CreateYourOwnCircleScreenContent keeps every input in remembered state and derives from it
 * whether the create button may act. Plans come from subscriptionPlansState, which the caller
 * fills after the retrieve callback fires on first composition. A valid submit formats the data
 * and passes it to createCircle. If only the image is missing, the form flags it and scrolls back
 * to the picker.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.circleDisabledColor
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import com.lanlenor.valuetainment.theme.purpleAccent

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Entry point used by navigation. It only forwards its arguments to the content composable, so
 * every default here also applies there unless overridden.
 */
@Composable
fun CreateYourOwnCircleScreen(
    popBackStack: () -> Unit,
    circleImg: String? = null,
    createCircle: (
        title: String,
        description: String,
        admissionType: String,
        startDate: String,
        circleImage: String,
        subscriptionPlanId: List<String>
    ) -> Unit = { _, _, _, _, _, _ -> },
    fromCYOC: () -> Unit = {},
    onCameraTapped: () -> Unit = {},
    onGalleryTapped: () -> Unit = {},
    subscriptionPlansState: SubscriptionPlansState,
    retrieveSubscriptionPlanInformation: () -> Unit = {},
    isEditable: Boolean = false,
    circleDescription: String = "",
    circleName: String = "",
    isFree: Boolean = false
) {
    // A null circleImg is passed on as an empty string, because the content treats an empty image
    // as "no picture chosen" when it decides whether the circle can be created.
    CirclesScaffold(
        content = {
            CreateYourOwnCircleScreenContent(
                isEditable = isEditable,
                circleName = circleName,
                circleDescription = circleDescription,
                isFree = isFree,
                fromCYOC = fromCYOC,
                circleImg = circleImg.orEmpty(),
                createCircle = createCircle,
                onCameraTapped = onCameraTapped,
                onGalleryTapped = onGalleryTapped,
                subscriptionPlansState = subscriptionPlansState,
                retrieveSubscriptionPlanInformation = retrieveSubscriptionPlanInformation
            )
        },
        popBackStack = popBackStack,
        title = if (isEditable) stringResource(R.string.edit_circle) else stringResource(R.string.create_new_circle),
    )
}

/**
 * Holds all form state locally. The circleName, circleDescription and isFree parameters only seed
 * that state or the edit-mode labels, and changes to the name and description parameters after the
 * first composition are not picked up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateYourOwnCircleScreenContent(
    isFree: Boolean = false,
    circleName: String = "",
    circleDescription: String = "",
    isEditable: Boolean = false,
    createCircle: (
        title: String,
        description: String,
        admissionType: String,
        startDate: String,
        circleImage: String,
        subscriptionPlanId: List<String>
    ) -> Unit = { _, _, _, _, _, _ -> },
    fromCYOC: () -> Unit = {},
    circleImg: String = "",
    onCameraTapped: () -> Unit = { },
    onGalleryTapped: () -> Unit = { },
    subscriptionPlansState: SubscriptionPlansState,
    retrieveSubscriptionPlanInformation: () -> Unit = {}
) {
    // Controls whether the camera/gallery bottom sheet at the bottom of the form is shown.
    val showModalUploadBottomSheet = remember { mutableStateOf(false) }
    // True only while "paid" is the chosen admission option. It gates both the plan picker and the
    // plan check in isCircleCreationAllowed.
    val showSubscriptionPlan = remember { mutableStateOf(false) }
    // Shadows the parameter of the same name, and remember keeps only the first value it sees.
    val circleName = remember { mutableStateOf(circleName) }
    val circleDescription = remember { mutableStateOf(circleDescription) }
    // Set when the user taps create with valid fields but no image. It is cleared by the effect
    // keyed on circleImg below.
    val isPictureRequired = remember { mutableStateOf(false) }
    // Resolved here because remember's calculation block cannot call composables like
    // stringResource, and selectOption below needs these labels.
    val paidText = stringResource(R.string.paid)
    val freeText = stringResource(R.string.free)

    // Track selected admission type and subscription plan
    val selectedAdmissionType = remember {
        // Stored as a list even though the admission dropdown uses radio selection. The first
        // element's id is what gets submitted.
        mutableStateOf<List<DropdownOption>>(emptyList())
    }

    // Holds every plan option chosen across the yearly, monthly and other groups.
    val selectedSubscriptionPlanId = remember {
        mutableStateOf<List<DropdownOption>>(emptyList())
    }

    // Defaults to today's date. In edit mode the picker is disabled, so this default is what gets
    // submitted.
    val startDate = remember {
        mutableStateOf(LocalDate.now())
    }

    // Vertical position of the upload button inside the scrolling Column, in pixels. The create
    // button scrolls here when the picture is missing.
    val targetOffset = remember { mutableStateOf(0) }

    // Keyed on Unit so the plan request fires once, when this composable enters composition, and
    // not on every recomposition.
    LaunchedEffect(Unit) {
        retrieveSubscriptionPlanInformation()
    }

    // Re-runs whenever the image string changes. A newly chosen image hides the missing-picture
    // warning, while clearing the image does not turn the warning back on.
    LaunchedEffect(circleImg) {
        if (isPictureRequired.value && circleImg.isNotEmpty()) {
            isPictureRequired.value = false
        }
    }

    // Recomputed only when one of these keys changes. The plan list itself is read inside but is
    // not a key.
    val isCircleCreationAllowed = remember(
        circleName.value,
        circleDescription.value,
        selectedAdmissionType.value,
        circleImg,
        selectedAdmissionType.value,
        showSubscriptionPlan.value,
        selectedSubscriptionPlanId.value
    ) {
        // In edit mode the field check always passes. For example, with name "A", an empty
        // description and no admission choice, this is false when creating and true when editing.
        val isFieldValid = (circleName.value.isNotEmpty() && circleDescription.value.isNotEmpty() &&
                selectedAdmissionType.value.isNotEmpty()) || isEditable

        // A paid circle needs both a yearly and a monthly plan selected
        val isSubscriptionValid = if (showSubscriptionPlan.value) {
            // Matching is a lowercase substring test, so "Annual", "YEARLY" and "per year" all
            // count as yearly. "Monthly" also contains "month".
            val yearlyKeywords = listOf("year", "yearly", "annual")
            val monthlyKeywords = listOf("month", "monthly")
            val yearlyPlans = subscriptionPlansState.plans.filter { plan ->
                plan.interval?.lowercase()?.let { interval -> yearlyKeywords.any { interval.contains(it) } } ?: false
            }
            val monthlyPlans = subscriptionPlansState.plans.filter { plan ->
                plan.interval?.lowercase()?.let { interval -> monthlyKeywords.any { interval.contains(it) } } ?: false
            }
            // Requires at least one selected id in each bucket. Selecting one yearly plan and one
            // monthly plan gives true, while two yearly plans and no monthly plan gives false.
            selectedSubscriptionPlanId.value.any { option ->
                yearlyPlans.any { plan -> plan.id == option.id }
            } && selectedSubscriptionPlanId.value.any { option ->
                monthlyPlans.any { plan -> plan.id == option.id }
            }
        } else {
            true
        }

        // This flag does not include the image. The image is checked separately so the click
        // handler can tell a missing picture apart from invalid fields.
        isFieldValid && isSubscriptionValid
    }

    // Read fresh on each composition from the parameter, which the caller updates after the camera
    // or gallery returns.
    val imageIsNotEmpty = circleImg.isNotEmpty()

    // Shared with the create button's handler, which animates this state back to targetOffset.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The verticalScroll modifier makes this Column's content scrollable, and the upload button
    // reports its y offset within this Column through onGloballyPositioned.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Upload Image button
        CYOC_UploadImageButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .onGloballyPositioned { coordinates ->
                    targetOffset.value = coordinates.positionInParent().y.toInt()
                },
            onUploadButtonTapped = {
                showModalUploadBottomSheet.value = true
                fromCYOC()
            },
            imageSelected = circleImg,
            isImageMissing = isPictureRequired.value
        )

        Spacer(modifier = Modifier.height(32.dp))

        // About to create your own circle
        if (!isEditable) {
            // The introductory sentence appears only when creating, not when editing.
            Text(
                text = stringResource(R.string.you_re_about_to_create_your_own_circle),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                textAlign = TextAlign.Center
            )
        }

        // This spacer is kept in edit mode too, so the name field sits the same distance below the
        // image either way.
        Spacer(modifier = Modifier.height(24.dp))

        // Circle Name input
        CYOC_TextField(
            title = stringResource(R.string.circle_name),
            placeholder = stringResource(R.string.create_your_circle_name),
            characterLimit = 50,
            value = circleName.value,
            onValueChange = { newText -> circleName.value = newText }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Description input
        CYOC_TextField(
            title = stringResource(R.string.description),
            placeholder = stringResource(R.string.please_provide_a_brief_description_of_your_circle),
            characterLimit = 350,
            value = circleDescription.value,
            onValueChange = { newText -> circleDescription.value = newText }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Admission type dropdown
        val groups = remember {
            // The ids "free" and "paid" are the values compared in onOptionsSelected and sent as
            // admissionType. The labels are only display text.
            listOf(
                OptionGroup(
                    title = "Admission Options",
                    options = listOf(
                        DropdownOption("free", "Free"),
                        DropdownOption("paid", "Paid")
                    )
                )
            )
        }
        // Placeholder for the admission type input
        val selectType = stringResource(R.string.select_user_s_admission_type)
        // Computed once. In edit mode the placeholder shows the existing type, from isFree,
        // because the dropdown is disabled and cannot be changed.
        val selectOption = remember {
            if (isEditable) {
                if (isFree) freeText else paidText
            } else selectType
        }
        // Show current selected value
        CYOC_AccordionDropdown(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.admission_type),
            placeholder = selectOption,
            optionGroups = groups,
            selectionType = SelectionType.RADIO,
            onOptionsSelected = { options ->
                selectedAdmissionType.value = options
                showSubscriptionPlan.value = options.any { it.id == "paid" }
                if (!showSubscriptionPlan.value) {
                    // Clear selections when no subscription plans should be shown
                    selectedSubscriptionPlanId.value = emptyList()
                }
            },
            isEnabled = !isEditable
        )

        // Subscription Plans from Server - only show if "paid" is selected
        if (showSubscriptionPlan.value) {
            // This whole block renders only after "paid" is picked. Choosing "free" hides it and
            // empties selectedSubscriptionPlanId in the dropdown callback.
            Spacer(modifier = Modifier.height(32.dp))

            // Branches are checked in order, so a loading state shows the spinner even if an error
            // or plans from an earlier load are still present.
            when {
                subscriptionPlansState.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }

                // The error value is shown as-is through string interpolation.
                subscriptionPlansState.error != null -> {
                    Text(
                        text = "Error loading subscription plans: ${subscriptionPlansState.error}",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.error
                    )
                }

                // Reached only when loading is done and there is no error.
                subscriptionPlansState.plans.isEmpty() -> {
                    Text(
                        text = "No subscription plans available",
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                else -> {
                    // Categorize and display plans using server data
                    val plans = subscriptionPlansState.plans

                    // This test uses the same keywords as the yearly and monthly filters, so any
                    // plan either filter would accept keeps the picker visible.
                    if (plans.any { plan ->
                            val interval = plan.interval?.lowercase() ?: ""
                            interval.contains("year") || interval.contains("yearly") ||
                                    interval.contains("annual") ||
                                    interval.contains("month") || interval.contains("monthly")
                        }) {
                        // These keyword lists mirror the ones in isCircleCreationAllowed. Changing
                        // one set without the other would let the picker show plans that the
                        // validity check never accepts.
                        val yearlyKeywords = listOf("year", "yearly", "annual")
                        val monthlyKeywords = listOf("month", "monthly")

                        // Debug: Print all intervals to see what we're working with
                        val allIntervals = plans.mapNotNull { it.interval }.distinct()
                        // Logs the distinct raw intervals, before lowercasing, to help explain
                        // which bucket each plan falls into.
                        Timber.d("DEBUG: Unique intervals found: $allIntervals")

                        // Get yearly plans (sorted by price)
                        val yearlyPlans = plans
                            .filter { plan ->
                                plan.interval?.lowercase()
                                    ?.let { interval -> yearlyKeywords.any { interval.contains(it) } } ?: false
                            }
                            .sortedBy { it.price }

                        // Get monthly plans (sorted by price)
                        val monthlyPlans = plans
                            .filter { plan ->
                                plan.interval?.lowercase()
                                    ?.let { interval -> monthlyKeywords.any { interval.contains(it) } } ?: false
                            }
                            .sortedBy { it.price }

                        // Get other plans (that aren't yearly or monthly)
                        val otherPlans = plans.filter {
                            // Membership is decided by equals on the plan objects. A plan whose
                            // interval matches neither keyword set lands here, for example "week"
                            // when another plan is "year". A plan matching both sets appears in
                            // both the yearly and monthly groups.
                            !yearlyPlans.contains(it) && !monthlyPlans.contains(it)
                        }

                        // These counts reflect the buckets after filtering.
                        Timber.d("DEBUG: Yearly plans found: ${yearlyPlans.size}")
                        Timber.d("DEBUG: Monthly plans found: ${monthlyPlans.size}")
                        Timber.d("DEBUG: Other plans found: ${otherPlans.size}")

                        // Create option groups for the accordion
                        val accordionGroups = buildList {
                            // Yearly plans group
                            if (yearlyPlans.isNotEmpty()) {
                                // Each group passes maxSelections = 1, intended as one choice per
                                // group. The label puts a literal dollar sign before the price,
                                // and a null price shows as 0, so a price of 9.99 reads
                                // "$9.99/yearly". Yearly groups are listed cheapest first because
                                // of sortedBy.
                                add(
                                    OptionGroup(
                                        title = "Yearly plans",
                                        options = yearlyPlans.map { plan ->
                                            DropdownOption(plan.id ?: "", "$${plan.price ?: 0}/yearly")
                                        },
                                        maxSelections = 1
                                    )
                                )
                            }

                            // Monthly plans group
                            if (monthlyPlans.isNotEmpty()) {
                                // Built the same way as the yearly group, with a "/month" suffix.
                                add(
                                    OptionGroup(
                                        title = "Monthly plans",
                                        options = monthlyPlans.map { plan ->
                                            DropdownOption(plan.id ?: "", "$${plan.price ?: 0}/month")
                                        },
                                        maxSelections = 1
                                    )
                                )
                            }

                            // Other plans group
                            if (otherPlans.isNotEmpty()) {
                                // The raw interval is shown in the label, or "unknown" when it is
                                // null.
                                add(
                                    OptionGroup(
                                        title = "Other plans",
                                        options = otherPlans.map { plan ->
                                            DropdownOption(
                                                plan.id ?: "",
                                                "$${plan.price ?: 0}/${plan.interval ?: "unknown"}"
                                            )
                                        },
                                        maxSelections = 1
                                    )
                                )
                            }
                        }

                        // Display all plans in a single accordion dropdown with checkboxes
                        CYOC_AccordionDropdown(
                            modifier = Modifier.fillMaxWidth(),
                            title = "Subscription plan",
                            placeholder = "Choose subscription plan",
                            optionGroups = accordionGroups,
                            selectionType = SelectionType.CHECKBOX,
                            onOptionsSelected = { selectedOptions ->
                                selectedSubscriptionPlanId.value = selectedOptions
                            }
                        )
                    } else {
                        // Show a message if no plans fall into any category
                        Text(
                            text = "Subscription plans available but can't be categorized. Check debug logs.",
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }

        // The start date section follows whether or not the plan section is shown.
        Spacer(modifier = Modifier.height(32.dp))

        // Start date (DatePicker)
        CYOC_DatePickerCalendar(
            modifier = Modifier.fillMaxWidth(),
            title = "Start date",
            selectedDate = startDate.value,
            onDateSelected = { newDate -> startDate.value = newDate },
            isEnabled = !isEditable
        )

        // Separates the date picker from the create button.
        Spacer(modifier = Modifier.height(32.dp))

        // Create New Circle button
        CYOC_CreateButton(
            onClick = {
                if (isCircleCreationAllowed && imageIsNotEmpty) {
                    // The ISO-style pattern gives a four-digit year, then a two-digit month, then
                    // a two-digit day, joined by hyphens.
                    val dateFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val formattedDate = startDate.value.format(dateFormatter)

                    // Only the ids are submitted. Labels and group membership are dropped here.
                    val subscriptionPlanIds = selectedSubscriptionPlanId.value.map { it.id }
                    // With no admission selection, as in edit mode where the dropdown is disabled,
                    // the type follows isFree.
                    val admissionType = selectedAdmissionType.value.firstOrNull()?.id
                        ?: if (isFree) "free" else "paid"

                    // Create the circle with proper subscription plan
                    createCircle(
                        circleName.value,
                        circleDescription.value,
                        admissionType,
                        formattedDate,
                        circleImg,
                        if (admissionType == "free" || subscriptionPlanIds.isEmpty()) {
                            // A free circle never sends plans, even if some were selected before
                            // switching to free. The dropdown callback also clears them on that
                            // switch.
                            emptyList() // No plans for free circles or if no selection
                        } else {
                            // The selected ids are sent in the order the dropdown reported them.
                            subscriptionPlanIds
                        }
                    )
                } else if (isCircleCreationAllowed) {
                    // Reached when the fields are valid but no image is set. If the fields
                    // themselves are invalid, the click does nothing.
                    isPictureRequired.value = true
                    // animateScrollTo is a suspend function, so it runs in the composition-bound
                    // scope and stops if the screen leaves composition.
                    coroutineScope.launch {
                        scrollState.animateScrollTo(targetOffset.value)
                    }
                }
            },
            isEditable = isEditable,
            enabledColor = if (isCircleCreationAllowed && imageIsNotEmpty) {
                // The accent color shows only when a click would actually submit, meaning the
                // fields are valid and an image is present.
                purpleAccent
            } else {
                // Also shown when only the image is missing, even though a click then still
                // scrolls to the picker.
                circleDisabledColor
            }
        )

        // Modal Upload Picture Bottom Sheet
        if (showModalUploadBottomSheet.value) {
            // Each choice hides the sheet before firing its callback, so the sheet is already
            // closed when the camera or gallery flow starts.
            ModalBottomSheet(
                onDismissRequest = { showModalUploadBottomSheet.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
                content = {
                    CYOC_AddPictureSheet(
                        hideSheet = { showModalUploadBottomSheet.value = false },
                        onCameraTapped = {
                            showModalUploadBottomSheet.value = false
                            onCameraTapped()
                        },
                        onGalleryTapped = {
                            showModalUploadBottomSheet.value = false
                            onGalleryTapped()
                        }
                    )
                }
            )
        }
    }
}

/**
 * Previews only the themed preview wrapper, with empty content.
 */
@Preview(showBackground = true)
@Composable
fun CreateYourOwnCircleScreenPreview() {
    // The trailing lambda is empty, so nothing from this screen is rendered inside the wrapper.
    PreviewScreen {
    }
}
