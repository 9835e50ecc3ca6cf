/*
 * Renders the Compose content for leaving, unsubscribing from, or cancelling a circle, plus a
 * separate success panel shown after a circle is deleted. LeaveCircleSheet holds no state:
 * isConfirmed switches between a question layout and a success layout, while isUnSubscribe and
 * isFreeCircle choose the wording of the question. Taps are only reported through
 * confirmCancellation and onDismissRequest, so moving the sheet into its confirmed state is the
 * caller's job. Each preview fixes one combination of flags so each branch can be seen.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.circles.CircleProfileImage
import com.lanlenor.valuetainment.feature.circles.CirclesGeneralButton
import com.lanlenor.valuetainment.theme.circlesCancellationColor
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.purpleAccent
import com.lanlenor.valuetainment.theme.components.PreviewScreen

/**
 * With every default the sheet shows the leave question with an empty circle name and end date
 * filled into the body text.
 */
@Composable
fun LeaveCircleSheet(
    isConfirmed:Boolean = false,
    confirmCancellation: (() -> Unit)? = {},
    isFreeCircle:Boolean = false,
    onDismissRequest: (() -> Unit)? = {},
    circleName:String = "",
    endDate:String = "",
    circleImg: String? = "",
    isUnSubscribe: Boolean = false
) {

    // Title precedence is isConfirmed, then isUnSubscribe, then the plain leave question;
    // isFreeCircle never changes the title.
    val title = stringResource(if (isConfirmed) R.string.you_ve_successfully_unsubscribed else if(isUnSubscribe) R.string.are_you_sure_unsubscribe else R.string.are_you_sure_you_want_to_leave)

    // These strings are resolved here and not inside remember, because remember's calculation
    // block cannot call composable functions such as stringResource. Passing them as keys means a
    // configuration change that alters them also refreshes the label.
    val confirmText = stringResource(R.string.done)
    val deleteText = stringResource(R.string.delete_string)
    val unsubscribeText = stringResource(R.string.unsubscribe)
    val confirmCancellationText = stringResource(R.string.confirm_cancellation)

    // The button label is picked again whenever its inputs change
    val rememberText: String = remember(isConfirmed, isUnSubscribe, isFreeCircle, unsubscribeText, confirmCancellationText, deleteText, confirmText) {
        // Before confirmation isUnSubscribe outranks isFreeCircle, so isUnSubscribe=true with
        // isFreeCircle=true gives the unsubscribe label, and both false gives the delete label.
        if (!isConfirmed) {
            if (isUnSubscribe) unsubscribeText else if (isFreeCircle) confirmCancellationText else deleteText
        }
        else{
            confirmText
        }
    }
    val buttonText = rememberText

    // The padding comes after verticalScroll, so it applies inside the scrolling content and
    // scrolls with it rather than framing the viewport.
    Column(modifier = Modifier.background(Color.White).fillMaxSize().verticalScroll(rememberScrollState()).padding(10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        // The confirmed state swaps the circle's picture for a white check icon on a 40dp purple
        // circle.
        if (isConfirmed){
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.size(40.dp).background(purpleAccent, CircleShape)) {

                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        } else{
            // circleImg may be null or empty; the placeholder drawable is handed to
            // CircleProfileImage alongside it.
            CircleProfileImage(circleImg, 96.dp, isEditable = false, modifier = Modifier, placeholder = R.drawable.onboard_image_2)
        }

        Text(title, modifier = Modifier.padding(top = 8.dp),fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)))
        Spacer(modifier = Modifier.height(18.dp))

        // Here isFreeCircle outranks isUnSubscribe, the reverse of the button label's order: with
        // both true and not confirmed, the body is the free-circle text while the button reads
        // unsubscribe. The free-circle text takes only circleName; the unsubscribe and leave texts
        // take circleName and endDate.
        val bodyText = if (isConfirmed) stringResource(R.string.you_ll_continue_to_have, endDate) else if (isFreeCircle) stringResource(R.string.were_sorry_free_circle, circleName) else if(isUnSubscribe) stringResource(R.string.we_re_sad_unsubscribe,circleName,endDate)else stringResource(R.string.we_re_sad_to_see_you_go, circleName, endDate)

        Text(bodyText, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)), lineHeight = 24.sp)
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(thickness = 1.dp, color = Gray100)

        if (!isConfirmed){
            // Box stacks its children on top of each other, so the second Text relies on its 60dp
            // top padding to sit below the heading instead of overlapping it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                Text( stringResource(R.string.need_help), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)), lineHeight = 24.sp)
                Text(stringResource(R.string.contact_us_at_support_minnect_com),modifier = Modifier.padding(start = 10.dp, top = 60.dp), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)), lineHeight = 24.sp)
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        // This one button calls confirmCancellation in both states. Its label switches along
        // with the title and body when isConfirmed flips.
        CirclesGeneralButton(onClick = confirmCancellation, height = 48.dp, backgroundColor = circlesCancellationColor, text = buttonText, textColor = Color.White)

        Spacer(modifier = Modifier.height(16.dp))

        // The outlined second button exists only in the question state; once confirmed, the single
        // button above is the only way out.
        if (!isConfirmed){
            // Free circles get the no_stay label and paid ones get keep_it, whether or not
            // isUnSubscribe is set.
            CirclesGeneralButton(onClick = onDismissRequest, height = 48.dp, backgroundColor = circlesCancellationColor, text = stringResource(if (isFreeCircle) R.string.no_stay else R.string.keep_it), isText = true, borderColor = circlesCancellationColor, borderWidth = 2.dp, textColor = circlesCancellationColor)
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun UnSubscribeCircleSheetPreview(){
    // Shows the unsubscribe title, label and body, with the name and date filled into the body.
    LeaveCircleSheet(
        circleName = "2025 Annual Convention",
        endDate = "1/11/2025",
        isUnSubscribe = true
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun LeaveFreeCircleSheetPreview(){
    // Shows the leave title, the free-circle body, the confirm-cancellation label and the no_stay
    // second button.
    LeaveCircleSheet(
        isFreeCircle = true,
        circleName = "2025 Annual Convention",
        endDate = "1/11/2025"
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun LeaveCircleSheetConfirmationPreview(){
    // Shows the success state; circleName is passed but the confirmed body only uses endDate.
    LeaveCircleSheet(
        isConfirmed = true,
        circleName = "2025 Annual Convention",
        endDate = "1/11/2025"
    )
}

/**
 * Fixed success panel with no flags; unlike LeaveCircleSheet it fills only the width, does not
 * scroll, and takes a non-null callback.
 */
@Composable
fun CircleDeletedSuccess(confirmCancellation: () -> Unit= {}){
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.size(40.dp).background(purpleAccent, CircleShape)) {

            Icon(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = Color.White
            )
        }

        Text(stringResource(R.string.you_ve_deleted_the_circle), modifier = Modifier.padding(top = 8.dp),fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)))

        Text(stringResource(R.string.access_to_messages_and_content), modifier = Modifier.padding(top = 8.dp), fontFamily = FontFamily(Font(R.font.manrope_regular)))

        Spacer(modifier = Modifier.height(30.dp))

        // The single Done button is the panel's only action and reports the tap through
        // confirmCancellation.
        CirclesGeneralButton(onClick = confirmCancellation, height = 48.dp, backgroundColor = circlesCancellationColor, text = stringResource(R.string.done), textColor = Color.White)

    }

}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun CircleDeletedSuccessPreview(){
    // Calls CircleDeletedSuccess with its default empty callback, so tapping Done in the preview
    // does nothing.
    PreviewScreen(content = {
        CircleDeletedSuccess()
    } )

}
