/*
 * Builds the app's object graph from a base URL string and an application Context. The constructor
 * creates shared providers in dependency order: SharedPreferences, a PrefsStore, an auth session,
 * a header interceptor, Gson from a startup deserializer, two Retrofit providers, and a view-model
 * factory over a one-entry view-model map. injectorMap returns a DispatchingInjector over fourteen
 * injector providers keyed by target class. The nested Factory classes reject a null target and
 * build a component for it, which layers its own providers over the shared fields of the enclosing
 * AppComponent; its inject method casts the target and assigns the target's fields.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lu.elletec.newmedia.rtl.ApplicationMain;
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;
import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.services.ServicePostData;
import lu.elletec.newmedia.rtl.services.ServicePushMigrate;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

import retrofit2.Retrofit;

// Dependency graph: holds the shared providers and builds the member injectors per target class.
public final class AppComponent {
  /**
   * Holds the same reference as this; the constructor hands it to every injector provider it
   * creates.
   */
  public final AppComponent self = this;
  /**
   * The fourteen Provider<?> fields named ...Injector are filled first in the constructor and are
   * what injectorMap keys by target class.
   */
  public Provider<?> applicationMainInjector;
  public Provider<?> mainActivityInjector;
  /**
   * Holds the MapProviderFactory whose single entry maps MainViewModel.class to viewModelProvider;
   * sessionProvider is built from it.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

  /**
   * Wraps the Context passed to the constructor; every provider in this file that needs a Context,
   * nested components included, is given this one.
   */
  public Provider<Context> context;
  /**
   * Built from gson, headerInterceptor and baseUrl. MainActivityComponent is the only component
   * here that makes an ApiService from it; the others use retrofitAlt.
   */
  public Provider<Retrofit> retrofit;

  public Provider<SharedPreferences> sharedPreferences;
  /**
   * Supplies the ViewModelFactory built from viewModelMap. The main activity component and every
   * fragment component assign it to their target's viewModelFactory field.
   */
  public Provider<ViewModelFactory> sessionProvider;
  /**
   * Shared PrefsStore provider layered on sharedPreferences. It feeds authProvider,
   * viewModelProvider and many per-target providers, and several targets receive it directly as
   * their preferences field.
   */
  public Provider<PrefsStore> userPreferences;
  /**
   * Supplies MainViewModel from StoreHelperFactory over userPreferences; it is the only entry
   * registered in viewModelMap.
   */
  public Provider<MainViewModel> viewModelProvider;
  public Provider<?> videoPlayerInjector;
  public Provider<?> remoteContentInjector;
  /**
   * Second Retrofit provider, built from headerInterceptor and baseUrl but without gson; every
   * AlternateApiServiceProvider in the nested components takes it.
   */
  public Provider<Retrofit> retrofitAlt;
  public Provider<?> galleryDetailInjector;
  public Provider<?> galleryInjector;
  public Provider<?> loginInjector;
  /**
   * Built from authProvider and shared by both Retrofit providers.
   */
  public Provider<HeaderInterceptor> headerInterceptor;
  public Provider<?> menuListingInjector;
  public Provider<?> mediaPickerInjector;
  public Provider<?> urlFragmentInjector;
  public Provider<?> webViewInjector;
  /**
   * AuthSession provider built from context and userPreferences; headerInterceptor is its only
   * consumer here.
   */
  public Provider<AuthSession> authProvider;
  public Provider<?> postDataInjector;
  /**
   * The same provider object that StartupDataFactory receives; it is not wrapped in DoubleCheck or
   * SingleCheck.
   */
  public Provider<StartupDeserializer> startupDeserializer;
  public Provider<?> radioLiveInjector;
  /**
   * Gson provider from StartupDataFactory over the startup deserializer; retrofit is the only
   * provider here that takes it.
   */
  public Provider<Gson> gson;
  /**
   * Wraps the static StartupTypeRegistryFactory instance holder; the startup deserializer is built
   * from it.
   */
  public Provider<StartupTypeRegistry> typeRegistry;
  /**
   * Wraps the base URL string passed to the constructor; both Retrofit providers take it.
   */
  public Provider<String> baseUrl;
  public Provider<?> pushMigrateInjector;

  /**
   * Fields are assigned in dependency order because each provider receives its inputs when it is
   * constructed. Moving the retrofit line above the headerInterceptor line, for example, would
   * pass null into RetrofitProvider. A null baseCaller or applicationProvider throws
   * NullPointerException with the message "instance cannot be null".
   */
  @SuppressWarnings("unchecked")
  public AppComponent(String baseCaller, Context applicationProvider, ApplicationMainProvider applicationMainProviderParam) {
    this.applicationMainInjector = new ApplicationMainProvider(self);
    this.mainActivityInjector = new MainActivityProvider(self);
    this.videoPlayerInjector = new VideoPlayerProvider(self);
    this.remoteContentInjector = new RemoteContentFragmentProvider(self);
    this.galleryDetailInjector = new GalleryDetailFragmentProvider(self);
    this.galleryInjector = new GalleryFragmentProvider(self);
    this.loginInjector = new LoginFragmentProvider(self);
    this.menuListingInjector = new MenuListingFragmentProvider(self);
    this.mediaPickerInjector = new MediaPickerFragmentProvider(self);
    this.urlFragmentInjector = new UrlFragmentProvider(self);
    this.webViewInjector = new WebViewFragmentProvider(self);
    this.postDataInjector = new PostDataProvider(self);
    this.radioLiveInjector = new RadioLiveProvider(self);
    this.pushMigrateInjector = new PushMigrateProvider(self);

    // A null Context throws here, before any provider that uses the Context is created.
    Objects.requireNonNull(applicationProvider, "instance cannot be null");
    this.context = new InstanceFactory<>(applicationProvider);
    // First link of the Gson chain, which runs from the registry to the deserializer to Gson.
    this.typeRegistry = DoubleCheck.provider(StartupTypeRegistryFactory.InstanceHolder.INSTANCE);
    // Held in a local so that the same object is stored in startupDeserializer and passed to
    // StartupDataFactory.
    StartupDeserializerProvider deserializerProvider = new StartupDeserializerProvider(typeRegistry);
    this.startupDeserializer = deserializerProvider;
    this.gson = DoubleCheck.provider(new StartupDataFactory(deserializerProvider));
    // Context, SharedPreferences, PrefsStore and AuthSession form a chain in which each
    // DoubleCheck-wrapped provider takes the one before it.
    this.sharedPreferences = DoubleCheck.provider(new DefaultPreferencesProvider(context));
    this.userPreferences = DoubleCheck.provider(new PrefsStoreProvider(sharedPreferences));
    this.authProvider = DoubleCheck.provider(new StoreServiceFactory(context, userPreferences));
    Provider interceptorFactory = new HeaderInterceptorProvider(authProvider);
    Object uninitialized = SingleCheck.UNINITIALIZED;
    // Wrap in a SingleCheck unless the factory already is one
    this.headerInterceptor = !(interceptorFactory instanceof SingleCheck) ? new SingleCheck<>(interceptorFactory) : interceptorFactory;
    // The base URL is checked only here, after the preference and Gson providers already exist; a
    // null string throws NullPointerException with the same message.
    Objects.requireNonNull(baseCaller, "instance cannot be null");
    // Kept as a local so that RetrofitProvider receives the same factory object that baseUrl
    // holds.
    InstanceFactory baseUrlFactory = new InstanceFactory<>(baseCaller);
    this.baseUrl = baseUrlFactory;
    // Needs gson, headerInterceptor and the base URL factory to be assigned already; retrofitAlt
    // below takes the same interceptor and base URL but not gson.
    Provider retrofitFactory = new RetrofitProvider(gson, headerInterceptor, baseUrlFactory);
    this.retrofit = !(retrofitFactory instanceof SingleCheck) ? new SingleCheck<>(retrofitFactory) : retrofitFactory;
    Provider retrofitAltFactory = new RetrofitAltProvider(headerInterceptor, baseUrl);
    this.retrofitAlt = !(retrofitAltFactory instanceof SingleCheck) ? new SingleCheck<>(retrofitAltFactory) : retrofitAltFactory;
    // Stored unwrapped, unlike the providers around it; it goes into the view-model map below.
    this.viewModelProvider = new StoreHelperFactory(userPreferences);
    // The size hint of 1 matches the single MainViewModel entry. Adding a view model means adding
    // a put here and raising the hint.
    LinkedHashMap viewModels = ClassUtils.newLinkedHashMapWithExpectedSize(1);
    // Checks viewModelProvider just before it enters the map; a null provider fails with the
    // message "provider".
    Objects.requireNonNull(viewModelProvider, "provider");
    viewModels.put(MainViewModel.class, viewModelProvider);
    // The map keyed by view-model class becomes viewModelMap and is the input of the
    // SessionProvider below.
    MapProviderFactory viewModelMapFactory = new MapProviderFactory<>(viewModels, null);
    this.viewModelMap = viewModelMapFactory;
    // SessionProvider takes the map factory, so it has to come after viewModelMap is built.
    Provider viewModelFactoryProvider = new SessionProvider(viewModelMapFactory);
    this.sessionProvider = !(viewModelFactoryProvider instanceof SingleCheck) ? new SingleCheck<>(viewModelFactoryProvider) : viewModelFactoryProvider;
  }

  /**
   * Each call builds a new LinkedHashMap and a new DispatchingInjector, so every target injected
   * with injectorMap() gets its own instance over the same fourteen providers. Entries keep
   * insertion order and the map handed over is unmodifiable. A target class that is missing here
   * has no injector in the result.
   */
  @SuppressWarnings("unchecked")
  public final DispatchingInjector<Object> injectorMap() {
    // The size hint of 14 matches the fourteen puts below; keep the two in step when adding a
    // target.
    Map injectors = ClassUtils.newLinkedHashMapWithExpectedSize(14);
    injectors.put(ApplicationMain.class, applicationMainInjector);
    injectors.put(ActivityMain.class, mainActivityInjector);
    injectors.put(ActivityVideoPlayer.class, videoPlayerInjector);
    injectors.put(RemoteContentFragment.class, remoteContentInjector);
    injectors.put(GalleryDetailFragment.class, galleryDetailInjector);
    injectors.put(GalleryFragment.class, galleryInjector);
    injectors.put(LoginFragment.class, loginInjector);
    injectors.put(MenuListingFragment.class, menuListingInjector);
    injectors.put(MediaPickerFragment.class, mediaPickerInjector);
    injectors.put(UrlFragment.class, urlFragmentInjector);
    injectors.put(WebViewFragment.class, webViewInjector);
    injectors.put(ServicePostData.class, postDataInjector);
    injectors.put(ServiceRadioLive.class, radioLiveInjector);
    injectors.put(ServicePushMigrate.class, pushMigrateInjector);
    Map classInjectors = injectors.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectors);
    // The second map passed to DispatchingInjector is always empty here.
    Map keyedInjectors = Collections.emptyMap();
    return new DispatchingInjector<>(classInjectors, keyedInjectors);
  }

  /**
   * Injects a UrlFragment. It supplies an ApiService from retrofitAlt, and a MainRepository built
   * from that ApiService, the shared context and userPreferences.
   */
  public static final class SplashComponent implements AndroidInjector {
    public Provider<ApiService> apiService;
    public Provider<MainRepository> splashRepo;
    public final AppComponent component;

    public SplashComponent(AppComponent component, UrlFragment splash, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      // Assigned before splashRepo because MainRepositoryProvider takes this field; swapping the
      // two lines would hand it null.
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
      this.splashRepo = DoubleCheck.provider(new MainRepositoryProvider(component.context, apiService, component.userPreferences));
    }

    /**
     * The cast throws ClassCastException for a target that is not a UrlFragment.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      UrlFragment urlFragment = (UrlFragment) targetFragment;
      urlFragment.repo = splashRepo.get();
      urlFragment.preferences = component.userPreferences.get();
      urlFragment.viewModelFactory = component.sessionProvider.get();
    }
  }

  /**
   * Factory for UrlFragment targets. Each create call builds a new SplashComponent with its own
   * provider objects.
   */
  public static final class SplashFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public SplashFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      // A null target throws NullPointerException before the cast and before any provider is
      // built.
      Objects.requireNonNull(targetFragment);
      return new SplashComponent(component, (UrlFragment) targetFragment, null);
    }
  }

  /**
   * Injects a GalleryDetailFragment with a fresh injector map, a UrlResolver from the shared
   * context and userPreferences, the shared view-model factory, and an ApiService from
   * retrofitAlt.
   */
  public static final class GalleryDetailComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public Provider<ApiService> apiService;
    public final AppComponent component;

    public GalleryDetailComponent(AppComponent component, GalleryDetailFragment galleryDetailFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      GalleryDetailFragment galleryDetailFragment = (GalleryDetailFragment) targetFragment;
      // injectorMap() builds a new DispatchingInjector for this fragment on every injection.
      galleryDetailFragment.injector = component.injectorMap();
      galleryDetailFragment.urlResolver = repo.get();
      galleryDetailFragment.viewModelFactory = component.sessionProvider.get();
      galleryDetailFragment.apiService = apiService.get();
    }
  }

  /**
   * Factory for GalleryDetailFragment targets; it does the same null check and builds one new
   * component per create call.
   */
  public static final class GalleryDetailFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public GalleryDetailFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new GalleryDetailComponent(component, (GalleryDetailFragment) targetFragment, null);
    }
  }

  /**
   * Injects a ServicePushMigrate with the same ApiService-then-MainRepository wiring as
   * SplashComponent, storing the repository as topicStore. No view-model factory or injector map
   * is set on this service.
   */
  public static final class PushMigrateComponent implements AndroidInjector {
    public Provider<ApiService> apiService;
    public Provider<MainRepository> pushMigrateRepo;
    public final AppComponent component;

    public PushMigrateComponent(AppComponent component, ServicePushMigrate servicePushMigrate, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      // Created before pushMigrateRepo, which takes this field as an argument.
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
      this.pushMigrateRepo = DoubleCheck.provider(new MainRepositoryProvider(component.context, apiService, component.userPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetService) {
      ServicePushMigrate servicePushMigrate = (ServicePushMigrate) targetService;
      servicePushMigrate.apiService = apiService.get();
      servicePushMigrate.topicStore = pushMigrateRepo.get();
    }
  }

  /**
   * Injects a ServiceRadioLive with telephony, Wi-Fi, power and notification managers. Each comes
   * from its own provider over the shared context, which is the only shared provider this
   * component reads.
   */
  public static final class RadioLiveComponent implements AndroidInjector {
    public Provider<TelephonyManager> telephonyManager;
    public Provider<WifiManager> wifiManager;
    public Provider<PowerManager> powerManager;
    public Provider<NotificationManager> notificationManager;
    public final AppComponent component;

    public RadioLiveComponent(AppComponent component, ServiceRadioLive serviceRadioLive, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.telephonyManager = DoubleCheck.provider(new TelephonyManagerProvider(component.context));
      this.wifiManager = DoubleCheck.provider(new WifiManagerProvider(component.context));
      this.powerManager = DoubleCheck.provider(new PowerManagerProvider(component.context));
      this.notificationManager = DoubleCheck.provider(new NotificationManagerProvider(component.context));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetService) {
      ServiceRadioLive serviceRadioLive = (ServiceRadioLive) targetService;
      serviceRadioLive.telephonyManager = telephonyManager.get();
      serviceRadioLive.wifiManager = wifiManager.get();
      serviceRadioLive.powerManager = powerManager.get();
      serviceRadioLive.notificationManager = notificationManager.get();
    }
  }

  /**
   * Factory for ServiceRadioLive targets; it rejects null and builds a new RadioLiveComponent per
   * call.
   */
  public static final class RadioLiveFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public RadioLiveFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetService) {
      Objects.requireNonNull(targetService);
      return new RadioLiveComponent(component, (ServiceRadioLive) targetService, null);
    }
  }

  /**
   * Injects a ServicePostData with a NotificationManager from the shared context and an ApiService
   * from retrofitAlt.
   */
  public static final class PostDataComponent implements AndroidInjector {
    public Provider<NotificationManager> notificationManager;
    public Provider<ApiService> apiService;
    public final AppComponent component;

    public PostDataComponent(AppComponent component, ServicePostData servicePostData, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.notificationManager = DoubleCheck.provider(new NotificationManagerProvider(component.context));
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetService) {
      ServicePostData servicePostData = (ServicePostData) targetService;
      servicePostData.notificationManager = notificationManager.get();
      servicePostData.apiService = apiService.get();
    }
  }

  /**
   * Factory for ServicePostData targets; it rejects null and builds a new PostDataComponent per
   * call.
   */
  public static final class PostDataFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PostDataFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetService) {
      Objects.requireNonNull(targetService);
      return new PostDataComponent(component, (ServicePostData) targetService, null);
    }
  }

  /**
   * Factory for ServicePushMigrate targets; it rejects null and builds a new PushMigrateComponent
   * per call.
   */
  public static final class PushMigrateFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PushMigrateFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetService) {
      Objects.requireNonNull(targetService);
      return new PushMigrateComponent(component, (ServicePushMigrate) targetService, null);
    }
  }

  /**
   * Serves ActivityVideoPlayer. Its UrlResolver becomes analyticsUrlBuilder, and it builds a
   * SplashScreen from context, userPreferences and its own TelephonyManager provider.
   */
  public static final class VideoPlayerComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public Provider<TelephonyManager> telephonyManager;
    public Provider<SplashScreen> splashScreen;
    public final AppComponent component;

    public VideoPlayerComponent(AppComponent component, ActivityVideoPlayer activity, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
      // Has to precede splashScreen, whose provider takes this field.
      this.telephonyManager = DoubleCheck.provider(new TelephonyManagerProvider(component.context));
      this.splashScreen = DoubleCheck.provider(new SplashScreenProvider(component.context, component.userPreferences, telephonyManager));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetActivity) {
      ActivityVideoPlayer activityVideoPlayer = (ActivityVideoPlayer) targetActivity;
      activityVideoPlayer.analyticsUrlBuilder = repo.get();
      splashScreen.get();
    }
  }

  /**
   * Factory for ActivityVideoPlayer targets; it rejects null and builds a new VideoPlayerComponent
   * per call.
   */
  public static final class VideoPlayerFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public VideoPlayerFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetActivity) {
      Objects.requireNonNull(targetActivity);
      return new VideoPlayerComponent(component, (ActivityVideoPlayer) targetActivity, null);
    }
  }

  /**
   * Injects a GalleryFragment with a fresh injector map, a UrlResolver over the shared context and
   * userPreferences, and the shared view-model factory.
   */
  public static final class GalleryComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public final AppComponent component;

    public GalleryComponent(AppComponent component, GalleryFragment galleryFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      GalleryFragment galleryFragment = (GalleryFragment) targetFragment;
      galleryFragment.injector = component.injectorMap();
      galleryFragment.urlResolver = repo.get();
      galleryFragment.viewModelFactory = component.sessionProvider.get();
    }
  }

  /**
   * Factory for GalleryFragment targets; it rejects null and builds a new GalleryComponent per
   * call.
   */
  public static final class GalleryFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public GalleryFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new GalleryComponent(component, (GalleryFragment) targetFragment, null);
    }
  }

  /**
   * Injects a WebViewFragment. Besides the injector map, UrlResolver, view-model factory and
   * preferences, it supplies a WebNavigationClient built from the shared context, a DeepLinkRouter
   * and userPreferences.
   */
  public static final class MediaItemComponent implements AndroidInjector {
    public Provider<UrlResolver> mediaRepo;
    public Provider<DeepLinkRouter> deepLinkRouter;
    public Provider<WebNavigationClient> mediaPlayerRepo;
    public final AppComponent component;

    public MediaItemComponent(AppComponent component, WebViewFragment mediaitem, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.mediaRepo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
      // Created before mediaPlayerRepo because WebNavigationClientProvider takes this provider.
      this.deepLinkRouter = DoubleCheck.provider(new DeepLinkRouterProvider(component.context));
      this.mediaPlayerRepo = DoubleCheck.provider(new WebNavigationClientProvider(component.context, deepLinkRouter, component.userPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      WebViewFragment webViewFragment = (WebViewFragment) targetFragment;
      webViewFragment.injector = component.injectorMap();
      webViewFragment.urlResolver = mediaRepo.get();
      webViewFragment.viewModelFactory = component.sessionProvider.get();
      // The WebNavigationClient becomes the fragment's webViewClient.
      webViewFragment.webViewClient = mediaPlayerRepo.get();
      webViewFragment.preferences = component.userPreferences.get();
    }
  }

  /**
   * Factory for WebViewFragment targets; it rejects null and builds a new MediaItemComponent per
   * call.
   */
  public static final class MediaItemFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public MediaItemFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new MediaItemComponent(component, (WebViewFragment) targetFragment, null);
    }
  }

  /**
   * Injects a MenuListingFragment with the same three fields as GalleryComponent: injector map,
   * UrlResolver and view-model factory.
   */
  public static final class MenuListingComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public final AppComponent component;

    public MenuListingComponent(AppComponent component, MenuListingFragment menuListingFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      MenuListingFragment menuListingFragment = (MenuListingFragment) targetFragment;
      menuListingFragment.injector = component.injectorMap();
      menuListingFragment.urlResolver = repo.get();
      menuListingFragment.viewModelFactory = component.sessionProvider.get();
    }
  }

  /**
   * Factory for MenuListingFragment targets; it rejects null and builds a new MenuListingComponent
   * per call.
   */
  public static final class MenuListingFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public MenuListingFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new MenuListingComponent(component, (MenuListingFragment) targetFragment, null);
    }
  }

  /**
   * Injects a MediaPickerFragment with the same four fields as GalleryDetailComponent: injector
   * map, UrlResolver, view-model factory, and an ApiService from retrofitAlt.
   */
  public static final class VideoFragmentComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public Provider<ApiService> apiService;
    public final AppComponent component;

    public VideoFragmentComponent(AppComponent component, MediaPickerFragment mediaPickerFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) targetFragment;
      mediaPickerFragment.injector = component.injectorMap();
      mediaPickerFragment.urlResolver = repo.get();
      mediaPickerFragment.viewModelFactory = component.sessionProvider.get();
      mediaPickerFragment.apiService = apiService.get();
    }
  }

  /**
   * Factory for MediaPickerFragment targets; it rejects null and builds a new
   * VideoFragmentComponent per call.
   */
  public static final class VideoFragmentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public VideoFragmentFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new VideoFragmentComponent(component, (MediaPickerFragment) targetFragment, null);
    }
  }

  /**
   * Injects a RemoteContentFragment with an injector map, a UrlResolver, the view-model factory,
   * and an ApiService from retrofitAlt.
   */
  public static final class RemoteContentComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public Provider<ApiService> apiService;
    public final AppComponent component;

    public RemoteContentComponent(AppComponent component, RemoteContentFragment remoteContentFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
      this.apiService = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      RemoteContentFragment remoteContentFragment = (RemoteContentFragment) targetFragment;
      remoteContentFragment.injector = component.injectorMap();
      remoteContentFragment.urlResolver = repo.get();
      remoteContentFragment.viewModelFactory = component.sessionProvider.get();
      remoteContentFragment.apiService = apiService.get();
    }
  }

  /**
   * Factory for RemoteContentFragment targets; it rejects null and builds a new
   * RemoteContentComponent per call.
   */
  public static final class RemoteContentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public RemoteContentFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new RemoteContentComponent(component, (RemoteContentFragment) targetFragment, null);
    }
  }

  /**
   * Injects a LoginFragment with an injector map, a UrlResolver, the view-model factory and the
   * shared PrefsStore.
   */
  public static final class LoginComponent implements AndroidInjector {
    public Provider<UrlResolver> repo;
    public final AppComponent component;

    public LoginComponent(AppComponent component, LoginFragment loginFragment, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.repo = DoubleCheck.provider(new UrlResolverProvider(component.context, component.userPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetFragment) {
      LoginFragment loginFragment = (LoginFragment) targetFragment;
      loginFragment.injector = component.injectorMap();
      loginFragment.urlResolver = repo.get();
      loginFragment.viewModelFactory = component.sessionProvider.get();
      loginFragment.preferences = component.userPreferences.get();
      repo.get();
    }
  }

  /**
   * Factory for LoginFragment targets; it rejects null and builds a new LoginComponent per call.
   */
  public static final class LoginFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public LoginFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetFragment) {
      Objects.requireNonNull(targetFragment);
      return new LoginComponent(component, (LoginFragment) targetFragment, null);
    }
  }

  /**
   * Holds two ApiService providers. apiService comes from the gson-backed retrofit and is assigned
   * to the activity; apiService2 comes from retrofitAlt and feeds mainRepo.
   */
  public static final class MainActivityComponent implements AndroidInjector {
    public Provider<ApiService> apiService;
    public Provider<ApiService> apiService2;
    public Provider<MainRepository> mainRepo;
    public Provider<NotificationManager> notificationManager;
    public Provider<NotificationHolder> notificationHolder;
    public Provider<DeepLinkRouter> deepLinkRouter;
    public Provider<TelephonyManager> telephonyManager;
    public Provider<SplashScreen> splashScreen;
    public final AppComponent component;

    public MainActivityComponent(AppComponent component, ActivityMain mainActivity, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.apiService = DoubleCheck.provider(new ApiServiceProvider(component.retrofit));
      this.apiService2 = DoubleCheck.provider(new AlternateApiServiceProvider(component.retrofitAlt));
      // Takes apiService2 rather than apiService, so the repository and the activity use different
      // Retrofit providers.
      this.mainRepo = DoubleCheck.provider(new MainRepositoryProvider(component.context, apiService2, component.userPreferences));
      this.notificationManager = DoubleCheck.provider(new NotificationManagerProvider(component.context));
      // Wraps the notificationManager provider created just above, so these two lines keep this
      // order.
      this.notificationHolder = DoubleCheck.provider(new NotificationHolderProvider(notificationManager));
      this.deepLinkRouter = DoubleCheck.provider(new DeepLinkRouterProvider(component.context));
      this.telephonyManager = DoubleCheck.provider(new TelephonyManagerProvider(component.context));
      // Takes telephonyManager and has to stay after it.
      this.splashScreen = DoubleCheck.provider(new SplashScreenProvider(component.context, component.userPreferences, telephonyManager));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetActivity) {
      ActivityMain activityMain = (ActivityMain) targetActivity;
      activityMain.injector = component.injectorMap();
      activityMain.apiService = apiService.get();
      activityMain.preferences = component.userPreferences.get();
      // lifecycleHelper receives the MainRepository, and notificationHelper receives the
      // NotificationHolder.
      activityMain.lifecycleHelper = mainRepo.get();
      activityMain.notificationHelper = notificationHolder.get();
      activityMain.deepLinkRouter = deepLinkRouter.get();
      activityMain.splashScreen = splashScreen.get();
      activityMain.viewModelFactory = component.sessionProvider.get();
    }
  }

  /**
   * Factory for ActivityMain targets; it rejects null and builds a new MainActivityComponent per
   * call.
   */
  public static final class MainActivityFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public MainActivityFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetActivity) {
      Objects.requireNonNull(targetActivity);
      return new MainActivityComponent(component, (ActivityMain) targetActivity, null);
    }
  }

  /**
   * Builds its own SharedPreferences and PrefsStore providers over the shared context, rather than
   * reading the enclosing sharedPreferences and userPreferences fields. It assigns the resulting
   * PrefsStore to ApplicationMain's component field.
   */
  public static final class ApplicationComponent implements AndroidInjector {
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<PrefsStore> prefsStore;
    public final AppComponent component;

    public ApplicationComponent(AppComponent component, ApplicationMain applicationInstance, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
      this.sharedPreferences = DoubleCheck.provider(new DefaultPreferencesProvider(component.context));
      this.prefsStore = DoubleCheck.provider(new PrefsStoreProvider(sharedPreferences));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(Object targetApplication) {
      ApplicationMain applicationMain = (ApplicationMain) targetApplication;
      applicationMain.component = prefsStore.get();
    }
  }

  /**
   * Factory for ApplicationMain targets; it rejects null and builds a new ApplicationComponent per
   * call.
   */
  public static final class ApplicationFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public ApplicationFactory(AppComponent component, ApplicationMainProvider applicationMainProviderParam) {
      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector create(Object targetApplication) {
      Objects.requireNonNull(targetApplication);
      return new ApplicationComponent(component, (ApplicationMain) targetApplication, null);
    }
  }
}
