/*
 * A value type that carries one status code. Two instances are equal exactly when both are
 * NonRetryableError with the same statusCode, and hashCode hashes only that code, so equal objects
 * hash alike.
 */
package app.retry2;

import app.helpers3.SharedHelpers;
import app.ui.helpers.ViewHelpers;

public final class NonRetryableError extends SharedHelpers {

	public final int statusCode;


    public NonRetryableError(int arg2) {
        super();
        this.statusCode = arg2;
    }

    public boolean equals(Object arg3) {
        boolean v0 = true;
        if(this == arg3) {
        }
        else if(!(arg3 instanceof NonRetryableError)) {
            v0 = false;
        }
        else if(this.statusCode != ((NonRetryableError) arg3).statusCode) {
            v0 = false;
        }

        return v0;
    }

    public int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    public String toString() {
        // Builds on the prefix "NonRetryable(statusCode=" and passes the code and a closing
        // parenthesis to ViewHelpers.appendValue.
        return ViewHelpers.appendValue(new StringBuilder("NonRetryable(statusCode="), this.statusCode, ')');
    }
}
