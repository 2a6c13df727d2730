/*
 * Holds the resume state of ContentRepository.request, including a url. invokeSuspend saves the
 * incoming value in result and calls request again with this continuation as its last argument.
 */
package app.tasks5;

/**
 * Coroutine continuation for ContentRepository.request().
 */
public final class RequestContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final ContentRepository owner;
    public String url;

    public RequestContinuation(ContentRepository repository, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.request(null, null, null, 0, 0, null, this);
    }
}
