/*
 * Builds a new GrpcCall each time one of the nine ApiServicePayment RPCs is asked for. Each RPC
 * pairs the full service-and-method path on the server with the adapters for its request and
 * response types. The only state kept is the GrpcClient, whose base URL and HTTP/2 settings
 * ApiClients chooses. Callers create a call, then run executeBlocking on a worker thread and get
 * back the decoded response message.
 */
package com.payment.android.backend.proto

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

/**
 * The implementation of ApiServicePaymentClient that GrpcClient.create finds by name: one call per
 * RPC, on the paths and adapters that the interface declares.
 */
public class GrpcApiServicePaymentClient(
  private val client: GrpcClient
) : ApiServicePaymentClient {
  /**
   * Used by TokenValidityCallable with the token the user typed. The response's isValid flag
   * decides whether TokenConfirmListener stores that token.
   */
  override fun checkTokenValidity(): GrpcCall<TokenValidityRequest, TokenValidityResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/checkTokenValidity",
      requestAdapter = TokenValidityRequest.ADAPTER,
      responseAdapter = TokenValidityResponse.ADAPTER
  ))

  /**
   * Used by PaymentMethodsActivity.loadPaymentMethods. That method sends the current auth token,
   * the package name and the country code, so the answer depends on all three.
   */
  override fun getPaymentMethods(): GrpcCall<PaymentMethodsRequest, PaymentMethodsResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/getPaymentMethods",
      requestAdapter = PaymentMethodsRequest.ADAPTER,
      responseAdapter = PaymentMethodsResponse.ADAPTER
  ))

  override fun getPaymentIntentClientSecret(): GrpcCall<PaymentIntentRequest, PaymentIntentResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/getPaymentIntentClientSecret",
      requestAdapter = PaymentIntentRequest.ADAPTER,
      responseAdapter = PaymentIntentResponse.ADAPTER
  ))

  override fun getPaypalPaymentConfiguration(): GrpcCall<PaypalConfigRequest, PaypalConfigResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/getPaypalPaymentConfiguration",
      requestAdapter = PaypalConfigRequest.ADAPTER,
      responseAdapter = PaypalConfigResponse.ADAPTER
  ))

  override fun getBrainTreePaymentToken(): GrpcCall<BrainTreeTokenRequest, BrainTreeTokenResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/getBrainTreePaymentToken",
      requestAdapter = BrainTreeTokenRequest.ADAPTER,
      responseAdapter = BrainTreeTokenResponse.ADAPTER
  ))

  override fun getStripeConfiguration(): GrpcCall<StripeConfigRequest, StripeConfigResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/getStripeConfiguration",
      requestAdapter = StripeConfigRequest.ADAPTER,
      responseAdapter = StripeConfigResponse.ADAPTER
  ))

  override fun createStripeCharge(): GrpcCall<StripeChargeRequest, StripeChargeResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/createStripeCharge",
      requestAdapter = StripeChargeRequest.ADAPTER,
      responseAdapter = StripeChargeResponse.ADAPTER
  ))

  /**
   * Registers a completed payment with the backend. BillingSetupListener reads isValidPayment from
   * the response and shows the success dialog only when it is true.
   */
  override fun onNewPaymentFulfilled(): GrpcCall<FulfilledPaymentRequest, FulfilledPaymentResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/onNewPaymentFulfilled",
      requestAdapter = FulfilledPaymentRequest.ADAPTER,
      responseAdapter = FulfilledPaymentResponse.ADAPTER
  ))

  override fun providePaymentNonce(): GrpcCall<NonceProvideRequest, NonceProvideResponse> = client.newCall(GrpcMethod(
      path = "/com.payment.android.backend.proto.ApiServicePayment/providePaymentNonce",
      requestAdapter = NonceProvideRequest.ADAPTER,
      responseAdapter = NonceProvideResponse.ADAPTER
  ))
}
