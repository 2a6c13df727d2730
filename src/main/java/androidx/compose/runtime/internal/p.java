/*
 * Works like the four-argument dispatcher, but captures six Objects, a changed-flags int and a
 * case selector in one Function2 invoked with a Composer and an Integer. The selector decides
 * which composable or helper receives the captured values, cast and forwarded in the order c, d,
 * e, f, g, h. Cases 2, 3, 5 and the default call composables directly with adjusted flags and
 * return Unit. Cases 0, 1 and 4 return whatever their helper returns.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.ui.TopStoriesCollection;

import app.model.article.Article;

import app.collection.teaser.CollectionTeaser;

import sleeptimer.Option;

import browser.LoadingFlowState;

import gy.j0_2;
import gy.o0_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.compose.ModalSheetState;
import app.compose.BottomSheetScaffoldHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.player.ui2.PlayerScreenKt;
import app.player.ui2.PlayerActions;

import pi1.b0_2;

import playing.ContinuePlayingItemList;

import app.player.composables.PlayerModals;

public final class p implements Function2 {
    /**
     * Case selector; 0 to 5 are explicit, and every other value runs the default branch.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    /**
     * Captured flags, reused on each invoke; cases 0 and 1 also pass the Integer given to invoke.
     */
    public final int b;

    /**
     * The flags come first and the selector second here, which is the reverse of the four-argument
     * class, so call sites must keep this order.
     */
    public p(int changed, int caseId, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.a = caseId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.h = sixth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (a) {
            case 0:
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.b, (Composer) composer, (Integer) changed);
            case 1:
                // Both the captured flags and the incoming Integer go to the helper, which returns
                // its own result.
                return TopStoriesCollection.collectionLeadRelatedArticleCard((Set) this.c, (Article) this.d, (Function3) this.e, (CollectionTeaser) this.f, (Function1) this.g, (Function2) this.h, this.b, (Composer) composer, (Integer) changed);
            case 2:
                ((Integer) changed).intValue();
                j0_2.WeltatecAppBar((LoadingFlowState) this.c, (String) this.d, (Function1<? super String, ? extends Unit>) this.e, (Function0<? extends Unit>) this.f, (Function0<? extends Unit>) this.g, (Function0<? extends Unit>) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 3:
                ((Integer) changed).intValue();
                o0_2.WeltatecCategoriesScreen((LoadingFlowState) this.c, (Function1) this.d, (Map) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 4:
                // Only the captured flags reach this helper; the Integer passed to invoke is never
                // read in this branch.
                return BottomSheetScaffoldHost.rerunBottomSheetScaffold((Function2) this.c, (Function2) this.d, (Function2) this.e, (Function2) this.f, (Function0) this.g, (ModalSheetState) this.h, (Composer) composer, this.b);
            case 5:
                ((Integer) changed).intValue();
                PlayerScreenKt.SleepTimerModal((b0_2) this.c, (ModalSheetState) this.d, (List) this.e, (Option) this.f, (PlayerActions) this.g, (Function0) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            // Reached for caseId 6 and any unlisted selector.
            default:
                ((Integer) changed).intValue();
                // The lowest bit is set on the captured flags before adjusting, so b = 2 goes in
                // as 3; the Integer argument is unboxed only to be discarded.
                PlayerModals.SleepTimerModal((b0_2) this.c, (ModalSheetState) this.d, (ContinuePlayingItemList) this.e, (Option) this.f, (Function1) this.g, (Function0) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
        }
    }
}
