/*
 * Named constant for the article section, where every ArticleSection2 instance is equal and shares
 * one hash code.
 */
package app.section;

import app.dispatch3.NamedConstant;

public final class ArticleSection2 extends NamedConstant {
    public static final ArticleSection2 ARTICLE = new ArticleSection2("article", 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality is by type only, so instances built with other names or numbers still compare
        // equal.
        if (!(o instanceof ArticleSection2)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1828095883;
    }

    @Override
    public final String toString() {
        return "Article";
    }

    public ArticleSection2(String str, int i) {
        super(str, i);
    }
}
