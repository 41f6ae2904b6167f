/*
 * Runs the attached screen's server work in a headless retained fragment: onAttach injects it once
 * from the application graph extended with TasksModule, and each start method then launches a task
 * from a Provider, an inline AsyncTask or a ServerCall subclass. Results go to mActivity as it
 * stands when they arrive, AsyncCallbackListener screens through onSuccess and onFailure and
 * SlidingMainActivity through its controllers. Because onDetach clears mActivity, a result landing
 * between detach and the next attach is dropped, not queued.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.PhoneInfo;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.AsyncCallbackListener;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.remote.CreateProfileTask;
import com.calritia.app.bsafe.remote.HttpRequest;
import com.calritia.app.bsafe.remote.LoginResult;
import com.calritia.app.bsafe.remote.LoadCountryCodesTask;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.UserUpdateTask;
import com.calritia.app.bsafe.remote.clients.AlarmRemoteClient;
import com.calritia.app.bsafe.remote.clients.LoginRemoteClient;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.tasks.ConvertServerGuardiansTask;
import com.calritia.app.bsafe.tasks.InitPremiumViewTask;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.facebook.model.GraphUser;
import com.fizzbuzz.android.dagger.Injector;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.Module;

import org.apache.http.auth.AuthenticationException;
import org.json.JSONException;

/**
 * A retained fragment without a view that runs a screen's server calls, so a call outlives a
 * rotation. The main (sliding) screen hears the results through its controllers; the other
 * screens through AsyncCallbackListener (or, for some tasks, the bus). It injects itself, and
 * gets its tasks, from the application graph plus TasksModule.
 */
public class BackgroundTaskFragment extends Fragment {

    private static final String TAG = BackgroundTaskFragment.class.getSimpleName();

    /** The tasks this fragment starts, registered on top of the application graph. */
    @Module(injects = {BackgroundTaskFragment.class, LoadCountryCodesTask.class, UserUpdateTask.class,
            CreateProfileTask.class, ConvertServerGuardiansTask.class, InitPremiumViewTask.class},
            addsTo = BsafeModule.class, complete = false, library = true)
    public static class TasksModule {
    }

    @Inject
    AlarmRemoteClient alarmRemoteClient;
    @Inject
    LoginRemoteClient loginRemoteClient;
    @Inject
    UserRemoteClient userRemoteClient;
    @Inject
    PreferenceUtils preferences;
    /**
     * Tasks are fetched through Providers at each start rather than held, as an AsyncTask instance
     * can be executed only once.
     */
    @Inject
    Provider<LoadCountryCodesTask> loadCountryCodesTasks;
    @Inject
    Provider<UserUpdateTask> userUpdateTasks;
    @Inject
    Provider<CreateProfileTask> createProfileTasks;
    @Inject
    Provider<ConvertServerGuardiansTask> convertServerGuardiansTasks;
    @Inject
    Provider<InitPremiumViewTask> initPremiumViewTasks;

    /**
     * The host screen, null between onDetach and the next onAttach; only those two lifecycle
     * methods set it, and every listener and controller lookup goes through it.
     */
    private Activity mActivity;
    /**
     * With the instance retained, onAttach runs again for each new activity after a rotation; this
     * flag keeps injection to the first attach so the clients and providers stay the same objects.
     */
    private boolean mInjected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, and the tasks whose callbacks refer to it, alive when the activity is
        // recreated; onCreate is then not repeated.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The application must implement Injector or the cast throws; plus adds the TasksModule
        // bindings on top of the application graph, and the combined graph is used for this
        // injection only.
        if (!mInjected) {
            ((Injector) activity.getApplication()).getObjectGraph().plus(new TasksModule()).inject(this);
            mInjected = true;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the fragment detaches so callbacks firing on the main thread until the
        // next onAttach find no host and return early.
        mActivity = null;
        super.onDetach();
    }

    // ---- screens reporting through AsyncCallbackListener / the bus ----

    public void startLoadCountryCodesTask() {
        LoadCountryCodesTask task = loadCountryCodesTasks.get();
        // Binds the listener resolved now, so this task reports to the activity attached at start,
        // or to nobody when that host is not an AsyncCallbackListener, even if a rotation replaces
        // it meanwhile.
        task.setListener(callbackListener());
        task.execute();
    }

