/*
 * Serves two composables with one class. The constructor that is used sets mode, and invoke uses
 * mode to choose which composable to call again with the stored title, subtitle, live and free
 * switches, EventVideoInfo, modifier and flags. The two constructors take the same field types in
 * different orders, each matching the parameter order of the composable it feeds. The matching
 * call in invoke restores that order. Both branches set the force bit on the changed flags and
 * return Unit.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import eventmodel.EventVideoInfo;
import androidx.compose.ui.Modifier;

public final class EventMetadataLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean isLive;
    public final boolean isFree;
    public final EventVideoInfo state;
    public final Modifier metadata;
    public final int changedFlags;
    public final int defaultFlags;
    // 0 recomposes EventMetadata, any other value EventMetaDataHubOrHomePage.
    public final int mode;

    /**
     * This constructor is used for EventMetadata. Its parameters follow that composable's order,
     * starting with title and subtitle, and mode is fixed at 0.
     */
    public EventMetadataLambda(final String title, final String subtitle, final boolean isLive, final boolean isFree, final EventVideoInfo state, final Modifier metadata, final int changedFlags, final int defaultFlags) {
        this.mode = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.isLive = isLive;
        this.isFree = isFree;
        this.state = state;
        this.metadata = metadata;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // These constructors can only set mode to 0 or 1, so the default branch in practice
        // handles 1.
        switch (this.mode) {
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // The Composer is cast from the first argument. The second argument is ignored in
                // both branches.
                EventMetadataKt.EventMetadata(this.title, this.subtitle, this.isLive, this.isFree, this.state, this.metadata, (Composer) o, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // EventMetaDataHubOrHomePage takes isLive and isFree first and subtitle after the
                // state, so the fields are passed in that order rather than in the EventMetadata
                // order.
                EventMetaDataHubOrHomePageKt.EventMetaDataHubOrHomePage(this.isLive, this.isFree, this.title, this.state, this.subtitle, this.metadata, (Composer) o, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor is used for EventMetaDataHubOrHomePage, and mode 1 sends invoke to the
     * default branch. Both constructors take eight parameters, so the compiler picks one by
     * whether a String or a boolean comes first.
     */
    public EventMetadataLambda(final boolean isLive, final boolean isFree, final String title, final EventVideoInfo state, final String subtitle, final Modifier metadata, final int changedFlags, final int defaultFlags) {
        this.mode = 1;
        this.isLive = isLive;
        this.isFree = isFree;
        this.title = title;
        this.state = state;
        this.subtitle = subtitle;
        this.metadata = metadata;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
