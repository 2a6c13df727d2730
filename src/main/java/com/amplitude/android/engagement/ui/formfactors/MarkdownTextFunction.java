package com.amplitude.android.engagement.ui.formfactors;

import je1.e_2;
import je1.o_2;
import je1.p;

/**
 * Callback used while building the Markwon instance for the markdown text view.
 */
public final class MarkdownTextFunction implements p {
    /**
     * May be null. It is forwarded to getMarkwon as is, with no unboxing here.
     */
    public final Integer size;

    public MarkdownTextFunction(Integer size) {
        this.size = size;
    }

    @Override
    public Object a(e_2 renderContext, o_2 valueSource) {
        return MarkdownTextViewKt$getMarkwon$1.a(size, renderContext, valueSource);
    }
}
