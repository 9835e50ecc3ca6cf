/*
 * Shared Compose building blocks for the circles screens: a scaffold with a top bar and options
 * menu, a round profile picture, buttons, a delete-attachment dialog, a circle list row and three
 * sheet bodies. Several functions accept more than one name for the same input (label, text or
 * buttonTxt; onClick or action; title or circleName) and settle them with an elvis chain at the
 * top, where the first non-null value wins. The list row and the sheets reuse CircleProfileImage
 * and CirclesGeneralButton, so changing those defaults also changes those screens. The only
 * internal state is the scaffold's remembered menu flag and back-tap time; everything else comes
 * in through parameters.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.circlesCancellationColor
import com.lanlenor.valuetainment.theme.gray500

/**
 * Screen frame shared by the circles pages: a top bar with the title, a back icon when a back
 * callback is given, an optional close icon (titleIcon or showTrailingIcon), and, when
 * shareButtonTapped is given, an options menu ("Share Circle", plus "Edit Circle" for an expert who
 * owns the circle). backAction routes the back tap through popBackNavigation, ignoring repeated
 * taps within two seconds.
 */
@Composable
fun CirclesScaffold(
    modifier: Modifier = Modifier,
    title: String = "",
    titleFontSize: TextUnit = 17.sp,
    titleIcon: Int? = null,
    onDismiss: () -> Unit = NoOpCirclesScaffoldAction,
    shouldShowGradient: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    popBackStack: (() -> Unit)? = null,
    showBackButton: Boolean = true,
    backAction: Boolean = false,
    popBackNavigation: () -> Unit = NoOpCirclesScaffoldPopBack,
    leadingIconImageVector: Int = MinnectIcons.arrowBack,
    showTrailingIcon: Boolean = false,
    trailingIconOnClick: () -> Unit = NoOpCirclesScaffoldTrailingIconClick,
    openEditCircle: () -> Unit = NoOpCirclesScaffoldAction,
    shareButtonTapped: (() -> Unit)? = null,
    isOwner: Boolean = false,
    isExpert: Boolean = false,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Remembered so the value handed to the back action survives recomposition instead of
    // resetting to 0L on every redraw of the scaffold.
    val lastPopped = remember { mutableLongStateOf(0L) }
    // Open or closed flag of the options menu. This one instance is shared by the menu button, the
    // menu's dismiss handler and the dropdown content, so all of them read and write the same
    // flag.
    val expanded = remember { mutableStateOf(false) }
    // A null result means no back icon is drawn. Example: with backAction false, onBackClick null
    // and popBackStack given, the result is popBackStack; with both null, the result is null.
    val backClick: (() -> Unit)? = when {
        // With backAction true, onBackClick and popBackStack are ignored, and the tap goes to
        // popBackNavigation, which keeps its default unless the caller passes one.
        backAction -> CirclesScaffoldPopBackAction(popBackNavigation, lastPopped)
        else -> onBackClick ?: popBackStack
    }
    // The container is white for the whole screen. The gradient, when requested, is applied only
    // to the content column below and not to the top or bottom bar.
    Scaffold(
        modifier = modifier,
        containerColor = Color.White,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The title icon is a separate button placed before the title text.
                        // Tapping it runs onDismiss, no matter what the navigation icon slot
                        // shows.
                        if (titleIcon != null) {
                            IconButton(onClick = onDismiss) {
                                CirclesScaffoldBackIcon(titleIcon).invoke()
                            }
                        }
                        // Limited to one line with an ellipsis, so a long title is cut off instead
                        // of wrapping.
                        Text(
                            text = title,
                            fontSize = titleFontSize,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                },
                navigationIcon = {
                    if (showBackButton && backClick != null && !showTrailingIcon) {
                        // Drawn only when all three conditions hold: the back button is allowed, a
                        // click target was resolved, and showTrailingIcon is false. With
                        // showTrailingIcon true, the same leading icon appears in the actions slot
                        // instead, so the bar never shows it twice.
                        IconButton(
                            onClick = backClick,
                            modifier = if (shouldShowGradient) {
                                // Only the button's modifier depends on shouldShowGradient. The
                                // icon inside is the same either way.
                                CirclesScaffoldConditionalModifier(Modifier)
                            } else Modifier
                        ) {
                            CirclesScaffoldBackIcon(leadingIconImageVector).invoke()
                        }
                    }
                },
                actions = {
                    if (showTrailingIcon) {
                        // The trailing button reuses leadingIconImageVector as its picture but
                        // runs trailingIconOnClick, not the resolved back handler.
                        IconButton(onClick = trailingIconOnClick) {
                            CirclesScaffoldBackIcon(leadingIconImageVector).invoke()
                        }
                    }
                    if (shareButtonTapped != null) {
                        // The Box groups the menu button and the dropdown, so the DropdownMenu is
                        // positioned relative to that button.
                        Box {
                            IconButton(onClick = CirclesScaffoldToggleExpanded(expanded)) {
                                CirclesScaffoldMenuIcon()
                            }
                            // Edit needs both flags. An owner who is not an expert, or an expert
                            // who does not own the circle, gets only the share option. The share
                            // option is first in both lists.
                            val options = if (isOwner && isExpert) {
                                listOf("Share Circle", stringResource(R.string.edit_circle))
                            } else {
                                listOf("Share Circle")
                            }
                            // Visibility follows expanded.value. A tap outside the menu goes to
                            // the collapse handler rather than clearing the flag inline here.
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = CirclesScaffoldCollapseExpanded(expanded),
                            ) {
                                // Invoked with the menu's ColumnScope. The options, both callbacks
                                // and the expanded state are all handed to this content object, so
                                // item handling happens there and not in this function.
                                CirclesScaffoldDropdownContent(
                                    options, shareButtonTapped, openEditCircle, expanded
                                ).invoke(this)
                            }
                        }
                    }
                }
            )
        },
        bottomBar = { Column { bottomBar() } }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .then(
                    if (shouldShowGradient) Modifier.background(
                        Brush.verticalGradient(listOf(Color.White, Gray100))
                    ) else Modifier
                ),
            content = content
        )
    }
}

