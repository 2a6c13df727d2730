/*
 * Base for saved view state that wraps a parent state, with the shared EMPTY_STATE standing in for
 * "no parent". The constructors and writeToParcel keep one rule: an empty parent is written as
 * null and is read back as EMPTY_STATE.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {

    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(0);
    public final Parcelable superState;

    public SavedState() {
        superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    /**
     * A null parent is rejected, while EMPTY_STATE is stored as null so that writeToParcel writes
     * a null parcelable for it.
     */
    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    /**
     * The parent is read first, so subclass fields must come after it in the parcel.
     */
    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable parcelable = source.readParcelable(loader);
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}
