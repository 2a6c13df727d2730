/*
 * Callback that takes a DataIndex, a ResultHandle and a boolean flag and returns a ResultHandle.
 */
package app.dispatch29;

import app.pipeline.DataIndex;
import app.pipeline.ResultHandle;

public interface LoadRequestHandler {
    ResultHandle resolve(DataIndex dataIndex, ResultHandle resultHandle, boolean flag);
}
