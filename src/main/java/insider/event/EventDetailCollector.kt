package insider.event

import android.content.Intent
import app.insider.calendar.ContextActionEffect
import app.insider.calendar.DisplayUserMessage
import app.insider.calendar.NavigateToPaywall
import app.insider.calendar.ScreenEffect
import app.helpers3.SharedHelpers
import app.system.ResultMapper
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.uber.rxdogtag.p
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one of the fragment's effect flows; [tabIndex] selects which one.
 */
class EventDetailCollector(
    private val host: EventDetailFragment,
    private val tabIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Index 0 handles detail effects; every other index handles screen effects.
     */
    override suspend fun emit(value: Any?) {
        if (tabIndex == 0) {
            processDetail(value)
        } else {
            processScreenEffect(value)
        }
    }

    /**
     * Share effects open an `ACTION_SEND` chooser with the title and link;
     * [PlayheadTimeUpdater] effects are stored in the fragment's effect state.
     */
    private fun processDetail(value: Any?) {
        // This cast throws if the flow emits anything else.
        val effect = value as CastFilledIconPreviewContent
        // Effects other than the two handled types are ignored.
        when (effect) {
            is MenuIconContent -> {
                val shareTitle = effect.title
                // The subject is the plain title; the body is the title and URL combined through
                // the share format string.
                val shareText = host.D().getString(R.string.article_detail_share_link_format, shareTitle, effect.url)
                host.startActivity(
                    Intent.createChooser(
                        Intent("android.intent.action.SEND").apply {
                            type = "text/plain"
                            putExtra("android.intent.extra.SUBJECT", shareTitle)
                            putExtra("android.intent.extra.TEXT", shareText)
                        },
                        shareTitle,
                    )
                )
            }
            is PlayheadTimeUpdater -> {
                host.effectState.value = effect
            }
        }
    }

    /**
     * Navigates to the paywall, shows a user message, or hands the context
     * to [ResultMapper]; other effects are ignored.
     */
    private fun processScreenEffect(value: Any?) {
        // This cast throws for values that are not ScreenEffect; unmatched subtypes do nothing.
        val effect = value as ScreenEffect
        when (effect) {
            is NavigateToPaywall -> {
                SharedHelpers.navigateToPaywall(
                    p.p(host),
                    effect.paywallType,
                    false,
                )
            }
            is DisplayUserMessage -> {
                host.calendarViewModel.showMessage(effect.message)
            }
            is ContextActionEffect -> {
                ResultMapper.handle(host.requireContext())
            }
        }
    }
}
