/*
 * Flow that can return a copy of itself with another context, buffer capacity and overflow policy.
 */
package app.task;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;

public interface BufferedFlow extends kotlinx.coroutines.flow.Flow {
    kotlinx.coroutines.flow.Flow buffered(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
