package app.callback2;

/**
 * Interface representing a callback for handling success and error results.
 */
public interface ResultCallback {

    /**
     * Called when the operation is successful.
     *
     * @param result The result of the successful operation.
     */
    void onSuccess(Object result);

    /**
     * Called when the operation encounters an error.
     *
     * @param error The error that occurred during the operation.
     */
    void onError(Throwable error);
}
