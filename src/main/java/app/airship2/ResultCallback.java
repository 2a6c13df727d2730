/*
 * Single-method callback that receives one result object of any type.
 */
package app.airship2;

public interface ResultCallback
{
    void onResult( Object obj );
}
