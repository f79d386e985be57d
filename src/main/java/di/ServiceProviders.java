/*
 * Holds the provision logic that the factories call: the API-level choice between the legacy and
 * job IdentityService and NotificationProcessor implementations, system service lookups, the HTTP
 * client settings, and the enabled gate for the geo listener. Taking Lazy arguments means that
 * only the provider for the chosen branch is ever invoked.
 */
package di;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.fullstory.FS;

import java.util.concurrent.TimeUnit;

import location.GeoListener;

import notification.IdentityService;
import notification.NotificationProcessor;

import okhttp3.OkHttpClient;

public abstract class ServiceProviders {

    static GeoListener provideOptionalService(Boolean enabled, dagger.Lazy provider) {
        if (enabled) {
            return (GeoListener) provider.get();
        }

        return null;
    }

    static IdentityService provideHandler(dagger.Lazy legacyProvider, dagger.Lazy jobProvider) {
        // API 25 (N_MR1) and below take the legacy branch, and API 26 and above take the job
        // branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1){
            return (IdentityService) legacyProvider.get();
        } else {
            return (IdentityService) jobProvider.get();
        }
    }

    static NotificationProcessor provideProcessor(dagger.Lazy legacyProvider, dagger.Lazy jobProvider) {
        // The cutoff is API 27 (O_MR1), two levels above provideHandler's, so API 26 and 27 pair
        // the job identity with the legacy processor.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1){
            return (NotificationProcessor) legacyProvider.get();
        } else {
            return (NotificationProcessor) jobProvider.get();
        }
    }

    static NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static NotificationManagerCompat provideNotificationCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }

    static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);

        // Connection failures are retried, and a read that waits longer than 10 seconds fails.
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        return builder.build();
    }
}
