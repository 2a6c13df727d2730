/*
 * One Function3 class serves two composable call sites, and the constructor used decides which
 * target invoke forwards to. The six arg$ slots are shared, so one slot holds different types per
 * branch: for example, arg$3 is a Function0 in branch 0 and a List in branch 1. invoke casts each
 * slot back before making the call.
 */
package app.ui.livedot;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import feed.FeedPlatform;

import subscriptiontype.SubscriptionTypeDebugScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import ui.geometry.OffsetValue;

public final class ContentLambda implements Function3 {
    public final boolean arg$1;
    public final Function0 arg$2;
    public final Object arg$3;
    public final float arg$4;
    public final Object arg$5;
    public final Object arg$6;
    public final int switching_field;

    /**
     * Branch 0 stores the third Function0 in arg$5 and the float in arg$4. invoke relies on this
     * layout when it passes them to AudioClickLambda.content.
     */
    public ContentLambda(boolean z, Function0 function0, Function0 function02, Function0 function03, float f, OffsetValue offsetValue) {
        this.switching_field = 0;
        this.arg$1 = z;
        this.arg$2 = function0;
        this.arg$3 = function02;
        this.arg$5 = function03;
        this.arg$4 = f;
        this.arg$6 = offsetValue;
    }

    /**
     * Branch 1 holds the inputs for SubscriptionTypeDebugScreenKt.ContentColumn, with the trailing
     * boolean stored in arg$1.
     */
    public ContentLambda(float f, Function0 function0, List list, FeedPlatform feedPlatform, Function1 function1, boolean z) {
        this.switching_field = 1;
        this.arg$4 = f;
        this.arg$2 = function0;
        this.arg$3 = list;
        this.arg$5 = feedPlatform;
        this.arg$6 = function1;
        this.arg$1 = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0: {
                Function0 function02 = (Function0) this.arg$3;
                Function0 function03 = (Function0) this.arg$5;
                OffsetValue offsetValue = (OffsetValue) this.arg$6;
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                // The third invoke argument is unboxed from Integer and passed on together with
                // the composer.
                int intValue = (Integer) obj3;
                return AudioClickLambda.content(this.arg$1, this.arg$2, function02, function03, this.arg$4, offsetValue, modifier, composer, intValue);
            }
            default: {
                List list = (List) this.arg$3;
                FeedPlatform feedPlatform = (FeedPlatform) this.arg$5;
                Function1 function1 = (Function1) this.arg$6;
                // In this branch the first argument is the o3_2 receiver rather than a Modifier.
                o3_2 receiver = (o3_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return SubscriptionTypeDebugScreenKt.ContentColumn(this.arg$4, this.arg$2, list, feedPlatform, function1, this.arg$1, receiver, composer, intValue);
            }
        }
    }
}