/**
 * Round picture of a circle or member. The image URL comes from circleProfileImage or, when that
 * is absent, contactName; an empty or failing URL shows the placeholder (defaultImgResId wins over
 * placeholder). showPresence adds a green (online) or grey dot; a disabled image is dimmed.
 */
@Composable
fun CircleProfileImage(
    circleProfileImage: String? = null,
    circleSize: Dp = 56.dp,
    modifier: Modifier = Modifier,
    contactName: String? = null,
    isOnline: Boolean = false,
    showPresence: Boolean = false,
    isEditable: Boolean = false,
    isEnabled: Boolean = true,
    isPaidCircle: Boolean = false,
    overrideBorderSize: Dp? = null,
    placeholder: Int = R.drawable.onboard_image_1,
    defaultImgResId: Int? = null,
) {
    // When overrideBorderSize is given, it replaces circleSize for the box, and the badge and
    // presence dot scale from it as well. Example: circleSize 56.dp with an override of 64.dp
    // gives a 64.dp box, a 16.dp lock and a 12.8.dp dot.
    val size = overrideBorderSize ?: circleSize
    // A blank string counts as missing. Example: a blank circleProfileImage falls through to
    // contactName. If both are null or blank, url is null and the local-image branch below is
    // taken.
    val url = circleProfileImage?.takeIf { it.isNotBlank() } ?: contactName?.takeIf { it.isNotBlank() }
    // The same resource is used when there is no URL, while an image is loading, and when loading
    // fails.
    val fallback = defaultImgResId ?: placeholder
    Box(modifier = modifier.size(size)) {
        // Without a URL, no image request is made and the fallback drawable is painted directly.
        if (url == null) {
            Image(
                painter = painterResource(fallback),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        } else {
            // Alpha drops to 0.95 only when the image is both disabled and not editable. An
            // editable image stays fully opaque even when it is disabled.
            AsyncImage(
                model = url,
                contentDescription = null,
                placeholder = painterResource(fallback),
                error = painterResource(fallback),
                contentScale = ContentScale.Crop,
                alpha = if (isEnabled || isEditable) 1f else 0.95f,
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        }
        // Drawn after the picture, so the lock sits on top of it in the bottom-end corner, at a
        // quarter of the box size.
        if (isPaidCircle) {
            Icon(
                painter = painterResource(MinnectIcons.circlesSubscribeLock),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.align(Alignment.BottomEnd).size(size / 4)
            )
        }
        // Drawn last, so for a paid circle that also shows presence, the dot is painted over the
        // lock in the same corner. The dot is a fifth of the box size with a 2.dp white ring; a
        // 56.dp image gives an 11.2.dp dot.
        if (showPresence) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(size / 5)
                    .clip(CircleShape)
                    .background(if (isOnline) Color(0xFF22C55E) else gray500)
                    .border(2.dp, Color.White, CircleShape)
            )
        }
    }
}

