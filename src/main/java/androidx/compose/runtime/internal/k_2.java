/*
 * Captures up to nine arguments, an int and a kind, and on invoke forwards them with a Composer to
 * one of three composable calls picked by the kind. Every branch takes its trailing int from
 * invoke's second argument.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.windowsize.ComponentItem;

import app.renderable.RenderableSectionList;

import app.home2.HomeRouteKt;
import home.HomeViewModel;

import hl.w0;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sections.SectionListKt;

import scope.ModifierScope;

import androidx.compose.ui.Modifier;

public final class k_2 implements Function2 {
    // Selects which captured call invoke runs.
    public final int a;
    /**
     * c through k hold the captured arguments; each branch casts them to the types its callee
     * takes.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    // Changed flags handed on to the composable call.
    public final int b;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // Kind 0 passes b as the int just before the Composer, and p2 after it.
                return ComposableLambdaImpl.k((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.b, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // In kinds 1 and 2, b goes as the fifth argument rather than as flags, and p2 must
                // be an Integer.
                return SectionListKt.sectionListContent((Modifier) this.c, (RenderableSectionList) this.d, (Set) this.e, (String) this.f, this.b, (Function1) this.g, (Function1) this.h, (Function1) this.i, (Function1) this.j, (Function1) this.k, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Any kind other than 0 or 1 reaches this branch.
                return HomeRouteKt.invokeHomeRouteContent((im.k_2) this.c, (ComponentItem) this.d, (HomeViewModel) this.e, (String) this.f, this.b, (Map) this.g, (Function2) this.h, (w0) this.i, (State) this.j, (State) this.k, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Fixes kind 0 and stores the ComposableLambdaImpl in c, which case 0 casts back.
     */
    public k_2(ComposableLambdaImpl lambda, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int changedFlags) {
        this.a = 0;
        this.c = lambda;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.i = arg7;
        this.j = arg8;
        this.k = arg9;
        this.b = changedFlags;
    }

    /**
     * Kind comes last. The ModifierScope stored in h is cast to Function1 in kind 1 and to
     * Function2 otherwise, so the object passed must also be of that type.
     */
    public k_2(Object arg1, Object arg2, Object arg3, String str, int changedFlags, Object arg5, ModifierScope modifierScope, Object arg7, Object arg8, Object arg9, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = str;
        this.b = changedFlags;
        this.g = arg5;
        this.h = modifierScope;
        this.i = arg7;
        this.j = arg8;
        this.k = arg9;
    }
}
