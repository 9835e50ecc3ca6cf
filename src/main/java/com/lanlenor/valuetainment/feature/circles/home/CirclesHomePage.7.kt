/*
 * Compose previews that render CirclesHomepage with fixed sample data, each in a different
 * configuration. Every preview wraps a list in flowOf(PagingData...) and collects it with
 * collectAsLazyPagingItems, so the page gets real LazyPagingItems from a single static page, with
 * no pager or data source behind it. The variants differ in which list is empty, the role, the
 * banner flag and the tabs, so each layout branch can be inspected on its own.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import kotlinx.coroutines.flow.flowOf

/**
 * This variant passes only cyocLinkData and items, so every other CirclesHomepage parameter keeps
 * its default value.
 */
@Composable
private fun CirclesHomepagePreview() {
    previewComponent {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            items = flowOf(PagingData.from(SampleData().circleList)).collectAsLazyPagingItems(),
        ) {
            // The trailing lambda fills CirclesHomepage's last function parameter and always
            // returns the constant 0, so no state is involved.
            0
        }
    }
}

@PreviewLightDark
@Composable
private fun CirclesHomepagePrivatePreview() {
    // PreviewScreen is used here instead of previewComponent, and only this variant sets userRole,
    // to show the page for ROLE_USER_PREMIUM_PRIVATE.
    PreviewScreen {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            userRole = AppConstants.ROLE_USER_PREMIUM_PRIVATE,
            items = flowOf(PagingData.from(SampleData().circleList)).collectAsLazyPagingItems(),
        ) {
            0
        }
    }
}

@PreviewLightDark
@Composable
private fun CirclesHomepageCYOCBannerPreview() {
    previewComponent {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            showBannerCYC = true,
            items = flowOf(PagingData.from(SampleData().circleList)).collectAsLazyPagingItems(),
        ) {
            0
        }
    }
}

@Preview(showBackground = true, backgroundColor = -15722675)
@Composable
private fun CirclesHomePagEmptyWaitListPreview() {
    previewComponent {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            items = flowOf(PagingData.from(SampleData().circleList))
                .collectAsLazyPagingItems(),
            waitListItems = flowOf(PagingData.empty<CircleDetailsArgumentsData>())
                .collectAsLazyPagingItems(),
        ) {
            0
        }
    }
}

@Preview(showBackground = true, backgroundColor = -15722675)
@Composable
private fun CirclesHomePagEmptyMyCircleListPreview() {
    previewComponent {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            items = flowOf(PagingData.empty<CircleDetailsArgumentsData>())
                .collectAsLazyPagingItems(),
            waitListItems = flowOf(PagingData.from(SampleData().circleList))
                .collectAsLazyPagingItems(),
        ) {
            0
        }
    }
}

@Preview(showBackground = true, backgroundColor = -15722675)
@Composable
private fun CirclesHomePagEmptyAvailableListPreview() {
    previewComponent {
        CirclesHomepage(
            cyocLinkData = SampleData().cyocData,
            items = flowOf(PagingData.from(SampleData().circleList))
                .collectAsLazyPagingItems(),
            waitListItems = flowOf(PagingData.from(SampleData().circleList))
                .collectAsLazyPagingItems(),
        ) {
            0
        }
    }
}

@Preview(showBackground = true, backgroundColor = -15722675)
@Composable
private fun CircleHomePreviewMyCircles() {
    // These last two previews call CirclesHomepage directly, with no preview wrapper and no
    // cyocLinkData, so the page's own defaults apply.
    CirclesHomepage(
        selectedTab = 1,
        activeTab = 2,
        items = flowOf(
            PagingData.from(
                listOf(
                    CircleDetailsArgumentsData(
                        id = "",
                        title = "title",
                        description = "",
                        isJoined = false,
                        membersCount = 10,
                        maxMembers = 10,
                        expertName = "Jordan Sample",
                        createdAt = "2025-02-14T12:34:56+00:00",
                        content = "this is the real content",
                        status = "ACTIVE",
                    ),
                    CircleDetailsArgumentsData(
                        id = "",
                        title = "title",
                        description = "",
                        isJoined = false,
                        membersCount = 10,
                        maxMembers = 10,
                        expertName = "Jordan Sample",
                        createdAt = "2025-02-14T12:34:56+00:00",
                        content = "this is the real content",
                        status = "ACTIVE",
                    ),
                    CircleDetailsArgumentsData(
                        id = "",
                        title = "title",
                        description = "",
                        isJoined = false,
                        membersCount = 10,
                        maxMembers = 10,
                        expertName = "Jordan Sample",
                        createdAt = "2025-02-14T12:34:56+00:00",
                        content = "this is the real content",
                        status = "ACTIVE",
                    ),
                )
            )
        ).collectAsLazyPagingItems(),
        waitListItems = flowOf(PagingData.from(emptyList<CircleDetailsArgumentsData>()))
            .collectAsLazyPagingItems(),
    )
}

@Preview(showBackground = true, backgroundColor = -15722675)
@Composable
private fun CircleHomePreviewWaitList() {
    // Here both lists are empty, with selectedTab 0 and activeTab 1, so only the empty states are
    // shown.
    CirclesHomepage(
        selectedTab = 0,
        activeTab = 1,
        items = flowOf(PagingData.from(emptyList<CircleDetailsArgumentsData>()))
            .collectAsLazyPagingItems(),
        waitListItems = flowOf(PagingData.from(emptyList<CircleDetailsArgumentsData>()))
            .collectAsLazyPagingItems(),
    )
}
