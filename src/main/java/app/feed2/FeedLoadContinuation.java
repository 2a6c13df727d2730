/*
 * Holds what ForYouRepository2.loadFeed keeps across suspension points: page size and number, the
 * lists of columns, leaders, pages, ids, items and sections, the feed type, the feed source and
 * two article lists. On resumption invokeSuspend records the result, sets the sign bit of
 * resumeState and re-enters loadFeed with four null arguments and itself.
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.core.model.foryou.ForYouFeedType;

import app.wrap.ValueFactory;

import java.util.ArrayList;
import java.util.List;

public final class FeedLoadContinuation extends ContinuationImpl {

  public int pageSize;

  public int pageNumber;

  public Object result;

  public int resumeState;

  public List columns;
  public List leaders;
  public List pages;

  public ForYouFeedType feedType;

  public ValueFactory feedSource;

  public List ids;

  public ArrayList articles;
  public ArrayList pendingArticles;

  public ForYouRepository2 owner;

  public List items;

  public List sections;

  public final ForYouRepository2 repository;

  public FeedLoadContinuation(ForYouRepository2 repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return repository.loadFeed(null, null, null, null, this);
  }
}
