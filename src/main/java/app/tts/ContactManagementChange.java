/*
 * Singleton change marker built on AppUtils. Any two ContactManagementChange objects compare
 * equal, and they print as the class name.
 */
package app.tts;

import app.airship2.AppUtils;

public final class ContactManagementChange extends AppUtils {

    public static final ContactManagementChange INSTANCE = new ContactManagementChange();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContactManagementChange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash agrees with the type-only equality, so every instance hashes alike.
        return 1803457320;
    }

    @Override
    public String toString() {
        return "ContactManagementChange";
    }

}
