/*
 * Supplies a factory that creates a fresh AtomicLong starting at zero.
 */
package app.lifecycle.hang

import java.util.concurrent.atomic.AtomicLong

val atomicLongFactory: () -> AtomicLong = { AtomicLong(0) }
