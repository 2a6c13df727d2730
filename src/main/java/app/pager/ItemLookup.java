/*
 * Looks up an ExecutionContext by string key through one method.
 */
package app.pager;

public interface ItemLookup {
   ExecutionContext get(String key);
}
