/*
 * Creates a new CoreComponent on every invocation, and nothing is cached here.
 */
package app.di3

import component.CoreComponent

object CoreComponentProvider : () -> CoreComponent {
    override fun invoke(): CoreComponent {
        return CoreComponent()
    }
}
