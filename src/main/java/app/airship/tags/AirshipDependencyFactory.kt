/*
 * Supplies Airship channel collaborators lazily. Each shared instance fixes a kind and, when
 * invoked, builds a new wrapper or adapter over members of the UAirship singleton. The primary and
 * secondary instances with the same suffix build identical objects.
 */
package app.airship.tags

import airship.ChannelManagerAdapter
import airship.ChannelManagerWrapper
import com.urbanairship.UAirship

/**
 * Builds an Airship collaborator on demand; [kind] selects which one.
 */
internal class AirshipDependencyFactory private constructor(private val kind: Int) : () -> Any {
    /**
     * Every call builds a fresh object. Kinds 0 and 3, 1 and 4, and 2 and 5 give the same result,
     * and any value above 4 takes the last branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ChannelManagerWrapper(UAirship.i().j)
        1 -> ChannelManagerAdapter(UAirship.i().j, 0)
        2 -> ChannelManagerAdapter(UAirship.i().t, 1)
        3 -> ChannelManagerWrapper(UAirship.i().j)
        4 -> ChannelManagerAdapter(UAirship.i().j, 0)
        else -> ChannelManagerAdapter(UAirship.i().t, 1)
    }

    /**
     * The constructor is private, so these six instances are the only kinds in use.
     */
    companion object {
        @JvmField val primaryChannelWrapper = AirshipDependencyFactory(0)
        @JvmField val primaryChannelAdapter = AirshipDependencyFactory(1)
        @JvmField val primaryContactAdapter = AirshipDependencyFactory(2)
        @JvmField val secondaryChannelWrapper = AirshipDependencyFactory(3)
        @JvmField val secondaryChannelAdapter = AirshipDependencyFactory(4)
        @JvmField val secondaryContactAdapter = AirshipDependencyFactory(5)
    }
}
