/*
 * Two-argument composable callback bound to a DebugFragment; id 0 calls renderContent and any
 * other id calls renderScreen.
 */
package settings.debug;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.debug.DebugFragment;

import kotlin.jvm.functions.Function2;

public final class DebugFragmentLambda implements Function2 {
    public final int classId;
    public final DebugFragment fragment;

    public DebugFragmentLambda(DebugFragment debugFragment, int i) {
        this.classId = i;
        this.fragment = debugFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The second argument must be a non-null Integer: a null throws
                // NullPointerException on unboxing, and a wrong type throws ClassCastException.
                return DebugFragment.renderContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DebugFragment.renderScreen(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
