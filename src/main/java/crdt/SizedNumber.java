/*
 * SizedValue that also carries a Num, returned by getNumber().
 */
package crdt;

public interface SizedNumber extends SizedValue {

   Num getNumber();
}
