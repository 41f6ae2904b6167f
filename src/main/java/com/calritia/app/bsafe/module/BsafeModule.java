/*
 * Declares the app's root-level objects for a Dagger graph, built from the one Context given to
 * the constructor and from Environment constants. Most providers are @Singleton and run once per
 * graph; the Context, package-name and 24-hour-format providers run on each request. The HTTP
 * stack is layered: a persistent CookieStore and the RootUrl string build CalritiaHttpClient, that
 * store and an HttpHost parsed from RootUrl build CalritiaHttpContext, and both feed HttpManager
 * and the RestTemplate. The injects list names the classes and keys that code may inject or fetch,
 * and complete = false leaves dependencies such as GuardianDao to the rest of the graph.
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
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calritia.app.bsafe.AppBsafe;
import com.calritia.app.bsafe.ChangePasswordActivity;
import com.calritia.app.bsafe.FakeCallActivity;
import com.calritia.app.bsafe.ForgotPasswordActivity;
import com.calritia.app.bsafe.GCMIntentService;
import com.calritia.app.bsafe.HistoryActivity;
import com.calritia.app.bsafe.HistoryDetailsActivity;
import com.calritia.app.bsafe.activites.wizard.NumberNotUniqueActivity;
import com.calritia.app.bsafe.dao.BaseDao;
import com.calritia.app.bsafe.dao.DatabaseHelper;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.helper.TimeService;
import com.calritia.app.bsafe.helper.TimeServiceImpl;
import com.calritia.app.bsafe.http.CalritiaHttpClient;
import com.calritia.app.bsafe.http.CalritiaHttpContext;
import com.calritia.app.bsafe.http.PersistentCookieStore;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.providers.CallLogRepo;
import com.calritia.app.bsafe.providers.LocationContentProvider;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.remote.clients.CookieRestTemplate;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.remote.clients.GcmRemoteClient;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.PremiumRemoteClient;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.remote.clients.VideoRemoteClient;
import com.calritia.app.bsafe.runnables.SendPosition;
import com.calritia.app.bsafe.services.AlarmSoundService;
import com.calritia.app.bsafe.services.CallService;
import com.calritia.app.bsafe.services.EnterMainScreenIntentService;
import com.calritia.app.bsafe.services.GuardianPostSyncService;
import com.calritia.app.bsafe.services.GuardianSyncService;
import com.calritia.app.bsafe.services.LocationReporterService;
import com.calritia.app.bsafe.services.LogoutService;
import com.calritia.app.bsafe.services.StopWatchingService;
import com.calritia.app.bsafe.services.TimerTickService;
import com.calritia.app.bsafe.services.UserStatusCheckerService;
import com.calritia.app.bsafe.services.VideoRecorderService;
import com.calritia.app.bsafe.services.VideoUploadingService;
import com.calritia.app.bsafe.singletons.MemoryCacheHolder;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.tasks.GuardianProfilePicTask;
import com.calritia.app.bsafe.threads.AndroidBus;
import com.calritia.app.bsafe.ui.WebViewActivity;
import com.calritia.app.bsafe.ui.fragments.IJobListener;
import com.calritia.app.bsafe.ui.fragments.dialogs.GoPremiumDialogFragment;
import com.calritia.app.bsafe.ui.fragments.dialogs.PromoEnterDialogFragment;
import com.calritia.app.bsafe.ui.settings.PinCodeOptionsActivity;
import com.calritia.app.bsafe.util.AlarmUtils;
import com.calritia.app.bsafe.util.CalritiaCurrencyUtils;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.ContextUtils;
import com.calritia.app.bsafe.util.DefaultImageUtils;
import com.calritia.app.bsafe.util.DefaultImageUtilsImpl;
import com.calritia.app.bsafe.util.FacebookUtils;
import com.calritia.app.bsafe.util.GuardianContentUtils;
import com.calritia.app.bsafe.util.GuardianDialogUtils;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.HttpErrorUtils;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.MixPanelUtilsImpl;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.app.bsafe.util.ResourcesUtils;
import com.calritia.app.bsafe.util.SosUtils;
import com.calritia.app.bsafe.util.StatusUtils;
import com.calritia.app.bsafe.workers.AlarmWorker;
import com.calritia.app.bsafe.workers.ProfilePicWorker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.springframework.web.client.RestTemplate;

/**
 * Module for establishing all "root level" objects in the Bsafe app.
 */
