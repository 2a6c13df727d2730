/*
 * Puts composable content into a HostActivity window. If the content container already holds a
 * ComposeView as its first child, that view gets the new parent context and content. Otherwise a
 * new ComposeView is built, and the activity is stored on the decor view for each owner lookup
 * that finds nothing. The new view then becomes the content view.
 */
package app.compose.backnav;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.a1;

import app.airship2.AppUtils;
import app.ui.window.HostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ComposeViewKt {
    /**
     * -2 is WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(-2, -2);

    @ComposableInferredTarget(scheme = "[0[0]]")
    public static final void setContent(@NotNull HostActivity activity, @Nullable CompositionContext parent, @NotNull Function2<? super Composer, ? super Integer, Unit> content) {
        // getChildAt(0) is null for an empty container, which leads to the new-view path.
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(parent);
            composeView.setContent(content);
            return;
        }
        ComposeView composeView2 = new ComposeView(activity, null, 0, 6, null);
        composeView2.setParentCompositionContext(parent);
        composeView2.setContent(content);
        View decorView = activity.getWindow().getDecorView();
        // A lookup that already finds an owner leaves it in place; only missing ones are filled
        // with the activity.
        if (a1.f(decorView) == null) {
            a1.n(decorView, activity);
        }
        if (a1.g(decorView) == null) {
            a1.o(decorView, activity);
        }
        if (AppUtils.findSavedStateOwner(decorView) == null) {
            AppUtils.setSavedStateOwner(decorView, activity);
        }
        // All owners are set before setContentView attaches the new view.
        activity.setContentView(composeView2, defaultLayoutParams);
    }
}
