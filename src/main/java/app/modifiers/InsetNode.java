/*
 * Defines a modifier node that forwards measuring and detaching to one delegate node, records
 * focus changes, and reports padding taken from the shared insets in ModifierChains. The
 * constructor creates the delegate around a PointerInputHandler bound to this node. It registers
 * the delegate with addDelegate and keeps it so measure and onDetach can reach it later.
 */
package app.modifiers;

import app.density.Density;
import app.embed.webview.PointerInputHandler;
import app.functional.CardImageStyle;
import app.functional.ClickableEvent;
import app.functional.FeatureFlags;
import app.nodes.ApiService;
import app.nodes.BackIconPreviewContent;
import app.nodes.DelegatingNode;
import app.nodes.DeleteIconContent;
import app.nodes.MenuIconContent;
import app.nodes.NodeChainUtils;
import app.sync.BookmarkPreviews;
import app.sync.SyncMode;
import app.sync.SyncSnapshot;
import app.sync.UpdateSyncFlagsContinuation;
import kotlin.jvm.functions.Function0;

public final class InsetNode extends DelegatingNode implements MenuIconContent, CardImageStyle, FeatureFlags {

    /**
     * Holds the last focus state reported to onFocusChanged.
     */
    public boolean focused;
    public Function0 onTap;
    public final UpdateSyncFlagsContinuation delegate;

    public InsetNode(Function0 runnable) {
        this.onTap = runnable;
        PointerInputHandler action = new PointerInputHandler(this, 8);
        SyncSnapshot snapshot = BookmarkPreviews.defaultSnapshot;
        UpdateSyncFlagsContinuation pointerInputModifierNode = new UpdateSyncFlagsContinuation(null, null, null, action);
        addDelegate(pointerInputModifierNode);
        this.delegate = pointerInputModifierNode;
    }

    @Override
    public final void measure(SyncSnapshot snapshot, SyncMode syncMode, long size) {
        this.delegate.measure(snapshot, syncMode, size);
    }

    @Override
    public final long getPaddingPx() {
        // The insets are shared with chainModifier, so changing the values there also changes the
        // padding reported here.
        ApiService apiService = ModifierChains.insets;
        Density density = NodeChainUtils.requireLayoutNode(this).density;
        apiService.getClass();
        int defaultValue = DeleteIconContent.defaultValue;
        // Each side is rounded to whole pixels with the attached layout node's density. The
        // results are packed into one long in left, top, right, bottom argument order.
        return BackIconPreviewContent.pack(density.roundToPx_0680j_4(apiService.left), density.roundToPx_0680j_4(apiService.top), density.roundToPx_0680j_4(apiService.right), density.roundToPx_0680j_4(apiService.bottom));
    }

    @Override
    public final void onDetach() {
        this.delegate.onDetach();
    }

    @Override
    public final void onFocusChanged(ClickableEvent clickableEvent) {
        // Overwrites the stored flag on every event, so only the latest focus state is kept.
        this.focused = clickableEvent.isFocused();
    }
}
