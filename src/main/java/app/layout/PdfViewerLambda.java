/*
 * Captures the arguments of a PDF viewer composable so it can run later with only a Composer and
 * an Integer. Two constructors take the same values in a different parameter order and set kind 0
 * or kind 1. Kind 0 forwards to PdfViewerBody and returns its result. Kind 1 calls
 * PdfViewerScreen_xPXEyS0 again with updated changed flags and returns Unit.
 */
package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.jobs.DownloadState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PdfViewerLambda implements Function2 {
    public final int kind;
    public final DownloadState viewModel;
    public final Map pageStates;
    public final String documentId;
    public final Function1 onEvent;
    public final rm.t modifier;
    public final boolean enabled;
    public final int startPage;
    /**
     * Changed bit flags for the target call. Kind 1 sets the lowest bit before passing them on.
     */
    public final int changed;
    /**
     * Passed unchanged to both targets as the defaults mask.
     */
    public final int defaults;

    public PdfViewerLambda(DownloadState viewModel, Map pageStates, String documentId, Function1 onEvent, boolean enabled, int startPage, rm.t modifier, int changed, int defaults) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.pageStates = pageStates;
        this.documentId = documentId;
        this.onEvent = onEvent;
        this.enabled = enabled;
        this.startPage = startPage;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fills the same fields as the first constructor, but modifier comes before enabled. That
     * parameter order alone is what selects kind 1.
     */
    public PdfViewerLambda(DownloadState viewModel, Map pageStates, String documentId, Function1 onEvent, rm.t modifier, boolean enabled, int startPage, int changed, int defaults) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.pageStates = pageStates;
        this.documentId = documentId;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.startPage = startPage;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored changed flags go through unmodified here, and the body's own return
                // value is returned.
                return PdfViewerComposeKt.PdfViewerBody(this.viewModel, this.pageStates, this.documentId, this.onEvent, this.modifier, this.enabled, this.startPage, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit marks the call as forced before Compose updates the
                // flags. For example, changed 4 becomes 5 before updateChangedFlags runs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PdfViewerComposeKt.PdfViewerScreen_xPXEyS0(this.viewModel, this.pageStates, this.documentId, this.onEvent, this.modifier, this.enabled, this.startPage, composer2, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
