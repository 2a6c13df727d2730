/*
 * Re-invokes one of five composables that take a list, a Function1 and a rm.t, chosen by kind,
 * using values captured at construction. Each branch recomputes the first change-flag word through
 * updateChangedFlags with its lowest bit set, passes changed1 unchanged, ignores the flags given
 * to invoke and returns Unit. The general constructor takes kind as its last argument, while the
 * second constructor fixes kind at 2 and takes the rm.t before the callback.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import article.summary.ArticleAiSummary;

import feature.foryou.topics.AllTopicsComposables;
import feature.foryou.topics.FollowingTopicsComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.compose.PaywallTextViewKt;

public final class TopicSectionLambda implements Function2 {
    public final int kind;
    public final List list;
    public final Function1 callback;
    public final rm.t modifier;
    public final int changed;
    public final int changed1;

    public TopicSectionLambda(List list, Function1 callback, rm.t modifier, int changed, int changed1, int kind) {
        this.kind = kind;
        this.list = list;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 first means an even value such as 6 enters updateChangedFlags as
                // 7; changed1 is never altered.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopicIntroductionsKt.TopicIntroductions(this.list, this.callback, this.modifier, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllTopicsComposables.AllTopicsContainer(this.list, this.callback, this.modifier, composer, updateChangedFlags2, this.changed1);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This branch alone passes modifier before callback, the order
                // FollowingTopicsContent is called with here.
                FollowingTopicsComposables.FollowingTopicsContent(this.list, this.modifier, this.callback, composer, updateChangedFlags3, this.changed1);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaywallTextViewKt.PaywallTextView(this.list, this.callback, this.modifier, composer, updateChangedFlags4, this.changed1);
                return Unit.INSTANCE;
            // Any kind above 3, or below 0, reaches this branch and calls ArticleAiSummaryItem.
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleAiSummary.ArticleAiSummaryItem(this.list, this.callback, this.modifier, composer, updateChangedFlags5, this.changed1);
                return Unit.INSTANCE;
        }
    }

    public TopicSectionLambda(List list, rm.t modifier, Function1 callback, int changed, int changed1) {
        this.kind = 2;
        this.list = list;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
