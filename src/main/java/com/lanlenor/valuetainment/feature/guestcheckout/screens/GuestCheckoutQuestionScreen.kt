/*
 * Renders the guest checkout step where a user types a question for an expert and can opt into a
 * video answer. GuestCheckoutQuestionScreen owns the question text and hands that same
 * MutableState to GuestCheckoutQuestionContent. The content's TextField writes the text, and the
 * screen reads it to enable Continue and to pass it to navigateToInputScreen. The video-answer
 * switch keeps its own saved flag inside the content and reports each toggle through
 * onVideoAnswerClicked. Expert name, image, byline, verification and rating arrive as plain
 * parameters and are only displayed.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.feature.guestcheckout.GCBottomSelection
import com.lanlenor.valuetainment.feature.guestcheckout.GCScaffold
import com.lanlenor.valuetainment.feature.guestcheckout.textWithRedAsterisk
import com.lanlenor.valuetainment.theme.gray150
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Uses every default except the rate, so the preview shows empty expert details, the default
 * avatar and a price of "$0".
 */
@Preview(showBackground = true)
@Composable
private fun GuestCheckoutQuestionPreview() {
    previewComponent {
        GuestCheckoutQuestionScreen(videoAnswerRate = 0)
    }
}

/**
 * Every parameter has a default, so callers pass only what they know; nothing here loads data, it
 * only renders values and forwards user actions.
 */
@Composable
fun GuestCheckoutQuestionScreen(
    videoAnswerRate: Int = 0,
    firstName: String = "",
    lastName: String = "",
    img: String = "",
    byLine: String = "",
    isVerified: Boolean = false,
    rating: Float = 0f,
    popBackNavigation: () -> Unit = {},
    navigateToInputScreen: (String) -> Unit = {},
    onVideoAnswerClicked: (Boolean) -> Unit = {}
) {
    GCScaffold(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The text is held here rather than inside the content so that the sibling
                // Continue bar can read it; rememberSaveable keeps typed text across recreation
                // such as rotation.
                val text = rememberSaveable {
                    mutableStateOf("")
                }
                GuestCheckoutQuestionContent(
                    onVideoAnswerClicked = onVideoAnswerClicked,
                    videoAnswerRate = videoAnswerRate,
                    firstName = firstName,
                    lastName = lastName,
                    img = img,
                    byLine = byLine,
                    isVerified = isVerified,
                    rating = rating,
                    text = text
                )
                // Drawn after the content in the same Box, so it sits on top of it at the bottom.
                // It stays disabled while the text is empty or whitespace only, so "   " cannot be
                // submitted. The click passes the raw text, untrimmed.
                GCBottomSelection(
                    text = stringResource(id = R.string.continue_text),
                    indicator = 1,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enabled = text.value.isNotBlank(),
                    onClick = {
                        navigateToInputScreen(text.value)
                    }
                )
            }
        },
        popBackNavigation = popBackNavigation
    )
}

/**
 * Has no default for text, so the caller must supply the state; edits made here are visible to
 * whoever else holds that MutableState.
 */
