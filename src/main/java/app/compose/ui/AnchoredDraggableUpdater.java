/*
 * Rebuilds the anchors of a draggable state from a packed size and hands them to that state
 * together with a chosen target. The velocityThreshold field is used as the Closed anchor and half
 * of it as the Open anchor. The packed value decides whether the Open and Expanded anchors exist.
 * The LinkedHashMap keeps them in the order Closed, Open, Expanded.
 */
package app.compose.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.android.gms.internal.ads.h80_2;

import density.PackedSize;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.result.IllegalInitException;

public final class AnchoredDraggableUpdater implements Function1 {
    public final ConvivaConnector anchoredDraggableState;
    public final float velocityThreshold;
    public final boolean isExpandable;

    public AnchoredDraggableUpdater(ConvivaConnector anchoredDraggableState, float velocityThreshold,
            boolean isExpandable) {
        this.anchoredDraggableState = anchoredDraggableState;
        this.velocityThreshold = velocityThreshold;
        this.isExpandable = isExpandable;
    }

    @Override
    public final Object invoke(Object packed) {
        h80_2 draggableState = this.anchoredDraggableState.state;
        // Only the low 32 bits of the packed value are read, as a signed int widened to float.
        float currentOffset = (int) (((PackedSize) packed).packedValue & 0xffffffffL);
        Map anchors = new LinkedHashMap<>();
        AggregateMetrics target = AggregateMetrics.Closed;
        float closedAnchor = this.velocityThreshold;
        anchors.put(target, closedAnchor);
        float halfAnchor = 0.5F * closedAnchor;
        // Example: with a Closed anchor of 800 and an offset of 300, halfAnchor is 400. Open is
        // then added only if isExpandable is set, and Expanded sits at 800 - 300 = 500. With an
        // offset of 1000, Open is added at 400 and Expanded is clamped to 0.
        if (currentOffset > halfAnchor || isExpandable) {
            anchors.put(AggregateMetrics.Open, halfAnchor);
        }
        if (currentOffset > 0.0F) {
            anchors.put(AggregateMetrics.Expanded, Math.max(0.0F, closedAnchor - currentOffset));
        }
        Unit unit = Unit.INSTANCE;
        AnchorMap newAnchors = new AnchorMap(anchors);
        // If the state's collection is non-empty, or the new anchors lack the value held in its
        // MutableState, the target is chosen from the ordinal of another state value. Otherwise
        // that MutableState value is kept as the target.
        if (draggableState.f().a.size() > 0 || !anchors.containsKey((AggregateMetrics) ((MutableState) draggableState.h).getValue())) {
            int ordinal = ((AggregateMetrics) ((State) draggableState.i).getValue()).ordinal();
            // Ordinal 0 leaves the target at Closed. Ordinals 1 and 2 prefer Open, then Expanded,
            // and fall back to Closed. Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new IllegalInitException(0);
                }
                AggregateMetrics candidate = AggregateMetrics.Open;
                if (!anchors.containsKey(candidate)) {
                    candidate = AggregateMetrics.Expanded;
                    if (anchors.containsKey(candidate)) {
                        target = candidate;
                    }
                } else {
                    target = candidate;
                }
            }
        } else {
            target = (AggregateMetrics) ((MutableState) draggableState.h).getValue();
        }
        draggableState.n(newAnchors, target);
        return Unit.INSTANCE;
    }
}
