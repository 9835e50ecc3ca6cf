/*
 * Shows a modal alert telling the user they are not signed in, with a login button and a sign-up
 * button side by side. Each button runs its own callback and then the dismiss callback, so a
 * caller can hide the dialog just by clearing its visibility state in onDismiss. Every callback is
 * optional, and null ones are skipped.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray10
import com.lanlenor.valuetainment.theme.gray250

@Composable
fun UnauthorizedDialog(
    modifier: Modifier = Modifier,
    onLogin: (() -> Unit)? = null,
    onSignup: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    AlertDialog(
        modifier = modifier,
        onDismissRequest = remember(onDismiss) { { onDismiss?.invoke() } },
        title = {
            Text(
                text = "You are not signed in",
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
            )
        },
        text = { Text(text = "You need to sign in to access this feature") },
        buttons = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            ) {
                // The action runs before the dismissal. Both callbacks are keys so a newly passed
                // onDismiss is picked up. If onLogin is null, a tap still closes the dialog
                // through onDismiss alone.
                val loginClick: () -> Unit = remember(onLogin,onDismiss) {{
                    onLogin?.invoke()
                    onDismiss?.invoke()
                }}
                // Both buttons use weight(1f), so they split the row's width equally after the
                // 24dp side padding and the 12dp spacer are taken out.
                Button(
                    modifier = Modifier
                        .height(50.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = black),
                    onClick = loginClick
                ) {
                    Text(
                        stringResource(id = R.string.we_like_caps_login),
                        color = gray10,
                        style = MaterialTheme.typography.button
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))

                val strokeWidth = 0.5.dp
                val borderColor = gray250
                // Only the outlined sign-up button gets this thin gray border, which sets it apart
                // from the filled black login button.
                val stroke = BorderStroke(strokeWidth, borderColor)
                // This mirrors loginClick: onSignup runs first, then onDismiss, and the remember
                // keys cover both callbacks.
                val signupClick: () -> Unit = remember(onSignup,onDismiss) {{
                    onSignup?.invoke()
                    onDismiss?.invoke()
                }}
                OutlinedButton(
                    modifier = Modifier
                        .height(50.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(10.dp),
                    border = stroke,
                    onClick = signupClick
                ) {
                    Text(
                        stringResource(id = R.string.sign_up),
                        color = black,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        },
        shape = RoundedCornerShape(18.dp)
    )
}


@Preview(showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun Preview() {
    MinnectTheme {
        // No onDismiss is given here, so in the preview a button tap only runs the empty lambda
        // and the dialog stays open.
        UnauthorizedDialog(onLogin = {}, onSignup = {})
    }
}