    public void startUserUpdateAsyncTask(UserAccount account) {
        UserUpdateTask task = userUpdateTasks.get();
        // Unlike the country codes task, this one gets currentListener, which looks the host up
        // again at each callback.
        task.setListener(currentListener);
        task.execute(account);
    }

    public void startCreateProfileTask(UserAccount account, boolean isFacebook) {
        CreateProfileTask task = createProfileTasks.get();
        task.setFacebook(isFacebook);
        task.setListener(currentListener);
        task.execute(account);
    }

    /** onSuccess(PhoneInfo) or onFailure(exception). */
    public void startCheckPhoneAsyncTask(final String fullPhoneNumber) {
        // The progress bar goes to the host at start, while onPostExecute looks the host up again,
        // so after a rotation the new screen gets the result without having shown the bar.
        final AsyncCallbackListener listener = callbackListener();
        if (listener != null) {
            listener.onShowProgressBar();
        }
        new AsyncTask<Void, Void, PhoneInfo>() {
            // Each inline task keeps its failure in a field like this; AsyncTask runs
            // onPostExecute after doInBackground, so the value set on the worker thread is the one
            // read there.
            private Exception exception;

            @Override
            protected PhoneInfo doInBackground(Void... params) {
                try {
                    // Only RemoteException and IOException are captured; either one leaves a null
                    // result and a non-null exception.
                    return PhoneInfo.fromJson2(loginRemoteClient.checkPhoneNumber(fullPhoneNumber));
                } catch (RemoteException e) {
                    exception = e;
                } catch (IOException e) {
                    exception = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(PhoneInfo info) {
                final AsyncCallbackListener listener = callbackListener();
                if (listener == null) {
                    return;
                }
                // The branch depends on the exception alone, so onSuccess receives whatever
                // fromJson2 returned.
                if (exception == null) {
                    listener.onSuccess(info);
                } else {
                    listener.onFailure(exception);
                }
            }
        }.execute();
    }

    /**
     * Logs the stored account in with the password typed; a refused login is an
     * AuthenticationException. The account the server answers with is stored.
     */
    public void startLoginAsyncTaskTask(final String password) {
        final AsyncCallbackListener listener = callbackListener();
        if (listener != null) {
            listener.onShowProgressBar();
        }
        new AsyncTask<Void, Void, LoginResult>() {
            private Exception exception;

            @Override
            protected LoginResult doInBackground(Void... params) {
                UserAccount account = preferences.getUserAccount();
                // The typed password goes onto the stored account object before the request;
                // preferences are rewritten only further down, after the server accepts.
                account.setPassword(password);
                try {
                    LoginResult result = loginRemoteClient.authenticate(account);
                    if (!result.isAuthenticated()) {
                        // A refusal becomes an exception so the screen handles it through
                        // onFailure like a transport error, with no LoginResult.
                        exception = new AuthenticationException("login refused");
                        return null;
                    }
                    // The server's account is preferred; when the answer carries none, the local
                    // account with the typed password is stored instead.
                    UserAccount logged = result.getUserAccount() != null ? result.getUserAccount() : account;
                    // Fills the typed password in when the server's account comes back without
                    // one, so the stored credentials keep a password.
                    if (logged.getPassword() == null) {
                        logged.setPassword(password);
                    }
                    preferences.storeUserCredentials(logged);
                    return result;
                } catch (RemoteException e) {
                    exception = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LoginResult result) {
                final AsyncCallbackListener listener = callbackListener();
                if (listener == null) {
                    return;
                }
                if (exception == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(exception);
                }
            }
        }.execute();
    }

    /**
     * Logs in with the Facebook user; a failure hands the Facebook account on (onFailure(e,
     * account)) so the screen can ask for the rest of the profile.
     */
    public void startFacebookLoginAsyncTaskTask(GraphUser user) {
        final AsyncCallbackListener listener = callbackListener();
        // Built on the main thread before the task starts, so onPostExecute can hand the same
        // account to onFailure.
        final FacebookUserAccount account = FacebookUserAccount.fromGraphUser(user);
        if (listener != null) {
            listener.onShowProgressBar();
        }
        new AsyncTask<Void, Void, LoginResult>() {
            private Exception exception;

            @Override
            protected LoginResult doInBackground(Void... params) {
                try {
                    LoginResult result = loginRemoteClient.facebookLogin(account);
                    // Credentials are stored only when the server sends an account; a result
                    // without one still reaches onSuccess.
                    if (result.getUserAccount() != null) {
                        preferences.storeUserCredentials(result.getUserAccount());
                    }
                    return result;
                } catch (RemoteException e) {
                    exception = e;
                } catch (JSONException e) {
                    exception = e;
                } catch (IOException e) {
                    exception = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(LoginResult result) {
                final AsyncCallbackListener listener = callbackListener();
                if (listener == null) {
                    return;
                }
                if (exception == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(exception, account);
                }
            }
        }.execute();
    }

    /** Sets the user's new password on the server and then keeps it as the stored one. */
    public void startChangePasswordTask(final String newPassword) {
        final AsyncCallbackListener listener = callbackListener();
        if (listener != null) {
            listener.onShowProgressBar();
        }
        new AsyncTask<Void, Void, Void>() {
            private Exception exception;

            @Override
            protected Void doInBackground(Void... params) {
                UserAccount account = preferences.getUserAccount();
                try {
                    // Runs with the old stored password, since the new one is set on the account
                    // only after changePassword returns; a failure here or in the change leaves
                    // the stored credentials untouched.
                    loginRemoteClient.loginIfNeeded(account);
                    userRemoteClient.changePassword(account.getFullPhoneNumber(), newPassword);
                    account.setPassword(newPassword);
                    preferences.storeUserCredentials(account);
                } catch (RemoteException e) {
                    exception = e;
                } catch (JSONException e) {
                    exception = e;
                } catch (IOException e) {
                    exception = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                final AsyncCallbackListener listener = callbackListener();
                if (listener == null) {
                    return;
                }
                if (exception == null) {
                    // No results are passed; the call itself is the success signal.
                    listener.onSuccess();
                } else {
                    listener.onFailure(exception);
                }
            }
        }.execute();
    }

    public void startInitPremiumViewTask() {
        // Unlike the other Provider tasks, no listener is set and execute gets no parameters.
        initPremiumViewTasks.get().execute();
    }

    // ---- the main (sliding) screen ----

    public void startConvertServerGuardians(AlarmHash alarmHash, List<Guardian> serverGuardians) {
        ConvertServerGuardiansTask task = convertServerGuardiansTasks.get();
        // Resolved at start like the country codes listener; null when the host is not the sliding
        // screen.
        task.setListener(slidingMain());
        task.execute(alarmHash, serverGuardians);
    }

    public void startFollowMe(final List<Guardian> guardians) {
        // The anonymous ServerCall subclasses below only choose the request and the controller
        // method; the status mapping and host lookup come from ServerCall itself.
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                return alarmRemoteClient.startFollowMe(user, guardians);
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getFollowMeController().onFollowMeStarted(result);
            }
        }.execute();
    }

    public void stopFollowMe(final AlarmHash followMe) {
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                // followMe is dereferenced on the worker thread, so a null argument surfaces there
                // as a RuntimeException, which ServerCall turns into a status 0 result.
                return alarmRemoteClient.stopFollowMe(user, followMe.getHash());
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getFollowMeController().onFollowMeStopped(result);
            }
        }.execute();
    }

    public void updateFollowMeGuardians(final String hash, final List<Guardian> guardians) {
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                return alarmRemoteClient.updateFollowMeGuardians(user, hash, guardians);
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getFollowMeController().onFollowMeGuardiansUpdated(result);
            }
        }.execute();
    }

