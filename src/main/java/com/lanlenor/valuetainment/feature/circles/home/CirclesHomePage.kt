/*
 * Builds the circles home screen: a title bar, an optional banner, three tabs (available circles,
 * the user's waitlist and the user's own circles), a row of filter chips, and the list or empty
 * state for the chosen tab. CirclesHomepage keeps the selected tab and chip in saveable state and
 * passes them down. It exposes the tab index through LocalTabIndex, which handleWaitlistFiltering
 * reads while filtering the waitlist. Paged lists go to the available and my-circles renderers,
 * and the plain waitlist goes to its own renderer. Guest taps store a circle string and open
 * UnauthorizedDialog, whose login and signup actions hand that string to the caller.
 */
package com.lanlenor.valuetainment.feature.circles.home

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.lanlenor.valuetainment.feature.circles.MessageCircleListItem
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
import com.lanlenor.valuetainment.base.Utils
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
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.text.style.TextAlign
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.theme.circleEmptyContent
import com.lanlenor.valuetainment.theme.circlesEmptyTitle
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.feature.circles.WaitlistButton
import com.lanlenor.valuetainment.theme.circlesCancellationColor

/**
 * The default is null. CirclesHomepage provides the current tab index around the tab content, so
 * composables beneath it, such as handleWaitlistFiltering, can read the tab without taking it as a
 * parameter.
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
    // rememberSaveable keeps the chip and tab choices across configuration changes. The preview
    // parameters only seed the first value, so later changes to them are ignored. selectedShip is
    // shared by all tabs, so a chip picked on one tab stays selected on the next.
    var selectedShip by rememberSaveable { mutableIntStateOf(previewSelectedShip) }
    var tabIndex by rememberSaveable { mutableIntStateOf(previewSelectedTab) }
    // The order here is the tab index used by the indicator, the chip `when` and the content
    // `when` below: 0 is available, 1 is waitlist and 2 is your circles.
    val tabs = immutableListOf(
        stringResource(R.string.available),
        stringResource(R.string.your_waitlist),  // Your waitlist
        stringResource(R.string.your_circles)
    )
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Position is the filter index: 0 is free, 1 is premium and 2 is private. The crown check and
    // handleWaitlistFiltering's branches depend on this order.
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
    // Plain remember, not rememberSaveable, so an open dialog and its stored circle string do not
    // survive a configuration change. The string is what the login and signup callbacks later
    // receive.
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
                    // The create action appears only when the caller supplies a navigation
                    // callback. A null callback leaves the actions slot empty.
                    CYOC_Button(
                        onNavigateToCOYC = { onNavigateToCOYC() }
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.White,
            )
        )
        // An empty string means no banner. Any other text is shown as-is in a full-width strip.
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
        // The indicator indexes tabPositions with tabIndex, so tabIndex must stay within 0..2. An
        // out-of-range previewSelectedTab would throw here.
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
            // Each tab's font switches between bold and light depending on whether its index
            // equals tabIndex. Clicking a tab only updates tabIndex, and the rest of the screen
            // recomposes from that value.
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
            // The available tab shows all three chips, the waitlist tab shows only Free and
            // Premium, and the your-circles tab shows none. For example, on tab 1 take(2) keeps
            // the labels at indices 0 and 1.
            val itemsToShow = when (tabIndex) {
                0 -> shipTypes
                1 -> shipTypes.take(2)
                else -> emptyList()
            }
            itemsToShow.forEachIndexed { _, label ->
                // Index within the full ship list, so filtered tabs keep the same selection
                val actualIndex = shipTypes.indexOf(label)
                // A click stores the full-list index. Container, border and text colours all flip
                // to the selected style when selectedShip equals that index.
                SuggestionChip(
                    onClick = {
                        selectedShip = actualIndex
                    },
                    label = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Only the premium chip (index 1) gets the crown image before its
                            // label.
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

        // Everything inside this provider sees the current tab through LocalTabIndex. In the
        // waitlist branch, this makes currentTabIndex() return 1.
        CompositionLocalProvider(
            LocalTabIndex provides tabIndex
        ) {
            when (tabIndex) {
                0 -> { //available circles
                    // This call runs during composition, so it fires every time this branch
                    // recomposes, not only when the tab changes. The receiver should tolerate
                    // repeated calls with the same value.
                    updateInitialTab(0)
                    // A null paging list renders nothing for this tab, not even the empty state.
                    availableCirclesList?.let {
                        // fromAvailableCircles = true picks the "no circles available" headline
                        // and description for the empty state. selectedShip is forwarded to the
                        // item content rather than used to filter the paging list here.
                        DisplayAvailableCirclesOrEmptyState(
                            noAvailableTitleMessage = headline_circlelist_part1,
                            noWaitListTitleMessage = headline_waitlist_part1,
                            noAvailableContentMessage = description_circlelist_part1,
                            noWaitListContentMessage = description_waitlist_part1,
                            fromAvailableCircles = true,
                            availableCirclesList = it,
                            isGuestUser = isGuestUser,
                            navigateToCircleDetails = navigateToCircleDetails,
                            setUnauthorizedDialogCircleData = { circleData ->
                                unauthorizedCircleData.value = circleData
                            },
                            showUnauthorizedDialogOpened = {
                                isUnauthorizedDialogOpened.value = true
                            },
                            selectedShip = selectedShip,
                        )
                    }
                }
                1 -> { //your waitlist
                    updateInitialTab(1)
                    // The waitlist is filtered by the selected chip before rendering. Because
                    // myWaitList is non-null, the result is never null, so the empty state or list
                    // always shows on this tab.
                    handleWaitlistFiltering(selectedShip, myWaitList)?.let {
                        // fromAvailableCircles is left at its default of false, so an empty result
                        // shows the waitlist-empty headline and description.
                        DisplayWaitListOrEmptyState(
                            isWaitList = true,
                            noAvailableTitleMessage = headline_circlelist_part1,
                            noWaitListTitleMessage = headline_waitlist_part1,
                            noAvailableContentMessage = description_circlelist_part1,
                            noWaitListContentMessage = description_waitlist_part1,
                            availableCirclesList = it,
                            isGuestUser = isGuestUser,
                            navigateToCircleDetails = navigateToCircleDetails,
                            setUnauthorizedDialogCircleData = { circleData ->
                                unauthorizedCircleData.value = circleData
                            },
                            showUnauthorizedDialogOpened = {
                                isUnauthorizedDialogOpened.value = true
                            }
                        )
                    }
                }
                2 -> { //your circles
                    updateInitialTab(2)
                    myCircleList?.let {
                        // The loading flag is checked before the item count inside, so a loading
                        // state hides both the empty message and the list.
                        MyCircleListOrEmptyState(
                            myCircleLoading = myCircleLoading,
                            emptyMyCircleTitleMessage = headline_circlelist_part2,
                            emptyMyCircleContentMessage = description_circlelist_part2,
                            myCircleList = it,
                            navigateToCircleChat = navigateToCircleChat
                        )
                    }
                }
            }
        }
    }

    // Login and signup forward the stored circle string only when it is non-null, and they do not
    // change the dialog state themselves. Only onDismiss clears the string and closes the dialog.
    if(isUnauthorizedDialogOpened.value) {
        UnauthorizedDialog(
            onLogin = { unauthorizedCircleData.value?.let { onLoginClicked(it) } },
            onSignup = { unauthorizedCircleData.value?.let { onSignupClicked(it) } },
            onDismiss = {
                unauthorizedCircleData.value = null
                isUnauthorizedDialogOpened.value = false
            }
        )
    }
}

// Index of the selected tab on the circles home page.

@Composable
private fun handleWaitlistFiltering(
    filterIndex: Int,
    list: List<CircleDetailsArgumentsData>?
): List<CircleDetailsArgumentsData>? {
    // This reads LocalTabIndex, which is why the function is @Composable. Outside a provider, the
    // tab index is 0.
    val tabIndex = currentTabIndex()
    var result = list
    if (list == null) return null
    // Invited entries are dropped by the free and premium filters. Example: with filterIndex 2 on
    // tab 0, only INVITED entries remain. On tab 1 the same index returns the list unchanged,
    // which happens when Private was picked on the available tab and the user then switches to the
    // waitlist. Any other index also returns the list unchanged.
    result = when (filterIndex) {
        0 -> list.filter { it.joinForFree && it.userStatus != "INVITED" }
        1 -> list.filter { it.joinForFree.not() && it.userStatus != "INVITED" }
        2 -> {
            if (tabIndex == 0)
                list.filter { it.userStatus == "INVITED" }
            else list
        }

        else -> list
    }
    return result
}

@Composable
private fun handleMyCircleFilter(items: LazyPagingItems<CircleDetailsArgumentsData>?): List<CircleDetailsArgumentsData> {
    // A null paging object gives an empty list. Otherwise the currently loaded slots are copied,
    // skipping null placeholders and INVITED entries.
    return items?.let {
        buildList {
            // Reading items[index] through LazyPagingItems' get also signals access to paging, so
            // this loop can request further pages as it walks.
            for (index in 0 until items.itemCount) {
                val data = items[index]
                if (data != null && data.userStatus != "INVITED") {
                    add(data)
                }
            }
        }
    } ?: emptyList()

}

// Falls back to the first tab when no index is provided.
@Composable
private fun currentTabIndex(): Int = LocalTabIndex.current ?: 0

// Shows a loading indicator, an empty-state message, or the list of the user's circles.
@Composable
private fun MyCircleListOrEmptyState(
    myCircleLoading: Boolean = false,
    emptyMyCircleTitleMessage: String = "",
    emptyMyCircleContentMessage: String = "",
    myCircleList: LazyPagingItems<CircleDetailsArgumentsData>,
    navigateToCircleChat: (chatId: String) -> Unit
) {
    // Loading takes priority over everything else. The empty state and the list are only
    // considered once myCircleLoading is false.
    if (myCircleLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            MinnectLoading()
        }
    } else if (myCircleList.itemCount == 0) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column {
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    contentDescription = "empty circle",
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = emptyMyCircleTitleMessage,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = emptyMyCircleContentMessage,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    color = circleEmptyContent,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items are keyed by position only. A null slot, meaning a page not loaded yet,
            // renders nothing at that index.
            items(count = myCircleList.itemCount) { index ->
                val circle = myCircleList[index]
                if (circle != null) {
                    MyCircleItem(circle = circle, navigateToCircleChat = navigateToCircleChat)
                }
            }
        }
    }
}

/**
 * Renders the paged available circles, or an empty state whose title and text are chosen by
 * fromAvailableCircles. isWaitList, selectedShip, the guest flag and the three callbacks go
 * unchanged to AvailableCircleItemContent.
 */
