/*
 * List-backed data source whose single shared instance lives in the volatile field instance. Every
 * method forwards to items, which stays null until MyFeaturesFactory assigns a new ArrayList, so
 * any call before that throws NullPointerException.
 */
package app.features2;

import datasource.ListDataSource;
import java.util.ArrayList;
import model.ArticleCardFlyTitleKt;

public final class MyFeaturesDataSource extends ListDataSource {

    public static volatile MyFeaturesDataSource instance = null;

    public ArrayList items;

    @Override
    public ArrayList getItems() {
        // Returns the live list rather than a copy, so changes made by callers show up here.
        return items;
    }

    @Override
    public ArticleCardFlyTitleKt getItem(int index) {
        // The cast is unchecked, so an element of another type throws ClassCastException.
        return (ArticleCardFlyTitleKt) items.get(index);
    }

    @Override
    public void addAll(ArrayList ideas) {
        items.addAll(ideas);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public int size() {
        return items.size();
    }
}
