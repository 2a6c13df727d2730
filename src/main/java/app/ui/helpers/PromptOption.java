package app.ui.helpers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class holds the data model for every item in the dialog options presented.
 */
public class PromptOption implements Serializable {

    public PromptOption parent;
    /**
     * Null children at a level end the path walk in onCreate.
     */
    public ArrayList children;
    public int type;
    public int position;
    public String label;
    public String subtitle;
    public boolean checked;
    public int id;
    public int notificationCount;

    @Override
    public final boolean equals(Object obj) {
        // Two options are equal when their ids match. All other fields are ignored.
        if (obj instanceof PromptOption) {
            PromptOption option = (PromptOption) obj;
            return this.id == option.id;
        }
        // For objects that aren't PromptOptions, it falls back to the superclass equality.
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        int result = 13;
        // Only the id is hashed, as it is the only field that equals compares.
        result = prime * result + id;
        return result;
    }

}
