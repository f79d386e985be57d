/*
 * Declares the entry points that give the SDK's objects their dependencies: each inject method
 * fills one target's fields from a shared graph, and ComponentBuilder gathers the four values that
 * graph needs.
 */
package di;

import android.content.Context;

import api.client.EndpointProvider;

import com.pribelix.android.sdk.NotificationImportanceReceiver;
import com.pribelix.android.sdk.OLProcessLifecycleObserver;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;

import sdk.core.ActivityLifecycleTracker;
import sdk.core.DefaultSdk;
import sdk.core.SdkOptions;

public interface AppComponent {

    void injectInitializer(ActivityLifecycleTracker tracker);

    void injectMainComponent(DefaultSdk sdk);

    void injectImportanceReceiver(NotificationImportanceReceiver receiver);

    void injectLocalNotificationWorker(LocalNotificationWorker worker);

    void injectLifecycleObserver(OLProcessLifecycleObserver observer);

    void injectDeviceRegistrationWorker(DeviceRegistrationWorker worker);

    /**
     * All four setters must be called before build(); the implementation in ComponentFactory
     * throws on a null argument or on a missing value.
     */
    interface ComponentBuilder {
        AppComponent build();

        ComponentBuilder setModule(SdkOptions module);
        ComponentBuilder setEnabled(Boolean enabled);
        ComponentBuilder setConfig(EndpointProvider config);
        ComponentBuilder setContext(Context context);
    }
}
