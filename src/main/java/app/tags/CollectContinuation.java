/*
 * Holds the resume state of ContentSyncRepository.loadArticleList. While suspended, it keeps a
 * Collection, an Iterator and the current TagArticleEntity, plus three ints. invokeSuspend records
 * the result, sets the sign bit of label and re-enters loadArticleList with null.
 */
package app.tags;

import java.util.Collection;
import java.util.Iterator;

import app.tags2.TagArticleEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Collection L$0;
    public Iterator L$1;
    public TagArticleEntity L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final ContentSyncRepository this$0;

    public CollectContinuation(ContentSyncRepository contentSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadArticleList(null, this);
    }
}
