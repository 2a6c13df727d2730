/*
 * Draws a button content block with Compose. It takes the label, action and type from the block's
 * meta, filling in defaults where they are missing. It then picks a theme style for the type and
 * reports clicks through onAction. The preview functions wrap ButtonBlockView in NudgeTheme with a
 * fixed label, one per button type. When the button is disabled and there is a validation message
 * or a disabled-tap callback, a transparent overlay catches taps on it. A tap calls the callback
 * and shows the message as a short Toast.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.CompleteAction
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.ButtonTheme
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow

@Composable
fun PrimaryButtonPreview() {
    ButtonBlockPreview(buttonType = ButtonType.PRIMARY)
}

@Composable
fun PrimaryButtonDisabledPreview() {
    ButtonBlockPreview(buttonType = ButtonType.PRIMARY, enabled = false)
}

@Composable
fun SecondaryButtonPreview() {
    ButtonBlockPreview(buttonType = ButtonType.SECONDARY)
}

@Composable
fun SnoozeButtonPreview() {
    ButtonBlockPreview(buttonType = ButtonType.SNOOZE)
}

@Composable
fun TertiaryButtonPreview() {
    ButtonBlockPreview(buttonType = ButtonType.TERTIARY)
}

/**
 * Shared body for the previews. Only the disabled preview overrides enabled, so every other
 * preview renders an active button.
 */
@Composable
private fun ButtonBlockPreview(
    buttonType: ButtonType,
    enabled: Boolean = true,
) {
    NudgeTheme {
        ButtonBlockView(
            block = ButtonBlock(
                meta = ButtonMeta(
                    label = "My Button",
                    buttonType = buttonType,
                ),
            ),
            onAction = {},
            enabled = enabled,
        )
    }
}

@Composable
fun ButtonBlockView(
    block: ButtonBlock,
    enabled: Boolean = true,
    validationMessage: String? = null,
    onDisabledTap: (() -> Unit)? = null,
    onAction: (Action) -> Unit,
) {
    val context = LocalContext.current
    val meta = block.meta
    // A missing label falls back to "Continue". Trimming means a label of " Go " displays as "Go".
    // A missing action becomes CompleteAction and a missing type becomes TERTIARY.
    val rawLabel = meta.label ?: "Continue"
    val label = rawLabel.trim()
    val action = meta.action ?: CompleteAction()
    val buttonType = meta.buttonType ?: ButtonType.TERTIARY

    // Select theme based on button type
    val buttonTheme: ButtonType = buttonType
    val theme = NudgeTheme.theme

    val buttonStyle =
        when (buttonTheme) {
            ButtonType.TERTIARY -> theme.buttonTertiary
            ButtonType.PRIMARY -> theme.buttonPrimary
            ButtonType.SECONDARY -> theme.buttonSecondary
            // SNOOZE reuses the secondary style. Because this when is used as a value, it must
            // cover every ButtonType, so adding a type requires a new branch here.
            ButtonType.SNOOZE -> theme.buttonSecondary
        }

    val buttonShape = RoundedCornerShape(buttonStyle.cornerRadius.dp)
    // Height is at least twice the style padding plus 16. For example, height 40 with padding 16
    // gives max(40, 48) = 48.
    val buttonHeightDp = maxOf(buttonStyle.height, buttonStyle.padding * 2 + 16)

    // The shadow modifier is attached only when the style's shadow differs from CSSShadow.none.
    val hasShadow = buttonStyle.shadow != CSSShadow.none
    val buttonModifier =
        Modifier
            .conditional(hasShadow) {
                cssShadow(buttonStyle.shadow, buttonShape)
            }
            .heightIn(min = buttonHeightDp.dp)
            .fillMaxWidth(1f)

    ButtonTheme(buttonType) {
        // Replaces the default minimum touch target with the computed height. This keeps the
        // Material3 Button from growing its touch area past the button's own height.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides buttonHeightDp.dp) {
            Box(modifier = Modifier.fillMaxWidth(1f)) {
                // contentPadding is zero because the inner padding comes from ButtonTheme.padding
                // on the Text. When disabled, the container, content and border all switch to the
                // theme's disabled colors. While enabled, a click hands the resolved action to
                // onAction.
                androidx.compose.material3.Button(
                    onClick = {
                        onAction(action)
                    },
                    enabled = enabled,
                    modifier = buttonModifier,
                    shape = ButtonTheme.shape,
                    colors =
                        androidx.compose.material3.ButtonDefaults
                            .buttonColors(
                                containerColor = ButtonTheme.colorScheme.background,
                                contentColor = ButtonTheme.colorScheme.content,
                                disabledContainerColor = theme.backgroundDisabledColor,
                                disabledContentColor = theme.contentDisabledColor,
                            ),
                    border =
                        BorderStroke(
                            2.dp,
                            color =
                                if (enabled) ButtonTheme.colorScheme.border else theme.borderDisabledColor,
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    androidx.compose.material3.Text(
                        text = label,
                        modifier = Modifier.padding(ButtonTheme.padding),
                        style = theme.buttonFont(),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    )
                }

                // Overlay that catches taps on the disabled button
                if (!enabled && (validationMessage?.isNotEmpty() == true || onDisabledTap != null)) {
                    // This Box is declared after the Button inside the same parent Box. With
                    // matchParentSize it covers exactly the Button's bounds and sits on top, so it
                    // receives the taps the disabled Button ignores. An empty message with no
                    // callback creates no overlay.
                    Box(
                        modifier =
                            Modifier
                                .matchParentSize()
                                .clickable {
                                    // The callback runs before the Toast. The Toast appears only
                                    // for a non-empty message, using the context read from
                                    // LocalContext during composition.
                                    onDisabledTap?.invoke()
                                    if (validationMessage?.isNotEmpty() == true) {
                                        Toast
                                            .makeText(
                                                context,
                                                validationMessage,
                                                Toast.LENGTH_SHORT,
                                            ).show()
                                    }
                                },
                    )
                }
            }
        }
    }
}
