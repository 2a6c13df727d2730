/*
 * Re-runs one of two content-type switcher composables with the arguments captured at
 * construction, acting as a two-argument function that receives a Composer. The kind field picks
 * the target: 0 calls ContentTypeSwitcherSheetContent, and any other value calls
 * ContentTypeSwitcherBottomSheet. Both branches pass the same captured content type, callback,
 * modifier, enabled flag and flag ints.
 */
package downloadsui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import marker.ContentType;
import androidx.compose.ui.Modifier;

public final class ContentTypeSwitcherSheetLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;
    public final ContentType contentType;
    public final Function1 onTypeSelected;
    public final Modifier modifier;
    /**
     * Selects the composable that invoke calls: 0 is the sheet content, and every other value is
     * the bottom sheet.
     */
    public final int kind;

    public ContentTypeSwitcherSheetLambda(ContentType contentType, Function1 onContentTypeSelected, Modifier modifier, boolean enabled, int changed, int defaultsChanged, int i) {
        this.kind = i;
        this.contentType = contentType;
        this.onTypeSelected = onContentTypeSelected;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changed;
        this.defaultFlags = defaultsChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument is never read. The stored changed flags get their lowest bit
                // set and go through updateChangedFlags, so the rerun is driven by the flags of
                // the first call, not by the caller.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentTypeSwitcherBottomSheetKt.ContentTypeSwitcherSheetContent(this.contentType, this.onTypeSelected, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.a;
            }
            // Any kind other than 0 lands here, so an unexpected value still shows the full bottom
            // sheet.
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentTypeSwitcherBottomSheetKt.ContentTypeSwitcherBottomSheet(this.contentType, this.onTypeSelected, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.a;
            }
        }
    }
}