    /** The map link goes to the server as the check-in's trace. */
    public void amHereCheckIn(final Location location, final String mapUrl, final List<Guardian> guardians) {
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                return alarmRemoteClient.ImHere(user, location, mapUrl, guardians);
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getImHereController().onAmHereCheckedIn(result);
            }
        }.execute();
    }

    public void watchGuardian(final String hash) {
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                return alarmRemoteClient.watchGuardian(user, hash);
            }

            // Wraps the answer in a Watch; if that constructor throws a RuntimeException,
            // doInBackground catches it and delivers status 0 with a wrapped RemoteException
            // instead of 200.
            @Override
            HttpRequest toResult(String response) {
                return new HttpRequest(200, new Watch(response), null);
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getWatchingGuardianController().onStartWatchGuardian(result);
            }
        }.execute();
    }

    /** The answer may not name the watch; it is the one with this hash. */
    public void stopWatchGuardian(final String hash) {
        new ServerCall() {
            @Override
            String call(UserAccount user) throws RemoteException {
                return alarmRemoteClient.stopWatchingGuardian(user, hash);
            }

            @Override
            HttpRequest toResult(String response) {
                // The response body is ignored; the delivered Watch carries only the hash the
                // caller passed in.
                Watch watch = new Watch();
                watch.setHash(hash);
                return new HttpRequest(200, watch, null);
            }

            @Override
            void deliver(SlidingMainActivity activity, HttpRequest result) {
                activity.getWatchingGuardianController().onStopWatchGuardian(result);
            }
        }.execute();
    }

    /** Hands each call to the screen attached when it arrives, as the tasks above look it up. */
    private final AsyncCallbackListener currentListener = new AsyncCallbackListener() {
        // Every method resolves the host at call time, so a call made while detached is dropped
        // rather than held for the next screen.
        public void onSuccess(Object... results) {
            AsyncCallbackListener listener = callbackListener();
            if (listener != null) listener.onSuccess(results);
        }

        public void onFailure(Exception exception, Object... results) {
            AsyncCallbackListener listener = callbackListener();
            if (listener != null) listener.onFailure(exception, results);
        }

        public void onShowProgressBar() {
            AsyncCallbackListener listener = callbackListener();
            if (listener != null) listener.onShowProgressBar();
        }

        public void dismissProgressDialog() {
            AsyncCallbackListener listener = callbackListener();
            if (listener != null) listener.dismissProgressDialog();
        }
    };

    /**
     * Null when detached, since instanceof is false for null, or when the host does not implement
     * AsyncCallbackListener.
     */
    private AsyncCallbackListener callbackListener() {
        return mActivity instanceof AsyncCallbackListener ? (AsyncCallbackListener) mActivity : null;
    }

    /**
     * The same lookup for the main screen; ServerCall results and the guardian conversion reach it
     * only when this is non-null.
     */
    private SlidingMainActivity slidingMain() {
        return mActivity instanceof SlidingMainActivity ? (SlidingMainActivity) mActivity : null;
    }

    /**
     * One call for the stored account off the main thread, handed to the main screen as an
     * HttpRequest: status 200 with the answer, the server's status with the RemoteException, or
     * status 0 when no answer came. Dropped when the main screen is gone.
     */
    private abstract class ServerCall extends AsyncTask<Void, Void, HttpRequest> {

        /**
         * Runs on the worker thread with the stored account and returns the raw answer; null is
         * read as no answer.
         */
        abstract String call(UserAccount user) throws RemoteException;

        /**
         * Called on the main thread, and only with a live SlidingMainActivity host.
         */
        abstract void deliver(SlidingMainActivity activity, HttpRequest result);

        /**
         * The default payload is the answer string itself; overrides may build another object, and
         * a RuntimeException they throw is caught in doInBackground.
         */
        HttpRequest toResult(String response) {
            return new HttpRequest(200, response, null);
        }

        @Override
        protected HttpRequest doInBackground(Void... params) {
            try {
                // The account is read when the task runs, not when the ServerCall was created.
                String response = call(preferences.getUserAccount());
                if (response == null) {
                    // Status 0 with an empty body and null exception; a controller tells this
                    // apart from a RuntimeException failure, also status 0, only by the exception.
                    return new HttpRequest(0, "", null);
                }
                return toResult(response);
            } catch (RemoteException e) {
                // Carries the server's own status and body, so a rejected call answered with
                // status 401 arrives as HttpRequest(401, body, e).
                return new HttpRequest(e.getStatusCode(), e.getResponse(), e);
            } catch (RuntimeException e) {
                // Covers failures in call or toResult other than RemoteException; they are logged
                // and delivered as status 0 with the cause wrapped.
                Log.e(TAG, "unreadable answer: " + e.getMessage());
                return new HttpRequest(0, "", new RemoteException(e));
            }
        }

        @Override
        protected void onPostExecute(HttpRequest result) {
            // The host is looked up at delivery, so a result reaches the sliding screen attached
            // now, or is dropped.
            SlidingMainActivity activity = slidingMain();
            if (activity != null) {
                deliver(activity, result);
            }
        }
    }
}
