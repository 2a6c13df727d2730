/*
 * Stores the locals of ForYouRepository2.loadBatch across suspensions: a cursor, a count and an
 * index, two ForYouCollection values with their lists, a flag and the items. invokeSuspend saves
 * the result, sets the sign bit of resumeState, keeping its lower bits, and calls loadBatch(null,
 * false, this).
 */
package app.feed2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.collection.ForYouCollection;

import app.wrap.ValueFactory;

import java.util.ArrayList;
import java.util.List;

public final class BatchLoadContinuation extends ContinuationImpl {

  public ValueFactory cursor;

  public int count;

  public int index;

  public Object result;

  public ForYouCollection first;
  public ForYouCollection second;

  public boolean flag;

  public int resumeState;

  public ArrayList firstList;
  public ArrayList secondList;

  public ForYouRepository2 owner;

  public List items;

  public final ForYouRepository2 repository;

  public BatchLoadContinuation(ForYouRepository2 repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeState |= Integer.MIN_VALUE;
    return repository.loadBatch(null, false, this);
  }
}
