/*
 * A single composable callback class serves five different calls. Each constructor fixes kind and
 * parks its arguments in the shared fields value, callback and subtitle, with a type chosen for
 * that kind, and invoke casts them back before calling the matching composable. The cast in invoke
 * must agree with what that kind's constructor stored, or it fails with ClassCastException. Kind 2
 * passes changedFlags unchanged and returns the callee's result; every other kind recomputes flags
 * and returns Unit.
 */
package feature.insider.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.dispatch19.NavigationBarItem;

import navigationbar.NavigationBarKt;

import app.podcast.detail.PodcastDetailHeaderKt;

import app.settings.compose2.ButtonSettingKt;

public final class ShowHeaderLambda implements Function2 {
    public final int style;
    /**
     * Holds a List for kind 0, a NavigationBarItem for kind 2 and a String for kinds 1, 3 and 4.
     */
    public final Object value;
    public final String subtitle;
    /**
     * Holds a Function1 for kinds 0 and 1, a Function0 for kind 2, a Function2 for kind 3 and a
     * plain String for kind 4.
     */
    public final Object callback;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final int kind;

    /**
     * Kind 2, the navigation row icon: str is kept as subtitle and passed last before the
     * composer.
     */
    public ShowHeaderLambda(NavigationBarItem navigationBarItem, int i, boolean z, Function0 function0, Modifier modifier, String str, int i2, int i3) {

        value = navigationBarItem;
        style = i;
        enabled = z;
        callback = function0;
        this.modifier = modifier;
        subtitle = str;
        changedFlags = i2;
        changedFlags2 = i3;
        kind = 2;
    }

    /**
     * Kind 4, the landscape header: str becomes subtitle, str2 becomes value and str3 becomes
     * callback, and invoke passes them back in that order.
     */
    public ShowHeaderLambda(Modifier modifier, String str, String str2, String str3, int i, boolean z, int i2, int i3) {

        this.modifier = modifier;
        subtitle = str;
        value = str2;
        callback = str3;
        style = i;
        enabled = z;
        changedFlags = i2;
        changedFlags2 = i3;
        kind = 4;
    }

    /**
     * Kind 3, the button setting: str2 sits in value and the Function2 in callback.
     */
    public ShowHeaderLambda(String str, Modifier modifier, int i, String str2, Function2<? super Composer, ? super Integer, Unit> function2, boolean z, int i2, int i3) {

        subtitle = str;
        this.modifier = modifier;
        style = i;
        value = str2;
        callback = function2;
        enabled = z;
        changedFlags = i2;
        changedFlags2 = i3;
        kind = 3;
    }

    /**
     * Kind 0, the header title: arguments are stored in the same order invoke passes them on.
     */
    public ShowHeaderLambda(int style, List<String> list, String str, boolean z, Modifier modifier, Function1<? super String, Unit> function1, int i, int i2) {

        this.kind = 0;
        this.style = style;
        this.value = list;
        this.subtitle = str;
        this.enabled = z;
        this.modifier = modifier;
        this.callback = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Kind 1, the header details: str is subtitle and str2 is value, passed in that order.
     */
    public ShowHeaderLambda(int style, String str, String str2, boolean z, Modifier modifier, Function1<? super String, Unit> function1, int i, int i2) {

        this.kind = 1;
        this.style = style;
        this.subtitle = str;
        this.value = str2;
        this.enabled = z;
        this.modifier = modifier;
        this.callback = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                List list = (List) value;
                Function1 function1 = (Function1) callback;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // The low bit is forced on before the update: changedFlags 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShowHeader.ShowHeaderTitle_OpgX4A8(style, list, subtitle, enabled, modifier, function1, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            case 1: {
                String str = (String) value;
                Function1 function1 = (Function1) callback;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShowHeader.ShowHeaderDetails_OpgX4A8(style, subtitle, str, enabled, modifier, function1, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            case 2: {
                NavigationBarItem navigationBarItem = (NavigationBarItem) value;
                Function0 function0 = (Function0) callback;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Only this branch skips the flag update and returns the callee's result directly.
                return NavigationBarKt.navigationRowIcon(navigationBarItem, style, enabled, function0, modifier, subtitle, composer, changedFlags, changedFlags2);
            }
            case 3: {
                String str = (String) value;
                Function2 function2 = (Function2) callback;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ButtonSettingKt.ButtonSetting(subtitle, modifier, style, str, function2, enabled, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            // Any kind other than 0–3 lands here; only the constructor that sets kind 4 stores the
            // two Strings this branch needs.
            default: {
                String str = (String) value;
                String str2 = (String) callback;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PodcastDetailHeaderKt.LandscapeHeader_ixpqiO4(modifier, subtitle, str, str2, style, enabled, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
        }
    }
}
