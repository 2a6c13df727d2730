/*
 * Maintains the activity level of the screen tree from application lifecycle callbacks and ignores
 * InternalActivity instances. Creation adds an ActivityScreenNode keyed by the activity's hashCode
 * and registers its fragment callbacks. Resume and pause set that node's active state, and
 * destruction tears down its fragment nodes and callbacks before removing it. The start, stop and
 * save-state callbacks do nothing.
 */
package app.lifecycle5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.internal.measurement.d4_2
import core.InternalActivity
import rq.d0_2

/**
 * Handles root level (Activity) nodes. These nodes are roots for sub level (Fragment) nodes.
 */
class ActivityLifecycleTracker(
    screensRoot: DelegatingScreenTree,
) : Application.ActivityLifecycleCallbacks {

    private val screens: ScreenContainer = screensRoot

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is InternalActivity) return
        // Later callbacks recompute this same hashCode to find the node, so it must stay the same
        // for the activity's whole lifetime.
        val id = activity.hashCode()
        val node = ActivityScreenNode(
            delegate = ActivityNode(
                id = id,
                simpleName = activity::class.java.simpleName,
                fullName = activity::class.java.name,
            ),
            (activity as? d0_2)?.C(),
        )
        // ChildNodeMap keys by id, so a second creation with the same hashCode replaces the
        // earlier node.
        screens.addChild(
            node,
        )
        // Start listening to the fragments of the new activity.
        node.fragmentManager?.let { manager ->
            node.fragmentCallbacks?.let { manager.Z(it, false) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is InternalActivity) return
        // Nothing happens when no node exists, for example for an activity whose creation was
        // never seen. Activating also records a new activatedAt.
        screens.getChild(activity.hashCode())?.activate()
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is InternalActivity) return
        val id = activity.hashCode()
        val node = screens.getChild(id)
        node?.deactivate()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is InternalActivity) return
        val id = activity.hashCode()
        val root = screens
        val child = root.getChild(id) as? ScreenContainer_Base

        // Each fragment child is passed to d4_2.l and the callbacks are unregistered while the
        // node is still in the tree; the node itself is removed last.
        if (child is ScreenContainer_Base) {
            child.getChildren().forEach {
                (it as? ScreenContainer_Base)?.let {
                    d4_2.l(it)
                }
            }
            child.fragmentManager?.let { manager ->
                child.fragmentCallbacks?.let { manager.o0(it) }
            }
        }
        root.removeChild(activity.hashCode())
    }
}
