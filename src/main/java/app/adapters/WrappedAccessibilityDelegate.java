/*
 * Answers the accessibility framework for a host view by adding to, forwarding or rebuilding its
 * node and events, with kind fixed by the constructor used. Kind 1 looks up a delegate for each
 * item view in the WeakHashMap held in target and falls back to the base behaviour when none is
 * found; for node info, the RecyclerView's layout manager fills the node first. Kind 2 builds the
 * node from a scratch copy, so only chosen properties and the visible, non-excluded children reach
 * it, and it drops events from excluded children. Kind 0 changes only node info.
 */
package app.adapters;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.ads.fw1;

import recycler.RoundedIconContentB;

import java.util.WeakHashMap;

import accessibility.AccessibilityNodeInfoWrapper;
import accessibility.AccessibilityNodeProviderCompat;
import accessibility.AccessibilityRole;
import xp.InsetsUtils;
import viewcompat.ViewAccessibilityDelegate;

/**
 * Accessibility delegate whose behaviour depends on {@code kind}: 0 describes a button with a
 * click action, 1 forwards to the delegates registered per item view of a {@link RecyclerView},
 * 2 exposes a {@link SlidingPaneLayout} and its visible children.
 */
public final class WrappedAccessibilityDelegate extends ViewAccessibilityDelegate {

    public final int kind;
    /**
     * Holds the WeakHashMap of per-view delegates for kind 1, the SlidingPaneLayout for kind 2,
     * and the feedback fragment for kind 0.
     */
    public final Object target;
    /**
     * Holds the RoundedIconContentB that owns the RecyclerView for kind 1, a Rect reused for
     * bounds on every kind-2 call, and the content description for kind 0.
     */
    public final Object data;

    public WrappedAccessibilityDelegate(RoundedIconContentB roundedIconContentB) {
        this.kind = 1;
        // Keys are weak, so an item view that nothing else refers to drops out of the map together
        // with its delegate.
        this.target = new WeakHashMap();
        data = roundedIconContentB;
    }

    public WrappedAccessibilityDelegate(SlidingPaneLayout slidingPaneLayout) {
        this.kind = 2;
        this.target = slidingPaneLayout;
        this.data = new Rect();
    }

