/*
 * Rebuilds saved-state and other Parcelable objects from a Parcel, with one creator class serving
 * many types through its kind number. Both createFromParcel overloads and newArray switch on the
 * same kind, so a given kind must name the same type in all three tables. Any kind above 11 falls
 * through to InputSavedState. The overload without a loader mirrors the other one and passes null
 * wherever a ClassLoader is used. Kind 0 only ever yields the shared empty state.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import audioclick.AudioClickHandler;

import featuredpodcast.FeaturedPodcast;

import inputstate.InputSavedState;

import layoutstate.LayoutSavedState;

import listeners.ListenerSavedState;

import pager.PagerSavedState;

import presenter.PresenterHost;

import scrollstate.ScrollSavedState;

import sheetstate.SheetSavedState;

import tabstate.TabSavedState;

import tasks.AudioClickLambda;

import viewstate.ViewSavedState;

/**
 * Implementing ClassLoaderCreator lets the platform pass a class loader in; SavedState.CREATOR is
 * the kind 0 instance.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    // Selects which saved-state type this creator builds.
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel in, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // Kind 0 accepts only a parcel whose first parcelable is null, which is what
                // SavedState writes when superState is null, and it returns the shared
                // EMPTY_STATE; a non-null value throws.
                if (in.readParcelable(classLoader) == null) {
                    return SavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new AudioClickHandler(in, classLoader);
            case 2:
                return new FeaturedPodcast(in, classLoader);
            case 3:
                return new ViewSavedState(in, classLoader);
            case 4:
                return new LayoutSavedState(in, classLoader);
            case 5:
                return new ListenerSavedState(in, classLoader);
            case 6:
                // The pager state reads three more fields after its constructor has taken its part
                // of the parcel, and parcel reads must follow write order, so viewId, currentItem
                // and adapterState must stay in this sequence.
                PagerSavedState pagerState = new PagerSavedState(in, classLoader);
                pagerState.viewId = in.readInt();
                pagerState.currentItem = in.readInt();
                pagerState.adapterState = in.readParcelable(classLoader);
                return pagerState;
            case 7:
                return new ScrollSavedState(in, classLoader);
            case 8:
                return new SheetSavedState(in, classLoader);
            case 9:
                return new PresenterHost(in, classLoader);
            case 10:
                return new TabSavedState(in, classLoader);
            case 11:
                // AudioClickLambda is built from the parcel alone and gets no class loader, in
                // both overloads.
                return new AudioClickLambda(in);
            default:
                return new InputSavedState(in, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 0:
                // A null loader makes readParcelable fall back to the default class loader.
                if (in.readParcelable(null) == null) {
                    return SavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new AudioClickHandler(in, null);
            case 2:
                return new FeaturedPodcast(in, null);
            case 3:
                return new ViewSavedState(in, null);
            case 4:
                return new LayoutSavedState(in, null);
            case 5:
                return new ListenerSavedState(in, null);
            case 6:
                PagerSavedState pagerState = new PagerSavedState(in, null);
                pagerState.viewId = in.readInt();
                pagerState.currentItem = in.readInt();
                pagerState.adapterState = in.readParcelable(null);
                return pagerState;
            case 7:
                return new ScrollSavedState(in, null);
            case 8:
                return new SheetSavedState(in, null);
            case 9:
                return new PresenterHost(in, null);
            case 10:
                return new TabSavedState(in, null);
            case 11:
                return new AudioClickLambda(in);
            default:
                return new InputSavedState(in, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new SavedState[size];
            case 1:
                return new AudioClickHandler[size];
            case 2:
                return new FeaturedPodcast[size];
            case 3:
                return new ViewSavedState[size];
            case 4:
                return new LayoutSavedState[size];
            case 5:
                return new ListenerSavedState[size];
            case 6:
                return new PagerSavedState[size];
            case 7:
                return new ScrollSavedState[size];
            case 8:
                return new SheetSavedState[size];
            case 9:
                return new PresenterHost[size];
            case 10:
                return new TabSavedState[size];
            case 11:
                return new AudioClickLambda[size];
            default:
                return new InputSavedState[size];
        }
    }
}
