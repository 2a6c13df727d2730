/*
 * Keeps the state of a suspended enrichCollectionsWithAds call. The show-list model, dispatcher,
 * access resolver, ads config, items, text, source collection and iterator hold values across
 * suspensions, as do the item descriptors, ad parameter, destination collection, flag and
 * counters. On resume, invokeSuspend stores the result and calls the method again with three nulls
 * and this object, then returns its result.
 */
package app.home3;

import ads.config.HomeAdsV2Config;
import ads.model.AdParam;
import app.items.ItemDescriptor;
import app.system.TaskDispatcher;
import automation.limits.GetContentAccessResolverUseCase;
import ui.model.ShowListUiModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeSyncContinuation extends ContinuationImpl {
    public int count;
    public Object result;
    public int label;
    public ShowListUiModel showListUiModel;
    public TaskDispatcher taskDispatcher;
    public GetContentAccessResolverUseCase contentAccessResolver;
    public HomeAdsV2Config adsConfig;
    public List items;
    public String text;
    public Collection source;
    /**
     * Together with source and destination, this keeps a traversal in progress, so the loop can
     * continue after a suspension.
     */
    public Iterator iterator;
    public ItemDescriptor[] itemDescriptors;
    public AdParam adParam;
    public Collection destination;
    public boolean flag;
    public int index;
    public final HomeViewModel viewModel;

    public HomeSyncContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.enrichCollectionsWithAds(null, null, null, this);
    }
}
