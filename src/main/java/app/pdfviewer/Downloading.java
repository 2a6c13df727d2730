/*
 * Marks the viewer as downloading with a float progress value. Instances with the same progress,
 * compared by Float.compare, are equal and hash alike.
 */
package app.pdfviewer;

public final  class Downloading extends ViewState {
    public final  float progress;

    public Downloading(float f2) {
        this.progress = f2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Downloading) {
            return Float.compare(this.progress, ((Downloading) obj).progress) == 0;
        }
        return false;
    }

    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    public String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
