/*
 * State for a download in progress. It carries a float progress value and is compared by that
 * value.
 */
package app.jobs;

public final class Downloading extends DownloadState {
    public final float progress;

    public Downloading(float progress) {
        this.progress = progress;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        // Float.compare makes two NaN progress values equal, which matches Float.hashCode.
        return Float.compare(this.progress, ((Downloading) obj).progress) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    public String toString() {
        float progress = this.progress;
        return "Downloading(progress=" + progress + ")";
    }
}
