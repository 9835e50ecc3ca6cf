package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CYOC_Button
import com.lanlenor.valuetainment.feature.circles.dialogs.UnauthorizedDialog
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.shipColor
import com.lanlenor.valuetainment.theme.snackBarError
import com.lanlenor.valuetainment.theme.white

import okhttp3.internal.immutableListOf

/**
 * Defaults to null, so a reader outside the provider below gets null instead of a tab index.
 * Inside the provider it always holds the current tabIndex.
 */
private val LocalTabIndex = compositionLocalOf<Int?> { null }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CirclesHomepage(
    myCircleLoading: Boolean = false,
    showCircleCreatedBanner: String = "",
    previewSelectedShip: Int = 0,
    previewSelectedTab: Int = 0,
    myWaitList: List<CircleDetailsArgumentsData> = emptyList(),
    myCircleList: LazyPagingItems<CircleDetailsArgumentsData>? = null,
    availableCirclesList: LazyPagingItems<CircleDetailsArgumentsData>? = null,
    isGuestUser: Boolean = false,
    onNavigateToCOYC: (() -> Unit)? = null,
    navigateToCircleDetails: (String) -> Unit = {},
    navigateToCircleChat: (String) -> Unit = {},
    onLoginClicked: (String) -> Unit = {},
    onSignupClicked: (String) -> Unit = {},
    updateInitialTab: (Int) -> Unit = {},


    ) {
    // rememberSaveable reads previewSelectedShip only on first composition and keeps the value
    // across configuration changes. Later changes to the parameter are ignored.
    var selectedShip by rememberSaveable { mutableIntStateOf(previewSelectedShip) }
    // Seeded once from previewSelectedTab, like selectedShip. It also survives configuration
    // changes.
    var tabIndex by rememberSaveable { mutableIntStateOf(previewSelectedTab) }
    // Order matters: index 0 is Available, 1 is Your waitlist and 2 is Your circles. The when
    // blocks that pick chips and content switch on these same indices.
    val tabs = immutableListOf(
        stringResource(R.string.available),
        stringResource(R.string.your_waitlist),  // Your waitlist
        stringResource(R.string.your_circles)
    )
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // The index in this list is the value stored in selectedShip: 0 free, 1 premium, 2 private.
    // The crown check and the waitlist chip subset depend on this order.
    val shipTypes = immutableListOf(
        stringResource(R.string.free),
        stringResource(R.string.premium),
        stringResource(R.string.isPrivate)
    )
    val headline_circlelist_part1 = stringResource(R.string.no_circles_available_yet)
    val description_circlelist_part1 = stringResource(R.string.there_aren_t_any_circles_open_to_join_right_now_check_back_soon)
    val headline_circlelist_part2 = stringResource(R.string.you_haven_t_joined_any_circles_yet)
    val description_circlelist_part2 = stringResource(R.string.your_circles_will_appear_here_once_you_join_one)
    val headline_waitlist_part1 = stringResource(R.string.your_waitlist_is_empty)
    val description_waitlist_part1 = stringResource(R.string.you_haven_t_joined_any_waitlists_yet)
    // Plain remember, so the open dialog and its selected circle are lost on a configuration
    // change, unlike the tab and ship selections.
    val isUnauthorizedDialogOpened = remember { mutableStateOf(false) }
    val unauthorizedCircleData = remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        TopAppBar(
            title = {
                Text(
                    text = stringResource(id = R.string.circles),
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
            },
            actions = {
                if (onNavigateToCOYC != null) {
                    // The create button appears only when a navigation callback is supplied. With
                    // a null callback the app bar has no actions.
                    CYOC_Button(
                        navigateToCreateYourOwnCircle = { onNavigateToCOYC() }
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.White,
            )
        )
        // An empty string means no banner, so callers clear it by passing "".
        if (showCircleCreatedBanner.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(snackBarError)
                    .padding(16.dp)
            ) {
                Text(
                    text = showCircleCreatedBanner,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    onTextLayout = { result ->
                        textLayoutResult = result
                    },
                )
            }
        }
        // tabPositions[tabIndex] requires tabIndex in 0..2. A previewSelectedTab outside that
        // range throws here on first composition.
        TabRow(
            selectedTabIndex = tabIndex,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier
                        .tabIndicatorOffset(tabPositions[tabIndex])
                        .fillMaxWidth(),
                    color = black
                )
            },
            contentColor = gray900
        ) {
            tabs.forEachIndexed { index, title ->
                val fontLight = FontFamily(Font(R.font.manrope_light))
                val fontBold = FontFamily(Font(R.font.manrope_bold))
                val active: Boolean = (tabIndex == index)
                Tab(
                    selected = active,
                    onClick = {
                        tabIndex = index
                    },
                    modifier = Modifier.padding(vertical = 8.dp)
                ) {
                    Text(
                        text = title,
                        fontFamily = if (active) fontBold else fontLight
                    )
                }
            }
        }

        HorizontalDivider()

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Available shows all three ship chips, Your waitlist only free and premium, and Your
            // circles none. selectedShip is not reset on tab change, so a private selection
            // carried into the waitlist tab highlights no chip.
            val itemsToShow = when (tabIndex) {
                0 -> shipTypes
                1 -> shipTypes.take(2)
                else -> emptyList()
            }
            itemsToShow.forEachIndexed { _, label ->
                // Index within the full ship list, so filtered tabs keep the same selection
                val actualIndex = shipTypes.indexOf(label)
                SuggestionChip(
                    onClick = {
                        selectedShip = actualIndex
                    },
                    label = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Only the premium chip (index 1) gets the crown icon.
                            if (actualIndex == 1) {
                                Image(
                                    painter = painterResource(id = MinnectIcons.circleCrown),
                                    contentDescription = "circle crown",
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }
                            Text(
                                text = label,
                                color = if (selectedShip == actualIndex) white else gray900,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    },
                    modifier = Modifier.padding(horizontal = 4.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = SuggestionChipDefaults.elevatedSuggestionChipColors(
                        containerColor = if (selectedShip == actualIndex) black else shipColor
                    ),
                    border = SuggestionChipDefaults.suggestionChipBorder(
                        enabled = true,
                        borderColor = if (selectedShip == actualIndex) {
                            black
                        } else {
                            gray900
                        },
                        borderWidth = (-1).dp
                    )
                )
            }
        }

        CompositionLocalProvider(
            LocalTabIndex provides tabIndex
        ) {
            when (tabIndex) {
                0 -> { //available circles
                    // This runs during composition, so it fires again on every recomposition of
                    // this branch. The callback has to tolerate repeated calls with the same
                    // index.
                    updateInitialTab(0)
                    // With a null paging list nothing renders below the chips for this tab.
                    availableCirclesList?.let {
                        DisplayAvailableCirclesOrEmptyState(
                            emptyCirclesTitle = headline_circlelist_part1,
                            emptyWaitListTitle = headline_waitlist_part1,
                            emptyCirclesContent = description_circlelist_part1,
                            emptyWaitListContent = description_waitlist_part1,
                            showSmallLoader = true,
                            listOfCircles = it,
                            isGuestUser = isGuestUser,
                            onCircleDetailsClick = navigateToCircleDetails,
                            onCircleSelected = { circleData ->
                                unauthorizedCircleData.value = circleData
                            },
                            onUnauthorizedDialogOpenRequested = {
                                isUnauthorizedDialogOpened.value = true
                            },
                            selectedShip = selectedShip,
                        )
                    }
                }
                1 -> { //your waitlist
                    updateInitialTab(1)
                    // The filtered waitlist depends on selectedShip. A null result renders nothing
                    // for this tab.
                    handleWaitlistFiltering(selectedShip, myWaitList)?.let {
                        DisplayWaitListOrEmptyState(
                            isWaitListDisplayed = true,
                            emptyCirclesTitle = headline_circlelist_part1,
                            emptyWaitListTitle = headline_waitlist_part1,
                            emptyCirclesContent = description_circlelist_part1,
                            emptyWaitListContent = description_waitlist_part1,
                            listOfCircles = it,
                            isGuestUser = isGuestUser,
                            onCircleDetailsClick = navigateToCircleDetails,
                            onCircleSelected = { circleData ->
                                unauthorizedCircleData.value = circleData
                            },
                            onUnauthorizedDialogOpenRequested = {
                                isUnauthorizedDialogOpened.value = true
                            }
                        )
                    }
                }
                2 -> { //your circles
                    updateInitialTab(2)
                    // Taps in this tab go to navigateToCircleChat, while the other two tabs use
                    // navigateToCircleDetails.
                    myCircleList?.let {
                        MyCircleListOrEmptyState(
                            isLoading = myCircleLoading,
                            emptyCirclesTitle = headline_circlelist_part2,
                            emptyCirclesContent = description_circlelist_part2,
                            listOfCircles = it,
                            onCircleDetailsClick = navigateToCircleChat
                        )
                    }
                }
            }
        }
    }

    // Drawn outside the Column so it overlays the whole page. Login and signup forward the circle
    // data only when onCircleSelected has set it; otherwise the click does nothing.
    if(isUnauthorizedDialogOpened.value) {
        UnauthorizedDialog(
            onLoginClick = { unauthorizedCircleData.value?.let { onLoginClicked(it) } },
            onSignupClick = { unauthorizedCircleData.value?.let { onSignupClicked(it) } },
            onDismissed = {
                unauthorizedCircleData.value = null
                isUnauthorizedDialogOpened.value = false
            }
        )
    }
}
