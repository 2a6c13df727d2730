/*
 * Form input of the toggle type, holding an optional Boolean value.
 */
package form.input

internal data class Toggle(
    override val identifier: String,
    override val originalValue: Boolean?,
    override val fieldType: AudioClickLambda2,
) : FormInput(
    type = Arrangement.TOGGLE,
)
