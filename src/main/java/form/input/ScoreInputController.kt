/*
 * Form input of the score type, whose value is any optional JSON value.
 */
package form.input

import com.urbanairship.json.JsonValue

internal data class ScoreInputController(
    override val identifier: String,
    override val originalValue: JsonValue?,
    override val fieldType: AudioClickLambda2,
) : FormInput(
    type = Arrangement.SCORE,
)
