/*
 * Wires each BsafeModule provider method into a Dagger 1 object graph as a binding that other code
 * finds by a string key. getBindings registers one adapter per key. When the graph links, each
 * adapter's attach looks up the bindings for its method's parameters by key, getDependencies
 * reports them for graph checks, and get calls the module method with their current values. Every
 * adapter holds the same module instance, so all Context-derived objects come from that module's
 * one context field. Singleton-flagged adapters have their get result cached by the linker, while
 * the Context, package-name and 24-hour-format bindings call the module on every request.
 */
package com.calritia.app.bsafe.module;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calritia.app.bsafe.dao.BaseDao;
import com.calritia.app.bsafe.dao.DatabaseHelper;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.helper.TimeService;
import com.calritia.app.bsafe.http.CalritiaHttpClient;
import com.calritia.app.bsafe.http.CalritiaHttpContext;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.providers.CallLogRepo;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.IJobListener;
import com.calritia.app.bsafe.util.CalritiaCurrencyUtils;
import com.calritia.app.bsafe.util.DefaultImageUtils;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.springframework.web.client.RestTemplate;

/**
 * A manifest of {@code @Provides} methods for {@link BsafeModule}.
 *
 * <p><em>Warning:</em> Do not manually edit this file.
 */
public final class BsafeModule$$ModuleAdapter extends ModuleAdapter<BsafeModule> {
  /**
   * Entry points the graph accepts. A "members/" prefix marks a type whose fields may be injected
   * through the graph, and a bare name (ExecutorService, DefaultImageUtils) is a provides key that
   * may be fetched directly. The entries mirror the module's injects list in the same order, so
   * the two have to be changed together.
   */
  private static final String[] INJECTS = { "members/com.calritia.app.bsafe.services.LogoutService", "members/com.calritia.app.bsafe.services.StopWatchingService", "members/com.calritia.app.bsafe.services.GuardianSyncService", "members/com.calritia.app.bsafe.services.GuardianPostSyncService", "members/com.calritia.app.bsafe.services.TimerTickService", "members/com.calritia.app.bsafe.services.LocationReporterService", "members/com.calritia.app.bsafe.services.UserStatusCheckerService", "members/com.calritia.app.bsafe.GCMIntentService", "members/com.calritia.app.bsafe.services.AlarmSoundService", "members/com.calritia.app.bsafe.util.CalritiaMediaPlayer", "members/com.calritia.app.bsafe.util.PreferenceUtils", "members/com.calritia.app.bsafe.singletons.UserStatusSingleton", "members/com.calritia.app.bsafe.util.AlarmUtils", "members/com.calritia.app.bsafe.util.SosUtils", "members/com.calritia.app.bsafe.util.ContextUtils", "members/com.calritia.app.bsafe.singletons.MemoryCacheHolder", "members/com.calritia.app.bsafe.remote.clients.UserRemoteClient", "members/com.calritia.app.bsafe.remote.clients.LoginRemoteClient", "members/com.calritia.app.bsafe.remote.clients.AlarmRemoteClient", "members/com.calritia.app.bsafe.remote.clients.GuardianRemoteClient", "members/com.calritia.app.bsafe.remote.clients.StatRemoteClient", "members/com.calritia.app.bsafe.remote.clients.VideoRemoteClient", "members/com.calritia.app.bsafe.util.HttpManager", "members/com.calritia.app.bsafe.remote.clients.GcmRemoteClient", "members/com.calritia.app.bsafe.remote.clients.PremiumRemoteClient", "java.util.concurrent.ExecutorService", "members/com.calritia.app.bsafe.util.ProfilePicUtils", "members/com.calritia.app.bsafe.util.ImageUtils", "members/com.calritia.app.bsafe.dao.GuardianDao", "members/android.os.Vibrator", "members/com.calritia.app.bsafe.util.GuardianDialogUtils", "members/com.calritia.app.bsafe.util.GuardianUtils", "members/com.calritia.app.bsafe.util.ResourcesUtils", "com.calritia.app.bsafe.util.DefaultImageUtils", "members/com.calritia.app.bsafe.util.HttpErrorUtils", "members/com.calritia.app.bsafe.util.StatusUtils", "members/com.calritia.app.bsafe.dao.DatabaseHelper", "members/com.calritia.app.bsafe.util.FacebookUtils", "members/com.calritia.app.bsafe.util.GuardianContentUtils", "members/com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils", "members/com.calritia.app.bsafe.util.GuardianContentUtils", "members/com.calritia.app.bsafe.AppBsafe", "members/com.calritia.app.bsafe.services.EnterMainScreenIntentService", "members/com.squareup.otto.Bus", "members/com.calritia.app.bsafe.ForgotPasswordActivity", "members/com.calritia.app.bsafe.HistoryActivity", "members/com.calritia.app.bsafe.HistoryDetailsActivity", "members/com.calritia.app.bsafe.ui.WebViewActivity", "members/com.calritia.app.bsafe.ChangePasswordActivity", "members/com.calritia.app.bsafe.FakeCallActivity", "members/com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity", "members/com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity", "members/com.calritia.app.bsafe.ui.fragments.dialogs.GoPremiumDialogFragment", "members/com.calritia.app.bsafe.ui.fragments.dialogs.PromoEnterDialogFragment", "members/com.calritia.app.bsafe.tasks.GuardianProfilePicTask", "members/com.calritia.app.bsafe.runnables.SendPosition", "members/android.content.ContentResolver", "members/com.calritia.app.bsafe.providers.LocationContentProvider", "members/com.calritia.app.bsafe.workers.ProfilePicWorker", "members/com.calritia.app.bsafe.workers.AlarmWorker", "members/com.calritia.app.bsafe.services.CallService", "members/com.calritia.app.bsafe.services.VideoRecorderService", "members/com.calritia.app.bsafe.services.VideoUploadingService", };
  /**
   * No class gets static-field injection from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * No other modules are pulled in, so any key these adapters request but this module does not
   * provide, such as GuardianDao, has to come from elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  /**
   * The boolean arguments are, in order: overrides false, so these bindings cannot replace others
   * with the same key; complete false, so the module may depend on keys it does not provide;
   * library true, so bindings nothing uses are not reported.
   */
  public BsafeModule$$ModuleAdapter() {
    super(BsafeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Called while the graph is built, to put every provider binding under its key. Registration
   * order does not matter, because adapters look each other up by key only when attach runs. Since
   * this module does not override, a key already contributed by another module in the same graph
   * is rejected as a duplicate.
   */
  @Override public void getBindings(BindingsGroup map, BsafeModule module) {
    map.contributeProvidesBinding("com.calritia.app.bsafe.ui.fragments.IJobListener", new ProvideJobListenerProvidesAdapter(module));
    // Context is the root that most other bindings request. It is registered without the singleton
    // flag, but each call returns the module's same field.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    // HttpManager and the RestTemplate on the next line depend on the CalritiaHttpClient and
    // CalritiaHttpContext bindings registered just after them, not on each other.
    map.contributeProvidesBinding("com.calritia.app.bsafe.util.HttpManager", new ProvideHttpManagerProvidesAdapter(module));
    map.contributeProvidesBinding("org.springframework.web.client.RestTemplate", new ProvideCookieRestTemplateProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.http.CalritiaHttpClient", new ProvidesCalritiaHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.http.CalritiaHttpContext", new ProvideCalritiaHttpContextProvidesAdapter(module));
    // The one CookieStore binding, shared by the client and the context bindings above it.
    map.contributeProvidesBinding("org.apache.http.client.CookieStore", new ProvideCookieStoreProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", new ProvideLoginRemoteClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ProvideGoogleCloudMessagingProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.contributeProvidesBinding("com.mixpanel.android.mpmetrics.MixpanelAPI", new ProvideMixpanelAPIProvidesAdapter(module));
    // This provides key is also an INJECTS entry, which lets code fetch the executor straight from
    // the graph.
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new ProvideExecutorServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.util.MixPanelUtils", new ProvideMixPanelUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.WindowManager", new ProvideWindowManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.providers.CallLogRepo", new ProvideCallLogRepoProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageManager", new ProvidePackageManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ContentResolver", new ProvideContentResolverProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.util.DefaultImageUtils", new ProvideDefaultImageUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.util.CalritiaCurrencyUtils", new ProvideCalritiaCurrencyUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.util.NetworkUtils", new ProvideNetworkUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.AlarmManager", new ProvideAlarmManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager", new ProvideTelephonyManagerProvidesAdapter(module));
    // UserStatusSingleton is also a members key in INJECTS. The instance built here is returned
    // just as the module makes it, and the members key is a separate entry point for injecting an
    // existing instance's fields.
    map.contributeProvidesBinding("com.calritia.app.bsafe.singletons.UserStatusSingleton", new ProvideUserStatusSingletonProvidesAdapter(module));
    map.contributeProvidesBinding("android.media.AudioManager", new ProvideAudioManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.ActivityManager", new ProvideActivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.os.Vibrator", new ProvideVibratorProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.content.LocalBroadcastManager", new ProvideLocalBroadcastManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.models.ContactsModel", new ProvideContactsModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.dao.BaseDao", new ProvideBaseDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.dao.DatabaseHelper", new ProvideDatabaseHelperProvidesAdapter(module));
    // Qualified keys take the form "@" + qualifier annotation + "()/" + type, which keeps this
    // String apart from every other String binding. A dependent must request exactly this text.
    map.contributeProvidesBinding("@com.calritia.app.bsafe.module.BsafeModule$PackageName()/java.lang.String", new ProvidePackageNameProvidesAdapter(module));
    map.contributeProvidesBinding("com.calritia.app.bsafe.helper.TimeService", new ProvideTimeServiceProvidesAdapter(module));
    // The module method returns a primitive boolean, but the key names java.lang.Boolean because
    // keys always use the boxed type.
    map.contributeProvidesBinding("@com.calritia.app.bsafe.module.BsafeModule$Is24HourFormat()/java.lang.Boolean", new ProvideIs24HourFormatProvidesAdapter(module));
    // This key is requested by the HttpHost and CalritiaHttpClient adapters. Changing it means
    // changing those requests too.
    map.contributeProvidesBinding("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", new ProvideUrlBaseProvidesAdapter(module));
    // HttpHost is derived from the RootUrl binding above, so the client (raw string) and the
    // context (parsed host) agree on the server.
    map.contributeProvidesBinding("org.apache.http.HttpHost", new ProvideHttpHostProvidesAdapter(module));
  }

  /**
   * Binds HttpHost by parsing the RootUrl string. Within this module only CalritiaHttpContext
   * requests it, so a malformed root first fails when that context is built.
   */
  public static final class ProvideHttpHostProvidesAdapter extends ProvidesBinding<HttpHost> implements Provider<HttpHost> {
    private final BsafeModule module;
    /**
     * Null until attach runs, and get dereferences it, so get is only valid after linking.
     */
    private Binding<String> rootUrl;

    public ProvideHttpHostProvidesAdapter(BsafeModule module) {
      // The arguments are the key this binding answers, true to have the linker cache one HttpHost
      // per graph, and the module class and method that produce the value.
      super("org.apache.http.HttpHost", true, "com.calritia.app.bsafe.module.BsafeModule", "provideHttpHost");
      this.module = module;
      // Marks the binding as belonging to a library module, so an HttpHost nobody requests is not
      // flagged as unused.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up the root-URL binding by its qualified key. The text must equal the key registered
      // in getBindings or linking cannot find it; BsafeModule.class is passed as the requester
      // named in any failure.
      rootUrl = (Binding<String>) linker.requestBinding("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports rootUrl as a binding whose value get reads, so graph checks see the
      // HttpHost-to-RootUrl edge. Nothing goes in the members set because no fields are injected.
      getBindings.add(rootUrl);
    }

    @Override
    public HttpHost get() {
      // Hands the cached root string to the module, which splits it into host, port and scheme or
      // throws if it cannot parse it.
      return module.provideHttpHost(rootUrl.get());
    }
  }

  /**
   * Supplies the RootUrl string straight from the module. With no parameters it needs no attach or
   * getDependencies, and the singleton flag means the constant is read once per graph.
   */
  public static final class ProvideUrlBaseProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final BsafeModule module;

    public ProvideUrlBaseProvidesAdapter(BsafeModule module) {
      super("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", true, "com.calritia.app.bsafe.module.BsafeModule", "provideUrlBase");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String get() {
      return module.provideUrlBase();
    }
  }

  /**
   * Registered with the singleton flag false, so every injection point asks the module again and
   * sees the device's 24-hour setting as it is at that moment.
   */
  public static final class ProvideIs24HourFormatProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideIs24HourFormatProvidesAdapter(BsafeModule module) {
      super("@com.calritia.app.bsafe.module.BsafeModule$Is24HourFormat()/java.lang.Boolean", false, "com.calritia.app.bsafe.module.BsafeModule", "provideIs24HourFormat");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Needs only the Context binding, which the module answers with its stored field.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Boolean get() {
      // The module's primitive boolean is autoboxed into the Boolean this binding's type requires.
      return module.provideIs24HourFormat(context.get());
    }
  }

  /**
   * No dependencies, so no attach is needed; the module builds a TimeServiceImpl and the singleton
   * flag keeps one per graph.
   */
  public static final class ProvideTimeServiceProvidesAdapter extends ProvidesBinding<TimeService> implements Provider<TimeService> {
    private final BsafeModule module;

    public ProvideTimeServiceProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.helper.TimeService", true, "com.calritia.app.bsafe.module.BsafeModule", "provideTimeService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public TimeService get() {
      return module.provideTimeService();
    }
  }

  /**
   * Non-singleton: the package name is read from the Context on every request instead of being
   * cached.
   */
  public static final class ProvidePackageNameProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvidePackageNameProvidesAdapter(BsafeModule module) {
      super("@com.calritia.app.bsafe.module.BsafeModule$PackageName()/java.lang.String", false, "com.calritia.app.bsafe.module.BsafeModule", "providePackageName");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public String get() {
      // Returns the Context's own package name, keyed under the PackageName qualifier so it is
      // never confused with RootUrl.
      return module.providePackageName(context.get());
    }
  }

  /**
   * One DatabaseHelper per graph, obtained through DatabaseHelper.getInstance with the module's
   * Context. In this module only BaseDao depends on it.
   */
  public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<DatabaseHelper> implements Provider<DatabaseHelper> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideDatabaseHelperProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.dao.DatabaseHelper", true, "com.calritia.app.bsafe.module.BsafeModule", "provideDatabaseHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public DatabaseHelper get() {
      return module.provideDatabaseHelper(context.get());
    }
  }

  /**
   * BaseDao depends on DatabaseHelper rather than on Context directly, so linking it also links
   * the DatabaseHelper binding.
   */
  public static final class ProvideBaseDaoProvidesAdapter extends ProvidesBinding<BaseDao> implements Provider<BaseDao> {
    private final BsafeModule module;
    private Binding<DatabaseHelper> databaseHelper;

    public ProvideBaseDaoProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.dao.BaseDao", true, "com.calritia.app.bsafe.module.BsafeModule", "provideBaseDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key must match the DatabaseHelper registration exactly; a mismatch leaves the
      // dependency unresolved.
      databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.calritia.app.bsafe.dao.DatabaseHelper", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseHelper);
    }

    @Override
    public BaseDao get() {
      // Built around the same cached DatabaseHelper that every other DatabaseHelper injection
      // receives.
      return module.provideBaseDao(databaseHelper.get());
    }
  }

  /**
   * No dependencies: the module calls ContactsModel's no-argument constructor, and the singleton
   * flag makes all injection points share that one object.
   */
  public static final class ProvideContactsModelProvidesAdapter extends ProvidesBinding<ContactsModel> implements Provider<ContactsModel> {
    private final BsafeModule module;

    public ProvideContactsModelProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.models.ContactsModel", true, "com.calritia.app.bsafe.module.BsafeModule", "provideContactsModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ContactsModel get() {
      return module.provideContactsModel();
    }
  }

  /**
   * Wraps LocalBroadcastManager.getInstance for the graph's Context, cached once per graph.
   */
  public static final class ProvideLocalBroadcastManagerProvidesAdapter extends ProvidesBinding<LocalBroadcastManager> implements Provider<LocalBroadcastManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideLocalBroadcastManagerProvidesAdapter(BsafeModule module) {
      super("android.support.v4.content.LocalBroadcastManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideLocalBroadcastManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public LocalBroadcastManager get() {
      return module.provideLocalBroadcastManager(context.get());
    }
  }

  /**
   * The Vibrator comes from getSystemService(VIBRATOR_SERVICE) on the module's Context.
   */
  public static final class ProvideVibratorProvidesAdapter extends ProvidesBinding<Vibrator> implements Provider<Vibrator> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideVibratorProvidesAdapter(BsafeModule module) {
      super("android.os.Vibrator", true, "com.calritia.app.bsafe.module.BsafeModule", "provideVibrator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Vibrator get() {
      // context.get() returns the module's field each time, so the lookup always uses the context
      // the module was built with.
      return module.provideVibrator(context.get());
    }
  }

  /**
   * ActivityManager from getSystemService(ACTIVITY_SERVICE), with the result cached once per
   * graph.
   */
  public static final class ProvideActivityManagerProvidesAdapter extends ProvidesBinding<ActivityManager> implements Provider<ActivityManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideActivityManagerProvidesAdapter(BsafeModule module) {
      super("android.app.ActivityManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideActivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ActivityManager get() {
      return module.provideActivityManager(context.get());
    }
  }

  /**
   * AudioManager from getSystemService(AUDIO_SERVICE), fetched through the shared Context binding.
   */
  public static final class ProvideAudioManagerProvidesAdapter extends ProvidesBinding<AudioManager> implements Provider<AudioManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideAudioManagerProvidesAdapter(BsafeModule module) {
      super("android.media.AudioManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideAudioManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AudioManager get() {
      return module.provideAudioManager(context.get());
    }
  }

  /**
   * No dependencies: the module news up a UserStatusSingleton, and only the singleton flag here
   * makes it one shared instance per graph.
   */
  public static final class ProvideUserStatusSingletonProvidesAdapter extends ProvidesBinding<UserStatusSingleton> implements Provider<UserStatusSingleton> {
    private final BsafeModule module;

    public ProvideUserStatusSingletonProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.singletons.UserStatusSingleton", true, "com.calritia.app.bsafe.module.BsafeModule", "provideUserStatusSingleton");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserStatusSingleton get() {
      return module.provideUserStatusSingleton();
    }
  }