@Module(
		complete = false,
		library = true,
		// AlarmManagerUtils, CallAndSmsUtils, CameraUtils, GcmRegisterUtils, FeedbackActivity and
		// ShowSomeLoveActivity were listed here too (and in the adapter's INJECTS); those classes are
		// not in the tree and nothing else uses them.
		injects = {
				/* ---------- services ----------------- */
				LogoutService.class,
				StopWatchingService.class,
				GuardianSyncService.class,
				GuardianPostSyncService.class,
				TimerTickService.class,
				LocationReporterService.class,
				UserStatusCheckerService.class,

				/* gcm intent service */
				GCMIntentService.class,

				/* alarm sound service */
				AlarmSoundService.class,

				/* ---------- utils --------------------- */

				/* media player util */
				CalritiaMediaPlayer.class,

				PreferenceUtils.class,

				/* user status singleton */
				UserStatusSingleton.class,

				/* alarm related */
				AlarmUtils.class,

				/* SOSUtils */
				SosUtils.class,

				/* ContextUtils */
				ContextUtils.class,

				/* MemoryCacheHolder */
				MemoryCacheHolder.class,

				/* Remote clients */
				UserRemoteClient.class,
				LoginRemoteClient.class,
				AlarmRemoteClient.class,
				GuardianRemoteClient.class,
				StatRemoteClient.class,
				VideoRemoteClient.class,
				HttpManager.class,
				GcmRemoteClient.class,
				PremiumRemoteClient.class,

				ExecutorService.class,

				/* ProfilePictureUtils */
				ProfilePicUtils.class,

				ImageUtils.class,

				/* guardian dao */
				GuardianDao.class,

				/* Vibrator */
				Vibrator.class,

				/* guardian dialog utils */
				GuardianDialogUtils.class,

				/* guardian utils */
				GuardianUtils.class,

				/* resources util */
				ResourcesUtils.class,

				DefaultImageUtils.class,

				/* HttpErrorUtils */
				HttpErrorUtils.class,

				StatusUtils.class,

				DatabaseHelper.class,

				FacebookUtils.class,

				GuardianContentUtils.class,

				SafetyModeSessionContentUtils.class,

				GuardianContentUtils.class,

				AppBsafe.class,
				EnterMainScreenIntentService.class,

				/* bus */
				Bus.class,

				ForgotPasswordActivity.class,
				HistoryActivity.class,
				HistoryDetailsActivity.class,
				WebViewActivity.class,
				ChangePasswordActivity.class,
				FakeCallActivity.class,
				PinCodeOptionsActivity.class,
				NumberNotUniqueActivity.class,

				/* dialog fragments */
				GoPremiumDialogFragment.class,
				PromoEnterDialogFragment.class,

				GuardianProfilePicTask.class,

				SendPosition.class,

				ContentResolver.class,
				LocationContentProvider.class,

				ProfilePicWorker.class,
				AlarmWorker.class,

				/* SOS services started by SosUtils and VideoRecordingController */
				CallService.class,
				VideoRecorderService.class,
				VideoUploadingService.class,
		}
)
public class BsafeModule {

	private final String TAG = this.getClass().getSimpleName();

	// Set by the constructor and returned by provideContext, so every Context-taking provider in
	// the graph works from this object.
	Context context;

	public BsafeModule(Context context) {
		this.context = context;
	}

	// @Singleton gives every IJobListener injection this same anonymous instance; its
	// executionDone body is empty.
	@Provides @Singleton
	public IJobListener ProvideJobListener() {
		return new IJobListener(){

			@Override
			public void executionDone() {

			}
		};
	}

	// Not @Singleton, but since it always returns the same field, the result is identical either
	// way.
	@Provides public Context provideContext() {
		return context;
	}

