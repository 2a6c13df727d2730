/*
 * A Function3 that stores one call to one of two item renderers, chosen by constructor. The
 * SectionContent constructor sets kind 0 and calls BuildQueueScreenKt.renderQueueItem inside a
 * LazyItemScope. The PrintSection constructor sets kind 1 and calls
 * ArticleSectionTabsKt.invokeTabContent inside a t0_2 scope. Content and handler are stored as
 * Object and cast back per kind, so the pairing set by the constructor must hold.
 */
package app.buildqueue;

import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.weekly.ArticleSectionTabsKt;

import com.priraro.liskov.core.model.PrintSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SectionRenderer implements Function3 {

    public final int kind;

    /**
     * Holds a SectionContent for kind 0 and a PrintSection for kind 1; a mismatched value would
     * make the cast in invoke throw ClassCastException.
     */
    public final Object content;

    public final boolean flag;

    public final Object handler;

    public final int changed;

    public SectionRenderer(PrintSection content, boolean flag, Function1 handler, int changed) {
        this.kind = 1;
        this.content = content;
        this.flag = flag;
        this.handler = handler;
        this.changed = changed;
    }

    public SectionRenderer(SectionContent content, int changed, boolean flag, QueueEventSink handler) {
        this.kind = 0;
        this.content = content;
        this.changed = changed;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object composerValue, Object changedValue) {

        int kind = this.kind;

        switch (kind) {

            case 0: {

                SectionContent content = (SectionContent) this.content;
                QueueEventSink handler = (QueueEventSink) this.handler;
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer composer = (Composer) composerValue;
                // Both masks reach the renderer: the stored changed value and the one the caller
                // supplies now.
                int intValue = ((Integer) changedValue).intValue();

                return BuildQueueScreenKt.renderQueueItem(content, this.changed, this.flag, handler, lazyItemScope, composer, intValue);
            }

            default: {

                PrintSection content = (PrintSection) this.content;
                Function1 handler = (Function1) this.handler;
                t0_2 layoutScope = (t0_2) scope;
                Composer composer = (Composer) composerValue;
                int intValue = ((Integer) changedValue).intValue();

                return ArticleSectionTabsKt.invokeTabContent(content, this.flag, handler, this.changed, layoutScope, composer, intValue);
            }
        }
    }
}
