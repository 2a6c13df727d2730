/*
 * Declares a client engine that is both a coroutine scope and closeable, and that reports the set
 * of capabilities it supports.
 */
package app.client;

import java.io.Closeable;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public interface ClientEngine extends CoroutineScope, Closeable {
    Set getSupportedCapabilities();
}
