/*
 * Backs the mine page. It holds the user-detail LiveData taken once from the model, the
 * new-message flag and toast text that the fragment observes, and navigation methods the bound
 * layout can call. fetchUserProfile brackets the network call with the inherited loading event,
 * which the fragment reads to avoid overlapping requests. fetchUserMsgListCount asks for a single
 * message only to read the total and compare it with the locally stored count.
 */
package com.lanmenex.smartlife.user.mine;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.user.R;

public class UserMineViewModel extends BaseViewModel<UserMineModel> {

    private LiveData<UserDetail> mUserDetail;
    /**
     * Last message total from the server. It stays 0 until a count fetch succeeds.
     */
    private int total;
    private MutableLiveData<Boolean> hasNewMsg = new MutableLiveData<>();
    private MutableLiveData<String> showToast = new MutableLiveData<>();

    public UserMineViewModel(Application application, UserMineModel model) {
        super(application, model);
        // Fetched once, so routerNavigationWithParams and the fragment's observer share the same
        // LiveData instance.
        mUserDetail = model.queryUserInfo();
    }

    public int getTotal() {
        return total;
    }

    public MutableLiveData<Boolean> getHasNewMsg() {
        return hasNewMsg;
    }

    public MutableLiveData<String> getShowToast() {
        return showToast;
    }

    /**
     * Third Party Voice Skill
     * */
    public void openThirdPartySkill(){
        ARouter.getInstance().build("/user/voiceskill").navigation();
    }

    /**
     * My QR Code
     * */
    public void openMyQrCode(){
        routerNavigationWithParams("/user/qr_code");
    }


    /**
     * User Center
     */
    public void openUserCenter() {
        routerNavigationWithParams("/user/center");
    }

    /**
     * Settings
     */
    public void openSettings() {
        ARouter.getInstance().build("/user/settings").navigation();
    }

    /**
     * Open the family manager
     */
    public void openFamilyManger() {
        ARouter.getInstance().build("/family/manager").navigation();
    }

    /**
     * Share
     */
    public void openUserShare() {
        routerNavigationWithParams("/user/share");
    }

    /**
     * Feedback
     */
    public void openFeedback() {
        ARouter.getInstance().build("/user/feedback").navigation();
    }

    /**
     * Message Center
     */
    public void openMessageCenter() {
        ARouter.getInstance().build("/user/msglist").navigation();
    }

    /**
     * View version
     */
    public void checkVersion() {
        // Posts a fixed string; no version lookup happens here.
        showToast.postValue(StringUtils.getString(R.string.newest_version));
    }

    /**
     * Navigates to the given path, passing the user's nick name and account name
     * @param path route path
     */
    public void routerNavigationWithParams(String path) {
        UserDetail userDetail = mUserDetail.getValue();
        // Without a loaded detail the tap does nothing, since the route needs both names.
        if (userDetail == null) {
            return;
        }
        ARouter.getInstance().build(path)
                .withString("nickName", userDetail.getNickName())
                .withString("accountName", userDetail.getAccountName())
                .navigation();
    }

    /**
     * Obtain user data information fetchUserProfile
     */
    public void fetchUserProfile() {
        // Set before the call, so a resume during the request sees true and skips a second fetch.
        getShowLoadingViewEvent().postValue(true);
        // Success needs no handling here because the model has already stored the profile. Errors
        // go to the error event, and onComplete clears the loading flag.
        mModel.fetchUserProfile(state ->
                state.onSuccess(response -> {

                }).onError(getShowErrorViewEvent()::postValue)
                        .onComplete(loading -> getShowLoadingViewEvent().postValue(false)));
    }

    public LiveData<UserDetail> queryUserInfo() {
        return mUserDetail;
    }

    public void fetchUserMsgListCount() {
        // Page 1 with size 1 keeps the response small; only its total is used.
        mModel.fetchUserMsgList(1, 1, new OnViewStateCallback<WCloudParentPushMessage>() {
            @Override
            public void onCallback(ViewState<WCloudParentPushMessage> viewState) {
                viewState.onSuccess(new Consumer<WCloudParentPushMessage>() {
                    @Override
                    public void accept(WCloudParentPushMessage msgItem) {
                        if (msgItem != null) {
                            // A null payload leaves both total and the flag as they were.
                            total = msgItem.getTotal();
                            //Show the new message mark when there are messages and the total differs from the locally cached count
                            hasNewMsg.postValue(total != 0 && total != AppDataRepository.getLocalMsgListCount());
                        }
                    }
                }).onError(new Consumer<ViewState.Error<WCloudParentPushMessage>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudParentPushMessage> vsError) {
                        // A failed request hides the mark rather than leaving the old value.
                        hasNewMsg.postValue(false);
                    }
                });
            }
        });
    }
}