/**
 * Full-width rounded button used across the circles sheets. The label is label, text or buttonTxt
 * (first given); the fill is containerColor, backgroundColor or color. isText, isOutlined or
 * shouldDrawBorder draw an outlined button instead. onClick wins over action.
 */
@Composable
fun CirclesGeneralButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    action: () -> Unit = CirclesGeneralButtonAction,
    height: Dp = 48.dp,
    width: Dp? = null,
    label: String? = null,
    text: String? = null,
    buttonTxt: String? = null,
    containerColor: Color? = null,
    backgroundColor: Color? = null,
    color: Color? = null,
    contentColor: Color? = null,
    textColor: Color? = null,
    shouldDrawBorder: Boolean = false,
    isText: Boolean = false,
    isOutlined: Boolean = false,
    borderColor: Color = circlesCancellationColor,
    borderWidth: Dp = 1.dp,
) {
    // onClick takes priority over action, so when both are passed, action is never called.
    val click = onClick ?: action
    // Example: with label null, text "Join" and buttonTxt "Go", the caption is "Join". With all
    // three null, the caption is empty.
    val caption = label ?: text ?: buttonTxt ?: ""
    // The fill color applies only to the filled variant. The outlined variant ignores it.
    val fill = containerColor ?: backgroundColor ?: color ?: circlesCancellationColor
    // Any one of the three flags switches the button to the outlined style.
    val outlined = isText || isOutlined || shouldDrawBorder
    // A fixed width replaces fillMaxWidth. The height applies in both cases.
    val sized = modifier
        .then(if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
        .height(height)
    // Corners of 50 percent give a pill shape at any height.
    val shape = RoundedCornerShape(50)
    if (outlined) {
        // The background is white only for a border-only button, meaning shouldDrawBorder is true
        // and neither isText nor isOutlined is set. In every other outlined case the background is
        // transparent. Text color falls back to borderColor, so by default the label matches the
        // outline.
        OutlinedButton(
            onClick = click,
            modifier = sized,
            shape = shape,
            border = BorderStroke(borderWidth, borderColor),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (shouldDrawBorder && !isText && !isOutlined) Color.White else Color.Transparent,
                contentColor = contentColor ?: textColor ?: borderColor
            )
        ) {
            // Uses the same bold 14.sp caption as the filled variant, so switching styles changes
            // only the colors and border.
            Text(text = caption, fontFamily = FontFamily(Font(R.font.manrope_bold)), fontSize = 14.sp)
        }
    } else {
        // In the filled variant, the text color falls back to white when neither contentColor nor
        // textColor is given.
        Button(
            onClick = click,
            modifier = sized,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = fill,
                contentColor = contentColor ?: textColor ?: Color.White
            )
        ) {
            Text(text = caption, fontFamily = FontFamily(Font(R.font.manrope_bold)), fontSize = 14.sp)
        }
    }
}

/**
 * "Circles" entry button on the home screens; onClicked is the same callback as onClick.
 */
