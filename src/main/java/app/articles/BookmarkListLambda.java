/*
 * A two-argument suspend lambda whose kind picks one of two queries on the BookmarkDao held in
 * owner.c. Kind 0 runs a BookmarkListQuery of type 2 inside AppUtils.runInTransaction and returns
 * the List it yields. Any other kind builds a flow over the bookmarks and articles tables, fed by
 * a BookmarkListQuery of type 0. Each invoke first calls create, so every run happens on a new
 * instance that carries the same owner and kind.
 */
package app.articles;

import com.google.android.gms.internal.ads.pl_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.core.AppCompatDelegateBase;
import app.bookmarks.BookmarkDao;
import app.bookmarks.BookmarkListQuery;
import app.bootstrap.AppUtils;

public final class BookmarkListLambda extends SuspendLambda implements Function2 {
    /**
     * 0 selects the transactional list query; every other value selects the flow.
     */
    public final int kind;
    public final pl_2 owner;

    public BookmarkListLambda(pl_2 owner, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Any nonzero kind is copied as 1. invokeSuspend treats every nonzero kind the same way,
        // so a kind of 5 becomes 1 here and still builds the flow.
        switch (kind) {
            case 0: {
                return new BookmarkListLambda(owner, continuation, 0);
            }
            default: {
                return new BookmarkListLambda(owner, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int invokeKind = kind;
        // p1 is the coroutine scope and p2 the continuation, following the two-argument suspend
        // lambda shape. create receives the scope but does not read it.
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (invokeKind) {
            case 0: {
                return ((BookmarkListLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((BookmarkListLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int invokeKind = kind;
        pl_2 owner = this.owner;
        switch (invokeKind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                BookmarkDao dao = (BookmarkDao) owner.c;
                return (List) AppUtils.runInTransaction(dao.database, true, false, new BookmarkListQuery(dao, 2));
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                BookmarkDao dao = (BookmarkDao) owner.c;
                return AppUtils.createFlow(dao.database, false, new String[]{"bookmarks", "articles"}, new BookmarkListQuery(dao, 0));
            }
        }
    }
}
