/*
 * Suspension frame for EditionRepositoryImpl.fetchArticle that keeps the repository, a key and the
 * resumed value. On resume it calls the static fetchArticle with the repository, null and itself.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;

public final class KeyValueContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public String key;
    public int state;
    public Object value;

    public KeyValueContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        // The call's return, suspended marker or not, is handed back unwrapped.
        return EditionRepositoryImpl.fetchArticle(this.repo, null, this);
    }
}
