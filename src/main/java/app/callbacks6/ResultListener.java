/*
 * Callback contract that receives either a Comparable result on success or a Throwable on failure.
 */
package app.callbacks6;

public interface ResultListener {
    void onSuccess(Comparable comparable);

    void onFailure(Throwable th);
}
