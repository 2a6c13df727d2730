/*
 * Calls one of three composables again with stored arguments; kind is fixed by which constructor
 * ran. Kind 0 calls invokeTaggedAdContent, 1 calls updateDropdownMenuComponent and 2 calls
 * InsiderBrirarixStatus. Two fields are typed Object and hold different types per kind, and invoke
 * casts them back in the matching branch.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import collection.teaser.AdItem;
import compose.dropdownmenu.AppDropdownMenuKt;
import app.insider.event.InsiderBrirarixStatusKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final int kind;
    /**
     * Holds an rm.t for kinds 0 and 2, but a List for kind 1.
     */
    public final Object $modifier;
    /**
     * Holds an AdItem for kind 0, a Function1 for kind 1 and a String for kind 2. Reading it in
     * another kind's branch would throw ClassCastException.
     */
    public final Object $onArticleClick;
    public final float $logger;
    public final boolean $isTest;
    public final int $important;
    public final int $$changed;

    public ComposableLambda2(AdItem adItem, float f, rm.t modifier, boolean z, int i, int i2) {
        this.kind = 0;
        this.$onArticleClick = adItem;
        this.$logger = f;
        this.$modifier = modifier;
        this.$isTest = z;
        this.$important = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kinds 0 and 1 pass $important and $$changed through unchanged and return the
                // callee's result.
                return TopicContentKt.invokeTaggedAdContent((AdItem) this.$onArticleClick, this.$logger, (rm.t) this.$modifier, this.$isTest, composer, this.$important, this.$$changed);
            case 1:
                return AppDropdownMenuKt.updateDropdownMenuComponent((Function1) this.$onArticleClick, (List) this.$modifier, this.$logger, this.$isTest, composer, this.$important, this.$$changed);
            default:
                rm.t modifier = (rm.t) this.$modifier;
                String str = (String) this.$onArticleClick;
                float f = this.$logger;
                // Only kind 2 refreshes a mask, and it uses $important OR 1, so a stored 0 becomes
                // updateChangedFlags(1). $$changed goes last, as stored.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$important | 1);
                boolean z = this.$isTest;
                int i2 = this.$$changed;
                InsiderBrirarixStatusKt.InsiderBrirarixStatus(modifier, str, f, z, composer, iUpdateChangedFlags, i2);
                return Unit.a;
        }
    }

    public ComposableLambda2(Function1 function1, List list, float f, boolean z, int i, int i2) {
        this.kind = 1;
        this.$onArticleClick = function1;
        this.$modifier = list;
        this.$logger = f;
        this.$isTest = z;
        this.$important = i;
        this.$$changed = i2;
    }

    public ComposableLambda2(rm.t modifier, String str, float f, boolean z, int i, int i2) {
        this.kind = 2;
        this.$modifier = modifier;
        this.$onArticleClick = str;
        this.$logger = f;
        this.$isTest = z;
        this.$important = i;
        this.$$changed = i2;
    }
}
