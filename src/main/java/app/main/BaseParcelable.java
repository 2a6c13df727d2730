/*
 * Abstract Parcelable supertype with no members of its own.
 */
package app.main;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
}
