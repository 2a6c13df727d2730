/*
 * Packs the arguments of one of seven composable calls into a single Function2, so that call can
 * be run again later with the values first given to it. Each constructor copies its arguments into
 * the shared fields and sets kind, either to a fixed value or from its last parameter. invoke
 * switches on kind, casts the fields back to the types that branch's callee expects, and passes
 * along the Composer it receives. The fields a constructor fills must suit the branch its kind
 * selects, or the casts throw ClassCastException.
 */
package app.ui.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.AirshipDebugState;
import app.buildqueue.BuildQueueScreenKt;
import app.event.BrirarixVideoInfo;
import app.result.Tag2;
import downloadsui.ContentTypeSwitcherBottomSheetKt;
import downloadsui.ForYouDownloadsHeaderKt;
import foryou.newsletters.compose.ForYouNewslettersScreenKt;
import insider.event.EventMetaDataEpisodePageKt;
import marker.ContentType;
import androidx.compose.ui.Modifier;
import settings.video.VideoPlaybackSettingsComposables2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction2 implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 5 each name one callee, and any other value falls through
     * to the newsletters screen.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flagB;
    public final boolean flagC;
    public final Modifier modifier;
    /**
     * Changed-bit mask captured from the original call; five of the seven branches set bit 0
     * before passing it on.
     */
    public final int changedFlags;
    /**
     * Default-parameter mask, passed through unchanged by every branch.
     */
    public final int defaultFlags;

    /**
     * Fixes kind at 0 and stores the string and Function1 in the order the paywall editor sheet
     * call reads them.
     */
    public ComposableAction2(String str, Function1 function1, boolean z, boolean z2, Modifier modifier2, int i, int i2) {
        this.kind = 0;
        this.first = str;
        this.second = function1;
        this.flagB = z;
        this.flagC = z2;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind comes from the last argument; the two booleans come before the two objects, which is
     * the order cases 4 and 5 and the default branch use.
     */
    public ComposableAction2(boolean z, boolean z2, Object obj, Object obj2, Modifier modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.flagB = z;
        this.flagC = z2;
        this.first = obj;
        this.second = obj2;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind at 1; the debug state goes to first and the Function2 to second.
     */
    public ComposableAction2(boolean z, AirshipDebugState airshipDebugState, boolean z2, Function2 function2, Modifier modifier2, int i, int i2) {
        this.kind = 1;
        this.flagB = z;
        this.first = airshipDebugState;
        this.flagC = z2;
        this.second = function2;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind comes from the last argument; the fields are laid out for cases 2 and 3, where the
     * modifier comes before the second flag.
     */
    public ComposableAction2(ContentType contentType, boolean z, Tag2 tag2, Modifier modifier2, boolean z2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = contentType;
        this.flagB = z;
        this.second = tag2;
        this.modifier = modifier2;
        this.flagC = z2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as the first argument; for example, kind 3 with changedFlags 4
        // passes updateChangedFlags(5), since 4 | 1 is 5.
        switch (this.kind) {
            case 0:
                // ORing in 1 sets bit 0, the bit that the shouldExecute checks in this package
                // take as their force argument.
                PaywallEditorBottomSheetKt.PaywallEditorBottomSheet((String) this.first, (Function1) this.second, this.flagB, this.flagC, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 pass changedFlags as stored and return the callee's result instead
                // of Unit.
                return BuildQueueScreenKt.renderItemSectionHeader(this.flagB, (AirshipDebugState) this.first, this.flagC, (Function2) this.second, this.modifier, (Composer) obj, this.changedFlags, this.defaultFlags);
            case 2:
                return ContentTypeSwitcherBottomSheetKt.invokeContentTypeSwitcherItem((ContentType) this.first, this.flagB, (Function0) this.second, this.modifier, this.flagC, (Composer) obj, this.changedFlags, this.defaultFlags);
            case 3:
                ForYouDownloadsHeaderKt.ForYouDownloadsHeader((ContentType) this.first, this.flagB, (Function1) this.second, this.modifier, this.flagC, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                EventMetaDataEpisodePageKt.EventMetaDataEpisodePage(this.flagB, this.flagC, (String) this.first, (BrirarixVideoInfo) this.second, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                VideoPlaybackSettingsComposables2.VideoPlaybackSettingsScreen(this.flagB, this.flagC, (Function0) this.first, (Function1) this.second, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ForYouNewslettersScreenKt.ForYouNewslettersScreen(this.flagB, this.flagC, (Function0) this.first, (Function0) this.second, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
