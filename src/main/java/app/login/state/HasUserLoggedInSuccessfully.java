/*
 * Immutable view action carrying two flags, whether login succeeded and whether the user
 * registered, with equals, hashCode and toString all based on both flags.
 */
package app.login.state;

import app.mvi.ViewAction;

public final class HasUserLoggedInSuccessfully implements ViewAction {

    public final boolean hasLoggedInSuccessfully;
    public final boolean hasRegistered;

    public HasUserLoggedInSuccessfully(boolean hasLoggedInSuccessfully, boolean hasRegistered) {
        this.hasLoggedInSuccessfully = hasLoggedInSuccessfully;
        this.hasRegistered = hasRegistered;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, which returns false.
        if (!(other instanceof HasUserLoggedInSuccessfully)) return false;
        HasUserLoggedInSuccessfully that = (HasUserLoggedInSuccessfully) other;
        if (this.hasLoggedInSuccessfully != that.hasLoggedInSuccessfully) return false;
        return this.hasRegistered == that.hasRegistered;
    }

    @Override
    public final int hashCode() {
        // Folding with the multiplier 31 makes order matter: true,false gives 31*1231+1237 =
        // 39398, while false,true gives 31*1237+1231 = 39578.
        int result = Boolean.hashCode(this.hasLoggedInSuccessfully);
        result = 31 * result + Boolean.hashCode(this.hasRegistered);
        return result;
    }

    @Override
    public final String toString() {
        return "HasUserLoggedInSuccessfully(hasLoggedInSuccessfully=" + this.hasLoggedInSuccessfully + ", hasRegistered=" + this.hasRegistered + ")";
    }
}