    public WrappedAccessibilityDelegate(BaseFeedbackFragment val, String description) {
        this.kind = 0;
        target = val;
        data = description;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfoCompat) {
        int kind = this.kind;
        Object val = data;
        Object owner = target;
        switch (kind) {
            case 0:
                // Kind 0 keeps the default node, then reports it as a Button with the given
                // description and a click action (16 is ACTION_CLICK) labelled with a localized
                // string.
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);

                nodeInfoCompat.setClassName(Button.class.getName());
                nodeInfoCompat.setContentDescription((String) val);

                nodeInfoCompat.addAction(new AccessibilityRole(
                        16,
                        ((BaseFeedbackFragment) owner).getLocalizedString(R.string.ibg_bug_report_visual_steps_disclaimer_action_description)));
                break;
            case 1:
                RecyclerView recyclerView = ((RoundedIconContentB) val).recyclerView;
                // The layout manager's Y writes into the node first, and then the item's own
                // delegate, or the base one, adds to it. Both steps are skipped when
                // recyclerView.Q() returns true or no layout manager is set, which leaves only the
                // base behaviour.
                if (!recyclerView.Q() && recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().Y(view, nodeInfoCompat);
                    ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) owner).get(view);
                    if (accessibilityDelegate != null) {
                        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
                        break;
                    } else {
                        super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
                        break;
                    }
                } else {
                    super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
                    break;
                }
            default:
                SlidingPaneLayout slidingPaneLayout = (SlidingPaneLayout) owner;
                // The base class fills a copy obtained from the incoming node, so its default
                // contents, children included, stay on that copy; only the properties copied below
                // reach the real node.
                AccessibilityNodeInfo originalNodeInfo = AccessibilityNodeInfo.obtain(nodeInfoCompat.nodeInfo);
                super.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoWrapper(originalNodeInfo));
                Rect tmpRect = (Rect) val;
                originalNodeInfo.getBoundsInScreen(tmpRect);
                nodeInfoCompat.setBoundsInScreen(tmpRect);
                boolean isVisibleToUser = originalNodeInfo.isVisibleToUser();
                AccessibilityNodeInfo nodeInfo = nodeInfoCompat.nodeInfo;
                nodeInfo.setVisibleToUser(isVisibleToUser);
                nodeInfo.setPackageName(originalNodeInfo.getPackageName());
                nodeInfoCompat.setClassName(originalNodeInfo.getClassName());
                nodeInfoCompat.setContentDescription(originalNodeInfo.getContentDescription());
                nodeInfo.setEnabled(originalNodeInfo.isEnabled());
                nodeInfo.setClickable(originalNodeInfo.isClickable());
                nodeInfo.setFocusable(originalNodeInfo.isFocusable());
                nodeInfo.setFocused(originalNodeInfo.isFocused());
                nodeInfo.setAccessibilityFocused(originalNodeInfo.isAccessibilityFocused());
                nodeInfo.setSelected(originalNodeInfo.isSelected());
                nodeInfo.setLongClickable(originalNodeInfo.isLongClickable());
                nodeInfoCompat.addActions(originalNodeInfo.getActions());
                nodeInfo.setMovementGranularities(originalNodeInfo.getMovementGranularities());
                // The class name is set after the copied one, so the node always reports
                // SlidingPaneLayout.
                nodeInfoCompat.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                nodeInfoCompat.sourceVirtualId = -1;
                // The source is the host view itself, and the parent is its accessibility parent
                // when that parent is a View.
                nodeInfo.setSource(view);
                WeakHashMap viewMap = InsetsUtils.viewMap;
                ViewParent parentForAccessibility = view.getParentForAccessibility();
                if (parentForAccessibility instanceof View) {
                    nodeInfoCompat.parentVirtualId = -1;
                    nodeInfo.setParent((View) parentForAccessibility);
                }
                int childCount = slidingPaneLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = slidingPaneLayout.getChildAt(i);
                    // Only children that are VISIBLE (0) and for which slidingPaneLayout.b returns
                    // false are added, and each is first marked important for accessibility (1 is
                    // IMPORTANT_FOR_ACCESSIBILITY_YES).
                    if (!slidingPaneLayout.b(childAt) && childAt.getVisibility() == 0) {
                        childAt.setImportantForAccessibility(1);
                        nodeInfo.addChild(childAt);
                    }
                }
                break;
        }
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = ((RoundedIconContentB) data).recyclerView;
                // An action goes to the item's delegate, or to the base one if there is none; when
                // that call does not handle it, the method returns false. When recyclerView.Q()
                // returns true or no layout manager is set, the base class handles the action
                // alone.
                if (!recyclerView.Q() && recyclerView.getLayoutManager() != null) {
                    boolean handled;
                    ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                    if (accessibilityDelegate != null) {
                        handled = accessibilityDelegate.performAccessibilityAction(view, action, bundle);
                    } else {
                        handled = super.performAccessibilityAction(view, action, bundle);
                    }
                    if (handled) {
                        return true;
                    }
                    fw1 recyclerState = recyclerView.getLayoutManager().b.c;
                    return false;
                } else {
                    return super.performAccessibilityAction(view, action, bundle);
                }
        }
        // Kinds 0 and 2 keep the base action handling.
        return super.performAccessibilityAction(view, action, bundle);
    }

    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 1:
                // Every kind-1 forwarding method follows the same rule: the delegate mapped to the
                // view takes the call, and otherwise the base implementation runs.
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    accessibilityDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
                    return;
                } else {
                    super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                    return;
                }
            case 2:
                // Kind 2 keeps the base event but reports the SlidingPaneLayout class name,
                // matching the node info.
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 1:
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    accessibilityDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
                    return;
                } else {
                    super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                    return;
                }
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 1:
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    return accessibilityDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                break;
        }
        return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        int kind = this.kind;
        Object val = target;
        switch (kind) {
            case 1:
                // Unlike the other kind-1 methods, this lookup uses the parent view group as the
                // key, not the child that sent the event.
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) val).get(viewGroup);
                if (accessibilityDelegate != null) {
                    return accessibilityDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
                }
                break;
            case 2:
                // Events from children for which slidingPaneLayout.b returns true are dropped by
                // returning false; this is the same test that keeps those children out of the
                // node.
                if (!((SlidingPaneLayout) val).b(view)) {
                    return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
                }
                return false;
        }
        return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        switch (kind) {
            case 1:
                // A mapped delegate can supply its own provider for the view; otherwise the base
                // provider is returned.
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    return accessibilityDelegate.getAccessibilityNodeProvider(view);
                }
                break;
        }
        return super.getAccessibilityNodeProvider(view);
    }

    public final void sendAccessibilityEvent(View view, int eventType) {
        switch (kind) {
            case 1:
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    accessibilityDelegate.sendAccessibilityEvent(view, eventType);
                    return;
                } else {
                    super.sendAccessibilityEvent(view, eventType);
                    return;
                }
            default:
                super.sendAccessibilityEvent(view, eventType);
                return;
        }
    }

    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 1:
                ViewAccessibilityDelegate accessibilityDelegate = (ViewAccessibilityDelegate) ((WeakHashMap) target).get(view);
                if (accessibilityDelegate != null) {
                    accessibilityDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
                    return;
                } else {
                    super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
                    return;
                }
            default:
                super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
                return;
        }
    }
}
