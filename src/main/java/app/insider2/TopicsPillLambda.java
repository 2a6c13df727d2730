/*
 * Two-argument composable lambda replaying one of two list-rendering calls. The constructors
 * differ only in whether Modifier or Function2 comes second, and that order decides kind. Kind 0
 * forwards changed unchanged to faqSectionWrapper and returns its result. Kind 1 sets bit 0 of
 * changed, passes it through updateChangedFlags to AllTopicsPillContainer and returns Unit.a.
 */
package app.insider2;

import foryou.topics.compose.AllTopicsComponents;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class TopicsPillLambda implements Function2 {

    public final int kind;
    public final List items;
    public final Function2 content;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    /**
     * Kind 0 constructor, taking the list, then the modifier, then the content lambda.
     */
    public TopicsPillLambda(List faqItems, Modifier modifier, Function2 content, int changed, int flags) {
        this.kind = 0;
        this.items = faqItems;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Both branches ignore the second invoke argument and pass flags unchanged.
                return CymeDexScreenKt.faqSectionWrapper(this.items, this.content, this.modifier, (Composer) p1, this.changed, this.flags);
            default:
                AllTopicsComponents.AllTopicsPillContainer(this.items, this.content, this.modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.a;
        }
    }

    public TopicsPillLambda(List items, Function2 content, Modifier modifier, int changed, int flags) {
        this.kind = 1;
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }
}
