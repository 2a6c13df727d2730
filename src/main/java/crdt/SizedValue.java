/*
 * Value carrying an int n, where withN returns a SizedValue for another n.
 */
package crdt;

public interface SizedValue {

   int getN();

   SizedValue withN(int n);
}
