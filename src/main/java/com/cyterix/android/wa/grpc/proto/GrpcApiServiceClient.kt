/*
 * Builds a new GrpcCall each time one of the four ApiService RPCs is asked for. Each method pairs
 * the full service-and-method path with the protobuf adapters that encode the request and decode
 * the response. The only state is the shared GrpcClient, so callers such as AppListFetcher get a
 * fresh call on every access.
 */
package com.cyterix.android.wa.grpc.proto

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

/**
 * The implementation of ApiServiceClient that GrpcClient.create finds by name: one call per RPC,
 * on the paths and adapters that the interface declares.
 */
public class GrpcApiServiceClient(
  private val client: GrpcClient
) : ApiServiceClient {
  /**
   * The path must match the service and method names that the server registers, or the server
   * rejects the call.
   */
  override fun getLicenseAgreement(): GrpcCall<LicenseAgreementRequest, LicenseAgreementResponse> =
      client.newCall(GrpcMethod(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getLicenseAgreement",
      requestAdapter = LicenseAgreementRequest.ADAPTER,
      responseAdapter = LicenseAgreementResponse.ADAPTER
  ))

  override fun getContactDetails(): GrpcCall<ContactDetailsRequest, ContactDetailsResponse> =
      client.newCall(GrpcMethod(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getContactDetails",
      requestAdapter = ContactDetailsRequest.ADAPTER,
      responseAdapter = ContactDetailsResponse.ADAPTER
  ))

  /**
   * Used by AppListFetcher with an empty request; the response's package names feed App.appsList.
   */
  override fun getAppsList(): GrpcCall<AppListRequest, AppListResponse> = client.newCall(GrpcMethod(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getAppsList",
      requestAdapter = AppListRequest.ADAPTER,
      responseAdapter = AppListResponse.ADAPTER
  ))

  override fun checkAppVersionValidity(): GrpcCall<VersionValidityRequest, VersionValidityResponse> =
      client.newCall(GrpcMethod(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/checkAppVersionValidity",
      requestAdapter = VersionValidityRequest.ADAPTER,
      responseAdapter = VersionValidityResponse.ADAPTER
  ))
}
