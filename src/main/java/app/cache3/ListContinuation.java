/*
 * Suspension frame for the static groupArticlesByEditionId. It carries an ArrayList across
 * suspensions along with the repository and the resumed value.
 */
package app.cache3;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;

public final class ListContinuation extends CoroutineContinuation {
    public ArrayList list;
    public final EditionRepositoryImpl repo;
    public int state;
    public Object value;

    public ListContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks resumption; the re-entered call's result is returned as is, without a
        // ResultUtils wrapper.
        this.state |= Integer.MIN_VALUE;
        return EditionRepositoryImpl.groupArticlesByEditionId(this.repo, null, this);
    }
}
