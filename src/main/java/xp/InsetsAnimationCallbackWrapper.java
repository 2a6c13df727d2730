/*
 * Adapts the platform WindowInsetsAnimation callback to a compat callback object, translating each
 * platform animation, insets value and bounds into compat types and back. A map keeps one compat
 * companion per platform animation, from the first callback that sees it until onEnd removes it.
 * As a result, every callback for the same animation hands the dispatcher the same companion.
 * onProgress reuses one list across frames and exposes it to the dispatcher only through a
 * read-only view.
 */
package xp;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.datastore.preferences.protobuf.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallbackWrapper extends WindowInsetsAnimation.Callback {

    public final HashMap animationMap;
    public final k_2 dispatcher;

    public ArrayList animationList;
    public List unmodifiableAnimations;

    public InsetsAnimationCallbackWrapper(k_2 callback) {
        // The wrapped object's a field is passed as the platform dispatch mode.
        super(callback.a);
        animationMap = new HashMap();
        dispatcher = callback;
    }

    public final InsetsAnimationCompanion getCompatAnimation(WindowInsetsAnimation animation) {
        InsetsAnimationCompanion companion = (InsetsAnimationCompanion) animationMap.get(animation);

        // Companions are created lazily with no types, no interpolator and zero duration; on API
        // 30 and above the platform animation is wrapped so the companion can mirror its state.
        if(companion == null) {
            companion = new InsetsAnimationCompanion(0, null, 0L);
            if(Build.VERSION.SDK_INT >= 30)
                companion.impl = new InsetsAnimationAdapter(animation);
            animationMap.put(animation, companion);
        }

        return companion;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        dispatcher.g(getCompatAnimation(animation));
        // Removal comes after dispatch, so the dispatcher still receives the cached companion
        // before the entry is dropped.
        animationMap.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        getCompatAnimation(animation);
        dispatcher.h();
    }

    public final WindowInsets onProgress(WindowInsets platformInsets, List runningAnimations) {
        // The list is allocated on the first frame with the running count as its capacity and is
        // only cleared afterwards, so the unmodifiable view created once stays bound to it.
        if (animationList == null) {
            animationList = new ArrayList(runningAnimations.size());
            unmodifiableAnimations = Collections.unmodifiableList(animationList);
        } else animationList.clear();

        // Walk the running animations from last to first
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation platformAnimation = (WindowInsetsAnimation) runningAnimations.get(i);
            // Because the loop runs backwards, the compat list holds the animations in the reverse
            // of the platform order.
            InsetsAnimationCompanion compatAnimation = getCompatAnimation(platformAnimation);

            // Copying the fraction every frame keeps the companion in step with the platform
            // animation's progress.
            float fraction = platformAnimation.getFraction();
            compatAnimation.impl.setFraction(fraction);
            animationList.add(compatAnimation);
        }

        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(null, platformInsets);
        k_2 callback = dispatcher;
        List runningAnimations2 = unmodifiableAnimations;
        // The dispatcher may return different insets, and those, converted back to platform
        // insets, are what the platform receives.
        compatInsets = callback.i(compatInsets, runningAnimations2);
        return compatInsets.toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {

        InsetsAnimationCompanion compatAnimation = getCompatAnimation(animation);
        r4.AnimationBounds compatAnim = new r4.AnimationBounds(bounds);

        // The dispatcher can replace the bounds; the lower and upper values it returns are
        // converted to platform Insets to build the result.
        compatAnim = dispatcher.j(compatAnimation, compatAnim);

        compatAnim.getClass();
        WindowInsetsApi.noOp();

        Object lowerValue = compatAnim.lowerBound;
        Insets lower = ((mp.ColorConstants) lowerValue).toPlatformInsets();

        Object upperValue = compatAnim.upperBound;
        Insets upper = ((mp.ColorConstants) upperValue).toPlatformInsets();

        return WindowInsetsApi.createBounds(lower, upper);
    }
}
