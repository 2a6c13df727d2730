/*
 * Holds the arguments of one of six composable calls in shared, loosely typed slots and replays
 * that call when invoked with a Composer and an Integer. Each constructor fixes kind and fills the
 * slots in its own layout. Each invoke case casts the slots back to exactly the types that
 * constructor stored, so what a slot means depends on kind. Five kinds rebuild the changed flags
 * with the force bit and return Unit. Kind 3 passes its flags unchanged and returns the callee's
 * result.
 */
package bookmark.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.QueueEventSink;
import app.content.feed.ArticleTeaser;
import app.editions3.BrowseEditionsScreenKt;
import app.insider.ui.InsiderSectionUiModel;
import app.podcast.detail.PodcastDetailHeaderKt;
import feature.insider.ui.ShowSectionKt;
import androidx.compose.ui.Modifier;
import ui.compose.card.EpisodeCardSplitKt;
import ui.content.ComposableContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda shared by several composables; {@code kind} selects the composable to call again. */
public final class ComposeContentLambda implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 5. invoke handles 5 in its default case.
     */
    public final int kind;
    /**
     * countFormatter for kinds 0, 2 and 4, metrics for 1, position for 3 and actionType for 5.
     */
    public final int intParam;
    /**
     * The teaser for kinds 0 and 4, the section for 1, the event sink for 2, the o3_2 value for 3
     * and the title String for 5.
     */
    public final Object model;
    /**
     * onTeaserClick (0), onHeaderActionClick (1), the queueVersion String (2), state (3),
     * onCloseError (4) or description (5). It is not always the callee's first callback.
     */
    public final Object primary;
    /**
     * onBookmarkClick (0), onClickEpisode (1), actionsStart (2), content (3), onFirstAction (4) or
     * ctaText (5).
     */
    public final Object secondary;
    /**
     * onRemoveClick (0), onClickSeeAll (1), onOverflowClick (2), the innerPadding String (3),
     * onSecondAction (4) or nextRouteToNavigate (5).
     */
    public final Object tertiary;
    /**
     * reduceMotionEnabled for kinds 0, 1, 2 and 4, category for 3, and isLoading for 5.
     */
    public final boolean flag;
    /**
     * Typed Object so one field serves kind 3 as well; kinds 0, 1, 2, 4 and 5 store a Modifier
     * here.
     */
    public final Object modifier;
    /**
     * The caller's change flags, except that kind 5 stores its dataSize argument here. invoke
     * treats the value as flags in every kind.
     */
    public final int changed;
    /**
     * The default-parameter mask, passed to the callee unchanged in all six cases.
     */
    public final int defaults;

    /**
     * Kind 0 constructor, replayed as BookmarkRoutesKt.BookmarkEpisodeCard.
     */
    public ComposeContentLambda(ArticleTeaser bookmarkState, boolean reduceMotionEnabled, int countFormatter, Function1 onTeaserClick, Function1 onBookmarkClick, Function1 onRemoveClick, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 0;
        this.model = bookmarkState;
        this.flag = reduceMotionEnabled;
        this.intParam = countFormatter;
        this.primary = onTeaserClick;
        this.secondary = onBookmarkClick;
        this.tertiary = onRemoveClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    /**
     * Kind 1 constructor, replayed as ShowSectionKt.ShowSection. onHeaderActionClick goes into
     * primary, while onClickEpisode and onClickSeeAll take secondary and tertiary.
     */
    public ComposeContentLambda(InsiderSectionUiModel section, int metrics, boolean reduceMotionEnabled, Function3 onClickEpisode, Function2 onClickSeeAll, Function1 onHeaderActionClick, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 1;
        this.model = section;
        this.intParam = metrics;
        this.flag = reduceMotionEnabled;
        this.secondary = onClickEpisode;
        this.tertiary = onClickSeeAll;
        this.primary = onHeaderActionClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    /**
     * Kind 2 constructor, replayed as BuildQueueScreenKt.BuildQueueAppBar. The queueVersion String
     * goes into primary.
     */
    public ComposeContentLambda(QueueEventSink eventSink, int countFormatter, String queueVersion, boolean reduceMotionEnabled, Function3 actionsStart, Function0 onOverflowClick, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 2;
        this.model = eventSink;
        this.intParam = countFormatter;
        this.primary = queueVersion;
        this.flag = reduceMotionEnabled;
        this.secondary = actionsStart;
        this.tertiary = onOverflowClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    /**
     * Kind 3 replays browseEditionsContent. Here the modifier slot holds a String rather than a
     * Modifier.
     */
    public ComposeContentLambda(int position, o3_2 file, Function1 state, ComposableContent content, String innerPadding, boolean category, String modifier, int changed, int defaultFlags) {
        this.kind = 3;
        this.intParam = position;
        this.model = file;
        this.primary = state;
        this.secondary = content;
        this.tertiary = innerPadding;
        this.flag = category;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    /**
     * Kind 4 constructor, replayed as EpisodeCardSplitKt.EpisodeCardSplitTop. onCloseError goes
     * into primary, and the two Function0 actions take secondary and tertiary.
     */
    public ComposeContentLambda(ArticleTeaser bookmarkState, Function0 onFirstAction, Function0 onSecondAction, Function1 onCloseError, Modifier modifier, boolean reduceMotionEnabled, int countFormatter, int changed, int defaultFlags) {
        this.kind = 4;
        this.model = bookmarkState;
        this.secondary = onFirstAction;
        this.tertiary = onSecondAction;
        this.primary = onCloseError;
        this.modifier = modifier;
        this.flag = reduceMotionEnabled;
        this.intParam = countFormatter;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    /**
     * Kind 5 constructor, replayed as PodcastDetailHeaderKt.PodcastDetailHeader_AocweDQ. The four
     * Strings fill model, primary, secondary and tertiary, and dataSize becomes changed.
     */
    public ComposeContentLambda(int actionType, String title, String description, String ctaText, String nextRouteToNavigate, Modifier barConfig, boolean isLoading, int dataSize, int defaultFlags) {
        this.kind = 5;
        this.intParam = actionType;
        this.model = title;
        this.primary = description;
        this.secondary = ctaText;
        this.tertiary = nextRouteToNavigate;
        this.modifier = barConfig;
        this.flag = isLoading;
        this.changed = dataSize;
        this.defaults = defaultFlags;
    }

    /**
     * obj is the Composer. obj2 is the Integer, whose value is never used; each case only unboxes
     * it or null-checks it, so a null throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ArticleTeaser bookmarkState = (ArticleTeaser) this.model;
                Function1 onTeaserClick = (Function1) this.primary;
                Function1 onBookmarkClick = (Function1) this.secondary;
                Function1 onRemoveClick = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the force bit before updateChangedFlags. For example, a stored
                // 6 becomes 7. Kinds 1, 2, 4 and 5 rebuild their flags the same way.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int countFormatter = this.intParam;
                boolean reduceMotionEnabled = this.flag;
                BookmarkRoutesKt.BookmarkEpisodeCard(bookmarkState, reduceMotionEnabled, countFormatter, onTeaserClick, onBookmarkClick, onRemoveClick, modifier, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                InsiderSectionUiModel section = (InsiderSectionUiModel) this.model;
                Function3 onClickEpisode = (Function3) this.secondary;
                Function2 onClickSeeAll = (Function2) this.tertiary;
                Function1 onHeaderActionClick = (Function1) this.primary;
                Modifier modifier2 = (Modifier) this.modifier;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // intParam holds metrics. The argument order here follows ShowSection, not the
                // order of the slot names.
                int iIntValue = this.intParam;
                boolean reduceMotionEnabled2 = this.flag;
                ShowSectionKt.ShowSection(section, iIntValue, reduceMotionEnabled2, onClickEpisode, onClickSeeAll, onHeaderActionClick, modifier2, composer2, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            case 2:
                QueueEventSink eventSink = (QueueEventSink) this.model;
                String queueVersion = (String) this.primary;
                Function3 actionsStart = (Function3) this.secondary;
                Function0 onOverflowClick = (Function0) this.tertiary;
                Modifier modifier3 = (Modifier) this.modifier;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int iIntValue2 = this.intParam;
                boolean reduceMotionEnabled3 = this.flag;
                BuildQueueScreenKt.BuildQueueAppBar(eventSink, iIntValue2, queueVersion, reduceMotionEnabled3, actionsStart, onOverflowClick, modifier3, composer3, iUpdateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            case 3:
                o3_2 file = (o3_2) this.model;
                Function1 state = (Function1) this.primary;
                // secondary holds the constructor's ComposableContent argument, read here as
                // trackingPrefix.
                ComposableContent trackingPrefix = (ComposableContent) this.secondary;
                String innerPadding = (String) this.tertiary;
                String modifier4 = (String) this.modifier;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This case skips updateChangedFlags: this.changed goes through as stored, and
                // browseEditionsContent's return value is returned instead of Unit.
                return BrowseEditionsScreenKt.browseEditionsContent(this.intParam, file, state, trackingPrefix, innerPadding, this.flag, modifier4, composer4, this.changed, this.defaults);
            case 4:
                ArticleTeaser bookmarkState2 = (ArticleTeaser) this.model;
                Function0 onFirstAction = (Function0) this.secondary;
                Function0 onSecondAction = (Function0) this.tertiary;
                Function1 onCloseError = (Function1) this.primary;
                Modifier modifier5 = (Modifier) this.modifier;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int countFormatter2 = this.intParam;
                boolean reduceMotionEnabled4 = this.flag;
                EpisodeCardSplitKt.EpisodeCardSplitTop(bookmarkState2, onFirstAction, onSecondAction, onCloseError, modifier5, reduceMotionEnabled4, countFormatter2, composer5, iUpdateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
            default:
                String title = (String) this.model;
                String description = (String) this.primary;
                String ctaText = (String) this.secondary;
                String nextRouteToNavigate = (String) this.tertiary;
                Modifier barConfig = (Modifier) this.modifier;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // intParam was taken from actionType by the kind 5 constructor. It is passed
                // first, as PodcastDetailHeader_AocweDQ's int argument.
                int countFormatter3 = this.intParam;
                boolean isLoading = this.flag;
                PodcastDetailHeaderKt.PodcastDetailHeader_AocweDQ(countFormatter3, title, description, ctaText, nextRouteToNavigate, barConfig, isLoading, composer6, iUpdateChangedFlags5, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
