/*
 * Declares a gRPC client for one remote payment service, with one method per remote call; a Wire
 * gRPC client built from this interface reads each WireRpc annotation to route the call. Each
 * method takes no arguments and returns a GrpcCall typed by its request and response messages. The
 * request message is handed over only when the call is executed, and the response is decoded with
 * the adapter the annotation names. The calls cover token checking, listing payment methods,
 * provider configuration and tokens, charging, nonce delivery and reporting a fulfilled payment,
 * but nothing here fixes an order between them.
 */
package com.payment.android.backend.proto;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.Service;
import com.squareup.wire.WireRpc;

public interface ApiServicePaymentClient extends Service {

    /**
     * The path follows the gRPC form of slash, fully qualified service name, slash, method name,
     * and must match the server's definition exactly; the adapter strings name the static ADAPTER
     * field of each message class, in the same form as ResponseStatus.ADAPTER.
     */
    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/checkTokenValidity",
            requestAdapter = "com.payment.android.backend.proto.TokenValidityRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.TokenValidityResponse#ADAPTER"
    )
    GrpcCall<TokenValidityRequest, TokenValidityResponse> checkTokenValidity();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/getPaymentMethods",
            requestAdapter = "com.payment.android.backend.proto.PaymentMethodsRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.PaymentMethodsResponse#ADAPTER"
    )
    GrpcCall<PaymentMethodsRequest, PaymentMethodsResponse> getPaymentMethods();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/getPaymentIntentClientSecret",
            requestAdapter = "com.payment.android.backend.proto.PaymentIntentRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.PaymentIntentResponse#ADAPTER"
    )
    GrpcCall<PaymentIntentRequest, PaymentIntentResponse> getPaymentIntentClientSecret();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/getPaypalPaymentConfiguration",
            requestAdapter = "com.payment.android.backend.proto.PaypalConfigRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.PaypalConfigResponse#ADAPTER"
    )
    GrpcCall<PaypalConfigRequest, PaypalConfigResponse> getPaypalPaymentConfiguration();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/getBrainTreePaymentToken",
            requestAdapter = "com.payment.android.backend.proto.BrainTreeTokenRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.BrainTreeTokenResponse#ADAPTER"
    )
    GrpcCall<BrainTreeTokenRequest, BrainTreeTokenResponse> getBrainTreePaymentToken();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/getStripeConfiguration",
            requestAdapter = "com.payment.android.backend.proto.StripeConfigRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.StripeConfigResponse#ADAPTER"
    )
    GrpcCall<StripeConfigRequest, StripeConfigResponse> getStripeConfiguration();

    /**
     * Like the others, this returns a fresh call object; in Wire a GrpcCall is executed once, so
     * sending a second charge means obtaining a new call or cloning this one.
     */
    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/createStripeCharge",
            requestAdapter = "com.payment.android.backend.proto.StripeChargeRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.StripeChargeResponse#ADAPTER"
    )
    GrpcCall<StripeChargeRequest, StripeChargeResponse> createStripeCharge();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/onNewPaymentFulfilled",
            requestAdapter = "com.payment.android.backend.proto.FulfilledPaymentRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.FulfilledPaymentResponse#ADAPTER"
    )
    GrpcCall<FulfilledPaymentRequest, FulfilledPaymentResponse> onNewPaymentFulfilled();

    @WireRpc(
            path = "/com.payment.android.backend.proto.ApiServicePayment/providePaymentNonce",
            requestAdapter = "com.payment.android.backend.proto.NonceProvideRequest#ADAPTER",
            responseAdapter = "com.payment.android.backend.proto.NonceProvideResponse#ADAPTER"
    )
    GrpcCall<NonceProvideRequest, NonceProvideResponse> providePaymentNonce();


}
