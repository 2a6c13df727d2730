/*
 * Declares five no-argument void callbacks: start, stop, complete, error and cancel.
 */
package app.callbacks4;

public interface PageLifecycleListener {
    void onStart();

    void onStop();

    void onComplete();

    void onError();

    void onCancel();
}
