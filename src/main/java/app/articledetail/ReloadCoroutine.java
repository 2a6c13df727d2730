/*
 * Coroutine body, launched by WeeklyAdFailureHandler in the view model's scope, that calls
 * autoSwipeWeeklyAd on its ArticleDetailItemViewModel and finishes. create makes a fresh instance
 * for each start, and invoke creates one and runs invokeSuspend with Unit. invokeSuspend rethrows
 * a failed result before doing any work. Variant 0 and any other value lead to the same call; the
 * variant is only copied into each new instance as 0 or 1.
 */
package app.articledetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel;
import kotlin.ResultKt;

public final class ReloadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final int variant;

    public final ArticleDetailItemViewModel viewModel;

    public ReloadCoroutine(ArticleDetailItemViewModel articleDetailItemViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = articleDetailItemViewModel;
    }

    /**
     * Each start needs its own instance because a SuspendLambda holds per-run state. A variant
     * other than 0 becomes 1 in the copy.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ReloadCoroutine(this.viewModel, continuation, 0);
            default:
                return new ReloadCoroutine(this.viewModel, continuation, 1);
        }
    }

    /**
     * The scope argument is not read by the body; invoke only forwards the completion continuation
     * into create.
     */
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        switch (this.variant) {
            case 0:
                return ((ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs to completion without suspending. obj goes to throwOnFailure before any work, and Unit
     * is returned directly.
     */
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.viewModel.autoSwipeWeeklyAd();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.viewModel.autoSwipeWeeklyAd();
                return Unit.INSTANCE;
        }
    }
}
