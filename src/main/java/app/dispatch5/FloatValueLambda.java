/*
 * Stores a long, a Float and a content lambda. When invoked with a Composer and changed flags, it
 * forwards them to provideFloatValue for case 0 or provideSizedFloatValue for any other case. The
 * two constructors differ only in argument order and caseIndex, and both calls receive the fields
 * in the same order.
 */
package app.dispatch5;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FloatValueLambda implements Function2 {
    public final int caseIndex;
    public final long sizeValue;
    public final Float floatValue;
    public final Function2 content;

    public FloatValueLambda(Float value, Function2 contentFn, long sizeValue) {
        this.caseIndex = 0;
        this.floatValue = value;
        this.content = contentFn;
        this.sizeValue = sizeValue;
    }

    public FloatValueLambda(long size, Float rotation, Function2 contentFn) {
        this.caseIndex = 1;
        this.sizeValue = size;
        this.floatValue = rotation;
        this.content = contentFn;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            default: {
                Composer $composer = (Composer) composerObject;
                // changed is taken from the argument here rather than stored, so each invocation
                // passes its own flags.
                int changed = (Integer) changedObject;
                return FloatValueComposables.provideSizedFloatValue(this.sizeValue, this.floatValue, this.content, $composer, changed);
            }
            case 0: 
        }
        Composer $composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        return FloatValueComposables.provideFloatValue(this.sizeValue, this.floatValue, this.content, $composer, changed);
    }
}
