/*
 * Assembles the SDK's object graph by hand: builder() returns a Builder that collects a Context,
 * SdkOptions, an enabled flag and an EndpointProvider, and build() passes them to
 * AppComponentImpl, whose constructor links every Provider field in initialize(). Bindings wrapped
 * in DoubleCheck.provider hold one instance per component, while the private helper methods
 * construct a new object on every call. Each public inject method hands these objects to the
 * static setters of that target's Injector class. When enabled is false, the geo listener and the
 * fused location client are null.
 */
package di;

import android.app.NotificationManager;
import android.content.Context;

import analytics.AnalyticsClientFactory;
import analytics.AnalyticsHelperFactory;

import api.client.ApiClient;
import api.client.ApiClientFactory;
import api.client.EndpointProvider;
import api.RequestHeaders;
import api.RequestHeadersFactory;
import api.client.UrlBuilder;
import api.client.UrlBuilderFactory;

import attribution.AttributionService;

import com.pribelix.android.sdk.NotificationImportanceReceiver;
import com.pribelix.android.sdk.NotificationImportanceReceiverInjector;
import com.pribelix.android.sdk.OLProcessLifecycleObserver;
import com.pribelix.android.sdk.OLProcessLifecycleObserverInjector;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorkerInjector;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorkerInjector;

import config.ConfigService;
import config.ConfigServiceFactory;

import sdk.core.ActivityLifecycleTracker;
import sdk.core.ActivityLifecycleTrackerInjector;
import sdk.core.DefaultSdk;
import sdk.core.DefaultSdkInjector;
import sdk.core.SdkOptions;

import data.DataStore;

import device.AppDetails;
import device.AppDetailsFactory;
import device.DeviceInfo;
import device.DeviceInfoFactory;
import device.TimeProvider;
import device.TimeProviderFactory;

import events.EventService;
import events.EventServiceFactory;

import interstitial.InterstitialService;
import interstitial.InterstitialServiceFactory;
import interstitial.InterstitialUrlHandler;
import interstitial.InterstitialUrlHandlerFactory;

import javax.inject.Provider;

import location.GeoListener;
import location.GeoListenerFactory;
import location.GeoLocationFactory;
import location.GeoServiceFactory;
import location.GeoTrackingFactory;
import location.LocationClientFactory;
import location.LocationHelperFactory;
import location.LocationSettings;
import location.LocationSettingsFactory;

import notification.IdentityService;
import notification.JobIdentityFactory;
import notification.JobProcessorFactory;
import notification.LegacyIdentityFactory;
import notification.LegacyProcessorFactory;
import notification.NotificationSender;
import notification.NotificationSenderFactory;
import notification.RemoteNotificationService;
import notification.RegistrationServiceFactory;

import permissions.InternalPermissionService;
import permissions.InternalPermissionServiceFactory;

import preferences.PreferenceStore;
import preferences.PreferenceStoreFactory;

import session.SessionService;
import session.SessionServiceFactory;

import settings.SdkSettings;
import settings.SdkSettingsFactory;

import tracking.TrackerService;
import tracking.TrackerServiceFactory;

import video.VideoPlayerService;
import video.VideoPlayerServiceFactory;

import androidx.work.WorkManager;

public abstract class ComponentFactory {
  /**
   * Each call gives a fresh Builder, so separate build() calls yield independent components, each
   * with its own memoized instances.
   */
  public static AppComponent.ComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order, and a repeated call replaces the earlier value; nothing is
   * checked across fields until build().
   */
  private static final class Builder implements AppComponent.ComponentBuilder {
    private SdkOptions options;

    private Boolean enabled;

    private EndpointProvider endpoints;

    private Context context;

