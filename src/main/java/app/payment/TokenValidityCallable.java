/*
 * Wraps the token validity RPC in a Callable so that a caller can run it off the main thread; the
 * stored token is the only input.
 */
package app.payment;

import com.payment.android.backend.proto.TokenValidityRequest;
import com.payment.android.backend.proto.TokenValidityResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

import okio.ByteString;

/**
 * Asks the backend whether a token entered by the user is valid.
 */
public final class TokenValidityCallable<V> implements Callable<TokenValidityResponse> {
    public final String token;

    public TokenValidityCallable(String token) {
        this.token = token;
    }

    @Override
    public TokenValidityResponse call() throws IOException {
        // Blocks the calling thread until the backend answers; a failed exchange surfaces as the
        // thrown IOException.
        return ApiClients.paymentService.checkTokenValidity().executeBlocking(new TokenValidityRequest(token, ByteString.EMPTY));
    }
}
