/*
 * Turns a name into a SessionFileOperation, always passing 0 as the second argument.
 */
package app.di3

import norlavo.SessionFileOperation

object StringWrapperConstructor : (String) -> SessionFileOperation {
    override fun invoke(name: String): SessionFileOperation {
        return SessionFileOperation(name, 0)
    }
}
