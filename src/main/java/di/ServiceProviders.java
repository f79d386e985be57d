package di;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.n0_2;

import com.fullstory.FS;

import java.util.concurrent.TimeUnit;

import location.GeoListener;

import notification.IdentityService;
import notification.NotificationProcessor;

import okhttp3.OkHttpClient;

public abstract class ServiceProviders {

    /**
     * Returns null when enabled is false, and the provider is then never asked for an instance; a
     * null enabled throws NullPointerException on unboxing.
     */
    static GeoListener provideOptionalService(Boolean enabled, bk.a_2 provider) {
        if (enabled) {
            return (GeoListener) provider.get();
        }

        return null;
    }

    /**
     * API 25 and below gets the legacy service, API 26 and up the job one; only the chosen
     * provider's get() runs.
     */
    static IdentityService provideHandler(bk.a_2 legacyProvider, bk.a_2 jobProvider) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.NOUGAT_MR1){
            return (IdentityService) legacyProvider.get();
        } else {
            return (IdentityService) jobProvider.get();
        }
    }

    static NotificationProcessor provideProcessor(bk.a_2 legacyProvider, bk.a_2 jobProvider) {
        // The cut-off here is API 27, so on API 26 and 27 the job identity service is paired with
        // the legacy processor.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1){
            return (NotificationProcessor) legacyProvider.get();
        } else {
            return (NotificationProcessor) jobProvider.get();
        }
    }

    static NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static n0_2 provideNotificationCompat(Context context) {
        return n0_2.d(context);
    }

    /**
     * A new client on every call; the FullStory interceptors are added before build so the built
     * client carries them.
     */
    static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);

        builder.Q(true);
        builder.P(10L, TimeUnit.SECONDS);
        return builder.build();
    }
}
