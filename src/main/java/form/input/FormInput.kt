/*
 * Describes one form field and turns it into JSON. Each subclass supplies an identifier, a raw
 * value and a field type, and the base class derives a validation status from that field type. The
 * constructor's type is written into every map, and is written again inside the result of a valid
 * status. Because toJson calls validationStatus, the JSON reflects whatever state the field type
 * holds at the moment of the call.
 */
package form.input

import app.apm.AppUtils
import com.urbanairship.android.layout.reporting.ThomasFormFieldStatus
import extensions.jsonMapOf
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

internal sealed class FormInput(
    private val type: Arrangement,
) {
    abstract val identifier: String
    abstract val originalValue: Any?
    abstract val fieldType: AppUtils

    /**
     * When sending is true, the map carries a status object plus the raw original value. Otherwise
     * it carries only a value, taken from a Valid status if there is one and from originalValue if
     * not.
     */
    open fun toJson(sending: Boolean): JsonMap {
        val builder = JsonMap.newBuilder()
        builder.putOpt("type", type)

        if (sending) {
            val status = validationStatus()
            val statusBuilder = JsonMap.newBuilder()
            when (status) {
                is ThomasFormFieldStatus.Error -> statusBuilder.put("type", "error")

                is ThomasFormFieldStatus.Invalid -> statusBuilder.put("type", "invalid")

                is ThomasFormFieldStatus.Pending -> statusBuilder.put("type", "pending")

                is ThomasFormFieldStatus.Valid -> {
                    statusBuilder.put("type", "valid")

                    // Only a valid status gets a result entry, pairing the same type with the
                    // validated value.
                    statusBuilder.putOpt(
                        "result",
                        jsonMapOf("type" to type, "value" to JsonValue.wrap(status.g.value)),
                    )
                }
            }

            builder.putOpt("status", statusBuilder.build().toJsonValue())
            // The raw input is sent here even when the valid status holds a different value.
            builder.putOpt("value", JsonValue.wrapOpt(originalValue))
        } else {
            // For example, a Pending or Invalid status writes originalValue unchanged.
            val status = validationStatus()
            val value = if (status is ThomasFormFieldStatus.Valid) {
                (status as ThomasFormFieldStatus.Valid<*>).g.value
            } else {
                originalValue
            }
            builder.putOpt("value", JsonValue.wrapOpt(value))
        }

        return builder.build()
    }

    /**
     * Determine the validation status for the input.
     *
     * @return A [ThomasFormFieldStatus] that can be one of
     * [ThomasFormFieldStatus.Invalid],
     * [ThomasFormFieldStatus.Error],
     * [ThomasFormFieldStatus.Pending],
     * [ThomasFormFieldStatus.Valid]
     */
    fun validationStatus(): ThomasFormFieldStatus<*> {
        // The field type decides the source of the status: an observed state for one kind, a
        // nullable value for the other.
        return when (val fieldType = fieldType) {
            is BookinfoBodyItemContent -> {
                // Reads the flow's current value at call time, and a null state maps to Pending.
                when (val validationState = fieldType.content.state.flow.value) {
                    is BannerAdComponents -> ThomasFormFieldStatus.Error()
                    is CollectionsListBuilder -> ThomasFormFieldStatus.Invalid()
                    is BackIconButtonPreviews -> ThomasFormFieldStatus.Valid(validationState.article)
                    null -> ThomasFormFieldStatus.Pending()
                }
            }

            is AudioClickLambda2 -> {
                when (val number = fieldType.article) {
                    // For this field type, a missing value is always Invalid and never Pending.
                    null -> ThomasFormFieldStatus.Invalid()
                    else -> ThomasFormFieldStatus.Valid(number)
                }
            }
        }
    }
}
