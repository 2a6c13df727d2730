/*
 * Callback over a Composer and an Integer that calls
 * BookmarkRoutes.BookmarkFragmentScreenRoute_VGN0AyI again with the arguments captured at
 * construction, then returns Unit.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch19.HomeNavViewModel;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkFragmentRouteLambda implements Function2 {
    public final int root;
    /**
     * Holds the constructor's modifier argument and is passed to the route in the Modifier
     * position.
     */
    public final Modifier innerPadding;
    public final boolean canSwitchEditions;
    public final HomeNavViewModel appHost;
    public final int changed;
    public final int defaultFlags;

    public BookmarkFragmentRouteLambda(int root, Modifier modifier, boolean canSwitchEditions, HomeNavViewModel appHost, int changed, int defaultFlags) {
        this.root = root;
        this.innerPadding = modifier;
        this.canSwitchEditions = canSwitchEditions;
        this.appHost = appHost;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs the force bit into the stored flags before updateChangedFlags, so the route call is
        // treated as a restart. The incoming Integer is unboxed but ignored, so a null there
        // throws.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BookmarkRoutes.BookmarkFragmentScreenRoute_VGN0AyI(this.root, this.innerPadding, this.canSwitchEditions, this.appHost, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
