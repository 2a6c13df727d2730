/*
 * A callback interface with one method, which receives a HintHolder as its result.
 */
package app.layout4;

import tabs.HintHolder;

public interface LayoutCallback {
    void onResult(HintHolder holder);
}