@Composable
fun CirclesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = CirclesButtonPreviewAction,
    onClicked: () -> Unit = onClick,
) {
    // onClicked defaults to onClick, so a caller can pass either one. If both are given, onClicked
    // wins and onClick is never called.
    Button(
        onClick = onClicked,
        modifier = modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(containerColor = circlesCancellationColor, contentColor = Color.White)
    ) {
        // The icon, an 8.dp gap and the title from a string resource sit side by side in the
        // button's content row.
        Icon(painter = painterResource(MinnectIcons.Circles), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.onboard_title_4), fontFamily = FontFamily(Font(R.font.manrope_bold)))
    }
}

/**
 * Join / waitlist button on an available-circle card; icon (a lock for paid circles) is optional.
 */
@Composable
fun WaitlistButton(
    icon: Int? = null,
    text: String,
    onClick: () -> Unit = WaitlistButtonPreviewAction,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at 36.dp and the width wraps the content, unlike CirclesGeneralButton,
    // which fills the row unless a width is given.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(36.dp),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, circlesCancellationColor),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = circlesCancellationColor)
    ) {
        // Without an icon, no spacer is added either, so the text starts right at the button's
        // inner padding.
        if (icon != null) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // button's content color.
            Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(6.dp))
        }
        Text(text = text, fontFamily = FontFamily(Font(R.font.manrope_semi_bold)), fontSize = 14.sp)
    }
}

/**
 * Confirmation before a failed attachment is deleted: "Cancel" runs onCancel, "Delete anyway"
 * runs onDelete.
 */
@Composable
fun DeleteAttachmentModal(
    attachmentType: String,
    onCancel: () -> Unit = NoOpDeleteAttachmentCancel,
    onDelete: () -> Unit = NoOpDeleteAttachmentDelete,
    onDismissRequest: () -> Unit = onCancel,
) {
    // The title joins the localized delete word and attachmentType with a space. onDismissRequest
    // defaults to onCancel, so tapping outside or pressing back acts like Cancel unless the caller
    // passes a separate handler.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        containerColor = Color.White,
        title = {
            Text(
                text = "${stringResource(R.string.delete_string)} $attachmentType",
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                fontSize = 18.sp
            )
        },
        confirmButton = { TextButton(onClick = onDelete, content = DeleteAttachmentConfirmLabel) },
        dismissButton = { TextButton(onClick = onCancel, content = DeleteAttachmentCancelLabel) }
    )
}

/**
 * One row of a circle list: picture, name (with a lock for paid circles), last message, time and
 * unread count. contentResId / placeholder show when there is no picture URL.
 */
