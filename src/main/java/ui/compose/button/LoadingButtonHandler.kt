/*
 * Holds a loading button's text, content description, click handler, style (primary by default)
 * and state; onClick is also passed to the ButtonUiModel constructor.
 */
package ui.compose.button

import app.compose.ui3.ButtonStyle

internal data class LoadingButtonHandler(val text: String, override val contentDescription: String, override val onClick: () -> Unit,
                                         override val liskovButtonType: ButtonStyle = ButtonStyle.PRIMARY,
                                         override val buttonState: ButtonState) : ButtonUiModel(onClick)
