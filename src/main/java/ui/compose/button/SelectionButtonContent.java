/*
 * Stores every argument of a SelectionButton call so invoke can repeat that call with whatever
 * composer it receives. Unlike the variant-based wrappers it has a single target, and it never
 * reads the second invoke argument.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.theme.ButtonStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import text.TextScale;

public final class SelectionButtonContent implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final String label;
    public final ButtonStyle style;
    public final boolean showBadge;
    public final TextScale content;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Enabled comes before the click action both here and in the repeated call; the two types
     * differ, so swapping them would not compile.
     */
    public SelectionButtonContent(boolean z, Function0 function0, Modifier modifier2, boolean z2, String str, ButtonStyle buttonStyle, boolean z3, TextScale textScale, int i, int i2) {
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier2;
        this.selected = z2;
        this.label = str;
        this.style = buttonStyle;
        this.showBadge = z3;
        this.content = textScale;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedFlags gets bit 0 set before updateChangedFlags, so a stored 4 arrives as 5, while
        // changedFlags2 is passed as stored.
        SelectionButtons.SelectionButton(enabled, onClick, modifier, selected, label, style, showBadge, content, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                changedFlags2);
        return Unit.INSTANCE;
    }}