@Composable
fun MessageCircleListItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    circleName: String? = null,
    paid: Boolean = false,
    time: String = "",
    text: String? = null,
    unreadCount: Int = 0,
    isExpert: Boolean = false,
    userPhoto: String? = null,
    imageUrl: String? = null,
    isFirstItem: Boolean = false,
    placeholder: Int = R.drawable.onboard_image_2,
    contentResId: Int? = null,
    onClick: () -> Unit = MessageCircleListItemAction,
) {
    // The whole row is clickable. The first item has no top padding, so the list starts flush with
    // its container; every other row gets 8.dp above and below.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = if (isFirstItem) 0.dp else 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // userPhoto wins over imageUrl. When contentResId is given, it replaces placeholder as the
        // fallback picture.
        CircleProfileImage(
            circleProfileImage = userPhoto ?: imageUrl,
            circleSize = 48.dp,
            placeholder = contentResId ?: placeholder
        )
        // weight(1f) lets the text column take all the width left over after the picture and the
        // time column.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // title wins over circleName, and the line is empty if both are null. A weight
                // with fill = false lets the name shrink and ellipsize, so the badges after it
                // stay visible.
                Text(
                    text = title ?: circleName.orEmpty(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f, fill = false)
                )
                // The lock and expert badges are independent, so both can show, with the lock
                // first.
                if (paid) {
                    Icon(
                        painter = painterResource(MinnectIcons.circlesSubscribeLock),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.padding(start = 4.dp).size(14.dp)
                    )
                }
                if (isExpert) {
                    Icon(
                        painter = painterResource(MinnectIcons.circlesExpertIcon),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.padding(start = 4.dp).size(14.dp)
                    )
                }
            }
            // The last-message line is left out for null or empty text, so the row then shows only
            // the name line.
            if (!text.isNullOrEmpty()) {
                Text(
                    text = text,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = gray500,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    fontSize = 14.sp
                )
            }
        }
        // The time and unread badge stack at the end edge, and either one can be absent.
        Column(horizontalAlignment = Alignment.End) {
            if (time.isNotEmpty()) {
                Text(text = time, color = gray500, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)))
            }
            // A count of zero or less shows no badge. The count is shown as its full number, with
            // no cap.
            if (unreadCount > 0) {
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clip(CircleShape)
                        .background(circlesCancellationColor)
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(text = unreadCount.toString(), color = Color.White, fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Billing status sheet: shows the next billing date, with "Manage subscription" (onEditBillingClick)
 * and "Cancel" (onNoSubscriptionClick).
 */
@Composable
fun CircleBillingStatusScreen(
    nextBillingDate: String,
    onEditBillingClick: () -> Unit,
    onNoSubscriptionClick: () -> Unit,
) {
    // nextBillingDate is inserted into the formatted string resource as given, with no date
    // formatting here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.billing),
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontSize = 20.sp
        )
        Text(
            text = stringResource(R.string.next_billing_date, nextBillingDate),
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            fontSize = 16.sp
        )
        // The filled button runs onEditBillingClick and the outlined one runs
        // onNoSubscriptionClick. They are stacked with the column's 12.dp spacing.
        CirclesGeneralButton(onClick = onEditBillingClick, text = stringResource(R.string.manage_subscription))
        CirclesGeneralButton(onClick = onNoSubscriptionClick, text = stringResource(R.string.cancel), isOutlined = true)
    }
}

/**
 * Confirmation before paying for a circle plan: the circle, its plan (monthly or yearly) and price;
 * "Confirm" runs paySubs, "Cancel" runs cancelBtnClicked.
 */
@Composable
fun CircleSubscriptionDetailsSheetContent(
    circleData: com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData,
    paySubs: () -> Unit,
    cancelBtnClicked: () -> Unit,
) {
    // Centered column. The picture goes through CircleProfileImage, so a blank imgUrl shows that
    // function's default placeholder.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        CircleProfileImage(circleProfileImage = circleData.imgUrl, circleSize = 80.dp)
        Text(
            text = circleData.circleTitle,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontSize = 20.sp
        )
        // The plan label is chosen from isYearly. The price is appended after a dollar sign
        // exactly as stored, with no number formatting.
        Text(
            text = stringResource(
                if (circleData.isYearly) R.string.yearly_subscription else R.string.monthly_subscription
            ) + " · $" + circleData.price,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            fontSize = 16.sp
        )
        // Confirm is the filled button and Cancel the outlined one. Neither closes anything here;
        // the caller's callbacks decide.
        CirclesGeneralButton(onClick = paySubs, text = stringResource(R.string.confirm))
        CirclesGeneralButton(onClick = cancelBtnClicked, text = stringResource(R.string.cancel), isOutlined = true)
    }
}

/**
 * Sheet shown after a cancelled subscription was shared from the manage page: access continues
 * until the next billing date; "Done" closes the sheet and leaves the page.
 */
@Composable
fun CirclesHomeShareSheetContent(
    nextBillingDate: androidx.compose.runtime.MutableState<String>,
    navController: androidx.navigation.NavHostController,
    showSharedDialog: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Confirm hides the sheet first and then pops one back-stack entry, while dismissing only
    // hides the sheet. endDate is passed as the raw value here, whereas CircleInfoPageContent
    // formats its date with Utils.formatIsoStringWithOrdinalSuffix before passing it.
    com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet(
        isConfirmed = true,
        endDate = nextBillingDate.value,
        confirmCancellation = {
            showSharedDialog.value = false
            navController.popBackStack()
        },
        onDismissRequest = { showSharedDialog.value = false },
    )
}
