/*
 * Packs four MainFragment actions into one Function0, chosen by the index given at construction.
 * They bring a view to the front, make a PlayerSheetCallback, open the debug graph, or apply a
 * pending bottom navigation layout update. AnimatorEndListener runs one of these when its animator
 * ends.
 */
package app.main;

import android.view.View;
import android.widget.FrameLayout;

import com.priraro.liskov.feature.main.MainFragment;

import animation.AnimatorHolder;

import navigation.NavController;

import reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainFragmentAction2 implements Function0 {
    public final int index;
    public final MainFragment fragment;

    public MainFragmentAction2(MainFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MainFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                com.google.crypto.tink.internal.r_2 binding = fragment.binding;
                // The binding and its view may both be absent; either being null skips the call.
                if (binding != null) {
                    View root = (FrameLayout) binding.g;
                    if (root != null) {
                        root.bringToFront();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                KProperty[] properties = MainFragment.delegatedProperties;
                // Unlike the other branches, this returns the new callback rather than Unit.
                return new PlayerSheetCallback(fragment);
            }
            case 2: {
                NavController navController = fragment.navController;
                // No navigation happens while navController is null.
                if (navController != null) {
                    navController.navigate(com.priraro.lamarr.R.id.debug_graph, null, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimatorHolder animationState = fragment.peekAnimationState;
                if (animationState.pending && fragment.binding != null) {
                    // Clearing pending first makes one pending request produce only one layout
                    // update.
                    animationState.pending = false;
                    fragment.updateBottomNavLayout();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
