/*
 * Shared scheduling entry points: a static dispatcher over ThreadPools.executor, and createScope,
 * which builds a new CoroutineDispatcher from the ThreadPools cache on each call.
 */
package app.airship2;

import kotlinx.coroutines.CoroutineDispatcher;
import app.concurrent.CoroutineLauncher;
import app.concurrent.ExecutorDispatcher;

public abstract class Schedulers
{
    public static final ExecutorDispatcher dispatcher = new ExecutorDispatcher( ThreadPools.executor );

    public static CoroutineDispatcher createScope() {
        return CoroutineLauncher.create( ThreadPools.cache() );
    }
}