    @Override
    public Builder setConfig(EndpointProvider config) {
      // checkNotNull throws a NullPointerException here, at the setter, rather than later when a
      // provider first asks for the endpoints.
      this.endpoints = dagger.internal.Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setContext(Context context) {
      this.context = dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder setEnabled(Boolean enabled) {
      // enabled is a boxed Boolean, so null must be refused here: LocationProviders and
      // ServiceProviders test it with if (enabled), and unboxing null would throw there.
      this.enabled = dagger.internal.Preconditions.checkNotNull(enabled);
      return this;
    }

    @Override
    public Builder setModule(SdkOptions module) {
      this.options = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each unset field makes checkBuilderRequirement throw an IllegalStateException naming the
      // missing type; the checks run in this order, so with nothing set the message names Context.
      dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
      dagger.internal.Preconditions.checkBuilderRequirement(options, SdkOptions.class);
      dagger.internal.Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      dagger.internal.Preconditions.checkBuilderRequirement(endpoints, EndpointProvider.class);
      return new AppComponentImpl(context, options, enabled, endpoints);
    }
  }

  /**
   * Providers wrapped in DoubleCheck.provider return one instance for the component's lifetime, so
   * SdkSettings, ApiClient, SessionService and the others wrapped that way are shared by every
   * injected target; the unwrapped bindings and the helper methods keep no cache in this class.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Raw Provider fields: each get() result is cast to its concrete type where it is used, so a
     * binding wired to the wrong type in initialize() fails with a ClassCastException only when
     * that value is first requested.
     */
    private Provider contextProvider;

    private Provider sdkSettingsProvider;

    private Provider okHttpClientProvider;

    private Provider apiClientProvider;

    private Provider deviceInfoProvider;

    private Provider appDetailsProvider;

    private Provider requestHeadersProvider;

    private Provider endpointsProvider;

    private Provider urlBuilderProvider;

    private Provider interstitialServiceProvider;

    private Provider videoPlayerServiceProvider;

    private Provider locationClientProvider;

    private Provider locationSettingsProvider;

    private Provider enabledProvider;

    private Provider fusedLocationClientProvider;

    private Provider geoLocationProvider;

    private Provider locationHelperProvider;

    private Provider geoServiceProvider;

    private Provider configServiceProvider;

    private Provider geoTrackingProvider;

    private Provider notificationManagerProvider;

    private Provider optionsProvider;

    private Provider notificationSenderProvider;

    private Provider geoListenerProvider;

    private Provider notificationCompatProvider;

    private Provider legacyIdentityProvider;

    private Provider jobProcessorProvider;

    private Provider notificationProcessorProvider;

    private Provider jobIdentityProvider;

    private Provider identityServiceProvider;

    private Provider registrationServiceProvider;

    private Provider sessionServiceProvider;

    private Provider analyticsHelperProvider;

    private Provider analyticsClientProvider;

    private Provider eventServiceProvider;

    private Provider trackerServiceProvider;

    private Provider preferenceStoreProvider;

    private Provider internalPermissionServiceProvider;

    private Provider interstitialUrlHandlerProvider;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * The builder values are also kept as plain fields because the helper methods below construct
     * objects directly instead of going through the providers.
     */
    private final Boolean enabled;

    private final EndpointProvider endpoints;

    private final Context context;

    private final SdkOptions options;

    /**
     * Only Builder.build() calls this, after it has confirmed that all four arguments are
     * non-null.
     */
    private AppComponentImpl(Context contextParam, SdkOptions optionsParam, Boolean enabledParam,
        EndpointProvider endpointsParam) {
      this.enabled = enabledParam;
      this.endpoints = endpointsParam;
      this.context = contextParam;
      this.options = optionsParam;
      initialize(contextParam, optionsParam, enabledParam, endpointsParam);
    }

    /**
     * Builds a new EventService on each call, sharing the memoized SdkSettings and ApiClient but
     * with its own RequestHeaders and UrlBuilder; eventServiceProvider, which feeds the tracker
     * and the preference store, is a separate binding.
     */
    private EventService eventService() {
      return new EventService((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), requestHeaders(), urlBuilder());
    }

    /**
     * DoubleCheck.lazy defers building the GeoListener, so when enabled is false nothing behind
     * geoListenerProvider is constructed and null is returned; a new Lazy is made on each call, so
     * nothing is cached between calls.
     */
    private GeoListener geoListener() {
      return ServiceProviders.provideOptionalService(enabled, dagger.internal.DoubleCheck.lazy(geoListenerProvider));
    }

    // Builds the provider graph; order matters since later bindings depend on earlier ones.
    private void initialize(Context contextParam, SdkOptions optionsParam, Boolean enabledParam,
        EndpointProvider endpointsParam) {
      // InstanceFactory returns the given Context on every get(); the endpoints, enabled and
      // options bindings below wrap their builder values the same way.
      this.contextProvider = dagger.internal.InstanceFactory.create(contextParam);
      // One SdkSettings per component; many later bindings take this provider.
      this.sdkSettingsProvider = dagger.internal.DoubleCheck.provider(SdkSettingsFactory.create(contextProvider));
      // One OkHttpClient per component, reached through the memoized ApiClient on the next line.
      this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create());
      this.apiClientProvider = dagger.internal.DoubleCheck.provider(ApiClientFactory.create(okHttpClientProvider));
      this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(DeviceInfoFactory.create(contextProvider));
      this.appDetailsProvider = dagger.internal.DoubleCheck.provider(AppDetailsFactory.create(contextProvider));
      // Left without DoubleCheck, so this class keeps no single RequestHeaders instance.
      this.requestHeadersProvider = RequestHeadersFactory.create(sdkSettingsProvider, deviceInfoProvider, appDetailsProvider);
      this.endpointsProvider = dagger.internal.InstanceFactory.create(endpointsParam);
      this.urlBuilderProvider = UrlBuilderFactory.create(endpointsProvider);
      this.interstitialServiceProvider = dagger.internal.DoubleCheck.provider(InterstitialServiceFactory.create(sdkSettingsProvider, apiClientProvider, requestHeadersProvider, urlBuilderProvider, contextProvider));
      this.videoPlayerServiceProvider = dagger.internal.DoubleCheck.provider(VideoPlayerServiceFactory.create(sdkSettingsProvider, apiClientProvider, requestHeadersProvider, urlBuilderProvider));
      this.locationClientProvider = dagger.internal.DoubleCheck.provider(LocationClientFactory.create(contextProvider));
      this.locationSettingsProvider = dagger.internal.DoubleCheck.provider(LocationSettingsFactory.create(contextProvider, locationClientProvider));
      this.enabledProvider = dagger.internal.InstanceFactory.create(enabledParam);
      // Yields null when enabled is false (see LocationProviders); its only consumer here is the
      // memoized GeoLocation binding.
      this.fusedLocationClientProvider = FusedLocationFactory.create(enabledProvider, contextProvider);
      this.geoLocationProvider = dagger.internal.DoubleCheck.provider(GeoLocationFactory.create(contextProvider, locationSettingsProvider, TimeProviderFactory.create(), fusedLocationClientProvider));
      this.locationHelperProvider = LocationHelperFactory.create(contextProvider, TimeProviderFactory.create());
      this.geoServiceProvider = GeoServiceFactory.create(locationSettingsProvider, locationClientProvider, geoLocationProvider, locationHelperProvider);
      // One ConfigService per component, shared by geo tracking, the tracker service and
      // DefaultSdk.
      this.configServiceProvider = dagger.internal.DoubleCheck.provider(ConfigServiceFactory.create(contextProvider, sdkSettingsProvider, apiClientProvider, urlBuilderProvider));
      this.geoTrackingProvider = GeoTrackingFactory.create(sdkSettingsProvider, apiClientProvider, locationSettingsProvider, geoServiceProvider, configServiceProvider, urlBuilderProvider);
      // NotificationManager is looked up through Context.getSystemService via ServiceProviders.
      this.notificationManagerProvider = NotificationManagerFactory.create(contextProvider);
      this.optionsProvider = dagger.internal.InstanceFactory.create(optionsParam);
      this.notificationSenderProvider = NotificationSenderFactory.create(contextProvider, sdkSettingsProvider, apiClientProvider, notificationManagerProvider, TimeProviderFactory.create(), optionsProvider, appDetailsProvider);
      // Read only through geoListener(), which never touches it when enabled is false.
      this.geoListenerProvider = GeoListenerFactory.create(locationSettingsProvider, sdkSettingsProvider, apiClientProvider, geoServiceProvider, geoTrackingProvider, notificationSenderProvider, urlBuilderProvider, requestHeadersProvider);
      this.notificationCompatProvider = NotificationCompatFactory.create(contextProvider);
      this.legacyIdentityProvider = LegacyIdentityFactory.create(notificationCompatProvider, sdkSettingsProvider);
      this.jobProcessorProvider = JobProcessorFactory.create(notificationCompatProvider, notificationCompatProvider);
      // On each get() this picks the legacy processor on API 27 and below and the job processor
      // above that.
      this.notificationProcessorProvider = ProcessorFactory.create(LegacyProcessorFactory.create(), jobProcessorProvider);
      this.jobIdentityProvider = JobIdentityFactory.create(notificationCompatProvider, sdkSettingsProvider, notificationProcessorProvider);
      // Picks the legacy identity on API 25 and below and the job identity above that; so on API
      // 26 or 27 the job identity is built over the legacy processor.
      this.identityServiceProvider = HandlerFactory.create(legacyIdentityProvider, jobIdentityProvider);
      this.registrationServiceProvider = RegistrationServiceFactory.create(sdkSettingsProvider, apiClientProvider, urlBuilderProvider, requestHeadersProvider, identityServiceProvider);
      // One SessionService per component, the same instance that DefaultSdk and
      // OLProcessLifecycleObserver receive.
      this.sessionServiceProvider = dagger.internal.DoubleCheck.provider(SessionServiceFactory.create(contextProvider, sdkSettingsProvider, apiClientProvider, interstitialServiceProvider, requestHeadersProvider, registrationServiceProvider, urlBuilderProvider));
      this.analyticsHelperProvider = AnalyticsHelperFactory.create(contextProvider, sdkSettingsProvider);
      this.analyticsClientProvider = AnalyticsClientFactory.create(apiClientProvider, requestHeadersProvider, sdkSettingsProvider, urlBuilderProvider);
      this.eventServiceProvider = EventServiceFactory.create(sdkSettingsProvider, apiClientProvider, requestHeadersProvider, urlBuilderProvider);
      // One TrackerService per component; it reads eventServiceProvider, not the eventService()
      // helper.
      this.trackerServiceProvider = dagger.internal.DoubleCheck.provider(TrackerServiceFactory.create(contextProvider, analyticsHelperProvider, sdkSettingsProvider, analyticsClientProvider, configServiceProvider, eventServiceProvider));
      this.preferenceStoreProvider = dagger.internal.DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider, optionsProvider, eventServiceProvider));
      this.internalPermissionServiceProvider = dagger.internal.DoubleCheck.provider(InternalPermissionServiceFactory.create(interstitialServiceProvider, sdkSettingsProvider));
      // One InterstitialUrlHandler per component, built from the memoized
      // InternalPermissionService above.
      this.interstitialUrlHandlerProvider = dagger.internal.DoubleCheck.provider(InterstitialUrlHandlerFactory.create(sdkSettingsProvider, internalPermissionServiceProvider));
    }

    private ActivityLifecycleTracker injectTrackerMembers(ActivityLifecycleTracker tracker) {
      ActivityLifecycleTrackerInjector.injectSdkSettings(tracker, (SdkSettings) sdkSettingsProvider.get());
      return tracker;
    }

    /**
     * Each worker injection builds a fresh RemoteNotificationService with its own UrlBuilder,
     * RequestHeaders and IdentityService.
     */
    private DeviceRegistrationWorker injectRegistrationWorkerMembers(DeviceRegistrationWorker worker) {
      DeviceRegistrationWorkerInjector.setRegistrationManager(worker, registrationService());
      return worker;
    }

    /**
     * Each worker gets a new DataStore and a new NotificationSender; only the SdkSettings,
     * ApiClient and AppDetails inside them are shared instances.
     */
    private LocalNotificationWorker injectLocalWorkerMembers(LocalNotificationWorker worker) {
      LocalNotificationWorkerInjector.setDataStore(worker, dataStore());
      LocalNotificationWorkerInjector.setNotificationDisplayer(worker, notificationSender());
      return worker;
    }

    /**
     * The receiver's settings checker is a RemoteNotificationService built just for it, and its
     * job scheduler is the WorkManager from WorkManager.getInstance.
     */
    private NotificationImportanceReceiver injectReceiverMembers(NotificationImportanceReceiver receiver) {
      NotificationImportanceReceiverInjector.setSettingsChecker(receiver, registrationService());
      NotificationImportanceReceiverInjector.setJobScheduler(receiver, workManager());
      return receiver;
    }

    /**
     * The observer gets the component's single SessionService, while its settings syncer is a new
     * RemoteNotificationService.
     */
    private OLProcessLifecycleObserver injectObserverMembers(OLProcessLifecycleObserver observer) {
      OLProcessLifecycleObserverInjector.setSessionManager(observer, (SessionService) sessionServiceProvider.get());
      OLProcessLifecycleObserverInjector.setSettingsSyncer(observer, registrationService());
      return observer;
    }

    /**
     * Fills every DefaultSdk field in one pass: memoized services are shared with other targets,
     * while the event, registration, attribution, data store and notification sender services and
     * the TimeProvider are built new for this object.
     */
    private DefaultSdk injectSdkMembers(DefaultSdk sdk) {
      DefaultSdkInjector.injectInterstitialService(sdk, (InterstitialService) interstitialServiceProvider.get());
      DefaultSdkInjector.injectVideoPlayerService(sdk, (VideoPlayerService) videoPlayerServiceProvider.get());
      // Null when the component was built with enabled false.
      DefaultSdkInjector.injectGeoListener(sdk, geoListener());
      DefaultSdkInjector.injectSessionService(sdk, (SessionService) sessionServiceProvider.get());
      DefaultSdkInjector.injectRegistrationService(sdk, registrationService());
      DefaultSdkInjector.injectDataStore(sdk, dataStore());
      DefaultSdkInjector.injectAttributionService(sdk, attributionService());
      DefaultSdkInjector.injectEventService(sdk, eventService());
      DefaultSdkInjector.injectConfigService(sdk, (ConfigService) configServiceProvider.get());
      DefaultSdkInjector.injectSdkSettings(sdk, (SdkSettings) sdkSettingsProvider.get());
      DefaultSdkInjector.injectTrackerService(sdk, (TrackerService) trackerServiceProvider.get());
      DefaultSdkInjector.injectLocationSettings(sdk, (LocationSettings) locationSettingsProvider.get());
      DefaultSdkInjector.injectTimeProvider(sdk, new TimeProvider());
      DefaultSdkInjector.injectNotificationManager(sdk, notificationManager());
      DefaultSdkInjector.injectAppDetails(sdk, (AppDetails) appDetailsProvider.get());
      DefaultSdkInjector.injectNotificationSender(sdk, notificationSender());
      DefaultSdkInjector.injectIdentityService(sdk, identityService());
      DefaultSdkInjector.injectWorkManager(sdk, workManager());
      DefaultSdkInjector.injectPreferenceStore(sdk, (PreferenceStore) preferenceStoreProvider.get());
      DefaultSdkInjector.injectInternalPermissionService(sdk, (InternalPermissionService) internalPermissionServiceProvider.get());
      DefaultSdkInjector.injectInterstitialUrlHandler(sdk, (InterstitialUrlHandler) interstitialUrlHandlerProvider.get());
      return sdk;
    }

    /**
     * Each call makes a new DataStore; its WorkManager comes from WorkManager.getInstance and its
     * NotificationManager from getSystemService.
     */
    private DataStore dataStore() {
      return new DataStore((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), workManager(), notificationManager(), urlBuilder());
    }

    /**
     * The Lazy wrappers mean only the identity chosen for the running API level is constructed:
     * legacy on API 25 (N_MR1) and below, job-based from API 26.
     */
    private IdentityService identityService() {
      return HandlerFactory.proxyProvideHandler(dagger.internal.DoubleCheck.lazy(legacyIdentityProvider), dagger.internal.DoubleCheck.lazy(jobIdentityProvider));
    }

    /**
     * Uses the builder's Context directly rather than notificationManagerProvider; the
     * getSystemService result is returned with no null check.
     */
    private NotificationManager notificationManager() {
      return ServiceProviders.provideNotificationManager(context);
    }

    /**
     * Takes the same arguments as notificationSenderProvider but is constructed directly, so each
     * caller gets its own sender with a fresh TimeProvider.
     */
    private NotificationSender notificationSender() {
      return new NotificationSender(context, (SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), notificationManager(), new TimeProvider(), options, (AppDetails) appDetailsProvider.get());
    }

    /**
     * A fresh RequestHeaders on each call, combining the shared SdkSettings, DeviceInfo and
     * AppDetails.
     */
    private RequestHeaders requestHeaders() {
      return new RequestHeaders((SdkSettings) sdkSettingsProvider.get(), (DeviceInfo) deviceInfoProvider.get(), (AppDetails) appDetailsProvider.get());
    }

    /**
     * A new RemoteNotificationService on each call, so the lifecycle observer, the receiver, the
     * registration worker and DefaultSdk each hold a different instance.
     */
    private RemoteNotificationService registrationService() {
      return new RemoteNotificationService((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), urlBuilder(), requestHeaders(), identityService());
    }

    private AttributionService attributionService() {
      return new AttributionService((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), urlBuilder(), requestHeaders());
    }

    /**
     * Every UrlBuilder wraps the single EndpointProvider passed to the builder.
     */
    private UrlBuilder urlBuilder() {
      return new UrlBuilder(endpoints);
    }

    /**
     * Goes through WorkManagerFactory, which throws a NullPointerException if
     * WorkManager.getInstance returns null.
     */
    private WorkManager workManager() {
      return WorkManagerFactory.proxyProvideWorkManager(context);
    }

    /**
     * Each public inject method delegates to a private helper that fills the target in place and
     * returns it; the returned value is dropped.
     */
    @Override
    public void injectInitializer(ActivityLifecycleTracker tracker) {
      injectTrackerMembers(tracker);
    }

    @Override
    public void injectMainComponent(DefaultSdk sdk) {
      injectSdkMembers(sdk);
    }

    @Override
    public void injectImportanceReceiver(NotificationImportanceReceiver receiver) {
      injectReceiverMembers(receiver);
    }

    @Override
    public void injectLocalNotificationWorker(LocalNotificationWorker worker) {
      injectLocalWorkerMembers(worker);
    }

    @Override
    public void injectLifecycleObserver(OLProcessLifecycleObserver observer) {
      injectObserverMembers(observer);
    }

    @Override
    public void injectDeviceRegistrationWorker(DeviceRegistrationWorker worker) {
      injectRegistrationWorkerMembers(worker);
    }
  }
}
