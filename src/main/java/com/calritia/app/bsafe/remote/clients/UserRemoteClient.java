/*
 * Singleton HTTP client for user-account endpoints. It updates and creates profiles, fetches
 * account status and supported countries, checks whether an email exists, retrieves and changes
 * passwords, and uploads and downloads profile images. Most methods build a request through the
 * BaseRemoteClient helpers getHttpGet, getHttpPost or getHttpPut, attach a UTF-8 JSON or multipart
 * body, and send it through the shared httpManager. Every httpManager call passes true except the
 * country list call. updateUserAccountV2 and getUserAccountStatusV6 call loginClient.loginIfNeeded
 * first. Error handling differs by method: most propagate exceptions, while emailExists and
 * retrievePassword log them and return null.
 */
package com.calritia.app.bsafe.remote.clients;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calritia.app.bsafe.domain.Country;
import com.calritia.app.bsafe.domain.FacebookUserAccount;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.UserAccountStatus;
import com.calritia.app.bsafe.exceptions.ImageNotFoundException;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.SimpleMultipartEntity;
import com.calritia.app.bsafe.util.HttpManager;
import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class UserRemoteClient extends BaseRemoteClient {

	/**
	 * The tag comes from the runtime class's simple name, so a subclass logs under its own name.
	 */
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Placeholders are the identifier, the width and the height; checkImageExistOnServer fills
	 * them with an encoded phone number and 200, 200.
	 */
	public static final String SERVER_RESOURCE_GET_IMAGE = "/%s/images?width=%s&height=%s";
	private static final String SERVER_RESOURCE_USER_INFO = "/user/";
	private static final String SERVER_RESOURCE_USER_STATUS_V6 = "/user-status-v6/%s";
	private static final String SERVER_RESOURCE_COUNTRYLIST = "/dictionaries/supported-countries-and-codes";
	private static final String SERVER_RESOURCE_NEW_USER_V2 = "/user";
	private static final String SERVER_RESOURCE_NEW_USER = "/user/newUser";
	private static final String SERVER_RESOURCE_NEW_FB_USER_V2 = "/user/facebook";
	private static final String SERVER_RESOURCE_NEW_FB_USER = "/user/newUser/facebook";
	private static final String SERVER_RESOURCE_USER_STATUS = "/user-status-v3/";
	private static final String SERVER_RESOURCE_UPLOAD_IMAGE = "/%s/images";
	private static final String SERVER_RESOURCE_USER_EMAIL_EXISTS = "/user/exists";
	private static final String SERVER_RESOURCE_USER_PASSWORD_RETRIEVE = "/retrieve-password";
	private static final String SERVER_RESOURCE_CHANGE_PASSWORD = "/change-password/%s";
	private static final String SERVER_RESOURCE_PREMIUM_SERVICE = "service/%s";
	/**
	 * Used to log in before session-bound calls and to authenticate again when the server rejects
	 * a status request.
	 */
	private LoginRemoteClient loginClient;

	@Inject
	public UserRemoteClient(HttpManager httpManager,
			LoginRemoteClient loginClient) {
		super(httpManager);
		this.loginClient = loginClient;
	}

	/**
	 * Sends a PUT to /user/ followed by the full phone number, with the update-profile JSON as
	 * body, and returns the raw response string without parsing it.
	 */
	public String updateUserAccountV2(UserAccount userAccount)
			throws RemoteException, IOException, JSONException {
		// Log in first if the session requires it
		loginClient.loginIfNeeded(userAccount);

		HttpPut httpPut = getHttpPut(SERVER_RESOURCE_USER_INFO
				+ userAccount.getFullPhoneNumber());
		JSONObject jsonObject = UserAccount.toUpdateProfileJSONV2(userAccount);
		StringEntity se = new StringEntity(jsonObject.toString(),
				HTTP.UTF_8);

		httpPut.setEntity(se);

		String response = httpManager.doPut(httpPut, true);

		return response;
	}

	public UserAccount createNewUserV2(UserAccount userAccount,
			boolean newFacebookUser) throws RemoteException, JSONException,
			IOException {
		HttpPost httpPost = getHttpPost(SERVER_RESOURCE_NEW_USER_V2);
		// When fullPhoneNumber is null or empty it is built from the country code and phone
		// number; for example "+44" and "7700" give "+447700". This changes the caller's account
		// object and happens before the JSON is built.
		if (userAccount.getFullPhoneNumber() == null || userAccount.getFullPhoneNumber().length() == 0)
			userAccount.setFullPhoneNumber(userAccount.getCountryCode() + userAccount.getPhoneNumber());
		JSONObject jsonObject = null;
		// newFacebookUser picks both the serializer here and the response parser below, so the two
		// always stay paired.
		if (newFacebookUser)
			jsonObject = FacebookUserAccount.toCreateProfileFBJSONV2(userAccount);
		else
			jsonObject = UserAccount.toCreateProfileJSONV2(userAccount);

		StringEntity se = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
		httpPost.setEntity(se);
		String jsonResponse = httpManager.doPost(httpPost, true);

		if (newFacebookUser)
			return FacebookUserAccount.fromResponse(jsonResponse);
		else
			return UserAccount.fromJSON(new JSONObject(jsonResponse));
	}

	/**
	 * Returns null when the server body is null, or when the retry after a 401 or 403 fails with
	 * an IO or JSON error. Other RemoteException codes are rethrown.
	 */
	public UserAccountStatus getUserAccountStatusV6(UserAccount account)
			throws RemoteException, IOException, JSONException {

		UserAccountStatus status = null;

		// Log in first if the session requires it
		loginClient.loginIfNeeded(account);

		String url = String.format(SERVER_RESOURCE_USER_STATUS_V6,
				account.getFullPhoneNumber());
		HttpGet httpGet = getHttpGet(url);
		try {
			String jsonData = httpManager.doGet(httpGet, true);
			if (jsonData != null) {
				status = UserAccountStatus.fromJSON(jsonData);
			}
		} catch (RemoteException e) {
			Log.e(TAG, e.getMessage());

			// On 401 or 403 the account is authenticated again and the same HttpGet is sent once
			// more. A RemoteException from that retry is not caught here and propagates.
			if (e.getStatusCode() == 401 || e.getStatusCode() == 403) {
				// Authorize again
				loginClient.authenticate(account);
				// Reattempt do the http GET
				try {
					String jsonData = httpManager.doGet(httpGet, true);
					if (jsonData != null) {
						status = UserAccountStatus.fromJSON(jsonData);
					}
				} catch (IOException ioException) {
					logIOException(ioException);
				} catch (JSONException e1) {
				}
			} else {
				throw e;
			}
		}

		return status;
	}

	public List<Country> getSupportedContries() throws RemoteException, JSONException, IOException{
		HttpGet httpGet = getHttpGet(SERVER_RESOURCE_COUNTRYLIST);
		// Unlike the other calls, this request passes false; JsonHelper.getCountriesList turns the
		// body into Country objects.
		String jsonResponse = httpManager.doGet(httpGet, false);
		return JsonHelper.getCountriesList(jsonResponse);

	}

	/**
	 * Returns the response's "exists" flag. Returns null when that key is absent or when a JSON,
	 * encoding, timeout or IO error occurs. RemoteException still propagates.
	 */
	public Boolean emailExists(String email, String facebookId) throws RemoteException {
		HttpPost httpPost = getHttpPost(SERVER_RESOURCE_USER_EMAIL_EXISTS);

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("email", email);
			jsonObject.put("facebookId", facebookId);
			StringEntity se = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
			httpPost.setEntity(se);

			String jsonResponse = httpManager.doPost(httpPost, true);

			JSONObject jsonResponseObject = new JSONObject(jsonResponse);

			if (jsonResponseObject.has("exists")) {
				return jsonResponseObject.getBoolean("exists");
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		} catch (SocketTimeoutException e) {
			Log.e(TAG, e.getMessage());
		} catch (ConnectTimeoutException e){
			Log.e(TAG, e.getMessage());
		} catch (IOException e) {
			logIOException(e);
		}

		return null;
	}

	/**
	 * Returns the raw response body, or null after logging a JSON, encoding or IO failure.
	 */
	public String retrievePassword(String exisitingPhoneNumber) throws RemoteException{
		HttpPost httpPost = getHttpPost(SERVER_RESOURCE_USER_PASSWORD_RETRIEVE);

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("phoneNumber", exisitingPhoneNumber);
			StringEntity se = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
			httpPost.setEntity(se);
			return httpManager.doPost(httpPost, true);

		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		} catch (IOException e) {
			logIOException(e);
		}
		return null;
	}

	public void uploadUserPhotoWithProperThrownExceptions(String phoneNumber,
			File photoFile) throws RemoteException, IOException {

		// A null file fails fast with IllegalArgumentException before any decoding or request.
		if (photoFile == null) {
			throw new IllegalArgumentException("Image is null");
		}

		String url = String.format(SERVER_RESOURCE_UPLOAD_IMAGE, phoneNumber);
		// The decoded bitmap only checks that the file is a readable image; the upload itself
		// streams the file.
		Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
		// Skip the upload when the file is not a decodable image
		if (bitmap == null) {
			Log.d(TAG, "cant find image for file=" + photoFile);
			return;
		}
		String boundary = "*****";
		HttpPost httpPost = getHttpPost(url);
		// Replaces any Content-Type set by getHttpPost with the multipart type. Its boundary must
		// equal the one passed to SimpleMultipartEntity, or the parts cannot be split.
		httpPost.removeHeaders("Content-Type");
		httpPost.addHeader("Content-Type", "multipart/form-data;boundary="
				+ boundary);

		SimpleMultipartEntity entity = new SimpleMultipartEntity(boundary);
		entity.addPart("image", photoFile);
		httpPost.setEntity(entity);

		// The response body is discarded; errors from doPost propagate to the caller.
		httpManager.doPost(httpPost, true);

	}

	/**
	 * Requests a fixed 200x200 image. The phone number is URL-encoded first, so "+1234" becomes
	 * "%2B1234" and the path becomes "/%2B1234/images?width=200&height=200". An empty body throws
	 * ImageNotFoundException. Otherwise the bytes are decoded, and BitmapFactory returns null if
	 * they are not an image.
	 */
	public Bitmap checkImageExistOnServer(String phoneNumber)
			throws IOException, RemoteException, ImageNotFoundException {

		// getUserImage for the same number

		int imageWidth = 200;
		int imageHeight = 200;
		phoneNumber = URLEncoder.encode(phoneNumber, "UTF-8");
		String url = String.format(SERVER_RESOURCE_GET_IMAGE, phoneNumber,
				imageWidth, imageHeight);
		HttpGet httpget = getHttpGet(url);

		HttpResponse response = httpManager.execute(httpget, true);
		HttpEntity resEntity = response.getEntity();
		byte[] bitmapdata = EntityUtils.toByteArray(resEntity);
		if (bitmapdata.length == 0) {
			throw new ImageNotFoundException(
					"No server image for phone number: " + phoneNumber);
		}

		return BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
	}

	public InputStream downloadFacebookImage(String imageUrl)
			throws IOException, RemoteException, ImageNotFoundException {

		// The caller's absolute URL is used as given instead of a base-path helper; addHeaders
		// then applies the shared headers.
		HttpGet getRequest = new HttpGet(imageUrl);

		addHeaders(getRequest);

		HttpResponse response = httpManager.execute(getRequest, true);
		int statusCode = response.getStatusLine().getStatusCode();
		Log.e(TAG, "statusCode " + statusCode);
		// Any status other than 200 raises ImageNotFoundException, so only a successful response's
		// stream is returned. The caller must read and close that stream.
		if (statusCode != HttpStatus.SC_OK) {
			throw new ImageNotFoundException(String.format(
					"Image not found, HTTP status: %s", statusCode));
		}

		HttpEntity getResponseEntity = response.getEntity();
		return getResponseEntity.getContent();
	}

	/**
	 * POSTs to /change-password/ with the URL-encoded phone number, sending newPassword as both
	 * the new value and its confirmation; the response is ignored.
	 */
	public void changePassword(String phoneNumber, String newPassword)
			throws JSONException, IOException, RemoteException {
		String url = String.format(SERVER_RESOURCE_CHANGE_PASSWORD,
				URLEncoder.encode(phoneNumber, "UTF-8"));
		JSONObject jsonBody = new JSONObject();
		HttpPost httpPost = getHttpPost(url);
		jsonBody.put("newPassword", newPassword);
		jsonBody.put("newPasswordConfirmation", newPassword);
		StringEntity se = new StringEntity(jsonBody.toString(), HTTP.UTF_8);
		httpPost.setEntity(se);

		httpManager.doPost(httpPost, true);
	}
}
