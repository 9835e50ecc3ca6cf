/*
 * Renders an editor for a user's byline, biography and four profile links, keeping each field's
 * text in local Compose state seeded from the incoming UserDetailEditorData. Each link field runs
 * its validator on every keystroke and stores the Boolean result. That result colours the field's
 * border and feeds a combined flag that is recomputed on every recomposition. The form sits in a
 * scrolling column that takes all the height above a fixed 80dp bottom card, and that card
 * receives the combined flag, the update callback and the live field states. When loading is true,
 * a centred MinnectLoading is drawn over the rest of the content.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorData
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.gray500

/**
 * Preview with sample data and loading set to false, so the overlay branch is not drawn; the empty
 * lambdas make the back and update actions do nothing.
 */
@Preview
@Composable
fun UserDetailEditorScreenPreview() {
    UserDetailEditorScreen(
        backClick = {},
        userEditorData = UserDetailEditorData(
            "Android Developer",
            "Share more about yourself and the goals you are working towards, so experts you connect with have as much context as possible to give you the most helpful answer.",
            "https://www.sampleapp.example/",
            "https://www.linkedin.com/in/sample-user/",
            "https://x.com/sampleapp",
            "https://www.instagram.com/sampleapp/?hl=en"
        ),
        updateUserDetail = {},
        loading = false
    )
}

/**
 * The parent supplies the initial data, the back action, the callback that takes a
 * UserDetailEditorModel and the loading flag, while every edit lives in state remembered inside
 * this function.
 */
