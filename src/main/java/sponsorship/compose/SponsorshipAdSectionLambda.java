/*
 * Captures every argument of one SponsorshipAdContentKt.SponsorshipAdSection_4WoUAgM call and
 * repeats that call with the Composer it is invoked with, returning Unit. The Integer argument is
 * unboxed and ignored, and the flag words come from the captured f$12, f$13 and f$14 instead.
 */
package sponsorship.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ads.nativead.compose.NativeCustomFormatAdBannerStyle;

import androidx.compose.ui.Modifier;

public final class SponsorshipAdSectionLambda implements Function2 {
    public final AdSlot f$0;
    public final int f$1;
    public final Function3 f$2;
    public final Function2 f$3;
    public final Modifier f$4;
    public final NativeCustomFormatAdBannerStyle f$5;
    public final boolean f$6;
    public final boolean f$7;
    public final long f$8;
    public final boolean f$9;
    public final float f$10;
    public final float f$11;
    public final int f$12;
    public final int f$13;
    public final int f$14;

    /**
     * Fields follow parameter order from f$0 to f$14. visitorInfo is stored in f$1 and later
     * passed as position.
     */
    public SponsorshipAdSectionLambda(AdSlot startAdMessage2, int visitorInfo, Function3 function3, Function2 function2, Modifier modifier2, NativeCustomFormatAdBannerStyle adContent, boolean isExpanded, boolean isVisible, long pageSize, boolean isEnabled, float minWidth, float minHeight, int changed, int changed1, int defaults) {
        this.f$0 = startAdMessage2;
        this.f$1 = visitorInfo;
        this.f$2 = function3;
        this.f$3 = function2;
        this.f$4 = modifier2;
        this.f$5 = adContent;
        this.f$6 = isExpanded;
        this.f$7 = isVisible;
        this.f$8 = pageSize;
        this.f$9 = isEnabled;
        this.f$10 = minWidth;
        this.f$11 = minHeight;
        this.f$12 = changed;
        this.f$13 = changed1;
        this.f$14 = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first changed word gets bit 0 set before updateChangedFlags. The second word
        // goes through updateChangedFlags as captured, and the defaults word f$14 is passed on
        // without either step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$12 | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.f$13);

        // These locals only unpack the fields, in the parameter order of
        // SponsorshipAdSection_4WoUAgM, so a new argument needs a field, a local and a place in
        // the call.
        AdSlot config = f$0;
        int position = f$1;
        Function3 content = f$2;
        Function2 footer = f$3;
        Modifier modifier = f$4;
        NativeCustomFormatAdBannerStyle adContent = f$5;
        boolean isExpanded = f$6;
        boolean isVisible = f$7;
        long pageSize = f$8;
        boolean isEnabled = f$9;
        float minWidth = f$10;
        float minHeight = f$11;

        SponsorshipAdContentKt.SponsorshipAdSection_4WoUAgM(config, position, content, footer, modifier, adContent, isExpanded, isVisible, pageSize, isEnabled, minWidth, minHeight, composer, updateChangedFlags, updateChangedFlags2, this.f$14);
        return Unit.INSTANCE;
    }
}