  /**
   * TelephonyManager from getSystemService(TELEPHONY_SERVICE), cached once per graph.
   */
  public static final class ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager> implements Provider<TelephonyManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideTelephonyManagerProvidesAdapter(BsafeModule module) {
      super("android.telephony.TelephonyManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideTelephonyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TelephonyManager get() {
      return module.provideTelephonyManager(context.get());
    }
  }

  /**
   * AlarmManager from getSystemService(ALARM_SERVICE), resolved through the same Context key as
   * the other system-service bindings.
   */
  public static final class ProvideAlarmManagerProvidesAdapter extends ProvidesBinding<AlarmManager> implements Provider<AlarmManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideAlarmManagerProvidesAdapter(BsafeModule module) {
      super("android.app.AlarmManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideAlarmManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AlarmManager get() {
      return module.provideAlarmManager(context.get());
    }
  }

  /**
   * NetworkUtils comes from NetworkUtils.getInstance with the module's Context; the linker caches
   * whatever that returns.
   */
  public static final class ProvideNetworkUtilsProvidesAdapter extends ProvidesBinding<NetworkUtils> implements Provider<NetworkUtils> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideNetworkUtilsProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.util.NetworkUtils", true, "com.calritia.app.bsafe.module.BsafeModule", "provideNetworkUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NetworkUtils get() {
      return module.provideNetworkUtils(context.get());
    }
  }

  /**
   * A single CalritiaCurrencyUtils per graph, built from the graph's Context.
   */
  public static final class ProvideCalritiaCurrencyUtilsProvidesAdapter extends ProvidesBinding<CalritiaCurrencyUtils> implements Provider<CalritiaCurrencyUtils> {
    /**
     * Like the others, the module field stays fixed for the adapter's life, and the Context
     * binding is filled in by attach.
     */
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideCalritiaCurrencyUtilsProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.util.CalritiaCurrencyUtils", true, "com.calritia.app.bsafe.module.BsafeModule", "provideCalritiaCurrencyUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CalritiaCurrencyUtils get() {
      // The module constructs a new CalritiaCurrencyUtils; the linker caches it, so this runs once
      // per graph.
      return module.provideCalritiaCurrencyUtils(context.get());
    }
  }

  /**
   * DefaultImageUtils depends on the Resources binding, not on Context, so it reaches the Context
   * through two links: DefaultImageUtils, then Resources, then Context.
   */
  public static final class ProvideDefaultImageUtilsProvidesAdapter extends ProvidesBinding<DefaultImageUtils> implements Provider<DefaultImageUtils> {
    private final BsafeModule module;
    private Binding<Resources> resources;

    public ProvideDefaultImageUtilsProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.util.DefaultImageUtils", true, "com.calritia.app.bsafe.module.BsafeModule", "provideDefaultImageUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests Resources by its plain type key, which ProvideResourcesProvidesAdapter answers.
      resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resources);
    }

    @Override
    public DefaultImageUtils get() {
      // Receives the cached Resources object and wraps it in a DefaultImageUtilsImpl.
      return module.provideDefaultImageUtils(resources.get());
    }
  }

  /**
   * The ContentResolver returned by context.getContentResolver(). ContentResolver is also a
   * members key in INJECTS, a separate entry point.
   */
  public static final class ProvideContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver> implements Provider<ContentResolver> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideContentResolverProvidesAdapter(BsafeModule module) {
      super("android.content.ContentResolver", true, "com.calritia.app.bsafe.module.BsafeModule", "provideContentResolver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ContentResolver get() {
      return module.provideContentResolver(context.get());
    }
  }

  /**
   * PackageManager from context.getPackageManager(), cached once per graph.
   */
  public static final class ProvidePackageManagerProvidesAdapter extends ProvidesBinding<PackageManager> implements Provider<PackageManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvidePackageManagerProvidesAdapter(BsafeModule module) {
      super("android.content.pm.PackageManager", true, "com.calritia.app.bsafe.module.BsafeModule", "providePackageManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PackageManager get() {
      return module.providePackageManager(context.get());
    }
  }

  /**
   * InputMethodManager from getSystemService(INPUT_METHOD_SERVICE) on the module's Context.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager> implements Provider<InputMethodManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideInputMethodManagerProvidesAdapter(BsafeModule module) {
      super("android.view.inputmethod.InputMethodManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager(context.get());
    }
  }

  /**
   * LocationManager from getSystemService(LOCATION_SERVICE), shared by every injection point.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideLocationManagerProvidesAdapter(BsafeModule module) {
      super("android.location.LocationManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public LocationManager get() {
      return module.provideLocationManager(context.get());
    }
  }

  /**
   * ConnectivityManager is the one system service the module fetches through
   * getApplicationContext() rather than from the Context as given.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideConnectivityManagerProvidesAdapter(BsafeModule module) {
      super("android.net.ConnectivityManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager(context.get());
    }
  }

  /**
   * CallLogRepo from CallLogRepo.getInstance with the graph's Context.
   */
  public static final class ProvideCallLogRepoProvidesAdapter extends ProvidesBinding<CallLogRepo> implements Provider<CallLogRepo> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideCallLogRepoProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.providers.CallLogRepo", true, "com.calritia.app.bsafe.module.BsafeModule", "provideCallLogRepo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CallLogRepo get() {
      return module.provideCallLogRepo(context.get());
    }
  }

  /**
   * NotificationManager from getSystemService(NOTIFICATION_SERVICE), cached once per graph.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideNotificationManagerProvidesAdapter(BsafeModule module) {
      super("android.app.NotificationManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NotificationManager get() {
      return module.provideNotificationManager(context.get());
    }
  }

  /**
   * WindowManager from getSystemService(WINDOW_SERVICE) on the module's Context.
   */
  public static final class ProvideWindowManagerProvidesAdapter extends ProvidesBinding<WindowManager> implements Provider<WindowManager> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideWindowManagerProvidesAdapter(BsafeModule module) {
      super("android.view.WindowManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideWindowManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public WindowManager get() {
      return module.provideWindowManager(context.get());
    }
  }

  /**
   * Has three dependencies: Context, GuardianDao and MixpanelAPI. This module has no binding for
   * GuardianDao, so it is resolved from the rest of the graph, which the module's complete=false
   * allows.
   */
  public static final class ProvideMixPanelUtilsProvidesAdapter extends ProvidesBinding<MixPanelUtils> implements Provider<MixPanelUtils> {
    private final BsafeModule module;
    private Binding<Context> context;
    private Binding<GuardianDao> guardianDao;
    /**
     * Resolves to the singleton MixpanelAPI binding, so MixPanelUtils and any direct MixpanelAPI
     * injection share one client.
     */
    private Binding<MixpanelAPI> mMixpanel;

    public ProvideMixPanelUtilsProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.util.MixPanelUtils", true, "com.calritia.app.bsafe.module.BsafeModule", "provideMixPanelUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
      // This key is not contributed by this module; if no other source in the graph supplies it,
      // linking fails here.
      guardianDao = (Binding<GuardianDao>) linker.requestBinding("com.calritia.app.bsafe.dao.GuardianDao", BsafeModule.class, getClass().getClassLoader());
      mMixpanel = (Binding<MixpanelAPI>) linker.requestBinding("com.mixpanel.android.mpmetrics.MixpanelAPI", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(guardianDao);
      // All three values are read through get, so each must be reported here for graph checks to
      // see the full set of edges.
      getBindings.add(mMixpanel);
    }

    @Override
    public MixPanelUtils get() {
      // Arguments go in the module method's parameter order: context, guardianDao, then mMixpanel.
      return module.provideMixPanelUtils(context.get(), guardianDao.get(), mMixpanel.get());
    }
  }

  /**
   * No dependencies. The module returns a cached thread pool, and the singleton flag means every
   * injection point submits work to that same pool.
   */
  public static final class ProvideExecutorServiceProvidesAdapter extends ProvidesBinding<ExecutorService> implements Provider<ExecutorService> {
    private final BsafeModule module;

    public ProvideExecutorServiceProvidesAdapter(BsafeModule module) {
      super("java.util.concurrent.ExecutorService", true, "com.calritia.app.bsafe.module.BsafeModule", "provideExecutorService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ExecutorService get() {
      return module.provideExecutorService();
    }
  }

  /**
   * The Mixpanel client comes from MixpanelAPI.getInstance with the Context and the project token
   * constant.
   */
  public static final class ProvideMixpanelAPIProvidesAdapter extends ProvidesBinding<MixpanelAPI> implements Provider<MixpanelAPI> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideMixpanelAPIProvidesAdapter(BsafeModule module) {
      super("com.mixpanel.android.mpmetrics.MixpanelAPI", true, "com.calritia.app.bsafe.module.BsafeModule", "provideMixpanelAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public MixpanelAPI get() {
      return module.provideMixpanelAPI(context.get());
    }
  }

  /**
   * Resources from context.getResources(). DefaultImageUtils is the binding in this module that
   * depends on it.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideResourcesProvidesAdapter(BsafeModule module) {
      super("android.content.res.Resources", true, "com.calritia.app.bsafe.module.BsafeModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Resources get() {
      return module.provideResources(context.get());
    }
  }

  /**
   * GoogleCloudMessaging.getInstance for the graph's Context, cached once per graph.
   */
  public static final class ProvideGoogleCloudMessagingProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging> implements Provider<GoogleCloudMessaging> {
    private final BsafeModule module;
    private Binding<Context> context;

    public ProvideGoogleCloudMessagingProvidesAdapter(BsafeModule module) {
      super("com.google.android.gms.gcm.GoogleCloudMessaging", true, "com.calritia.app.bsafe.module.BsafeModule", "provideGoogleCloudMessaging");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public GoogleCloudMessaging get() {
      return module.provideGoogleCloudMessaging(context.get());
    }
  }

  /**
   * No dependencies: one AndroidBus per graph, created with ThreadEnforcer.ANY, so every injected
   * Bus is the same event bus.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final BsafeModule module;

    public ProvideBusProvidesAdapter(BsafeModule module) {
      super("com.squareup.otto.Bus", true, "com.calritia.app.bsafe.module.BsafeModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * Depends only on HttpManager, but requesting it links the whole HTTP chain: HttpManager, then
   * CalritiaHttpClient and CalritiaHttpContext, then CookieStore, RootUrl and HttpHost.
   */
  public static final class ProvideLoginRemoteClientProvidesAdapter extends ProvidesBinding<LoginRemoteClient> implements Provider<LoginRemoteClient> {
    private final BsafeModule module;
    private Binding<HttpManager> httpManager;

    public ProvideLoginRemoteClientProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.remote.clients.LoginRemoteClient", true, "com.calritia.app.bsafe.module.BsafeModule", "provideLoginRemoteClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      httpManager = (Binding<HttpManager>) linker.requestBinding("com.calritia.app.bsafe.util.HttpManager", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(httpManager);
    }

    @Override
    public LoginRemoteClient get() {
      // Every LoginRemoteClient from this binding wraps the graph's one HttpManager, so it shares
      // that manager's cookies.
      return module.provideLoginRemoteClient(httpManager.get());
    }
  }

  /**
   * The one CookieStore instance. Both the CalritiaHttpContext and CalritiaHttpClient adapters request
   * it.
   */
  public static final class ProvideCookieStoreProvidesAdapter extends ProvidesBinding<CookieStore> implements Provider<CookieStore> {
    private final BsafeModule module;
    /**
     * The store is built from the Context through PersistentCookieStore.getInstance, so this
     * binding needs the Context binding.
     */
    private Binding<Context> context;

    public ProvideCookieStoreProvidesAdapter(BsafeModule module) {
      super("org.apache.http.client.CookieStore", true, "com.calritia.app.bsafe.module.BsafeModule", "provideCookieStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CookieStore get() {
      // Because the singleton flag caches this result, the client and the context bindings receive
      // the very same store.
      return module.provideCookieStore(context.get());
    }
  }

  /**
   * Pairs the shared CookieStore with the HttpHost parsed from RootUrl. A root that cannot be
   * parsed makes this get throw, through the HttpHost binding.
   */
  public static final class ProvideCalritiaHttpContextProvidesAdapter extends ProvidesBinding<CalritiaHttpContext> implements Provider<CalritiaHttpContext> {
    private final BsafeModule module;
    private Binding<CookieStore> cookieStore;
    private Binding<HttpHost> httpHost;

    public ProvideCalritiaHttpContextProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.http.CalritiaHttpContext", true, "com.calritia.app.bsafe.module.BsafeModule", "provideCalritiaHttpContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      cookieStore = (Binding<CookieStore>) linker.requestBinding("org.apache.http.client.CookieStore", BsafeModule.class, getClass().getClassLoader());
      // Requesting HttpHost here is what pulls the RootUrl binding into the graph along this path.
      httpHost = (Binding<HttpHost>) linker.requestBinding("org.apache.http.HttpHost", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cookieStore);
      getBindings.add(httpHost);
    }

    @Override
    public CalritiaHttpContext get() {
      // Both arguments are the cached singletons for their keys.
      return module.provideCalritiaHttpContext(cookieStore.get(), httpHost.get());
    }
  }

  /**
   * The method name string ends in "providesCalritiaHttpClient" with an "s" and must match the
   * module method exactly. It appears in error messages.
   */
  public static final class ProvidesCalritiaHttpClientProvidesAdapter extends ProvidesBinding<CalritiaHttpClient> implements Provider<CalritiaHttpClient> {
    private final BsafeModule module;
    /**
     * Same CookieStore key as the context adapter, which is how the two share cookies.
     */
    private Binding<CookieStore> cookieStore;
    private Binding<String> rootUrl;

    public ProvidesCalritiaHttpClientProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.http.CalritiaHttpClient", true, "com.calritia.app.bsafe.module.BsafeModule", "providesCalritiaHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      cookieStore = (Binding<CookieStore>) linker.requestBinding("org.apache.http.client.CookieStore", BsafeModule.class, getClass().getClassLoader());
      // The same qualified key the HttpHost adapter requests; both must stay equal to the
      // registration in getBindings.
      rootUrl = (Binding<String>) linker.requestBinding("@com.calritia.app.bsafe.module.BsafeModule$RootUrl()/java.lang.String", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cookieStore);
      getBindings.add(rootUrl);
    }

    @Override
    public CalritiaHttpClient get() {
      // The client receives the root as the unparsed string, unlike the context, which receives it
      // as an HttpHost.
      return module.providesCalritiaHttpClient(cookieStore.get(), rootUrl.get());
    }
  }

  /**
   * Bound under Spring's RestTemplate key, though the module builds a CookieRestTemplate; any code
   * that injects RestTemplate gets that object.
   */
  public static final class ProvideCookieRestTemplateProvidesAdapter extends ProvidesBinding<RestTemplate> implements Provider<RestTemplate> {
    private final BsafeModule module;
    private Binding<CalritiaHttpClient> calritiaHttpClient;
    private Binding<CalritiaHttpContext> httpContext;

    public ProvideCookieRestTemplateProvidesAdapter(BsafeModule module) {
      super("org.springframework.web.client.RestTemplate", true, "com.calritia.app.bsafe.module.BsafeModule", "provideCookieRestTemplate");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      calritiaHttpClient = (Binding<CalritiaHttpClient>) linker.requestBinding("com.calritia.app.bsafe.http.CalritiaHttpClient", BsafeModule.class, getClass().getClassLoader());
      // Same two dependencies as HttpManager, so both end up on one shared client and context.
      httpContext = (Binding<CalritiaHttpContext>) linker.requestBinding("com.calritia.app.bsafe.http.CalritiaHttpContext", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(calritiaHttpClient);
      getBindings.add(httpContext);
    }

    @Override
    public RestTemplate get() {
      // The singleton flag makes the linker call this once, after the client and context
      // singletons exist.
      return module.provideCookieRestTemplate(calritiaHttpClient.get(), httpContext.get());
    }
  }

  /**
   * HttpManager from HttpManager.getInstance over the shared client and context. LoginRemoteClient
   * depends on this binding.
   */
  public static final class ProvideHttpManagerProvidesAdapter extends ProvidesBinding<HttpManager> implements Provider<HttpManager> {
    private final BsafeModule module;
    private Binding<CalritiaHttpClient> calritiaHttpClient;
    private Binding<CalritiaHttpContext> httpContext;

    public ProvideHttpManagerProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.util.HttpManager", true, "com.calritia.app.bsafe.module.BsafeModule", "provideHttpManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      calritiaHttpClient = (Binding<CalritiaHttpClient>) linker.requestBinding("com.calritia.app.bsafe.http.CalritiaHttpClient", BsafeModule.class, getClass().getClassLoader());
      httpContext = (Binding<CalritiaHttpContext>) linker.requestBinding("com.calritia.app.bsafe.http.CalritiaHttpContext", BsafeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(calritiaHttpClient);
      getBindings.add(httpContext);
    }

    @Override
    public HttpManager get() {
      // Both values are the graph's cached instances, so HttpManager and RestTemplate work over
      // the same cookie store.
      return module.provideHttpManager(calritiaHttpClient.get(), httpContext.get());
    }
  }

  /**
   * Singleton flag false and no dependencies. Each get returns the module's context field, so
   * every Context-consuming adapter sees the object passed to BsafeModule's constructor.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final BsafeModule module;

    public ProvideContextProvidesAdapter(BsafeModule module) {
      super("android.content.Context", false, "com.calritia.app.bsafe.module.BsafeModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * The method name string here uses a capital P to match the module's ProvideJobListener method
   * exactly.
   */
  public static final class ProvideJobListenerProvidesAdapter extends ProvidesBinding<IJobListener> implements Provider<IJobListener> {
    private final BsafeModule module;

    public ProvideJobListenerProvidesAdapter(BsafeModule module) {
      super("com.calritia.app.bsafe.ui.fragments.IJobListener", true, "com.calritia.app.bsafe.module.BsafeModule", "ProvideJobListener");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IJobListener get() {
      // The singleton flag caches this, so the module's anonymous listener is created once per
      // graph.
      return module.ProvideJobListener();
    }
  }
}
