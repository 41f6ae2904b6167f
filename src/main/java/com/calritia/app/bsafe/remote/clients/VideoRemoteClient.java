/*
 * Singleton client that uploads a user's video file as a multipart POST to /alarm/ followed by the
 * full phone number, /uploadvideo/ and the hash. It sends the request through the shared
 * httpManager.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.SimpleMultipartEntity;
import com.calritia.app.bsafe.util.HttpManager;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.client.methods.HttpPost;

@Singleton
public class VideoRemoteClient extends BaseRemoteClient {

	private final String TAG = this.getClass().getSimpleName();
	public static final String SERVER_RESOURCE_VIDEO_UPDLOAD = "/alarm/%s/uploadvideo/%s";
	
	
	@Inject
	public VideoRemoteClient(HttpManager httpManager
			) {
		super(httpManager);
	
	}

	
	/**
	 * Returns the raw response body. The header boundary must match the entity's boundary, the
	 * file is sent under the part name "fileData", and exceptions from doPost propagate.
	 */
	public String uploadVideo(UserAccount userAccount, String hash, File videoFile) throws RemoteException, IOException{
		
		
		String url = String.format(SERVER_RESOURCE_VIDEO_UPDLOAD, userAccount.getFullPhoneNumber(), hash);
		
		String boundary = "*****";
		HttpPost httpPost = getHttpPost(url);
		httpPost.removeHeaders("Content-Type");
		httpPost.addHeader("Content-Type", "multipart/form-data;boundary="
				+ boundary);

		SimpleMultipartEntity entity = new SimpleMultipartEntity(boundary);
		
		
		
		entity.addPart("fileData", videoFile);
		
		httpPost.setEntity(entity);
		
		return httpManager.doPost(httpPost,true);
	}
	
	
	
}