	// HttpManager and the RestTemplate below take the same CalritiaHttpClient and CalritiaHttpContext
	// singletons, and those share one CookieStore. A cookie set through either path is therefore
	// seen by the other.
	@Provides @Singleton HttpManager provideHttpManager(CalritiaHttpClient calritiaHttpClient,
														CalritiaHttpContext httpContext) {
		// @Singleton makes the graph call getInstance once and reuse its result for every
		// HttpManager injection.
		return HttpManager.getInstance(calritiaHttpClient, httpContext);
	}

	@Provides @Singleton
	RestTemplate provideCookieRestTemplate(CalritiaHttpClient calritiaHttpClient,
										   CalritiaHttpContext httpContext) {
		// Callers that inject RestTemplate receive this CookieRestTemplate, built over the same
		// client and context as HttpManager.
		return new CookieRestTemplate(calritiaHttpClient, httpContext);
	}

	@Provides @Singleton
	CalritiaHttpClient providesCalritiaHttpClient(CookieStore cookieStore,
											  @RootUrl String rootUrl) {
		// Takes the root as a plain string, while CalritiaHttpContext takes it as a parsed
		// HttpHost; both come from provideUrlBase.
		return CalritiaHttpClient.getInstance(cookieStore, rootUrl);
	}

	@Provides @Singleton
	CalritiaHttpContext provideCalritiaHttpContext(CookieStore cookieStore,
											   HttpHost httpHost) {
		// Within this module only this provider needs HttpHost, so a root that cannot be parsed
		// first throws while this context is being built.
		return new CalritiaHttpContext(cookieStore, httpHost);
	}

	@Provides @Singleton
	CookieStore provideCookieStore(Context context) {
		// One store per graph; because the client and the context both take it, cookies stay
		// common to both.
		return PersistentCookieStore.getInstance(context);
	}

	@Provides @Singleton LoginRemoteClient provideLoginRemoteClient
			(HttpManager httpManager) {
		// Built on the HttpManager singleton, so login requests share the cookie store with every
		// other user of HttpManager.
		return new LoginRemoteClient(httpManager);
	}

	/* ============= other providers ============= */

	/* bus module */
	@Provides @Singleton Bus provideBus() {
		// ThreadEnforcer.ANY tells Otto not to check which thread registers or posts.
		return new AndroidBus(ThreadEnforcer.ANY);
	}

	@Provides @Singleton
	GoogleCloudMessaging provideGoogleCloudMessaging(Context context) {
		return GoogleCloudMessaging.getInstance(context);
	}

	@Provides @Singleton
	Resources provideResources(Context context) {return context.getResources();}

	@Provides @Singleton MixpanelAPI provideMixpanelAPI(Context context) {
		// The project token comes from Environment.MIXPANEL_TOKEN, and @Singleton keeps one client
		// per graph.
		return MixpanelAPI.getInstance(context, Environment.MIXPANEL_TOKEN);
	}

	@Provides @Singleton
	public ExecutorService provideExecutorService() {
		// A cached pool creates threads as needed with no upper bound and reuses threads idle for
		// less than sixty seconds. @Singleton means the whole graph shares it.
		return Executors.newCachedThreadPool();
	}

	@Provides @Singleton
	public MixPanelUtils provideMixPanelUtils(Context context, GuardianDao guardianDao,
											  MixpanelAPI mMixpanel) {
		// GuardianDao is not provided by this module, so this provider links only if the rest of
		// the graph supplies it.
		return new MixPanelUtilsImpl(context, guardianDao, mMixpanel);
	}

