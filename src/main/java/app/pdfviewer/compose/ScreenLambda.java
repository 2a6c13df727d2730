/*
 * One class serves two composable call sites, and the constructor that runs fixes kind. Kind 0
 * renders PdfViewerBody with the captured view state, extras map, title, back callback, insets,
 * enabled flag and page index. Kind 1 re-invokes PdfViewerScreen_xPXEyS0 with the same arguments
 * as a restart, adjusting its changed flags, and returns Unit.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pdfviewer.ViewState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final ViewState stateHolder;
    public final Map extras;
    public final String title;
    public final Function1 onBack;
    public final Modifier insets;
    public final boolean enabled;
    public final int pageIndex;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Both constructors take the same types in a different order: here Modifier comes before the
     * boolean, and in the other it comes after the page int. Argument order alone selects kind.
     */
    public ScreenLambda(ViewState viewState, Map map, String str, Function1 function1, Modifier modifier2, boolean z, int i, int i2, int i3) {
        this.kind = 1;
        this.stateHolder = viewState;
        this.extras = map;
        this.title = str;
        this.onBack = function1;
        this.insets = modifier2;
        this.enabled = z;
        this.pageIndex = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    public ScreenLambda(ViewState viewState, Map map, String str, Function1 function1, boolean z, int i, Modifier modifier2, int i2, int i3) {
        this.kind = 0;
        this.stateHolder = viewState;
        this.extras = map;
        this.title = str;
        this.onBack = function1;
        this.enabled = z;
        this.pageIndex = i;
        this.insets = modifier2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                return PdfViewerScreenKt.PdfViewerBody(this.stateHolder, this.extras, this.title, this.onBack, this.insets, this.enabled, this.pageIndex, composer2, this.changedFlags, this.defaultFlags);
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                // Setting the low bit before updateChangedFlags marks the restarted call as
                // forced. For example, changedFlags 0 becomes updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PdfViewerScreenKt.PdfViewerScreen_xPXEyS0(this.stateHolder, this.extras, this.title, this.onBack, this.insets, this.enabled, this.pageIndex, composer3, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
