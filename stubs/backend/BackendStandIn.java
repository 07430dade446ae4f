// Stand-in for the app's backend: both gRPC services (ApiService, ApiServicePayment) and the ipstack
// country lookup, served on 127.0.0.1 from backend-data.json. Not the real backend.
package backend;

import com.cyterix.android.wa.grpc.proto.AppListRequest;
import com.cyterix.android.wa.grpc.proto.AppListResponse;
import com.cyterix.android.wa.grpc.proto.ContactDetailsRequest;
import com.cyterix.android.wa.grpc.proto.ContactDetailsResponse;
import com.cyterix.android.wa.grpc.proto.LicenseAgreementRequest;
import com.cyterix.android.wa.grpc.proto.LicenseAgreementResponse;
import com.cyterix.android.wa.grpc.proto.VersionValidityRequest;
import com.cyterix.android.wa.grpc.proto.VersionValidityResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.payment.android.backend.proto.Currency;
import com.payment.android.backend.proto.FulfilledPaymentRequest;
import com.payment.android.backend.proto.FulfilledPaymentResponse;
import com.payment.android.backend.proto.PaymentIntentRequest;
import com.payment.android.backend.proto.PaymentIntentResponse;
import com.payment.android.backend.proto.PaymentMethod;
import com.payment.android.backend.proto.PaymentMethodsRequest;
import com.payment.android.backend.proto.PaymentMethodsResponse;
import com.payment.android.backend.proto.PaypalConfigRequest;
import com.payment.android.backend.proto.PaypalConfigResponse;
import com.payment.android.backend.proto.StripeConfigRequest;
import com.payment.android.backend.proto.StripeConfigResponse;
import com.payment.android.backend.proto.TokenValidityRequest;
import com.payment.android.backend.proto.TokenValidityResponse;
import com.squareup.wire.ProtoAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

public final class BackendStandIn {
    private static final String API = "/com.cyterix.android.wa.grpc.proto.ApiService/";
    private static final String PAY = "/com.payment.android.backend.proto.ApiServicePayment/";
    private static final Map<String, Integer> DURATION_DAYS =
            Map.of("month", 30, "3 months", 90, "year", 365, "10 years", 3650);
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Every decoded request message, in the order the requests arrived. */
    public final List<Object> received = Collections.synchronizedList(new ArrayList<>());

    private final JsonObject data;
    private final Map<String, Rpc<?, ?>> rpcs = new HashMap<>();
    private final MockWebServer grpc = new MockWebServer();
    private final HttpServer lookup;
    private final SecureRandom random = new SecureRandom();
    private volatile boolean paymentsPaid;
    private volatile boolean reachable = true;

    /** One unary RPC: how to read its request, how to write its response, and how to answer. */
    private record Rpc<Q, R>(ProtoAdapter<Q> in, ProtoAdapter<R> out, Function<Q, R> answer) {
    }

    /** A gRPC status other than OK, raised while answering. */
    private static final class GrpcError extends RuntimeException {
        final int status;

