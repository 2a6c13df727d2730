/*
 * Collects layout settings for views, and each constructor sets a different group of fields, which
 * decides which methods work. The Context constructor prepares constraintSet for the margin, size,
 * padding and bias methods, which convert dp values to pixels before passing them on. Mode 3
 * prepares the lock and map behind getViewId. Any other mode prepares the paired lists that
 * addState, addEmptyState and buildColorStateList use. A method that reads a lateinit field its
 * constructor skipped throws UninitializedPropertyAccessException.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.Size
import android.view.View
import app.core9.TypedHolder
import app.layout.DecodeOption
import app.layout.DimensionType
import app.layout.DimensionsConstraint
import app.layout.HorizontalAlignment
import app.layout.ImagePosition
import app.layout.Spacing
import app.layout.VerticalAlignment
import app.layout.ViewType
import app.util.dpToPx
import app.util.getScreenHeight
import app.util.getScreenWidth
import fp.n_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConstraintHelper {

    private lateinit var context: Context
    private lateinit var constraintSet: n_2
    private lateinit var stateSet: MutableList<IntArray>
    private lateinit var states: MutableList<Int>
    private lateinit var lock: ReentrantLock
    private lateinit var viewMap: MutableMap<String, Int>

    var holder: TypedHolder<*>? = null
        private set
    var size: Size? = null
        private set

    /**
     * Sets only holder and size, so every method that touches a lateinit field fails on an
     * instance built this way.
     */
    constructor(holder: TypedHolder<*>?, size: Size?) {
        this.holder = holder
        this.size = size
    }

    // Mode 3 keeps view ids per key; any other mode collects color states.
    constructor(mode: Int) {
        if (mode == 3) {
            viewMap = LinkedHashMap()
            lock = ReentrantLock()
        } else {
            states = ArrayList()
            stateSet = ArrayList()
        }
    }

    /**
     * Leaves the lock, map and state lists unset, so getViewId and the color state methods fail on
     * this instance.
     */
    constructor(context: Context) {
        this.context = context
        constraintSet = n_2()
    }

    /**
     * A null key gets a fresh id on every call. Otherwise the key is joined with the view type, so
     * "title" asked for with two types yields two ids, and a repeat request for the same pair
     * returns the first id. The lock keeps getOrPut atomic when threads race on a new key.
     */
    fun getViewId(viewType: ViewType, key: String?): Int {
        if (key == null) return View.generateViewId()
        val compositeKey = "$key:$viewType"
        lock.withLock {
            return viewMap.getOrPut(compositeKey) { View.generateViewId() }
        }
    }

    /**
     * Margins arrive in dp and are truncated to whole pixels. A zero parentId passes code 1 in the
     * fourth argument and any other id passes 2. A zero siblingId passes 2 and any other id passes
     * 1.
     */
    fun setHorizontalMargins(
        childId: Int,
        parentId: Int,
        siblingId: Int,
        startMargin: Int,
        endMargin: Int,
    ) {
        constraintSet.d(
            childId,
            1,
            parentId,
            if (parentId == 0) 1 else 2,
            dpToPx(context, startMargin).toInt()
        )
        constraintSet.d(
            childId,
            2,
            siblingId,
            if (siblingId == 0) 2 else 1,
            dpToPx(context, endMargin).toInt()
        )

        // Only a nonzero neighbor id gets this extra call pointing back at the child with zero
        // margin, so passing 0 for both ids makes just the two child calls.
        if (parentId != 0) {
            constraintSet.d(
                parentId,
                2,
                childId,
                1,
                0
            )
        }

        if (siblingId != 0) {
            constraintSet.d(
                siblingId,
                1,
                childId,
                2,
                0
            )
        }
    }

    fun setVerticalMargins(childId: Int, topMargin: Int, bottomMargin: Int) {
        constraintSet.d(
            childId,
            3,
            0,
            3,
            dpToPx(context, topMargin).toInt()
        )
        constraintSet.d(
            childId,
            4,
            0,
            4,
            dpToPx(context, bottomMargin).toInt()
        )
    }

    /**
     * ColorStateList uses the first state array that matches, so states added earlier take
     * priority over later ones.
     */
    fun addState(color: Int, vararg state: Int) {
        states.add(color)
        stateSet.add(state)
    }

    /**
     * The shared empty array matches any state, so this entry only acts as a fallback when it is
     * added after every more specific addState call.
     */
    fun addEmptyState(color: Int) {
        states.add(color)
        stateSet.add(EMPTY_STATES)
    }

    fun buildColorStateList(): ColorStateList {
        val stateSetArray = Array(stateSet.size) { stateSet[it] }
        val stateArray = states.toIntArray()
        return ColorStateList(stateSetArray, stateArray)
    }

    /**
     * A null holder changes nothing. Only DimensionsConstraint holders carry the optional start
     * and end limits, and every holder then has its main width applied.
     */
    fun applyWidth(secondary: TypedHolder<DecodeOption>?, isFull: Boolean, id: Int) {
        if (secondary == null) return
        if (secondary is DimensionsConstraint) {
            // Limits are a share of the screen size (first kind) or a dp value (second kind).
            secondary.widthStart?.let { dim ->
                when (dim.type.ordinal) {
                    0 -> {
                        // Example: percent 0.5 with a screen width of 2000 px gives 1000.
                        val width = (dim.percent() * getScreenWidth(context, isFull)).toInt()
                        constraintSet.g(id).d.c0 = width
                    }

                    1 -> {
                        val width = dpToPx(context, dim.value()).toInt()
                        constraintSet.g(id).d.c0 = width
                    }
                }
            }
            secondary.widthEnd?.let { dim ->
                when (dim.type.ordinal) {
                    0 -> {
                        val width = (dim.percent() * getScreenWidth(context, isFull)).toInt()
                        constraintSet.g(id).d.a0 = width
                    }

                    1 -> {
                        val width = dpToPx(context, dim.value()).toInt()
                        constraintSet.g(id).d.a0 = width
                    }
                }
            }
        }
        // For MATCH, a percent of exactly 1f stores 0 in c. Any other fraction, such as 0.5f, goes
        // to e0 and leaves c as it was, and 0.999f also takes the e0 branch.
        val value = secondary.width
        when (value.type) {
            DimensionType.MATCH -> {
                if (value.percent() == 1f) {
                    constraintSet.g(id).d.c = 0
                } else {
                    constraintSet.g(id).d.e0 = value.percent()
                }
            }

            DimensionType.DP -> {
                val width = dpToPx(context, value.value()).toInt()
                constraintSet.g(id).d.c = width
            }

            DimensionType.WRAP -> {
                constraintSet.g(id).d.c = -2
            }
        }

    }

    /**
     * Same steps as applyWidth for the height fields. Percentage limits scale by screen height.
     */
    fun applyHeight(primary: TypedHolder<DecodeOption>?, isFull: Boolean, id: Int) {
        if (primary == null) return
        if (primary is DimensionsConstraint) {
            // Height limits follow the width ones: ordinal 0 scales by screen height and 1
            // converts dp. For example, percent 0.25 of a 1600 px height gives 400.
            primary.heightStart?.let { dim ->
                when (dim.type.ordinal) {
                    0 -> {
                        val height = (dim.percent() * getScreenHeight(context, isFull)).toInt()
                        constraintSet.g(id).d.b0 = height
                    }

                    1 -> {
                        val height = dpToPx(context, dim.value()).toInt()
                        constraintSet.g(id).d.b0 = height
                    }
                }

            }
            primary.heightEnd?.let { dim ->
                when (dim.type.ordinal) {
                    0 -> {
                        val height = (dim.percent() * getScreenHeight(context, isFull)).toInt()
                        constraintSet.g(id).d.Z = height
                    }

                    1 -> {
                        val height = dpToPx(context, dim.value()).toInt()
                        constraintSet.g(id).d.Z = height
                    }
                }

            }
        }
        val value = primary.height
        when (value.type) {
            DimensionType.MATCH -> {
                if (value.percent() == 1f) {
                    constraintSet.g(id).d.b = 0
                } else {
                    constraintSet.g(id).d.d0 = value.percent()
                }
            }

            DimensionType.DP -> {
                val height = dpToPx(context, value.value()).toInt()
                constraintSet.g(id).d.b = height
            }

            DimensionType.WRAP -> {
                constraintSet.g(id).d.b = -2
            }

        }
    }

    /**
     * Without spacing, each of codes 1 to 4 is paired with id 0 and the same code, with zero
     * margin. With spacing, parent and sibling ids are 0, so setHorizontalMargins makes no extra
     * neighbor calls.
     */
    fun applyConstraints(id: Int, spacing: Spacing?) {
        if (spacing == null) {
            constraintSet.d(id, 1, 0, 1, 0)
            constraintSet.d(id, 2, 0, 2, 0)
            constraintSet.d(id, 3, 0, 3, 0)
            constraintSet.d(id, 4, 0, 4, 0)
        } else {
            setHorizontalMargins(id, 0, 0, spacing.start, spacing.end)
            setVerticalMargins(id, spacing.top, spacing.bottom)
        }
    }

    /**
     * A null spacing leaves padding untouched. Otherwise top, bottom, start and end go with codes
     * 3, 4, 6 and 7, each as its dp value in pixels.
     */
    fun applyPadding(id: Int, spacing: Spacing?) {
        if (spacing != null) {
            constraintSet.l(
                id,
                3,
                dpToPx(context, spacing.top).toInt()
            )
            constraintSet.l(
                id,
                4,
                dpToPx(context, spacing.bottom).toInt()
            )
            constraintSet.l(
                id,
                6,
                dpToPx(context, spacing.start).toInt()
            )
            constraintSet.l(
                id,
                7,
                dpToPx(context, spacing.end).toInt()
            )
        }
    }

    /**
     * First resets the view through applyConstraints(id, null), then sets the two fractions:
     * starting or top gives 0, center 0.5, and ending or bottom 1. A null position changes
     * nothing.
     */
    fun applyBias(imagePosition: ImagePosition?, id: Int) {
        if (imagePosition != null) {
            applyConstraints(id, null)
            when (imagePosition.type) {
                HorizontalAlignment.STARTING -> constraintSet.g(id).d.w =
                    0.0f

                HorizontalAlignment.ENDING -> constraintSet.g(id).d.w =
                    1.0f

                HorizontalAlignment.CENTER -> constraintSet.g(id).d.w =
                    0.5f
            }
            when (imagePosition.anchor) {
                VerticalAlignment.TOP -> constraintSet.g(id).d.x = 0.0f
                VerticalAlignment.CENTER -> constraintSet.g(id).d.x = 0.5f
                VerticalAlignment.BOTTOM -> constraintSet.g(id).d.x = 1.0f
            }
        }
    }

    companion object {
        private val EMPTY_STATES = intArrayOf()

        /**
         * Only DP yields pixels. MATCH and a null option or type return null, and WRAP returns
         * whatever aspectMultiplier yields, which may also be null. The option!! is reached only
         * after option's type was read as non-null.
         */
        @JvmStatic
        fun resolveSize(
            context: Context,
            option: DecodeOption?,
            aspectMultiplier: () -> Int?
        ): Int? = when (option?.type) {
            null -> null
            DimensionType.WRAP -> aspectMultiplier()
            DimensionType.MATCH -> null
            DimensionType.DP -> dpToPx(context, option!!.value()).toInt()
        }
    }
}
