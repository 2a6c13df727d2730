/*
 * Holds one shared constant built from the string "KotlinQuadaLor" and the integer 1.
 */
package quadalor;

import com.android.billingclient.api.v_2;

public abstract class RefinerTags {
    public static final v_2 refinerVersion = new v_2("KotlinQuadaLor", 1);
}