        GrpcError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendStandIn(JsonObject data) throws IOException {
        this.data = data;
        rpc(API + "checkAppVersionValidity", VersionValidityRequest.ADAPTER, VersionValidityResponse.ADAPTER,
                this::versionValidity);
        rpc(API + "getLicenseAgreement", LicenseAgreementRequest.ADAPTER, LicenseAgreementResponse.ADAPTER,
                q -> new LicenseAgreementResponse(licence(q.getPackageName()), ByteString.EMPTY));
        rpc(API + "getAppsList", AppListRequest.ADAPTER, AppListResponse.ADAPTER,
                q -> new AppListResponse(strings(data.getAsJsonArray("apps")), ByteString.EMPTY));
        rpc(API + "getContactDetails", ContactDetailsRequest.ADAPTER, ContactDetailsResponse.ADAPTER, q -> {
            JsonObject c = data.getAsJsonObject("contact");
            return new ContactDetailsResponse(str(c, "contactEmail"), str(c, "contactTelegram"),
                    str(c, "contactWhatsApp"), str(c, "paymentAppPackageName"), ByteString.EMPTY);
        });
        rpc(PAY + "checkTokenValidity", TokenValidityRequest.ADAPTER, TokenValidityResponse.ADAPTER,
                q -> new TokenValidityResponse(strings(data.getAsJsonArray("knownTokens")).contains(q.getAuthToken()),
                        ByteString.EMPTY));
        rpc(PAY + "getPaymentMethods", PaymentMethodsRequest.ADAPTER, PaymentMethodsResponse.ADAPTER,
                this::paymentMethods);
        rpc(PAY + "getStripeConfiguration", StripeConfigRequest.ADAPTER, StripeConfigResponse.ADAPTER,
                q -> new StripeConfigResponse(str(data, "stripePublishableKey"), ByteString.EMPTY));
        rpc(PAY + "getPaymentIntentClientSecret", PaymentIntentRequest.ADAPTER, PaymentIntentResponse.ADAPTER, q -> {
            if (q.getAmount() == null || q.getAmount() <= 0) {
                throw new GrpcError(3, "amount must be a positive number");
            }
            return new PaymentIntentResponse("pi_" + randomId() + "_secret_" + randomId(), ByteString.EMPTY);
        });
        rpc(PAY + "getPaypalPaymentConfiguration", PaypalConfigRequest.ADAPTER, PaypalConfigResponse.ADAPTER, q -> {
            JsonObject p = data.getAsJsonObject("paypal");
            return new PaypalConfigResponse(p.get("useSandboxEnv").getAsBoolean(), str(p, "clientID"),
                    str(p, "merchantName"), ByteString.EMPTY);
        });
        rpc(PAY + "onNewPaymentFulfilled", FulfilledPaymentRequest.ADAPTER, FulfilledPaymentResponse.ADAPTER,
                this::paymentFulfilled);
        // getBrainTreePaymentToken, createStripeCharge and providePaymentNonce are left out: UNIMPLEMENTED.

        grpc.setProtocols(List.of(Protocol.H2_PRIOR_KNOWLEDGE));
        grpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!reachable) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                return answerGrpc(request);
            }
        });
        lookup = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lookup.createContext("/check", this::answerLookup);
    }

    /** Starts both servers on free ports of 127.0.0.1. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn standIn = new BackendStandIn(loadData());
        standIn.grpc.start(InetAddress.getLoopbackAddress(), 0);
        standIn.lookup.start();
        return standIn;
    }

    /** The gRPC address, for the "luckypayment.backend" property. */
    public String backendUrl() {
        return "http://127.0.0.1:" + grpc.getPort();
    }

    /** The country lookup address, for the "luckypayment.countryLookup" property. */
    public String countryLookupUrl() {
        return "http://127.0.0.1:" + lookup.getAddress().getPort();
    }

    public void shutdown() {
        lookup.stop(0);
        try {
            grpc.shutdown();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    /** Whether onNewPaymentFulfilled confirms payments; false until a test says otherwise. */
    public void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    /** While false, every gRPC call fails as if the backend could not be reached; only tests set it. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start();
        System.out.println("-Dluckypayment.backend=" + standIn.backendUrl());
        System.out.println("-Dluckypayment.countryLookup=" + standIn.countryLookupUrl());
    }

    private <Q, R> void rpc(String path, ProtoAdapter<Q> in, ProtoAdapter<R> out, Function<Q, R> answer) {
        rpcs.put(path, new Rpc<>(in, out, answer));
    }

    // ---- gRPC over HTTP/2

    private MockResponse answerGrpc(RecordedRequest request) {
        // Any request on a known path is answered, with none of the content-type, te or
        // grpc-timeout checks a gRPC server makes; an unknown path gets UNIMPLEMENTED (12), as in
        // gRPC.
        Rpc<?, ?> rpc = rpcs.get(request.getPath());
        if (rpc == null) {
            return status(12, "unknown method " + request.getPath());
        }
        try {
            Buffer message = answer(rpc, unframe(request));
            Buffer framed = new Buffer().writeByte(0).writeInt((int) message.size());
            framed.writeAll(message);
            return new MockResponse()
                    .setHeader("content-type", "application/grpc")
                    .setBody(framed)
                    .setTrailers(Headers.of("grpc-status", "0"));
        } catch (GrpcError e) {
            return status(e.status, e.getMessage());
        } catch (Exception e) {
            return status(13, String.valueOf(e));
        }
    }

    private <Q, R> Buffer answer(Rpc<Q, R> rpc, byte[] message) throws IOException {
        Q request = rpc.in().decode(message);
        received.add(request);
        Buffer out = new Buffer();
        rpc.out().encode(out, rpc.answer().apply(request));
        return out;
    }

    /** The one message of a unary request: flag byte, 4-byte length, bytes (gzip when flagged). */
    private static byte[] unframe(RecordedRequest request) throws IOException {
        Buffer body = request.getBody().clone();
        if (body.size() < 5) {
            throw new GrpcError(13, "request holds no gRPC message");
        }
        byte compressed = body.readByte();
        long length = body.readInt() & 0xffffffffL;
        if (body.size() < length) {
            throw new GrpcError(13, "request message is cut short");
        }
        // Only the first message is read and any bytes after it are ignored, whereas a gRPC server
        // rejects a unary call that sends more than one.
        Buffer message = new Buffer();
        message.write(body, length);
        if (compressed == 0) {
            return message.readByteArray();
        }
        if (!"gzip".equals(request.getHeader("grpc-encoding"))) {
            throw new GrpcError(12, "unsupported grpc-encoding " + request.getHeader("grpc-encoding"));
        }
        return Okio.buffer(new GzipSource(message)).readByteArray();
    }

    /** A "trailers-only" answer: the status goes in the headers, as there is no body to follow. */
    private static MockResponse status(int status, String message) {
        // The gRPC protocol percent-encodes grpc-message; here characters outside printable ASCII
        // become "?" and nothing is percent-encoded.
        return new MockResponse()
                .setHeader("content-type", "application/grpc")
                .setHeader("grpc-status", status)
                // Header values must be printable ASCII.
                .setHeader("grpc-message", message.replaceAll("[^\\x20-\\x7e]", "?"));
    }

    // ---- answers

    private VersionValidityResponse versionValidity(VersionValidityRequest q) {
        boolean valid = q.getAppVersion() != null && isAtLeast(q.getAppVersion(), str(data, "minAppVersion"));
        return new VersionValidityResponse(valid, nowSeconds(), str(data, "ipstackToken"),
                data.get("acceptPaymentGP").getAsBoolean(), ByteString.EMPTY);
    }

    /** Compares dotted numbers part by part ("1.10" > "1.9", "1" == "1.0"); anything else is not valid. */
    static boolean isAtLeast(String version, String min) {
        String[] a = version.trim().split("\\.");
        String[] b = min.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                long x = i < a.length ? Long.parseLong(a[i]) : 0;
                long y = i < b.length ? Long.parseLong(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String licence(String packageName) {
        JsonObject licences = data.getAsJsonObject("licences");
        if (packageName == null || !licences.has(packageName)) {
            return null;
        }
        return String.join("\n\n", strings(licences.getAsJsonArray(packageName)));
    }

    private PaymentMethodsResponse paymentMethods(PaymentMethodsRequest q) {
        JsonObject all = data.getAsJsonObject("paymentMethods");
        String code = q.getCountryCode() == null ? "default" : q.getCountryCode().toLowerCase(Locale.ROOT);
        JsonObject country = all.getAsJsonObject(all.has(code) ? code : "default");
        JsonObject c = country.getAsJsonObject("currency");
        Currency currency = new Currency(str(c, "name"), str(c, "code"), str(c, "languageID"), str(c, "countryID"),
                ByteString.EMPTY);
        List<PaymentMethod> methods = new ArrayList<>();
        for (JsonElement element : country.getAsJsonArray("methods")) {
            JsonObject m = element.getAsJsonObject();
            methods.add(new PaymentMethod(str(m, "methodName"), currency,
                    num(m, "priceMonth_4"), num(m, "price3Months_4"), num(m, "priceYear_4"), num(m, "price10Years_4"),
                    num(m, "priceMonth_10"), num(m, "price3Months_10"), num(m, "priceYear_10"),
                    num(m, "price10Years_10"), ByteString.EMPTY));
        }
        return new PaymentMethodsResponse(methods, q.getCountryCode(), ByteString.EMPTY);
    }

    private FulfilledPaymentResponse paymentFulfilled(FulfilledPaymentRequest q) {
        Integer days = q.getDuration() == null ? null : DURATION_DAYS.get(q.getDuration());
        if (!paymentsPaid || days == null) {
            return new FulfilledPaymentResponse(null, false, ByteString.EMPTY);
        }
        return new FulfilledPaymentResponse(nowSeconds() + days * 86_400L, true, ByteString.EMPTY);
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private String randomId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    // ---- country lookup over HTTP/1.1

    private void answerLookup(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        if (!str(data, "ipstackToken").equals(queryParameter(exchange.getRequestURI().getRawQuery(), "access_key"))) {
            JsonObject error = new JsonObject();
            // ipstack's error object also holds an "info" text, which is absent here.
            error.addProperty("code", 101);
            error.addProperty("type", "invalid_access_key");
            answer.addProperty("success", false);
            answer.add("error", error);
        } else {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            JsonObject countries = data.getAsJsonObject("countryByAddress");
            // Only ip and country_code are sent; ipstack's answer also carries fields such as
            // country_name, region_name, latitude and longitude.
            answer.addProperty("ip", ip);
            answer.addProperty("country_code", str(countries, countries.has(ip) ? ip : "default"));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- data file

    /** The file named by the "backend.data" property, else backend/backend-data.json on the class path. */
    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("backend.data");
        try (Reader reader = file != null ? Files.newBufferedReader(Path.of(file)) : classPathData()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Reader classPathData() throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("backend-data.json");
        if (in == null) {
            throw new FileNotFoundException("backend/backend-data.json is not on the class path;"
                    + " name a data file with -Dbackend.data=<file>");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }
}
