package com.amplitude.android.engagement.ui.formfactors;

import je1.e_2;
import je1.o_2;
import je1.p;

/**
 * Callback used by the Markwon builder for the markdown text view.
 */
public final class MarkwonBuilderFunction implements p {
    public final long duration;

    public MarkwonBuilderFunction(long duration) {
        this.duration = duration;
    }

    @Override
    public Object a(e_2 renderContext, o_2 valueSource) {
        // The duration captured at construction is passed on every call, and nothing here checks
        // its value.
        return MarkdownTextViewKt$getMarkwon$builder$1.a(duration, renderContext, valueSource);
    }
}
