/*
 * Exposes a product through read-only accessors, and updateState writes its state to a JsonWriter2
 * given the previous ImmutableSnapshot and a started flag.
 */
package app.billing3;

import app.json.JsonWriter2;

import com.android.billingclient.api.m0_2;

public interface ProductSource {

    String getProductType();

    String id();

    m0_2 getProductDetails();

    String name();

    ProductRequest getRequest();


    void updateState(JsonWriter2 writer, ImmutableSnapshot previousState, boolean started);

}