@Composable
private fun DisplayAvailableCirclesOrEmptyState(
    isWaitList: Boolean = false,
    noAvailableTitleMessage: String = "",
    noWaitListTitleMessage: String = "",
    noAvailableContentMessage: String = "",
    noWaitListContentMessage: String = "",
    fromAvailableCircles: Boolean = false,
    availableCirclesList: LazyPagingItems<CircleDetailsArgumentsData>,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit,
    setUnauthorizedDialogCircleData: (String) -> Unit,
    showUnauthorizedDialogOpened: (Boolean) -> Unit,
    selectedShip: Int = 0
) {
    // A zero count shows the empty state. As with the my-circles list, this also covers the moment
    // before the first page loads.
    if (availableCirclesList.itemCount == 0) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column {
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    contentDescription = "empty circle",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = if (fromAvailableCircles) noAvailableTitleMessage else noWaitListTitleMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally) ,
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = if (fromAvailableCircles) noAvailableContentMessage else noWaitListContentMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = circleEmptyContent,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center
                )
            }

        }
    } else {
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // AvailableCircleItemContent returns an item lambda. It is invoked here with this
            // LazyItemScope as the receiver and the row index, so each row builds its own content
            // from the shared paging list.
            items(
                count = availableCirclesList.itemCount,
            ) { index ->
                AvailableCircleItemContent(
                    availableCirclesList,
                    isWaitList,
                    selectedShip,
                    isGuestUser,
                    navigateToCircleDetails,
                    setUnauthorizedDialogCircleData,
                    showUnauthorizedDialogOpened
                ).invoke(this, index)
            }
        }
    }
}

