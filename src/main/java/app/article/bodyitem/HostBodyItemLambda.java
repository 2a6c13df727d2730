/*
 * Acts as the restart callback for two host composables. When the entry is re-run, invoke casts
 * the composer, forces bit 0 of the saved changed flags and calls the host function again with the
 * captured host, style, modifier and flag. The kind code is fixed by which constructor built the
 * object: kind 0 calls HostBodyItem and kind 1 calls HostRowEntry.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.podcast.ShowHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import textscale.TextScale;

public final class HostBodyItemLambda implements Function2 {
    public final boolean flag;
    public final TextScale style;
    public final ShowHost host;
    public final int changedFlags;
    public final Modifier modifier;
    public final int flags;
    public final int kind;

    /**
     * The two constructors differ only in where the modifier and boolean parameters sit; that
     * order alone gives kind 0 here and kind 1 below.
     */
    public HostBodyItemLambda(ShowHost host, TextScale style, Modifier modifier2, boolean z, int i, int i2) {
        this.kind = 0;
        this.host = host;
        this.style = style;
        this.modifier = modifier2;
        this.flag = z;
        this.changedFlags = i;
        this.flags = i2;
    }

    public HostBodyItemLambda(ShowHost host, TextScale textScale, boolean z, Modifier modifier2, int i, int i2) {
        this.kind = 1;
        this.host = host;
        this.style = textScale;
        this.flag = z;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 in sets bit 0, which shouldExecute reads, so the restarted body runs
                // instead of skipping; for example, saved flags 6 become 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HostBodyItemKt.HostBodyItem(this.host, this.style, this.modifier, this.flag, composer, iUpdateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // As in kind 0, bit 0 is set so the restarted HostRowEntry runs, and this returns
                // whatever HostRowEntry returns.
                return HostBodyItemKt.HostRowEntry(this.host, this.style, this.modifier, this.flag, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
        }
    }
}