@Composable
fun UserDetailEditorScreen(
    backClick: () -> Unit,
    userEditorData: UserDetailEditorData,
    updateUserDetail: (UserDetailEditorModel) -> Unit,
    loading: Boolean
) {
    // Remembered so the scroll position survives recomposition; it drives the form column below.
    val scrollState = rememberScrollState()
    // Gates whether the form column can scroll; it starts true.
    var isScrollEnabled by remember { mutableStateOf(true) }
    // None of these remember calls takes a key, so each field copies its value from userEditorData
    // only when the screen first enters composition. Later recompositions keep the user's edits
    // even if a different userEditorData is passed in. Values may be null, and every text field
    // below shows null as an empty string.
    val byLine = remember { mutableStateOf(userEditorData.byline) }
    val bio = remember { mutableStateOf(userEditorData.biography) }
    val websiteUrl = remember { mutableStateOf(userEditorData.webSiteUrl) }
    val linkedInUrl = remember { mutableStateOf(userEditorData.linkedinUrl) }
    val instagramUrl = remember { mutableStateOf(userEditorData.instagramUrl) }
    val twitterUrl = remember { mutableStateOf(userEditorData.twitterUrl) }
    // The validity flags start true, so links that arrive pre-filled count as valid and get black
    // borders until the user edits that field and its validator runs.
    val isValidWebUrl = remember { mutableStateOf(true) }
    val isValidInstagramUrl = remember { mutableStateOf(true) }
    val isValidLinkedInUrl = remember { mutableStateOf(true) }
    val isValidTwitterUrl = remember { mutableStateOf(true) }
    // The value computed here only covers the first composition; the next line overwrites it in
    // every composition.
    val isButtonEnabled = remember { mutableStateOf(isValidWebUrl.value && isValidInstagramUrl.value && isValidLinkedInUrl.value && isValidTwitterUrl.value)  }
    // Recomputed on each composition. Because the four flags are state read here, any change in a
    // validator result schedules a recomposition that refreshes this value. Example: if the
    // LinkedIn validator returns false, this becomes false even when the other three are true, and
    // it stays false until that field validates again.
    isButtonEnabled.value = isValidWebUrl.value && isValidInstagramUrl.value && isValidLinkedInUrl.value && isValidTwitterUrl.value
    // Holds the biography length, or null when the biography starts as null; the counter below
    // shows null as 0, and the bio field updates this together with the text.
    val bioCount = remember { mutableStateOf(userEditorData.biography?.length) }

    // The top bar is a plain 56dp Box rather than a material app bar; the Scaffold measures it and
    // passes the resulting padding to the content lambda as it.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(top = 8.dp)
            ) {
                // Back button at the start edge calls backClick directly; none of the local field
                // states are handed to it.
                IconButton(
                    onClick = backClick,
                    modifier = Modifier.padding(start = 8.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    ),
                    content = { backIcon() }
                )

                // Aligned to the centre of the whole Box, so the title stays centred whatever the
                // width of the back button. Its text is a literal, unlike the section headings
                // that come from string resources.
                Text(
                    text = "Details",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp
                )
            }
        }, content = {
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this Box all the height the Column has left after the 80dp card, so
            // the card stays at the bottom while the form scrolls. The Scaffold padding is applied
            // here only, not to the card.
            Box(modifier = Modifier
                .weight(1f)
                .padding(it)) {
                // verticalScroll is applied before the horizontal padding, so the 16dp inset
                // belongs to the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState, enabled = isScrollEnabled)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 12.dp),
                        color = Gray350
                    )
                    Spacer(modifier = Modifier.height(34.dp))
                    Text(
                        text = stringResource(id = R.string.byline),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 25.sp
                    )

                    // Each byline edit replaces the state wholesale. maxLines = 1 keeps the field
                    // to a single line, and the Words capitalisation hint asks the keyboard to
                    // capitalise each word.
                    OutlinedTextField(
                        value = byLine.value ?: "",
                        onValueChange = { newByline ->
                            byLine.value = newByline
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, top = 8.dp, end = 2.dp),
                        placeholder = { bylinePlaceholder() },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words
                        ),
                        maxLines = 1,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Color.Gray,
                            unfocusedBorderColor = Color.Gray,
                            focusedPlaceholderColor = Color.Gray,
                            unfocusedPlaceholderColor = Color.Gray
                        ),
                    )
                    Spacer(modifier = Modifier.height(34.dp))
                    Text(
                        text = stringResource(id = R.string.biography),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 25.sp
                    )

                    // The bio uses a BasicTextField with no border, no placeholder and no
                    // maxLines, so it grows with its text. Each change writes the text and its
                    // length in the same callback so the counter always matches. Example: typing
                    // the fifth character sets bioCount to 5.
                    BasicTextField(
                        value = bio.value ?: "",
                        onValueChange = { newText ->
                            bio.value = newText
                            bioCount.value = newText.length
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        textStyle = TextStyle(color = gray500),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words
                        )
                    )

                    // Shows the current length against 3000, for example 120 characters render as
                    // 120/3000, and a null count renders as 0/3000.
                    Text(
                        text = "${bioCount.value ?: 0}/3000",
                        modifier = Modifier.padding(top = 10.dp),
                        color = gray500
                    )

                    Spacer(modifier = Modifier.height(34.dp))
                    HorizontalDivider(
                        thickness = Dp.Hairline,
                        color = Gray350
                    )
                    Spacer(modifier = Modifier.height(34.dp))
                    Text(
                        text = stringResource(id = R.string.links_optional),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 25.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(text = "Link your social media accounts so users know what you're about!\n\n\n" +
                            "*Please enter full urls to your accounts.")
                    Spacer(modifier = Modifier.height(12.dp))
                    // Each keystroke stores the text and the result of validWebsiteUrl for it. The
                    // border turns red in both focused and unfocused states whenever the last
                    // result was false. The next three link fields follow the same pattern, each
                    // with its own validator and flag.
                    OutlinedTextField(
                        value = websiteUrl.value ?: "",
                        onValueChange = { newValue ->
                            websiteUrl.value = newValue
                            isValidWebUrl.value = validWebsiteUrl(newValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp),
                        placeholder = {websitePlaceholder()},
                        leadingIcon = { websiteLeadingIcon() },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None
                        ),
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = if (isValidWebUrl.value) Color.Black else Color.Red,
                            focusedBorderColor = if (isValidWebUrl.value) Color.Black else Color.Red,
                            focusedPlaceholderColor = Color.Gray,
                            unfocusedPlaceholderColor = Color.Gray
                        ),
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    // Writes isValidLinkedInUrl, so a failing LinkedIn value alone is enough to
                    // make isButtonEnabled false on the next composition.
                    OutlinedTextField(
                        value = linkedInUrl.value ?: "",
                        onValueChange = { newValue ->
                            linkedInUrl.value = newValue
                            isValidLinkedInUrl.value = validLinkedInUrl(newValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp),
                        placeholder = {linkedInPlaceholder()},
                        leadingIcon = { linkedInLeadingIcon() },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None
                        ),
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = if (isValidLinkedInUrl.value) Color.Black else Color.Red,
                            focusedBorderColor = if (isValidLinkedInUrl.value) Color.Black else Color.Red,
                            focusedPlaceholderColor = Color.Gray,
                            unfocusedPlaceholderColor = Color.Gray
                        ),
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    // Instagram input is checked only by validInstagramUrl, and its flag drives
                    // just this field's border and its share of the combined flag.
                    OutlinedTextField(
                        value = instagramUrl.value ?: "",
                        onValueChange = { newValue ->
                            instagramUrl.value = newValue
                            isValidInstagramUrl.value = validInstagramUrl(newValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp),
                        placeholder = { instagramPlaceholder() },
                        leadingIcon = { instagramLeadingIcon() },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None
                        ),
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = if (isValidInstagramUrl.value) Color.Black else Color.Red,
                            focusedBorderColor = if (isValidInstagramUrl.value) Color.Black else Color.Red,
                            focusedPlaceholderColor = Color.Gray,
                            unfocusedPlaceholderColor = Color.Gray
                        ),
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    // As with the other link fields, the validator runs only on change, so a
                    // pre-filled value that is never edited keeps its initial true flag.
                    OutlinedTextField(
                        value = twitterUrl.value ?: "",
                        onValueChange = { newValue ->
                            twitterUrl.value = newValue
                            isValidTwitterUrl.value = validTwitterUrl(newValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp),
                        placeholder = { twitterPlaceholder() },
                        leadingIcon = { twitterLeadingIcon() },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None
                        ),
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = if (isValidTwitterUrl.value) Color.Black else Color.Red,
                            focusedBorderColor = if (isValidTwitterUrl.value) Color.Black else Color.Red,
                            focusedPlaceholderColor = Color.Gray,
                            unfocusedPlaceholderColor = Color.Gray
                        ),
                    )
                }
            }
            // Fixed 80dp footer with square corners and 8dp elevation. It is placed after the
            // weighted Box, so it sits below the scrolling form and outside it.
            Card(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp)
            ) {
                // Passes the MutableState holders themselves rather than their current strings, so
                // reads inside the card content see the latest edits at the moment of reading. The
                // arguments are positional, so their order must match the callee's parameter list.
                UserDetailEditorCardContent(updateUserDetail, isButtonEnabled, byLine, bio, websiteUrl, linkedInUrl, instagramUrl, twitterUrl)
            }
        }

        if (loading) {
            // Drawn last inside the Scaffold content, so while loading is true it sits over both
            // the form and the footer, filling the area and centring the loader.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                MinnectLoading()
            }
        }
    })
}
