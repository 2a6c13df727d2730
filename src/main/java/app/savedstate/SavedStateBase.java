/*
 * Parcelable base for saved view state that holds an optional parent state, with defaultState
 * standing for an absent parent.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreator;

public abstract class SavedStateBase implements Parcelable {
    public static final DefaultSuperState defaultState = new DefaultSuperState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreator(1);
    public final Parcelable superState;

    public SavedStateBase() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    /**
     * A null argument is rejected. Passing defaultState stores null, so the field keeps only a
     * real parent state.
     */
    public SavedStateBase(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = (parcelable == defaultState) ? null : parcelable;
    }

    /**
     * When read back, a null parcelable becomes defaultState. A state saved without a parent is
     * written as null by writeToParcel and so returns as defaultState, not null.
     */
    public SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        this.superState = parcelable == null ? defaultState : parcelable;
    }
}
