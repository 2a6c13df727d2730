/*
 * Single-method callback that receives a HostActivity when onEvent is called.
 */
package app.listener;

import app.ui.window.HostActivity;

public interface EventCallback {
    void onEvent(HostActivity activity);
}
