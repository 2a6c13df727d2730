/*
 * Text form input whose type follows the text input kind: email and phone number map to their own
 * types, and every other kind maps to text.
 */
package form.input

import app.apm.AppUtils
import model.TextInputType

internal data class TextInput(
    private val textInput: TextInputType,
    override val identifier: String,
    override val originalValue: String?,
    override val fieldType: AppUtils,
) : FormInput(
    type = when (textInput) {
        TextInputType.EMAIL -> Arrangement.EMAIL
        TextInputType.PHONE_NUMBER -> Arrangement.SMS
        else -> Arrangement.TEXT
    },
)
