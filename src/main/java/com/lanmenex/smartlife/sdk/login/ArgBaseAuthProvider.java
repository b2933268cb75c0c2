/*
 * Calls made for the logged-in user. The profile calls pass the service call and an
 * AuthProviderListener of ArgUser to HttpUtils.execute. signOut wraps the caller's callback so the
 * session's authorization is cleared before success is reported. updateUserAvatar chains three
 * requests with RxJava flatMap into one Observable.
 */
package com.lanmenex.smartlife.sdk.login;

import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.network.entity.WCloudResponse;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Calls of the logged-in user: logout and the user's profile.
 */
public class ArgBaseAuthProvider {

    /**
     * On success the session forgets the user's tokens.
     */
    public void signOut(WCloudHttpCallback<Object> callback) {
        // Logout sends an empty params body.
        HttpUtils.execute(HttpUtils.service().logout(HttpUtils.params()), new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                // Cleared before the caller is told, so its success code already sees a session
                // without tokens; on failure the tokens are kept.
                WCloudSessionManager.sharedInstance().configAuthorization(null);
                callback.argHttpSuccessCallback(result);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    public void fetchUserProfile(AuthProviderListener<ArgUser> listener) {
        HttpUtils.execute(HttpUtils.service().fetchUserProfile(), listener);
    }

    public void updateUserNickName(String nickName, AuthProviderListener<ArgUser> listener) {
        HttpUtils.execute(HttpUtils.service().modifyUser(HttpUtils.params("nick_name", nickName)), listener);
    }

    /**
     * Uploads the image file (an upload address from the OSS-token call, then a PUT of the file's
     * bytes) and sets the returned file URL as the user's icon.
     */
    public void updateUserAvatar(String filePath, AuthProviderListener<ArgUser> listener) {
        File file = new File(filePath);
        // The chain runs the token request, then the upload, then modifyUser, and is handed to
        // execute as one Observable.
        Observable<WCloudResponse<ArgUser>> call = HttpUtils.service().fetchOssToken(file.getName())
                .flatMap(token -> {
                    // A failed or empty token answer becomes an error response carrying the
                    // server's code and message. The chain ends there, with no upload and no
                    // profile change.
                    if (!token.isSuccess() || token.getData() == null) {
                        return Observable.just(WCloudResponse.<ArgUser>error(token.getCode(), token.getMsg()));
                    }
                    Map<String, Object> data = token.getData();
                    // String.valueOf turns a missing key into the text "null", not a null
                    // reference.
                    String uploadUrl = String.valueOf(data.get("upload_url"));
                    String fileUrl = String.valueOf(data.get("file_url"));
                    // The content type comes from the file's extension.
                    RequestBody body = RequestBody.create(MediaType.parse(imageType(file.getName())), file);
                    return HttpUtils.service().uploadFile(uploadUrl, body)
                            .flatMap(uploaded -> {
                                // The upload answer's body is not read, only closed, so its
                                // connection is released.
                                uploaded.close();
                                // The icon is set to the file URL from the token answer, not the
                                // upload URL.
                                return HttpUtils.service().modifyUser(HttpUtils.params("icon", fileUrl));
                            });
                });
        HttpUtils.execute(call, listener);
    }

    /**
     * The check ignores case, e.g. "A.PNG" gives "image/png"; any other ending, such as ".gif" or
     * none, falls back to "image/jpeg".
     */
    private static String imageType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
