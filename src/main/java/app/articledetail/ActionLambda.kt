/*
 * Implements many small one-argument callbacks in one class: the branch number fixed at
 * construction decides how invoke casts its argument and what it returns. Branches 0 to 4 return a
 * fixed value and do not read the article UiState they receive. Most branches from 14 to 28 return
 * a HomeUiState copy with one field changed. The others test collection teasers, parse a regex
 * match, restore a saved text value or pass the argument to helpers. Branch 12 creates a branch 13
 * instance as its nested callback, so instances build each other, and any number not listed falls
 * to the else branch.
 */
package app.articledetail

import androidx.compose.runtime.saveable.Saver
import app.collection.teaser.CollectionTeaser
import app.podcasts.feed.BaseEvent2
import app.content.feed.ArticleTeaser
import app.model.content.CollectionType
import app.feed.list.HomeUiState
import app.feed.list.InitialSectionsState
import app.home3.HomeViewModel
import com.priraro.lamarr.R

/**
 * Merged state, navigation and semantics lambdas; [iTypeNum] selects the body.
 */
class ActionLambda(val iTypeNum: Int) : Function1<Any?, Any?> {

    constructor(viewModel: HomeViewModel, iTypeNum: Int) : this(iTypeNum)

    /**
     * Each branch casts the argument to the type it expects, so a caller passing another type, or
     * null where the cast is non-nullable, gets an exception instead of a result.
     */
    override fun invoke(p0v0: Any?): Any? {
        return when (iTypeNum) {
        // Replacement values by branch: 0 gives a RoundedIconContentB with no message, 1 gives
        // PlayerStatus, 2 and 3 give a new WeeklyAdLoading, and 4 gives a RoundedIconContentB
        // carrying the "Article not loaded" text.
        0 -> {
            val state = p0v0 as UiState
            ArticleDetailItemViewModel.progressThresholdPercents
            RoundedIconContentB(null)
        }
        1 -> {
            val state = p0v0 as UiState
            ArticleDetailItemViewModel.progressThresholdPercents
            PlayerStatus
        }
        2 -> {
            val state = p0v0 as UiState
            ArticleDetailItemViewModel.progressThresholdPercents
            WeeklyAdLoading()
        }
        3 -> {
            val state = p0v0 as UiState
            WeeklyAdLoading()
        }
        4 -> {
            val state = p0v0 as UiState
            RoundedIconContentB("Article not loaded")
        }
        5 -> {
            // Branches 5 and 7 to 10 hand the argument to the same helper and return Unit, so they
            // behave identically.
            val scope = p0v0 as wn.e0_2
            wn.c0_2.a(scope)
            Unit
        }
        6 -> {
            // Only checks that the argument is an ArticleTeaser; any other type throws, otherwise
            // Unit is returned.
            val clicked = p0v0 as ArticleTeaser
            Unit
        }
        7 -> {
            val scope = p0v0 as wn.e0_2
            wn.c0_2.a(scope)
            Unit
        }
        8 -> {
            val scope = p0v0 as wn.e0_2
            wn.c0_2.a(scope)
            Unit
        }
        9 -> {
            val scope = p0v0 as wn.e0_2
            wn.c0_2.a(scope)
            Unit
        }
        10 -> {
            val scope = p0v0 as wn.e0_2
            wn.c0_2.a(scope)
            Unit
        }
        11 -> {
            // Restores a text field value from its saved [text, selection] pair.
            val savedValues = p0v0 as List<Any?>
            // Index 0 holds the saved text and index 1 the saved selection; a list with fewer than
            // two entries throws IndexOutOfBoundsException.
            val savedText = savedValues[0]
            val textSaver = zn.g0.a
            // A null saved value, or false while textSaver is not a zn.f0_2, gives null, and the
            // !! below then throws; any other value goes through the saver's restore.
            val text = if (savedText == false && textSaver !is zn.f0_2 || savedText == null) null else (textSaver as Saver<Any?, Any>).restore(savedText) as zn.g?
            val checkedText = text!!
            val savedSelection = savedValues[1]
            val selectionSaver = zn.g0.p
            // The selection is restored by the same rule as the text, so a missing selection also
            // ends in the !! throwing.
            val selection = if (savedSelection == false && selectionSaver !is zn.f0_2 || savedSelection == null) null else (selectionSaver as Saver<Any?, Any>).restore(savedSelection) as zn.q0_2?
            val checkedSelection = selection!!
            fo.z_2(checkedText, checkedSelection.a, null)
        }
        12 -> {
            // Sets b and c to true before passing the navigationHome resource id to b, together
            // with a new branch 13 instance that sets a to false and b to true on the object it is
            // given.
            val l = p0v0 as ou.l0
            l.b = true
            l.c = true
            l.b(R.id.navigationHome, ActionLambda(13))
            Unit
        }
        13 -> {
            val x0 = p0v0 as ou.x0_2
            x0.a = false
            x0.b = true
            Unit
        }
        // Branches 14 to 28 that take a HomeUiState pass every field through except one: 14 sets
        // islamarrViewVisible false, 15, 17 and 19 to 22 set allowRequestFocusFripClick false, 16
        // sets isInsiderLive to null, 26 resets sectionsState to InitialSectionsState and 28 sets
        // islamarrViewVisible true. For example, a state with allowRequestFocusFripClick true
        // comes back from branch 15 equal except for that flag being false. Applying the same
        // branch twice gives the same result.
        14 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = d2.allowRequestFocusFripClick,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = false
            )
        }
        15 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        16 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = null,
                isError = d2.isError,
                allowRequestFocusFripClick = d2.allowRequestFocusFripClick,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        17 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        18 -> {
            val k = p0v0 as CollectionTeaser
            // Wraps the teaser's items in a lazy Sequence, so any later steps run element by
            // element only when it is iterated.
            k.items.asSequence()
        }
        19 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        20 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        21 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        22 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = false,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        23 -> {
            val k = p0v0 as CollectionTeaser
            // Branches 23 and 27 both return HomeViewModel.isEmptyOrNullCollection for the teaser.
            HomeViewModel.isEmptyOrNullCollection(k)
        }
        24 -> {
            val k = p0v0 as CollectionTeaser
            // True only when the type is neither a Twib collection type, as
            // BaseEvent2.isTwibCollectionType judges it, nor HOME_EMBED_COLLECTION; a
            // HOME_EMBED_COLLECTION teaser therefore gives false.
            if (!BaseEvent2.isTwibCollectionType(k.type)) {
                k.type != CollectionType.HOME_EMBED_COLLECTION
            } else {
                false
            }
        }
        25 -> {
            val result = p0v0 as MatchResult
            // Reads the second capture group as an Int. The pattern needs at least two groups, and
            // a group that matched nothing yields an empty string, so toInt throws
            // NumberFormatException. For example, (a)(\d+) on "a42" gives groupValues ["a42", "a",
            // "42"] and returns 42.
            result.groupValues.get(2).toInt()
        }
        26 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = InitialSectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = d2.allowRequestFocusFripClick,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = d2.islamarrViewVisible
            )
        }
        27 -> {
            val k = p0v0 as CollectionTeaser
            HomeViewModel.isEmptyOrNullCollection(k)
        }
        28 -> {
            val d2 = p0v0 as HomeUiState
            d2.copy(
                sectionsState = d2.sectionsState,
                showDownloadErrorMessage = d2.showDownloadErrorMessage,
                firstAdPlacementPosition = d2.firstAdPlacementPosition,
                latestAdPlacementPosition = d2.latestAdPlacementPosition,
                sectionBounds = d2.sectionBounds,
                isInsiderLive = d2.isInsiderLive,
                isError = d2.isError,
                allowRequestFocusFripClick = d2.allowRequestFocusFripClick,
                isReCompositionDue = d2.isReCompositionDue,
                islamarrViewVisible = true
            )
        }
        else -> {
            // Any number not listed above, negatives included, passes the argument to wn.b0_2.d
            // rather than to the helper used by branches 5 and 7 to 10.
            val scope = p0v0 as wn.e0_2
            wn.b0_2.d(scope)
            Unit
        }
    }
    }
}
