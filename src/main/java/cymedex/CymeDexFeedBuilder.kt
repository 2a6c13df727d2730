/*
 * Builds the insider hub lazy list as a function over LazyListScope. The list is an intro header,
 * then the featured event if there is one, then a section header with one row per event, and last
 * a help section listing FAQs. The screen supplies all click callbacks and flags once at
 * construction and then invokes the builder inside a lazy list, and each item receives only the
 * callbacks it needs.
 */
package cymedex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class CymeDexFeedBuilder(
    private val featuredEvent: ChapterEvent?,
    private val events: ArrayList<ChapterEvent>,
    private val faqs: List<InsiderFaq>?,
    private val isSignedIn: Boolean,
    private val onUnsubscribeClick: (ChapterEvent, Boolean) -> Unit,
    private val onRemindMeClick: (ChapterEvent, Boolean, Int) -> Unit,
    private val onReminderListener: (ChapterEvent) -> Unit,
    private val onAddToCalendarClick: (ChapterEvent, Boolean) -> Unit,
    private val onSubscribeClick: (ChapterEvent) -> Unit,
    private val isCalendarEnabled: Boolean,
    private val isFeaturedEventExpanded: Boolean,
    private val layoutOptions: VideoLayoutOptions,
    private val onInsiderItemClicked: (ChapterEvent, Int, Boolean) -> Unit,
    private val onItemReminderClick: (ChapterEvent, Int, Boolean, Boolean) -> Unit,
    private val onFaqClick: (InsiderFaq, Boolean) -> Unit,
    private val helpTitle: String,
    private val onContactClick: (String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { insiderIntroHeaderItem() }

        // The fixed key keeps the featured item's identity stable as the rows around it are added
        // or removed.
        featuredEvent?.let { event ->
            scope.item(key = "featured-event") {
                FeaturedItem(
                    event,
                    isSignedIn,
                    onUnsubscribeClick,
                    onRemindMeClick,
                    onReminderListener,
                    onAddToCalendarClick,
                    onSubscribeClick,
                    isCalendarEnabled,
                    isFeaturedEventExpanded,
                    layoutOptions,
                )
            }
        }

        // The header and rows appear only when events is non-empty. Row keys come from event ids,
        // so the ids must be unique, because a lazy list rejects duplicate keys; each row also
        // receives featuredEvent.
        if (events.isNotEmpty()) {
            scope.item { sectionHeaderItem() }
            scope.items(events, key = { event -> event.id }) { event ->
                CymeDexItem(
                    event,
                    isCalendarEnabled,
                    onRemindMeClick,
                    onInsiderItemClicked,
                    onItemReminderClick,
                    featuredEvent,
                )
            }
        }

        // A null or empty FAQ list leaves out the whole help section, including the contact
        // action.
        faqs?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item {
                CymeDexBottomHelpSection(
                    list,
                    onFaqClick,
                    helpTitle,
                    onContactClick,
                )
            }
        }
    }
}
