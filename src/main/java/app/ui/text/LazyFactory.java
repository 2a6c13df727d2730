/*
 * A deferred factory: depending on kind, invoke builds either a brush from a BrushHandle or a
 * TextModel from a String. Both branches share the source and the packed long, and kind is the
 * constructor's last argument.
 */
package app.ui.text;

import graphics.BrushHandle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import paragraph.ParagraphOptions;

import textlayout.TextLayoutParams;
import textlayout.TextModel;

public final class LazyFactory implements Function0 {
    public final int kind;
    public final Object source;
    public final long packedValue;

    public LazyFactory(Object obj, long j, int i) {
        this.kind = i;
        this.source = obj;
        this.packedValue = j;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((BrushHandle) this.source).createBrush(this.packedValue);
            default:
                // Every non-zero kind takes this branch, so source must be a String; the paragraph
                // options get empty lists.
                return new TextModel((String) this.source, this.packedValue, new TextLayoutParams(null, new ParagraphOptions(100, CollectionsKt.emptyList(), CollectionsKt.emptyList())));
        }
    }
}
