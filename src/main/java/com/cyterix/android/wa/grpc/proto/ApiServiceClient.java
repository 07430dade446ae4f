/*
 * Declares a Wire gRPC client with four remote calls, used through ApiClients.apiService. Each
 * method returns a GrpcCall typed with its request and response messages, and @WireRpc binds it to
 * a service path and to the ADAPTER fields that encode the request and decode the response. The
 * methods take no arguments; callers pass the request when they execute the call, for example with
 * executeBlocking.
 */
package com.cyterix.android.wa.grpc.proto;

import com.squareup.wire.GrpcCall;
import com.squareup.wire.Service;
import com.squareup.wire.WireRpc;

public interface ApiServiceClient extends Service {
  /**
   * Each path has the form /service/method, and each adapter is named by a string pointing at the
   * message's static ADAPTER field.
   */
  @WireRpc(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getLicenseAgreement",
      requestAdapter = "com.cyterix.android.wa.grpc.proto.LicenseAgreementRequest#ADAPTER",
      responseAdapter = "com.cyterix.android.wa.grpc.proto.LicenseAgreementResponse#ADAPTER"
  )
  GrpcCall<LicenseAgreementRequest, LicenseAgreementResponse> getLicenseAgreement();

  @WireRpc(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getContactDetails",
      requestAdapter = "com.cyterix.android.wa.grpc.proto.ContactDetailsRequest#ADAPTER",
      responseAdapter = "com.cyterix.android.wa.grpc.proto.ContactDetailsResponse#ADAPTER"
  )
  GrpcCall<ContactDetailsRequest, ContactDetailsResponse> getContactDetails();

  @WireRpc(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/getAppsList",
      requestAdapter = "com.cyterix.android.wa.grpc.proto.AppListRequest#ADAPTER",
      responseAdapter = "com.cyterix.android.wa.grpc.proto.AppListResponse#ADAPTER"
  )
  GrpcCall<AppListRequest, AppListResponse> getAppsList();

  @WireRpc(
      path = "/com.cyterix.android.wa.grpc.proto.ApiService/checkAppVersionValidity",
      requestAdapter = "com.cyterix.android.wa.grpc.proto.VersionValidityRequest#ADAPTER",
      responseAdapter = "com.cyterix.android.wa.grpc.proto.VersionValidityResponse#ADAPTER"
  )
  GrpcCall<VersionValidityRequest, VersionValidityResponse> checkAppVersionValidity();
}
