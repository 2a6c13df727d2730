/*
 * Two suspend entry points that each build a flow chain from the pager settings and feed its
 * values to the same tracker through a PagerEventCollector, told apart by variant 0 or 1.
 */
package app.coroutines9

import app.deeplink2.StoryPagerView
import app.pager.pageEvents
import app.pagerflow.PagerFlowBlock

/**
 * Collects the pager's flows and forwards each value to [tracker].
 */
internal suspend fun collectFirst(
    settings: StoryPagerView,
    tracker: FilledIconContentB,
) {
    ni1.v_2.h(
        ni1.v_2.i(
            PagerFlowBlock(
                settings,
                null,
                2,
            )
        ),
        -1,
    ).a(PagerEventCollector(tracker, 0))
}

/**
 * Unlike collectFirst, merges the pager's pageFlow with pageEvents(settings) and tags its
 * collector with variant 1.
 */
internal suspend fun collectSecond(
    settings: StoryPagerView,
    tracker: FilledIconContentB,
) {
    ni1.v_2.F(
        ni1.v_2.G(settings.pageFlow),
        pageEvents(settings),
    ).a(PagerEventCollector(tracker, 1))
}
