/*
 * Maps an element to one of its values according to variant, casting the argument to InterestItem
 * or String, so a value of the wrong type throws. The three companion instances are the shared
 * entry points, one per variant.
 */
package app.calendar

import app.interest.InterestItem

/** Shared selectors: variant 0 reads the event code, 1 the display text, any other tests a string for non-blank. */
class EventFieldSelector(val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val item = value as InterestItem
                return item.event.code
            }

            1 -> {
                val item = value as InterestItem
                // The override's text wins; a missing override or one with null text falls back to
                // the base event's text.
                return item.overrideEvent?.text ?: item.event.text
            }

            else -> {
                val text = value as String
                // Empty and whitespace-only strings both give false.
                return text.isNotBlank()
            }
        }
    }

    companion object {
        @JvmField
        val code = EventFieldSelector(0)

        @JvmField
        val text = EventFieldSelector(1)

        @JvmField
        val nonBlank = EventFieldSelector(2)
    }
}
