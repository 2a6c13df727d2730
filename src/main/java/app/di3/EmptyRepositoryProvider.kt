/*
 * Returns a newly constructed CompositeEnabledListener on each call, and nothing is cached here.
 */
package app.di3

import norlavo.CompositeEnabledListener

object EmptyRepositoryProvider : () -> CompositeEnabledListener {
    override fun invoke(): CompositeEnabledListener {
        return CompositeEnabledListener()
    }
}
