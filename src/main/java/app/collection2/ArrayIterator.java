/*
 * Walks the NavDestination values in an ArrayOwner's SparseList and can remove the element just
 * returned. cursor is the index of the last element handed out, and canRemove allows one remove
 * per next.
 */
package app.collection2;

import app.collection.SparseList;
import app.collection.Tombstone;

import app.graph.ArrayOwner;

import app.markers.KotlinIterator;

import androidx.navigation.NavDestination;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator, KotlinIterator {

  public final ArrayOwner list;
  public boolean canRemove;
  public int cursor;

  public ArrayIterator(ArrayOwner list) {
    this.list = list;
    // Starting at -1 lets next() pre-increment to 0 for the first element.
    this.cursor = -1;
  }

  @Override
  public final boolean hasNext() {
    return this.cursor + 1 < ((SparseList) this.list.entries).size();
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      throw new NoSuchElementException();
    } else {
      this.canRemove = true;
      return (NavDestination) ((SparseList) this.list.entries).valueAt(++this.cursor);
    }
  }

  @Override
  public final void remove() {
    if (!this.canRemove) {
      throw new IllegalStateException("You must call next() before you can remove an element");
    } else {
      SparseList sl = (SparseList) this.list.entries;
      ((NavDestination) sl.valueAt(this.cursor)).parent = null;
      int i = this.cursor;
      Object[] objArray = sl.values;
      Object value = objArray[i];
      // Mark the slot as deleted; the list compacts itself later
      Object tombstone = Tombstone.DELETED;
      // A slot that already holds the DELETED marker is left alone. Otherwise it is overwritten
      // and garbage is set.
      if (value != tombstone) {
        objArray[i] = tombstone;
        sl.garbage = true;
      }

      // Stepping back makes the next call to next() read the same index again. For example, after
      // next() returns index 2 and remove runs, cursor is 1 and the following call reads index 2.
      --this.cursor;
      this.canRemove = false;
    }
  }
}
