/*
 * The views of res/layout/fragment_settings.xml as SettingsFragment binds them by hand: the
 * ConstraintLayout root and the ComposeView that holds the settings screen.
 */
package databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView composeView;

    public SettingsBinding(ConstraintLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
