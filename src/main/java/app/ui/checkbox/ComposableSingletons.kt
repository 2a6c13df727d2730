/*
 * Holds a sample composable lambda that shows a LiskovCheckbox with fixed text and the Tier3Three
 * type scale, keeping its checked value in remembered local state so each tap flips it.
 */
package app.ui.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.theme.TypographyTheme
import app.typography.Tier3Three

/**
 * The lambda object is created once, but each place it is composed remembers its own checked
 * value, which starts as true.
 */
internal object ComposableSingletons {
    // Lambda for Checkbox
    val checkboxLambda: @Composable () -> Unit = {
        var checked by remember { mutableStateOf(true) }
        LiskovCheckbox(
            text = "Check Box Text to be displayed",
            checked = checked,
            onCheckedChange = { checked = it },
            typography = Tier3Three,
            textStyle = TypographyTheme.primarySansLf.style,
        )
    }
}
