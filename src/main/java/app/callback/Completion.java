/*
 * Callback with a single method, onComplete, that takes nothing and returns nothing.
 */
package app.callback;

public interface Completion {
    void onComplete();
}
