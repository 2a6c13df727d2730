/*
 * Composable callback holding every argument of a show header layout and drawing it in one of two
 * forms when invoked with a Composer: kind 0 gives the stacked layout, and any other kind gives
 * the split layout. Both forms receive the same stored arguments in the same order and return
 * Unit.
 */
package feature.insider.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ShowHeaderLayoutLambda implements Function2 {
    public final int style;
    public final List tags;
    public final String title;
    public final String subtitle;
    public final String details;
    public final boolean isFeatured;
    public final Modifier modifier;
    public final Function1 onTagClick;
    public final int changedFlags;
    public final int changedFlags2;
    public final int kind;

    /**
     * Unlike the sibling callbacks, kind is passed in by the caller, so any value other than 0
     * selects the split layout.
     */
    public ShowHeaderLayoutLambda(int style, List<String> tags, String title, String subtitle, String details, boolean isFeatured, Modifier modifier, Function1<? super String, Unit> onTagClick, int changedFlags, int changedFlags2, int kind) {

        this.kind = kind;
        this.style = style;
        this.tags = tags;
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.isFeatured = isFeatured;
        this.modifier = modifier;
        this.onTagClick = onTagClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Flags get their low bit forced on first, so changedFlags 2 becomes 3, while
                // changedFlags2 passes through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShowHeader.ShowHeaderStacked_4veF8kc(style, tags, title, subtitle, details, isFeatured, modifier, onTagClick, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShowHeader.ShowHeaderSplit_4veF8kc(style, tags, title, subtitle, details, isFeatured, modifier, onTagClick, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
        }
    }
}
