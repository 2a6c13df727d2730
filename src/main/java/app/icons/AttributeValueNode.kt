/*
 * Builds a displayable node from a JSON map: the init block reads its identity, style set,
 * condition and optional attribute value, and the label and style getters only read those fields,
 * so every property is fixed once construction succeeds.
 */
package app.icons

import app.instabug.util.CoreUtils
import form.input.Condition
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

class AttributeValueNode @Throws(JsonException::class) constructor(json: JsonMap) :
    BaseNode(json), Displayable, Attributed {
    @JvmField
    val styles: StyleSet
    @JvmField
    val identity: Identity2
    @JvmField
    val condition: Condition
    @JvmField
    val attributeValue: JsonValue?

    override val label: String
        get() = identity.identifier

    override val normalStyle: Style
        get() = styles.normal

    override val pressedStyle: Style
        get() = styles.pressed

    override val disabledStyle: Style
        get() = styles.disabled

    init {
        identity = CoreUtils.readIdentifierStrict(json)
        styles = CoreUtils.readValidationOptions(json)
        condition = Condition.fromJson(json)
        // Typed nullable, so callers must handle a map with no usable attribute value.
        attributeValue = json.get("attribute_value")
    }
}
