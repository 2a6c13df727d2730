/*
 * Lazy-list item content as a Function3 of (LazyItemScope, Composer, Integer flags) that routes by
 * kind. The Function1 constructor sets kind 0, which calls invokePreferenceFooterItem. The
 * QueueEventSink constructor sets kind 1, which calls BuildQueueScreenKt.renderScreenHeaderItem.
 * The single content field holds whichever object the constructor got.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.QueueEventSink;
import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CollectionContentInvoker implements Function3 {
    public CollectionContentInvoker(QueueEventSink queueEventSink, boolean enabled) {
        this.kind = 1;
        this.content = queueEventSink;
        this.enabled = enabled;
    }

    public CollectionContentInvoker(Function1 function1, boolean enabled) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Any kind other than 0 takes the header branch; the constructors only produce 0 or 1, so
        // kind 1 lands there.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.content;
                LazyItemScope lazyItemScope = (LazyItemScope) object;
                Composer composer = (Composer) object2;
                int changedFlags = ((Integer) object3).intValue();
                return PreferenceCollectionsKt.invokePreferenceFooterItem(this.enabled, function1, lazyItemScope, composer, changedFlags);
            default:
                QueueEventSink queueEventSink = (QueueEventSink) this.content;
                LazyItemScope itemScope = (LazyItemScope) object;
                Composer composer2 = (Composer) object2;
                int changedFlags2 = ((Integer) object3).intValue();
                return BuildQueueScreenKt.renderScreenHeaderItem(queueEventSink, this.enabled, itemScope, composer2, changedFlags2);
        }
    }

    /**
     * Typed only as Object; each branch casts it, so it must match the kind set alongside it or
     * the cast throws ClassCastException.
     */
    public final Object content;
    public final int kind;
    public final boolean enabled;
}
