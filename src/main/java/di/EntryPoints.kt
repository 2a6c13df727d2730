/*
 * Reaches a Hilt entry point of the application from any context (a worker, a receiver, a widget).
 */
package di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** The application's implementation of [entryPoint], an `@EntryPoint` interface. */
fun <T : Any> Context.resolveEntryPoint(entryPoint: Class<T>): T =
    EntryPointAccessors.fromApplication(applicationContext, entryPoint)