@Composable
fun GuestCheckoutQuestionContent(
    onVideoAnswerClicked: (Boolean) -> Unit = {},
    videoAnswerRate: Int = 0,
    firstName: String = "",
    lastName: String = "",
    img: String = "",
    byLine: String = "",
    isVerified: Boolean = false,
    rating: Float = 0f,
    modifier: Modifier = Modifier,
    text: MutableState<String>,
) {
    // Starts false on each fresh entry and is not reported at start, so the caller learns the
    // choice only when the user toggles the switch.
    var checked by rememberSaveable { mutableStateOf(false) }
    val manrope = FontFamily(Font(R.font.manrope))
    val manropeBold = FontFamily(Font(R.font.manrope_bold))
    // The large bottom padding leaves scroll room so the last rows can move clear of the Continue
    // bar drawn over the content.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 186.dp)
    ) {
        // fillMaxWidth fixes the width before size runs, so size(90.dp) effectively sets only the
        // height to 90.dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .size(90.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp)
            ) {
                // The same default avatar is shown while the image loads and when loading fails.
                AsyncImage(
                    model = img,
                    contentDescription = "ExpertImage",
                    modifier = Modifier
                        .size(55.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                    error = painterResource(id = MinnectIcons.defaultAvatar),
                    fallback = painterResource(id = MinnectIcons.defaultAvatar)
                )
                Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                    Row {
                        // First and last name are joined with one space, so two empty names still
                        // render a single space; long names are cut to one line with an ellipsis.
                        Text(
                            text = "$firstName $lastName",
                            fontFamily = manropeBold,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The badge is added only for verified experts, and it shares the row with
                        // the name.
                        if (isVerified) {
                            Image(
                                painter = painterResource(id = MinnectIcons.verifiedExpert),
                                contentDescription = "verified",
                                modifier = Modifier.padding(2.dp)
                            )
                        }
                    }
                    Text(
                        text = byLine,
                        color = gray500,
                        fontFamily = manrope,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = MinnectIcons.starFilled),
                            contentDescription = "star filled",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = RatingFormatter.format(rating),
                            modifier = Modifier.padding(start = 2.dp),
                            fontFamily = manropeBold,
                            fontSize = 12.sp
                        )
                    }

                }

            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 36.dp),
            thickness = 0.5.dp,
        )
        // Only the last name is appended after the resource text with a leading space, e.g.
        // lastName "Lee" gives "<got_a_question_for> Lee".
        Text(
            text = stringResource(R.string.got_a_question_for) + " $lastName",
            modifier = Modifier.padding(end = 22.dp),
            fontFamily = manropeBold,
            fontSize = 26.sp
        )
        Text(
            text = stringResource(R.string.type_your_question_below_and_get_expert_advice),
            modifier = Modifier.padding(vertical = 6.dp),
            fontFamily = manrope,
            fontSize = 18.sp
        )
        // Labels the one required field: Continue stays disabled until this field holds non-blank
        // text.
        Text(
            text = textWithRedAsterisk(stringResource(R.string.question)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp)
        )
        // The question box has a fixed 226.dp height, and the TextField and counter split that
        // space between them.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .size(226.dp),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(0.5.dp, gray500)
        ) {
            Column {
                // weight(2F) is the only weight in this Column, so the field takes all height left
                // after the counter box. The onValueChange handler keeps at most the first 1000
                // characters: pasting 1500 characters stores characters 1 to 1000 and drops the
                // rest.
                TextField(
                    value = text.value,
                    onValueChange = { text.value = it.take(1000) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2F)
                        .padding(bottom = 32.dp),
                    placeholder = {
                        Text(text = "Type your question here...")
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent, // Disable the line when focused
                        unfocusedIndicatorColor = Color.Transparent, // Disable the line when unfocused
                    )
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp, bottom = 16.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The counter content is invoked with this Card's ColumnScope as its receiver.
                    Card(
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(0.1.dp, gray500)
                    ) {
                        // The counter reads the same MutableState as the TextField.
                        guestCheckoutQuestionCounterText(text)(this)
                    }
                }

            }
        }
        // Unlike the heading above, this line uses firstName, passed as the format argument of the
        // string resource.
        Text(
            text = stringResource(
                id = R.string.do_you_want_to_respond_to_your_question,
                firstName
            ),
            modifier = Modifier.padding(top = 16.dp),
            fontFamily = manropeBold,
        )
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // The local flag is updated before the callback, so the switch reflects the new value
            // even if the callback throws or ignores it.
            Switch(
                checked = checked,
                onCheckedChange = {
                    checked = it
                    onVideoAnswerClicked(it)
                },
                colors = SwitchDefaults.colors(
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = gray150
                )
            )
            // The rate is an Int appended after a literal dollar sign, so 25 renders as "<yes>
            // $25" with no decimals and no currency formatting.
            Text(
                text = stringResource(R.string.yes) + " $" + videoAnswerRate,
                modifier = Modifier.padding(start = 8.dp),
                fontFamily = manropeBold,
                lineHeight = 50.sp
            )
        }
    }
}