/**
 * The non-paged counterpart of DisplayAvailableCirclesOrEmptyState, used for the filtered
 * waitlist. Emptiness is checked with isEmpty on the plain list, and each row is built by
 * WaitListItemContent.
 */
@Composable
private fun DisplayWaitListOrEmptyState(
    isWaitList: Boolean = false,
    noAvailableTitleMessage: String = "",
    noWaitListTitleMessage: String = "",
    noAvailableContentMessage: String = "",
    noWaitListContentMessage: String = "",
    fromAvailableCircles: Boolean = false,
    availableCirclesList: List<CircleDetailsArgumentsData>,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit,
    setUnauthorizedDialogCircleData: (String) -> Unit,
    showUnauthorizedDialogOpened: (Boolean) -> Unit,
) {
    // The list is already filtered by handleWaitlistFiltering, so an empty result can mean either
    // no waitlist entries at all or none matching the selected chip. Both cases show the same
    // message.
    if (availableCirclesList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentDescription = "empty circle"
                )
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = if (fromAvailableCircles) noAvailableTitleMessage else noWaitListTitleMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))

                Text(
                    text = if (fromAvailableCircles) noAvailableContentMessage else noWaitListContentMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = circleEmptyContent,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The row count comes from the list size. The item lambda returned by
            // WaitListItemContent receives the LazyItemScope receiver and the index, just as in
            // the available list.
            items(count = availableCirclesList.size) { index ->
                WaitListItemContent(
                    availableCirclesList,
                    isWaitList,
                    isGuestUser,
                    navigateToCircleDetails,
                    setUnauthorizedDialogCircleData,
                    showUnauthorizedDialogOpened
                ).invoke(this, index)
            }
        }
    }
}

