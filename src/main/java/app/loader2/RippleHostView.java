/*
 * ViewGroup that pools up to five RippleView children and lends them to RippleOwner objects.
 * getOrCreateRipple returns an owner's existing view. Failing that, it takes one from freeViews,
 * grows the pool, or takes over the view at nextIndex from its previous owner, calling release on
 * that owner. Two maps record which owner holds which view. The host measures to zero, lays
 * nothing out, ignores layout requests and turns off clipping so children can draw outside it.
 */
package app.loader2;

import android.content.Context;
import android.view.ViewGroup;

import com.priraro.lamarr.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.core3.FlexibleHolder;
import kotlin.collections.CollectionsKt;

public final class RippleHostView extends ViewGroup {
    public final int maxRippleViews;
    public final ArrayList activeViews;
    public final ArrayList freeViews;
    public final FlexibleHolder ripplesByKey;
    /**
     * Next pool slot to grow into or take over. It cycles 1, 2, 3, 4, 0, 1 and so on, resetting to
     * 0 once it reaches maxRippleViews - 1.
     */
    public int nextIndex;

    public RippleHostView(Context context) {
        super(context);
        this.maxRippleViews = 5;
        this.activeViews = new ArrayList();
        this.freeViews = new ArrayList();
        this.ripplesByKey = new FlexibleHolder(17);
        this.setClipChildren(false);
        RippleView rippleView = new RippleView(context);
        this.addView(rippleView);
        this.activeViews.add(rippleView);
        this.freeViews.add(rippleView);
        // The first view already fills slot 0, so the next new view goes into slot 1.
        this.nextIndex = 1;
        this.setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    // Once the pool is full, views are taken over from their previous owners in round-robin order.
    public final RippleView getOrCreateRipple(RippleOwner owner) {
        FlexibleHolder holder = this.ripplesByKey;
        // first maps owner to view and second maps view to owner; both are updated together on
        // every assignment and takeover.
        LinkedHashMap viewsByOwner = (LinkedHashMap)holder.first;
        LinkedHashMap ownersByView = (LinkedHashMap)holder.second;
        RippleView existing = (RippleView)viewsByOwner.get(owner);
        if(existing != null) {
            return existing;
        }
        RippleView rippleView = (RippleView)CollectionsKt.A(this.freeViews);
        if(rippleView == null) {
            // With one view (last index 0) and nextIndex 1, a second view is created. Once five
            // exist and nextIndex has wrapped to 0, the slot-0 view is taken over instead.
            if(this.nextIndex > CollectionsKt.getLastIndex(this.activeViews)) {
                rippleView = new RippleView(this.getContext());
                this.addView(rippleView);
                this.activeViews.add(rippleView);
            }
            else {
                rippleView = (RippleView)this.activeViews.get(this.nextIndex);
                RippleOwner previousOwner = (RippleOwner)ownersByView.get(rippleView);
                if(previousOwner != null) {
                    previousOwner.release();
                    RippleView previousView = (RippleView)viewsByOwner.get(previousOwner);
                    if(previousView != null) {
                        ownersByView.remove(previousView);
                    }
                    viewsByOwner.remove(previousOwner);
                    // The reused view is reset only when it had an owner.
                    rippleView.reset();
                }
            }
            int index = this.nextIndex;
            if(index < this.maxRippleViews - 1) {
                ++index;
            }
            else {
                index = 0;
            }
            this.nextIndex = index;
        }
        viewsByOwner.put(owner, rippleView);
        ownersByView.put(rippleView, owner);
        return rippleView;
    }

    @Override  // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    /**
     * Does nothing, so adding or resetting ripple children sends no layout requests up the view
     * hierarchy.
     */
    @Override  // android.view.ViewGroup, android.view.View
    public final void requestLayout() {
    }
}
