/*
 * Supplies a factory that creates a fresh AtomicBoolean starting false.
 */
package app.lifecycle.hang

import java.util.concurrent.atomic.AtomicBoolean

val atomicBooleanFactory: () -> AtomicBoolean = { AtomicBoolean(false) }
