/*
 * Pager adapter over a fixed list of survey question fragments, where position i maps to items[i].
 * viewsByPosition holds, for each position, whatever the superclass e returned, and a removes that
 * entry before passing the call to the superclass.
 */
package app.pager;

import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import app.survey.ui.SurveyQuestionFragment;

import java.util.List;

import fragment.a1;
import fragment.u0;
import fragment.z_2;

public final class PageAdapter extends a1 {

    public final List<SurveyQuestionFragment> items;

    public final int count;

    public final SparseArray viewsByPosition = new SparseArray();

    public PageAdapter(u0 fm, List<SurveyQuestionFragment> items) {
        super(fm);
        this.items = items;
        // The count is read once here, so later changes to the list do not change what c reports;
        // g still reads the live list and throws on an out-of-range position.
        this.count = items.size();
    }

    @Override
    public final void a(ViewPager container, int position, Object object) {
        viewsByPosition.remove(position);
        super.a(container, position, object);
    }

    @Override
    public final int c() {
        return count;
    }

    @Override
    public final z_2 g(int position) {
        return items.get(position);
    }

    @Override
    public final z_2 e(ViewPager container, int position) {
        z_2 fragment = super.e(container, position);
        viewsByPosition.put(position, fragment);
        return fragment;
    }
}
