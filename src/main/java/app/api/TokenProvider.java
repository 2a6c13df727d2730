/*
 * Supplies the token that build adds as the IBG-APP-TOKEN header when it is not null.
 */
package app.api;

public interface TokenProvider {

    String getToken();

}
