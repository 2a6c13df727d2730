/*
 * Composable that reports whether touch exploration is on, using the AccessibilityManager obtained
 * from the context in LocalContext.
 */
package app.compose.content;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import org.jetbrains.annotations.Nullable;

public abstract class TalkBackKt {
    @Composable
    @FunctionKeyMeta(endOffset = 490, key = -1048891166, startOffset = 236)
    public static final boolean isTalkBackEnabled(@Nullable Composer composer, int changed) {
        // Trace start and end are emitted only while a trace is running, and they must pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1048891166, changed, -1, "com.example.reader.core.ui.helper.isTalkBackEnabled (Talkback.kt:8)");
        }
        // "accessibility" is the name behind Context.ACCESSIBILITY_SERVICE.
        Object systemService = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getSystemService("accessibility");
        // A missing service or one of another type becomes null, and the result stays false.
        AccessibilityManager accessibilityManager = systemService instanceof AccessibilityManager ? (AccessibilityManager) systemService : null;
        boolean enabled = false;
        // Only touch exploration is checked, not whether accessibility as a whole is on.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return enabled;
    }
}
