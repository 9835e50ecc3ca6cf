package com.lanlenor.valuetainment.feature.advertisement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel
import com.lanlenor.valuetainment.theme.TextStyle
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.gray900

/**
 * The advertisements not seen yet, one page each, swiped sideways. Each page reports its ad id
 * to [onAdShown] once it is on screen; "Learn more" opens the ad's url.
 */
@Composable
fun AdvertisementPage(
    onCloseClicked: () -> Unit,
    unSeenAds: List<AdvertisementModel>,
    onAdShown: (Int) -> Unit,
    openUrl: (String) -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { unSeenAds.size })

    LaunchedEffect(pagerState.currentPage, unSeenAds) {
        unSeenAds.getOrNull(pagerState.currentPage)?.id?.let(onAdShown)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = "Close", tint = gray900)
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { page ->
            AdvertisementItem(unSeenAds[page], openUrl)
        }

        // One dot per ad, the current one dark; hidden for a single ad.
        if (unSeenAds.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                repeat(unSeenAds.size) { index ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .size(8.dp)
                            .background(
                                color = if (index == pagerState.currentPage) gray900 else Gray350,
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}

@Composable
private fun AdvertisementItem(ad: AdvertisementModel, openUrl: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = ad.header.orEmpty(),
            color = gray900,
            fontSize = 22.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TextStyle.Fonts.manrope,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = ad.content.orEmpty(),
            color = gray700,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            fontFamily = TextStyle.Fonts.manrope,
            textAlign = TextAlign.Center
        )
        val url = ad.url
        if (!url.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = { openUrl(url) },
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = Color.White),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text(text = "Learn more", fontFamily = TextStyle.Fonts.manrope)
            }
        }
    }
}
