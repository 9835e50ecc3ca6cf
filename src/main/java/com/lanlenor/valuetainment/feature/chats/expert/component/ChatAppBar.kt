/*
 * Builds the top bar of an expert chat screen and the bottom sheet that confirms blocking the
 * other user. ExpertChatAppBar lays out a back button, a clickable avatar-and-name column and a
 * more button. That button opens a dropdown with a block entry, and picking the entry sets
 * remembered state that shows BlockBottomSheet. The sheet repeats the avatar and name; tapping its
 * button first hides the sheet, then calls blockUser with the user id and the dismiss callback.
 * Menu and sheet visibility are local to the bar, while block enablement and loading come in as
 * parameters, and ProfileImage draws the circular avatars for both.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.feature.chats.individual.page.LoaderPage
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.theme.gray900
import kotlinx.coroutines.launch

/**
 * Stateless apart from the menu and sheet flags it remembers itself; the caller owns the block
 * state and must recompose it with new blockStatus and state values after blockUser runs.
 */
@Composable
internal fun ExpertChatAppBar(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    fullName: String,
    blockUser: (String) -> Unit,
    enabled: Boolean = true,
    blockResult: Boolean?,
    blockStatus: Boolean?,
    state: BlockUiState,
    userId: String? = null,
    onBackClick: () -> Unit,
    userProfileClick: () -> Unit
) {
    // Only the Loading case of the block state shows the loader, which is emitted ahead of the
    // Surface rather than inside it.
    val isLoading = state is BlockUiState.Loading
    if (state is BlockUiState.Error) state.text
    if (isLoading) LoaderPage()
    Surface(
        modifier = modifier,
        color = Color.White,
        shadowElevation = 1.dp
    ) {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The enabled flag gates this back button only; the profile column and the more button
            // use their own conditions.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.05f),
                        shape = CircleShape,
                    ),
                enabled = enabled
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = stringResource(R.string.description)
                )
            }
            // weight(1f) gives the avatar and name all the width left between the back and more
            // buttons, so a long name is cut with an ellipsis instead of pushing the more button
            // off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { userProfileClick() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfileImage(avatarUrl)
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = fullName,
                    color = gray900,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Both flags are remembered, so they survive recomposition; expanded drives the
            // dropdown, and showBottomSheet is set by the menu item and cleared only through the
            // sheet's dismiss callback.
            var expanded by remember { mutableStateOf(false) }
            var style = TextStyle(
                color = Color.Red,
                fontWeight = FontWeight.Light,
            )
            var showBottomSheet by remember { mutableStateOf(false) }
            // Overrides only the extraSmall shape for the content below it, so the dropdown menu,
            // which takes that shape in Material 3, is drawn with 16 dp corners while the rest of
            // the theme is unchanged.
            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(
                    extraSmall =
                    RoundedCornerShape(16.dp)
                ),
            ) {
                // wrapContentSize with TopEnd keeps this box at the size of the icon button, so
                // the dropdown anchors to the more button's corner.
                Box(modifier = Modifier.wrapContentSize(Alignment.TopEnd)) {
                    // The menu opens only when blockStatus is exactly false; a null or true
                    // status, as in the preview, leaves the button disabled and the block entry
                    // unreachable.
                    IconButton(
                        enabled = blockStatus == false,
                        onClick = { expanded = !expanded }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_more),
                            contentDescription = stringResource(R.string.description)
                        )
                    }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },

                        ) {
                        // Setting showBottomSheet before clearing expanded swaps the menu for the
                        // confirmation sheet in the same recomposition.
                        DropdownMenuItem(
                            modifier = Modifier
                                .height(28.dp)
                                .width(140.dp),
                            text = {
                                Text(
                                    stringResource(R.string.block_string),
                                    style = style
                                )
                            },
                            onClick = {
                                showBottomSheet = true
                                expanded = false
                            },
                            trailingIcon = { Icon(painter = painterResource(id = R.drawable.ic_bloc), contentDescription = stringResource(R.string.description)) }
                        )
                    }
                }
            }

            // The sheet is only in the composition while the flag is true, so dismissing it
            // removes it entirely, and the next open starts with a fresh sheet state.
            if (showBottomSheet) {
                BlockBottomSheet(
                    onDismissRequest = { showBottomSheet = false },
                    avatarUrl = avatarUrl,
                    fullName = fullName,
                    blockUser = blockUser,
                    userId = userId
                )
            }
        }
    }
}

/**
 * Shared by the bar at the 36 dp default size and by the sheet at 56 dp.
 */
@Composable
private fun ProfileImage(
    avatarUrl: String?,
    size:Dp = 36.dp
) {
    // A null URL, a slow load and a failed load all show the same placeholder drawable, and the
    // crossfade smooths the switch to the loaded image.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(avatarUrl)
        .crossfade(true)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = stringResource(R.string.description),
        modifier = Modifier
            .size(size)
            .clip(CircleShape),
        placeholder = painterResource(R.drawable.profile_placeholder),
        error = painterResource(R.drawable.profile_placeholder),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows the blocking confirmation; it does not track whether the block succeeded, and it leaves to
 * onDismissRequest the job of removing it from the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlockBottomSheet(
    onDismissRequest: () -> Unit,
    avatarUrl: String,
    fullName: String,
    blockUser: (String) -> Unit,
    userId: String?
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded false the sheet may rest half-open as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState
    ) {
        // The fixed 250 dp height bounds the avatar, title, message and button regardless of text
        // length.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                ProfileImage(
                    avatarUrl = avatarUrl,
                    size = 56.dp
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The full name is a format argument to the block string, and maxLines 1 keeps the
                // title on a single line.
                Text(
                    text = stringResource(R.string.block, fullName),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    color = gray900,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp, start = 16.dp, end = 16.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.this_will_prevent_them_from),
                    color = gray900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Height is set before padding, so the 26 dp top padding eats into the 72 dp: the
            // black card and its clickable area are 46 dp tall.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .padding(
                        top = 26.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
                    .clickable {
                        // Hiding runs in the remembered scope, and the block happens only once
                        // that job finishes; invokeOnCompletion also fires if the hide is
                        // cancelled, so the visibility check stops a block while the sheet is
                        // still showing.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                // A null userId is passed on as an empty string, so blockUser
                                // always gets a non-null argument.
                                blockUser(userId ?: "")
                                // Calling the dismiss callback here clears the parent's
                                // showBottomSheet flag, because hiding the sheet by code does not
                                // call onDismissRequest itself.
                                onDismissRequest()
                            }
                        }
                    },
                colors = CardDefaults.cardColors(
                    containerColor = Color.Black
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.block_user),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Shows the bar with blockStatus true, so the more button is drawn disabled, and with a Result
 * state, so no loader appears.
 */
@Preview
@Composable
private fun PreviewChatAppBar() = previewComponent {
    ExpertChatAppBar(
        avatarUrl = "",
        fullName = "",
        onBackClick = { },
        userProfileClick = {},
        blockUser = {},
        blockResult = true,
        blockStatus = true,
        state = BlockUiState.Result(true),

        )
}

/**
 * Shows the sheet on its own with empty strings; tapping its button here blocks nothing because
 * blockUser does nothing.
 */
@Preview
@Composable
private fun PreviewBlockBottomSheet() = previewComponent {
    BlockBottomSheet(
        onDismissRequest = {},
        avatarUrl = "",
        fullName = "",
        blockUser = {},
        userId = ""
    )
}
