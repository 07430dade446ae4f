/*
 * Runs the companion-app list request as a Callable, so a caller can run it off the main thread.
 * One stateless shared instance serves every caller.
 */
package app.payment;

import com.cyterix.android.wa.grpc.proto.AppListRequest;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okio.ByteString;

/**
 * Fetches the package names of the companion apps from the backend.
 */
public final class AppListFetcher implements Callable<List<String>> {
    public static final AppListFetcher INSTANCE = new AppListFetcher();

    private AppListFetcher() {
    }

    @Override
    public List<String> call() throws IOException {
        // Sends an empty request and blocks until the backend answers; a failed exchange surfaces
        // as the thrown IOException.
        return ApiClients.apiService.getAppsList().executeBlocking(new AppListRequest(ByteString.EMPTY)).getPackageName();
    }
}
