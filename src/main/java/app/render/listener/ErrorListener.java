/*
 * Callback base with two abstract hooks: one receives an error message, the other a Dispatcher2.
 */
package app.render.listener;

import app.dispatch20.Dispatcher2;

public abstract class ErrorListener {
    public abstract void onError(String message);

    public abstract void onTask(Dispatcher2 dispatcher);
}