// Draws the event card on the circles home page, with its image, title, details
// and join or waitlist action.
@Composable
fun EventCard(
    serializedArguments: String,
    isPaid: Boolean,
    title: String,
    description: String,
    imgUrl: String,
    date: String,
    participantsCount: Int,
    isWaitList: Boolean,
    isAlreadyJoined: Boolean,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit = {},
    onCtaClicked: () -> Unit = {},
) {
    // Remembered on the arguments string and callback, so the click lambda is rebuilt only when
    // either changes. Tapping anywhere on the card opens details with serializedArguments.
    val onCardClick = remember(serializedArguments, navigateToCircleDetails) {
        { navigateToCircleDetails(serializedArguments) }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = onCardClick),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.Black
        ),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(151.dp)
            ) {
                // The same drawable serves as both placeholder and error image, so a missing or
                // failing URL still fills the 151dp header.
                AsyncImage(
                    model = imgUrl,
                    contentDescription = "Circle Icon",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp)),
                    placeholder = painterResource(id = R.drawable.onboard_image_2),
                    error = painterResource(id = R.drawable.onboard_image_2),
                    contentScale = ContentScale.Crop
                )

                Surface(
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.BottomEnd),
                    shape = RoundedCornerShape(8.dp),
                    color = Color.White,
                    shadowElevation = 4.dp
                ) {
                    // The raw date string is passed to Utils.formatIsoStringWithOrdinalSuffix, and
                    // the badge sits at the bottom-right of the image.
                    Text(text = Utils.formatIsoStringWithOrdinalSuffix(date))
                }
            }

            Column(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = description,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(vertical = 8.dp)
                )

                // The count label switches wording with isWaitList. For example, 12 participants
                // on a waitlist card reads "12" followed by the waitlisted string.
                val numberOfParticipant = if (isWaitList) {
                    "$participantsCount ${stringResource(R.string.waitlisted)}"
                } else {
                    "$participantsCount ${stringResource(R.string.joined)}"
                }

                Text(
                    text = numberOfParticipant,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // When isAlreadyJoined is true, the waitlist label replaces the action button
                // entirely, whatever isWaitList or isPaid are.
                if (isAlreadyJoined) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = MinnectIcons.check),
                            contentDescription = "check",
                            tint = circlesCancellationColor
                        )
                        Text(
                            text = stringResource(R.string.you_re_on_a_waitlist),
                            color = circlesCancellationColor,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        )
                    }
                } else {
                    // Guests get onCtaClicked instead of navigation. Everyone else goes to circle
                    // details, the same target as a tap on the card.
                    val onJoinClick = remember(isGuestUser, onCtaClicked, navigateToCircleDetails, serializedArguments) {
                        {
                            if (isGuestUser) onCtaClicked()
                            else navigateToCircleDetails(serializedArguments)
                        }
                    }

                    // Paid takes precedence over waitlist. A paid waitlist card shows the
                    // subscribe text, not join waitlist.
                    val buttonText = when {
                        isPaid -> stringResource(R.string.subscribe)
                        isWaitList -> stringResource(R.string.join_waitlist)
                        else -> stringResource(R.string.join)
                    }

                    // Only paid cards pass a lock icon. Otherwise the button gets null and shows
                    // text alone.
                    val iconRes = if (isPaid) MinnectIcons.circlesSubscribeLock else null

                    WaitlistButton(
                        icon = iconRes,
                        text = buttonText,
                        onClick = onJoinClick,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

/**
 * One of the user's circles: picture, name, the latest message (with its sender) and its time, and
 * the unread count. A tap opens the circle's chat with the circle encoded as the route argument.
 */
@Composable
private fun MyCircleItem(
    circle: CircleDetailsArgumentsData,
    navigateToCircleChat: (chatId: String) -> Unit,
) {
    // The sender prefix is added only when both sender and content are non-blank. For example,
    // sender "host" with content "hi" gives "host: hi", while a blank sender leaves just "hi".
    val latest = if (circle.sender.isNotBlank() && circle.latestMessageContent.isNotBlank()) {
        "${circle.sender}: ${circle.latestMessageContent}"
    } else circle.latestMessageContent
    // paid is the inverse of joinForFree. Json.encodeToString needs CircleDetailsArgumentsData to
    // be serializable with kotlinx.serialization.
    MessageCircleListItem(
        title = circle.circleTitle,
        paid = !circle.joinForFree,
        time = circle.sentAt,
        text = latest,
        unreadCount = circle.unreadCount,
        userPhoto = circle.imgUrl,
        onClick = { navigateToCircleChat(Json.encodeToString(circle)) },
    )
}
