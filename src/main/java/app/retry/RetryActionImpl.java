/*
 * Concrete RetryAction that only passes its params to the parent constructor.
 */
package app.retry;

public final class RetryActionImpl extends RetryAction {

    public RetryActionImpl(RetryActionParams params) {
        super(params);

    }
}
