package app.payment;

import com.cyterix.android.wa.grpc.proto.ApiServiceClient;
import com.payment.android.backend.proto.ApiServicePaymentClient;
import com.squareup.wire.GrpcClient;

import java.util.Collections;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The backend's two gRPC services and a plain HTTP client. The addresses are settings: the system
 * properties "luckypayment.backend" (the gRPC backend, HTTP/2 without TLS on this machine by
 * default) and "luckypayment.countryLookup" (the country lookup service).
 */
public final class ApiClients {
    public static final String backendUrl = System.getProperty("luckypayment.backend", "http://127.0.0.1:50051");
    public static final String countryLookupUrl = System.getProperty("luckypayment.countryLookup", "https://api.ipstack.com");

    public static final OkHttpClient plainClient = new OkHttpClient();

    public static final ApiServiceClient apiService;
    public static final ApiServicePaymentClient paymentService;

    static {
        OkHttpClient.Builder grpcHttp = plainClient.newBuilder();
        // gRPC needs HTTP/2: a plain-http address is spoken to with prior knowledge.
        if (backendUrl.startsWith("http:")) {
            grpcHttp.protocols(Collections.singletonList(Protocol.H2_PRIOR_KNOWLEDGE));
        }
        GrpcClient grpcClient = new GrpcClient.Builder().client(grpcHttp.build()).baseUrl(backendUrl).build();
        apiService = (ApiServiceClient) grpcClient.create(Reflection.getOrCreateKotlinClass(ApiServiceClient.class));
        paymentService = (ApiServicePaymentClient) grpcClient.create(Reflection.getOrCreateKotlinClass(ApiServicePaymentClient.class));
    }

    private ApiClients() {
    }
}
