/*
 * Carries a visible page index plus the current page and keepRange. These three integers together
 * decide equality, hash and label.
 */
package app.pdfviewer;


/**
 * A page became visible in the viewer.
 */
public final  class PageVisible extends ViewerEvent {
    public final  int index;
    public final  int currentPage;
    public final  int keepRange;

    public PageVisible(int i2, int i3, int i4) {
        this.index = i2;
        this.currentPage = i3;
        this.keepRange = i4;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageVisible)) {
            return false;
        }
        PageVisible mVar = (PageVisible) obj;
        if (this.index != mVar.index) {
            return false;
        }
        if (this.currentPage != mVar.currentPage) {
            return false;
        }
        return this.keepRange == mVar.keepRange;
    }

    public int hashCode() {
        // Starts from 31 times the index hash, folds currentPage in through HashCombiner, then
        // adds the keepRange hash, so events equal under equals always hash alike.
        int m = Integer.hashCode(this.index) * 31;
        int c31 = (m + Integer.hashCode(this.currentPage)) * 31;
        return Integer.hashCode(this.keepRange) + c31;
    }

    public String toString() {
        int i2 = this.index;
        int i3 = this.currentPage;
        // Builds the label in two steps: the helper writes the first two fields and the next
        // prefix, then keepRange and the closing parenthesis are appended.
        StringBuilder s = new StringBuilder("PageVisible(index=").append(i2).append(", currentPage=").append(i3).append(", keepRange=");
        return s.append(this.keepRange).append(")").toString();
    }
}
