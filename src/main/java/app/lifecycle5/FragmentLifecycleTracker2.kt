/*
 * Tracks the fragment nodes beneath one parent container from fragment manager callbacks, finding
 * nodes by the fragment's hashCode. Attaching creates a FragmentScreenNode under the parent and
 * registers its fragmentCallbacks with its fragmentManager. Resume and pause set the active state,
 * and detaching tears down children and callbacks and unlinks the node. Each stage passes a
 * distinct single-bit code, the node and the parent to a4_2.e.
 */
package app.lifecycle5

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.d4_2
import core.FeatureSettings
import core.FeatureState
import locator.ScreenLocator
import rq.a0_2
import rq.n0_2
import rq.r_2
import rq.v0
import java.lang.ref.WeakReference

class FragmentLifecycleTracker2(
    private val parent: ScreenContainer_Base,
) : n0_2() {

    fun getFragmentNode(id: Int) =
        parent.getChild(id) as? FragmentScreenNode

    override fun onFragmentResumed(
        fm: v0,
        f: a0_2,
    ) {
        // Activation is skipped when the node is already active, so activatedAt keeps the earlier
        // time. An unknown fragment is ignored.
        val fragmentNode = getFragmentNode(f.hashCode())
        if (fragmentNode?.delegate?.isActive != true) {
            fragmentNode?.activate()
        }

        // Only a visible fragment, one whose reference still resolves with T true, leads to the
        // code 8 call.
        fragmentNode?.takeIf { it.isVisible }?.apply {
            a4_2.e(8, this, this@FragmentLifecycleTracker2.parent)
        }
    }

    override fun onFragmentPaused(
        fm: v0,
        f: a0_2,
    ) {
        val fragmentNode = getFragmentNode(f.hashCode())
        fragmentNode?.apply {
            deactivate()
            a4_2.e(16, this, this@FragmentLifecycleTracker2.parent)
        }
    }

    override fun onFragmentStopped(
        fm: v0,
        f: a0_2,
    ) {
        super.onFragmentStopped(
            fm,
            f,
        )
        val fragmentNode = getFragmentNode(f.hashCode())
        fragmentNode?.apply {
            a4_2.e(32, this, this@FragmentLifecycleTracker2.parent)
        }
    }

    override fun onFragmentStarted(
        fm: v0,
        f: a0_2,
    ) {
        super.onFragmentStarted(
            fm,
            f,
        )
        val fragmentNode = getFragmentNode(f.hashCode())
        fragmentNode?.apply {
            a4_2.e(4, this, this@FragmentLifecycleTracker2.parent)
        }
    }

    override fun onFragmentAttached(
        fm: v0,
        f: a0_2,
        context: Context,
    ) {
        super.onFragmentAttached(fm, f, context)

        // The weak reference keeps the tree from holding a detached fragment in memory. retained
        // records whether f is an r_2.
        val node = FragmentScreenNode(
            delegate = ActivityNode(
                id = f.hashCode(),
                simpleName = f::class.java.simpleName,
                fullName = f::class.java.name,
            ),
            retained = f is r_2,
            parent = parent,
            fragmentRef = WeakReference(f),
            f.z(),
        )
        parent.addChild(node)
        // Start listening to the child fragments of the new fragment.
        node.fragmentManager?.let { manager ->
            node.fragmentCallbacks?.let { manager.Z(it, false) }
        }

        a4_2.e(0b0000_0001, node, parent)
    }

    override fun onFragmentDetached(fm: v0, f: a0_2) {
        val node = getFragmentNode(f.hashCode())
        // The code 64 call happens before removal, clearing and unlinking, so it still sees a
        // fully linked node. After these steps, a leftover reference to the node reports not
        // visible and can no longer activate the parent.
        node?.let {
            node.getChildren().forEach {
                (it as? ScreenContainer_Base)?.let {
                    d4_2.l(it)
                }
            }
            node.fragmentManager?.let { manager ->
                node.fragmentCallbacks?.let { manager.o0(it) }
            }
            a4_2.e(
                0b0100_0000,
                node,
                parent,
            )
            parent.removeChild(node.id)
            node.fragmentRef.clear()
            node.parent = null
        }
        // This runs even when no node was found. Entries are keyed by class name, so two instances
        // of one fragment class share an entry, and detaching either instance removes it.
        ScreenLocator.fragmentViewRegistry.remove(f.javaClass.name)
    }

    override fun onFragmentViewCreated(
        fm: v0,
        f: a0_2,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFragmentViewCreated(
            fm,
            f,
            v,
            savedInstanceState,
        )
        // The code 2 call runs for any known node. Collecting views additionally requires the
        // feature state to be ENABLED.
        val fragmentNode = getFragmentNode(f.hashCode())?.apply {
            a4_2.e(
                0b0000_0010,
                this,
                this@FragmentLifecycleTracker2.parent,
            )
        }?.takeIf {
            FeatureSettings.getInstance().state == FeatureState.ENABLED
        }

        fragmentNode?.let {
            val registry = ScreenLocator.fragmentViewRegistry
            val view = f.P
            // Nothing is stored when the fragment has no view or collect returns null or empty,
            // and any earlier entry for the class is then left in place.
            if (view != null) {
                val views = FragmentViewRegistry.collect(view)
                if (views != null && views.size > 0) {
                    registry.put(f.javaClass.name, views)
                }
            }
        }
    }
}
