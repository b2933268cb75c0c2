/*
 * Loads the voice skills for the current app and publishes them through LiveData that the activity
 * observes. fetchVoiceSkills turns on the loading event, builds the request key from the app id,
 * and asks the model. Its callback turns loading off, then posts either the list or the error.
 * postValue is used, so the callback may run off the main thread.
 */
package com.lanmenex.smartlife.user.voiceskill;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;

import java.util.List;

public class ThirdPartVoiceSkillViewModel extends BaseViewModel<ThirdPartVoiceSkillModel> {

    private MutableLiveData<List<WCloudVoiceSkillsParentInfo.WCloudVoiceSkillsConfigInfo>> voiceSkillLiveData;

    public ThirdPartVoiceSkillViewModel(Application application, ThirdPartVoiceSkillModel model) {
        super(application, model);
        voiceSkillLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<List<WCloudVoiceSkillsParentInfo.WCloudVoiceSkillsConfigInfo>> getVoiceSkillLiveData() {
        return voiceSkillLiveData;
    }

    /**
     * 获取第三方语音技能列表
     */
    public void fetchVoiceSkills() {
        getShowLoadingViewEvent().postValue(true);

        // The key is the app id plus a fixed suffix: app id "abc" gives "abc_smartSpeaker".
        String key = WCloudSessionManager.sharedInstance().getSystemSettings().appId + "_smartSpeaker";
        mModel.fetchVoiceSkills(key, state -> {
            // Loading is cleared before the success or error branch, so the spinner hides on
            // either outcome.
            getShowLoadingViewEvent().postValue(false);

            state.onSuccess(info -> {
                        if (info != null) {
                            voiceSkillLiveData.postValue(info.getList());
                        } else {
                            // A null payload is posted as a null list, which the activity shows as
                            // the empty view.
                            voiceSkillLiveData.postValue(null);
                        }
                    })
                    .onError(error -> getShowErrorViewEvent().postValue(error));
        });
    }
}