	@Provides @Singleton
	public WindowManager provideWindowManager(Context context) {
		// getSystemService returns Object, hence the casts here and in the other system-service
		// providers below.
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Provides @Singleton
	NotificationManager provideNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Provides @Singleton
	CallLogRepo provideCallLogRepo(Context context) {
		return CallLogRepo.getInstance(context);
	}

	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager(Context context) {
		// The only system service here fetched through getApplicationContext(), so it comes from
		// the application context even if the module was given another Context.
		return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Provides
	@Singleton
	LocationManager provideLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Provides
	@Singleton
	InputMethodManager provideInputMethodManager(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Provides
	@Singleton
	PackageManager providePackageManager(Context context) {
		return context.getPackageManager();
	}

	@Provides
	@Singleton
	ContentResolver provideContentResolver(Context context) {
		return context.getContentResolver();
	}

	@Provides
	@Singleton
	DefaultImageUtils provideDefaultImageUtils(Resources resources) {
		// Takes the Resources singleton rather than the Context, so it shares the same Resources
		// object as every other Resources injection.
		return new DefaultImageUtilsImpl(resources);
	}

	@Provides
	@Singleton
	CalritiaCurrencyUtils provideCalritiaCurrencyUtils(Context context) {
		return new CalritiaCurrencyUtils(context);
	}

	@Provides
	@Singleton
	NetworkUtils provideNetworkUtils(Context context) {
		// The graph caches whatever getInstance returns for the module's Context.
		return NetworkUtils.getInstance(context);
	}

	@Provides
	@Singleton AlarmManager provideAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	@Provides
	@Singleton
	TelephonyManager provideTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Provides
	@Singleton UserStatusSingleton provideUserStatusSingleton() {
		// The constructor is called directly; it is the graph's @Singleton that makes this one
		// shared instance.
		return new UserStatusSingleton();
	}

	@Provides
	@Singleton
	AudioManager provideAudioManager(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Provides
	@Singleton
	ActivityManager provideActivityManager(Context context) {
		return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Provides @Singleton
	Vibrator provideVibrator(Context context) {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Provides @Singleton
	LocalBroadcastManager provideLocalBroadcastManager(Context context) {
		return LocalBroadcastManager.getInstance(context);
	}

	@Provides @Singleton
	ContactsModel provideContactsModel() {
		return new ContactsModel();
	}

	@Provides
	@Singleton
	BaseDao provideBaseDao(DatabaseHelper databaseHelper) {
		// Wraps the graph's one DatabaseHelper, so every BaseDao injection uses the same helper.
		return new BaseDao(databaseHelper);
	}

	@Provides
	@Singleton
	DatabaseHelper provideDatabaseHelper(Context context) {
		// Goes through DatabaseHelper.getInstance with the module's Context, and @Singleton caches
		// the result per graph.
		return DatabaseHelper.getInstance(context);
	}

	@Provides
	@PackageName
	String providePackageName(Context context) {
		// The @PackageName qualifier keeps this String apart from the RootUrl String. It is not
		// @Singleton, so it is read on each request.
		return context.getPackageName();
	}

	@Provides @Singleton
	TimeService provideTimeService() {
		return new TimeServiceImpl();
	}

	@Provides
	@Is24HourFormat
	public boolean provideIs24HourFormat(Context context) {
		// Not @Singleton: DateFormat.is24HourFormat reads the user's setting on each call, so a
		// change shows in injections made after it.
		return DateFormat.is24HourFormat(context);
	}

	// Single source of the server root. Both providesCalritiaHttpClient and provideHttpHost consume
	// it.
	@Provides @Singleton @RootUrl String provideUrlBase() {
		return Environment.ROOT_URL;
	}

	@Provides @Singleton HttpHost provideHttpHost(@RootUrl String rootUrl){
		try {
			// new URL throws MalformedURLException for a null root, for text that cannot be
			// parsed, or for a protocol the runtime does not know.
			URL url = new URL(rootUrl);
			// getPort returns -1 when the root names no port, and HttpHost treats -1 as the
			// scheme's default. For example, a root with scheme https, a host and a path but no
			// port yields that host, -1 and "https"; the path is dropped.
			return new HttpHost(url.getHost(), url.getPort(), url.getProtocol());
		} catch (MalformedURLException e) {
			// Turns the failure into an unchecked exception, so it propagates out of whatever
			// graph get needed HttpHost.
			throw new RuntimeException("root url not valid=" + rootUrl);
		}
	}

	// Qualifier that separates the package-name String from other String bindings; its key is "@"
	// + this annotation + "()/java.lang.String".
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	@Qualifier
	public @interface PackageName {}

	// Qualifier under which the boxed 24-hour flag is bound, so a plain Boolean injection does not
	// pick it up.
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	@Qualifier
	public @interface Is24HourFormat {}

	// Qualifier marking the server root String; providesCalritiaHttpClient and provideHttpHost
	// take their parameter under it.
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	@Qualifier
	public @interface RootUrl {}
}
