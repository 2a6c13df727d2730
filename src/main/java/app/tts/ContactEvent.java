/*
 * Abstract Parcelable base with no members; subclasses must implement the parcel methods.
 */
package app.tts;

import android.os.Parcelable;

public abstract class ContactEvent implements Parcelable {

}
