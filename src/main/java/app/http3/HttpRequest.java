/*
 * Describes a request that is also a CoroutineScope, exposing its attributes, method and URL
 * through getters alongside the coroutine context its work runs in.
 */
package app.http3;

import app.http5.AirshipDebugState;
import kotlinx.coroutines.CoroutineScope;
import disposition.ActionRunnable;
import disposition.ChapterBodyItemsKt;
import disposition.DaoGroupHolder;
import kotlin.coroutines.CoroutineContext;

public interface HttpRequest extends ChapterBodyItemsKt, CoroutineScope {
    AirshipDebugState getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    DaoGroupHolder getMethod();

    ActionRunnable getUrl();
}
