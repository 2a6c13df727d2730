/*
 * Captures the arguments of an interscroller body item so that a composable can be re-run later
 * with the same inputs. Two constructors take the same five values in different orders and fix
 * classId at 1 or 0. invoke() ignores its int argument, rebuilds the flags from the stored changed
 * value and calls either InterscrollerBodyItems.InterscrollerBodyItem or NexdInterscrollerItem,
 * each with its own argument order.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;

public final class InterscrollerBodyItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    public final NexdInterScrollerBodyPart part;
    public final String id;
    public final TextScale theme;
    public final boolean withGoogleIdentifierActive;
    public final int changed;

    /**
     * Arguments arrive in NexdInterscrollerItem's order, id before part, and classId 1 later
     * routes invoke() to that composable.
     */
    public InterscrollerBodyItemLambda(String str, NexdInterScrollerBodyPart nexdInterScrollerBodyPart, boolean z, TextScale textScale, int i) {
        this.classId = 1;
        this.id = str;
        this.part = nexdInterScrollerBodyPart;
        this.withGoogleIdentifierActive = z;
        this.theme = textScale;
        this.changed = i;
    }

    /**
     * Arguments arrive in InterscrollerBodyItem's order, part before id, and classId 0 selects
     * that composable.
     */
    public InterscrollerBodyItemLambda(NexdInterScrollerBodyPart nexdInterScrollerBodyPart, String str, TextScale textScale, boolean z, int i) {
        this.classId = 0;
        this.part = nexdInterScrollerBodyPart;
        this.id = str;
        this.theme = textScale;
        this.withGoogleIdentifierActive = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NexdInterScrollerBodyPart nexdInterScrollerBodyPart = this.part;
        String str = this.id;
        TextScale textScale = this.theme;
        boolean z = this.withGoogleIdentifierActive;
        switch (i) {
            case 0:
                // Setting bit 0 on the stored changed value forces execution, and
                // updateChangedFlags prepares those flags for a restart, so the item recomposes
                // with its captured arguments.
                InterscrollerBodyItems.InterscrollerBodyItem(nexdInterScrollerBodyPart, str, textScale, z, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                NexdInterscrollerItemKt.NexdInterscrollerItem(str, nexdInterScrollerBodyPart, z, textScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
