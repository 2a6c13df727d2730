/*
 * Supplies the token of a ChatMessage, and falls back to AppTokenResolver's mapped app token when
 * the message has none.
 */
package app.push;

import app.api.TokenProvider;
import app.chat.ChatMessage;
import app.tokens.AppTokenResolver;

public final class ValueSupplier implements TokenProvider {
    public final int kind;
    public final ChatMessage source;

    public ValueSupplier(ChatMessage chatMessage, int kind) {
        this.kind = kind;
        this.source = chatMessage;
    }

    @Override // app.api.TokenProvider
    public String getToken() {
        // Both branches run the same code, so kind does not change the returned token.
        switch (this.kind) {
            case 0: {
                String token = this.source.token;
                // Only null triggers the fallback; an empty string is returned as it is.
                return token == null ? AppTokenResolver.instance.getMappedAppToken2() : token;
            }
            default: {
                String token = this.source.token;
                return token == null ? AppTokenResolver.instance.getMappedAppToken2() : token;
            }
        }
    }
}
