/*
 * Takes a download request and a settings map and returns its result through the Continuation
 * passed last.
 */
package app.download3;

import app.download4.DownloadRequestInfo;
import java.util.Map;
import kotlin.coroutines.Continuation;

public interface TaskComputer {
    Object compute(DownloadRequestInfo requestInfo, Map settings, Continuation continuation);
}
