/*
 * Runs the SOS alarm: starting it online or offline, turning a finished countdown into an SOS, and
 * stopping it. onStartSos first writes a local session row through SafetyModeSessionContentUtils
 * and posts a START SosAlarmEvent on the Otto bus. It then starts the sound and call services and
 * asks the server to start the alarm. On success the row is rewritten with the server's alarm, and
 * location reporting and video recording start; on failure the row is marked offline and guardians
 * get an SMS. onStopSos stops the alarm services, switches location reporting to passive and then
 * stops the session locally or through the server, reporting the outcome as a STOP event on the
 * bus rather than as a return value.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.GuardiansAlarmHashHolder;
import com.calritia.app.bsafe.domain.AlarmHash;
import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.VideoStatus;
import com.calritia.app.bsafe.events.SosAlarmEvent;
import com.calritia.app.bsafe.events.VideoRecorderEvent;
import com.calritia.app.bsafe.providers.helpers.SafetyModeSessionContentUtils;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.services.AlarmSoundService;
import com.calritia.app.bsafe.services.CallPhoneStateService;
import com.calritia.app.bsafe.services.CallService;
import com.calritia.app.bsafe.services.LocationReporterService;
import com.calritia.app.bsafe.services.VideoRecorderService;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

@Singleton
public class SosUtils {
    private String TAG = SosUtils.class.getSimpleName();
    /**
     * SosUtils$$InjectAdapter writes these fields directly, so they must stay non-private; they
     * are null until injection, so an instance built with new cannot run any of the methods below.
     */
    @Inject
    Context mContext;
    @Inject ResourceChecker mResourceChecker;
    @Inject PreferenceUtils mPreferences;
    @Inject HttpErrorUtils mhttpErrorUtils;
    @Inject AlarmUtils mAlarmUtils;
    @Inject SafetyModeSessionContentUtils mSafetyModeSessionContentUtils;
    @Inject GuardianContentUtils mGuardianContentUtils;
    @Inject LocalBroadcastManager mLocalBroadcastManager;
    @Inject UserStatusSingleton mUserStatusSingleton;
    @Inject MixPanelUtils mMixPanelUtils;
    @Inject SmsFormatter mSmsFormatter;
    @Inject SmsGuardiansUtils mSmsGuardiansUtils;
    @Inject Bus mBus;

    /**
     * The online path runs only when the network is available and the account validates; otherwise
     * the whole alarm runs offline through startOfflineSOS. The local row is inserted before any
     * server call, so the session exists even if the request below fails.
     */
    public void onStartSos() {

        if (mResourceChecker.isNetworkAvailable() && mPreferences.validateUserAccount()) {
            List<Guardian> acceptedGuardians = mGuardianContentUtils.queryAccepted();
            AlarmHash alarmHash = new AlarmHash();
            alarmHash.setShouldPlaySound(mPreferences.isAlarmSoundEnabled());
            alarmHash.setShouldRecordVideo(mPreferences.isVideoRecordingEnabled());
            alarmHash.setGuardians(AlarmHash.Guardian.fromDomainGuardianList(acceptedGuardians));
            // Premium users get no automatic call: isPremium true gives shouldCall false.
            alarmHash.setShouldCall(!mUserStatusSingleton.isPremium());
            alarmHash.setSessionType(AlarmType.SOS_ALARM);
            // The returned Uri identifies the session row and is reused for the update after the
            // server reply, for the call service, for video recording and for the offline
            // fallback.
            Uri uri = mSafetyModeSessionContentUtils.insert(alarmHash.getContentValues());
            alarmHash.setUri(uri);
            // This first START event carries the local alarm without a server hash; a second START
            // event follows once the server responds.
            mBus.post(new SosAlarmEvent(alarmHash, SosAlarmEvent.Sos.START));

            if (alarmHash.isShouldPlaySound()) {
                // Premium users hear sos_alarm_newsecurityguards and others alarm_sound; false
                // means the sound service is not asked to trigger a call, since the call is
                // scheduled separately below.
                startAlarmSoundMode(mUserStatusSingleton.isPremium() ? R.raw.sos_alarm_newsecurityguards : R.raw.alarm_sound,false);
            }

            if (alarmHash.isShouldCall()){
                // The call service gets a count of 22 when the sound plays and 2 otherwise; for
                // example, a non-premium user with alarm sound enabled gets 22.
                scheduleCall(uri, alarmHash.isShouldPlaySound() ? 22 : 2);
            }

            try {
                // The server start uses only the guardians from queryAccepted, whereas the offline
                // path uses querySosGuardians.
                GuardiansAlarmHashHolder holder = mAlarmUtils.startSos(acceptedGuardians);
                // The central SOS flag is set when the local alarm is in outer alarm mode or the
                // user is premium.
                boolean isOuterAlarm = alarmHash.isOuterAlarmMode() || mUserStatusSingleton.isPremium();
                holder.getAlarmHash().setAlarmCentralSos(isOuterAlarm);
                AlarmHash serverAlarmHash = holder.getAlarmHash();
                // Preserve alarm settings with new alarm hash and uri
                serverAlarmHash.setUri(alarmHash.getUri());
                serverAlarmHash.setShouldCall(alarmHash.isShouldCall());
                serverAlarmHash.setShouldPlaySound(alarmHash.isShouldPlaySound());
                serverAlarmHash.setShouldRecordVideo(alarmHash.isShouldRecordVideo());
                // The update leaves out the has-called value, so whatever the row already holds
                // for it is kept.
                int count = mSafetyModeSessionContentUtils.update(uri,
                        serverAlarmHash.getContentValuesWithoutHasCalled());
                Log.d(TAG,"Alarm update count = "+count);
                mBus.post(new SosAlarmEvent(serverAlarmHash, SosAlarmEvent.Sos.START));

                // Location reporting starts in active mode (passive false) with the server's
                // alarm, including its hash.
                Intent intent = new Intent(mContext, LocationReporterService.class);
                intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_HASH", serverAlarmHash);
                intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_POSITION_PASSIVE_MODE", false);
                mContext.startService(intent);

                if (serverAlarmHash.isShouldRecordVideo()) {
                    if (serverAlarmHash.getHash() != null) {
                        Intent videoIntent = new Intent(mContext, VideoRecorderService.class);
                        videoIntent.putExtra("com.calritia.bsafe.INTENT_EXTRA_HASH_STR", serverAlarmHash.getHash());
                        videoIntent.putExtra("com.calritia.bsafe.INTENT_EXTRA_SAFETY_URI", uri);
                        mContext.startService(videoIntent);
                    }
                    // else: Hash not received from server, video will not record
                }

            } catch (RemoteException exception) {
                // Every failure of the server start falls back to offline mode on the same row.
                // The stored status is the HTTP code where the exception carries one, so a 503
                // server error stores 503, and -1 for JSON, connection or other client failures.
                startOfflineStartSosRequestFailed(uri, alarmHash, exception.getStatusCode());
            } catch(JSONException e) {
                startOfflineStartSosRequestFailed(uri, alarmHash, -1);
            } catch(HttpClientErrorException e) {
                // HttpClientErrorException, HttpServerErrorException and ResourceAccessException
                // are Spring RestClientException subclasses, so they have to be caught before the
                // broader RestClientException clause below.
                startOfflineStartSosRequestFailed(uri, alarmHash, e.getStatusCode().value());
            } catch(HttpServerErrorException e) {
                startOfflineStartSosRequestFailed(uri, alarmHash, e.getStatusCode().value());
            } catch(ResourceAccessException e) {
                startOfflineStartSosRequestFailed(uri, alarmHash, -1);
            } catch(RestClientException|HttpMessageNotReadableException e) {
                startOfflineStartSosRequestFailed(uri, alarmHash, -1);
            }
        } else { // Offline SOS
            startOfflineSOS();
        }

    }

    /**
     * forceStop matters only when a hash is given and the server call fails; in that case every
     * local session is marked stopped anyway. The services are stopped first in all cases, so
     * sound, video and calls end even if the server cannot be reached.
     */
    public void onStopSos(String hash, boolean forceStop) {
        Log.d(TAG, "onStopSos.hash = "+hash+"  forceSos = "+forceStop);
        mContext.stopService(new Intent(mContext, VideoRecorderService.class));
        mContext.stopService(new Intent(mContext, AlarmSoundService.class));
        mContext.stopService(new Intent(mContext, CallService.class));
        mContext.stopService(new Intent(mContext, CallPhoneStateService.class));

        // Location reporting keeps running but switches to passive mode instead of stopping.
        Intent intent = new Intent(mContext, LocationReporterService.class);
        intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_POSITION_PASSIVE_MODE", true);
        mContext.startService(intent);

        // No server hash: stop all sessions locally
        if (hash == null) {
            // Without a hash every session row is stopped, not only the current one, and the event
            // carries a fresh offline, stopped AlarmHash with no session data.
            int count = mSafetyModeSessionContentUtils.updateStopAll();
            Log.d(TAG,"onStopSos.count = "+count);
            AlarmHash alarm = new AlarmHash();
            alarm.setOffline(true);
            alarm.setStopped(true);

            // BuildConfig.IS_LF selects the guardian query; startOfflineSOS uses the same query to
            // pick SMS recipients.
            List<Guardian> guardians = mGuardianContentUtils.querySosGuardians(BuildConfig.IS_LF);
            mSmsGuardiansUtils.sendSosAlarmStopMessage(guardians);
            mBus.post(new SosAlarmEvent(alarm, SosAlarmEvent.Sos.STOP));

        } else {
            try {
                AlarmHash alarm = mAlarmUtils.stopSos2(hash);
                mSafetyModeSessionContentUtils.updateStopByHash(hash);
                // The status passed with the event is 200 for a normal server stop and 409 for the
                // conflict branch below, so listeners can tell them apart.
                mBus.post(new SosAlarmEvent(alarm, SosAlarmEvent.Sos.STOP, 200));

            } catch(RemoteException exception) {
                if (forceStop) {
                    // Local rows are stopped only when forceStop is set; otherwise they stay
                    // active and the event reports just the error.
                    mSafetyModeSessionContentUtils.updateStopAll();
                }
                String errorMsg = mhttpErrorUtils.getRemoteExceptionString(exception);
                mBus.post(new SosAlarmEvent(exception, errorMsg, SosAlarmEvent.Sos.STOP));

            } catch(HttpClientErrorException exception) {
                // A 409 CONFLICT response body is parsed as an AlarmHash and handled as a
                // completed stop. Any other 4xx goes through postStopSosAlarmEvent, as server and
                // connection errors do.
                if (exception.getStatusCode() == HttpStatus.CONFLICT) {
                    AlarmHash alarm = AlarmHash.fromJson(exception.getResponseBodyAsString());
                    mSafetyModeSessionContentUtils.updateStopByHash(hash);
                    mBus.post(new SosAlarmEvent(alarm, SosAlarmEvent.Sos.STOP, 409));
                } else {
                    postStopSosAlarmEvent(exception, forceStop);
                }
            } catch(HttpServerErrorException exception) {
                postStopSosAlarmEvent(exception, forceStop);
            } catch(ResourceAccessException exception) {
                postStopSosAlarmEvent(exception, forceStop);
            } catch(RestClientException exception) {
                postStopSosAlarmEvent(exception, forceStop);
            }
        }

    }

    /**
     * Turns a stored session into an SOS: the in-memory alarm and the stored alarm_type column are
     * both set to SOS_ALARM before the START event is posted. The hash is expected to match a
     * stored session row.
     */
    public void onTimerCountDownEnded(String hash) {
        // Alarm hash at DB is updated with alarm_type = SOS_ALARM
        AlarmHash alarmHash = mSafetyModeSessionContentUtils.queryByHash(hash);
        alarmHash.setSessionType(AlarmType.SOS_ALARM);
        ContentValues values = new ContentValues();
        values.put("alarm_type", AlarmType.SOS_ALARM.name());
        mSafetyModeSessionContentUtils.updateByHash(hash, values);
        mBus.post(new SosAlarmEvent(alarmHash, SosAlarmEvent.Sos.START));
    }

    /**
     * Builds a new AlarmHash from the given alarm and overwrites the row at uri with its offline
     * values, then posts START and SOS_OFFLINE events and texts the guardians.
     */
    public void startOfflineStartSosRequestFailed(Uri uri, AlarmHash alarm, int httpStatus) {
        AlarmHash offlineAlarm = new AlarmHash(alarm);
        Log.d("CALLLOG","SosUtils startOfflineStartSosRequestFailed uri = "+uri);

        offlineAlarm.setUri(uri);
        offlineAlarm.setOffline(true);
        // Video is turned off for offline alarms, matching the SOS_OFFLINE VideoRecorderEvent
        // posted below.
        offlineAlarm.setShouldRecordVideo(false);
        // The status is whatever onStartSos passed: a real HTTP code or -1.
        offlineAlarm.setHttpStatus(httpStatus);
        mSafetyModeSessionContentUtils.update(uri, offlineAlarm.getContentValues());
        mBus.post(new SosAlarmEvent(offlineAlarm, SosAlarmEvent.Sos.START));
        mBus.post(new VideoRecorderEvent(VideoStatus.SOS_OFFLINE));
        // Recipients come from the alarm's own guardian list, which in onStartSos holds the
        // accepted guardians.
        sendOfflineSms(offlineAlarm.getAsDomainGuardians());
    }

    /**
     * CallService receives the session Uri under uriKey and the count under countKey; it is
     * started at once, and any waiting based on the count is left to that service.
     */
    private void scheduleCall(Uri uri, int countSecond){
        Intent intent = new Intent(mContext,CallService.class);
        intent.putExtra("uriKey", uri);
        intent.putExtra("countKey",countSecond);
        mContext.startService(intent);
    }

    /**
     * The offline start always schedules the call and never records video, whatever the user's
     * premium status or video preference, while the sound still follows the preference. Unlike the
     * online path, the SMS goes out right after the START event and the sound start, and a
     * MixPanel startSos is recorded at the end.
     */
    private void startOfflineSOS() {
        List<Guardian> guardians = mGuardianContentUtils.querySosGuardians(BuildConfig.IS_LF);

        AlarmHash alarmHash = new AlarmHash();
        alarmHash.setSessionType(AlarmType.SOS_ALARM);
        alarmHash.setShouldPlaySound(mPreferences.isAlarmSoundEnabled());
        alarmHash.setShouldRecordVideo(false);
        alarmHash.setGuardians(AlarmHash.Guardian.fromDomainGuardianList(guardians));
        alarmHash.setOffline(true);
        alarmHash.setShouldCall(true);
        Uri uri = mSafetyModeSessionContentUtils.insert(alarmHash.getContentValues());
        alarmHash.setUri(uri);
        mBus.post(new SosAlarmEvent(alarmHash, SosAlarmEvent.Sos.START));

        if (alarmHash.isShouldPlaySound()) {
            startAlarmSoundMode(mUserStatusSingleton.isPremium() ? R.raw.sos_alarm_newsecurityguards : R.raw.alarm_sound,false);
        }

        sendOfflineSms(guardians);

        if (alarmHash.isShouldCall()){
            scheduleCall(uri, alarmHash.isShouldPlaySound() ? 22 : 2);
        }

        mMixPanelUtils.startSos();

    }

    /**
     * With forceStop every local session is marked stopped and the event carries a stopped
     * AlarmHash along with the error; without it only the error and its message are posted and
     * local rows stay as they are.
     */
    private void postStopSosAlarmEvent(RestClientException e, boolean forceStop) {
        String errorMsg = mhttpErrorUtils.getRestClientExceptionStr(e);
        if (forceStop) {
            mSafetyModeSessionContentUtils.updateStopAll();
            AlarmHash alarmHash = new AlarmHash();
            alarmHash.setStopped(true);
            mBus.post(new SosAlarmEvent(alarmHash, e, errorMsg, SosAlarmEvent.Sos.STOP));
        } else {
            mBus.post(new SosAlarmEvent(e, errorMsg, SosAlarmEvent.Sos.STOP));
        }
    }

    /**
     * The stop-self extra is set to true on each call, while triggerCall is passed through;
     * onStartSos and startOfflineSOS pass false because they schedule CallService themselves.
     */
    public void startAlarmSoundMode(int resToPlay, boolean triggerCall) {
        Intent intent = new Intent(mContext, AlarmSoundService.class);
        intent.putExtra("com.calritia.bsafe.INTENT_EXTRA_ALARM_SERVICE_RES_TO_PLAY", resToPlay);
        intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_STOP_SELF", true);
        intent.putExtra("com.calritia.bsafe.EXTRA_ALARM_SERVICE_CONTROL_TRIGGER_CALL", triggerCall);
        mContext.startService(intent);
    }

    /**
     * Builds the first SMS text from the last location stored in preferences and the current
     * system time, then sends it to the given guardians.
     */
    private void sendOfflineSms(List<Guardian> guardians) {
        // Send SMS to gurdians
        Location location = mPreferences.getLastLocation();
        String smsText = mSmsFormatter.getFirstSms(location, Time.getNowSystemMilliseconds());
        mSmsGuardiansUtils.sendMessage(smsText, guardians);
    }
}
