/*
 * Keeps the state of a suspended loadHomeCollections call on the given view model. The int fields,
 * collections and iterator hold a loop's position and partial output across suspensions. On
 * resume, invokeSuspend stores the result and calls the static method again with 0, null and this
 * object.
 */
package app.home3;

import ads.config.HomeAdsV2Config;
import app.system.TaskDispatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeLoadAllContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public int count;
    public int size;
    public TaskDispatcher taskDispatcher;
    public HomeAdsV2Config adsConfig;
    public String text;
    public List items;
    public Collection source;
    /**
     * Together with source and destination, this keeps a traversal in progress, so the loop can
     * continue after a suspension.
     */
    public Iterator iterator;
    public Collection destination;
    public boolean flag;
    public Object result;
    public final HomeViewModel viewModel;

    public HomeLoadAllContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadHomeCollections(this.viewModel, 0, null, this);
    }
}
