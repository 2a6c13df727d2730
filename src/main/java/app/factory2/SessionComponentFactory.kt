/*
 * Builds a new CrashConfigParser from the ServiceLocator's engine component and its key-to-value
 * lookup, both fetched on each call.
 */
package app.factory2

import app.events4.CrashConfigParser

object SessionComponentFactory : () -> CrashConfigParser {
    override fun invoke(): CrashConfigParser {
        return CrashConfigParser(
            ServiceLocator.getEngineComponent(),
            ServiceLocator.getKeyToValueLookup()
        )
    }
}
