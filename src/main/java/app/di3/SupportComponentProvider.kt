/*
 * Creates a new SupportComponent with its no-argument constructor on every call.
 */
package app.di3

import support.SupportComponent

object SupportComponentProvider : () -> SupportComponent {
    override fun invoke(): SupportComponent {
        return SupportComponent()
    }
}
