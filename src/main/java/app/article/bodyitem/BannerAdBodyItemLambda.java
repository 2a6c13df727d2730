/*
 * Captures every argument of BannerAdBodyItemKt.BannerAdBodyItem_WSNlkFs so the call can be run
 * again later as a function of a Composer and an int. The constructor stores each value as given.
 * invoke replays the call with the Composer it receives and ignores the int. The changed mask
 * comes from the stored changedFlags with the low bit set, passed through updateChangedFlags,
 * while extraFlags is forwarded untouched.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.AdResponse;
import app.theme.TextScale;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerAdBodyItemLambda implements Function2 {
    public final AdResponse event;
    public final String value;
    public final float placeholder;
    public final TextScale textStyle;
    public final Modifier modifier;
    public final Function1 onClick;
    public final float borderColor;
    public final int changedFlags;
    public final int extraFlags;

    public BannerAdBodyItemLambda(AdResponse event, String value, float placeholder, TextScale textStyle, Modifier modifier, Function1 onClick, float borderColor, int contentDescription, int width) {
        this.event = event;
        this.value = value;
        this.placeholder = placeholder;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.onClick = onClick;
        this.borderColor = borderColor;
        // The constructor's contentDescription argument is stored as changedFlags and width as
        // extraFlags, so callers must pass the two masks in that order.
        this.changedFlags = contentDescription;
        this.extraFlags = width;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets the low bit whatever was captured: a stored 4 is sent as
        // updateChangedFlags(5), and a stored 5 stays 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BannerAdBodyItemKt.BannerAdBodyItem_WSNlkFs(this.event, this.value, this.placeholder, this.textStyle, this.modifier, this.onClick, this.borderColor, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
