/*
 * Loads the user's messages page by page, keeps every fetched message grouped by calendar day in
 * insertion order, and publishes the rebuilt group list through LiveData for the message screen.
 * The total from the last reply drives both hasMore and the guard that refuses pages past the end.
 * currentPage records the last page whose request succeeded. Fetching page 1 wipes the groups, so
 * a refresh starts over.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushMessage;
import com.lanmenex.smartlife.user.message.entity.UserMessageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListViewModel extends BaseViewModel<MessageListModel> {
    private static final int PAGE_SIZE = 10;

    List<String> dateHeaderString = new ArrayList<>();
    /**
     * Keyed by the day string from formatHeaderDateText. LinkedHashMap keeps days in the order
     * they were first seen, so later pages add to existing days or append new ones.
     */
    Map<String, List<WCloudPushMessage>> map = new LinkedHashMap<>();
    private int currentPage;
    private int total;

    public MutableLiveData<List<UserMessageInfo>> msgListLiveData = new MutableLiveData<>();

    public MessageListViewModel(@NonNull Application application, MessageListModel model) {
        super(application, model);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean hasMore() {
        // Ceiling of total / PAGE_SIZE: a total of 25 gives 3 pages and 20 gives 2. With total 0 there
        // are 0 pages, so hasMore stays false until a reply sets total.
        int page = total % PAGE_SIZE == 0 ? total / PAGE_SIZE : total / PAGE_SIZE + 1;
        return currentPage < page;
    }

    public LiveData<List<UserMessageInfo>> getMsgList() {
        return msgListLiveData;
    }

    public void fetchUserMsgList(int page, boolean isInit) {
        if(isInit) {
            getShowLoadingViewEvent().postValue(true);
        }
        // 当配置了总数时，页数大于总页数，直接不去请求，返回空值
        if (total != 0 && page > (total % PAGE_SIZE == 0 ? total / PAGE_SIZE : total / PAGE_SIZE + 1)) {
            msgListLiveData.postValue(null);
            return;
        }
        if (page == 1) {
            dateHeaderString.clear();
            map.clear();
        }
        mModel.fetchUserMsgList(page, PAGE_SIZE, new OnViewStateCallback<WCloudParentPushMessage>() {
            @Override
            public void onCallback(ViewState<WCloudParentPushMessage> state) {
                // Hides the loading view on both success and failure, before the state is
                // examined.
                if(isInit) {
                    getShowLoadingViewEvent().postValue(false);
                }
                state.onSuccess(msgInfo -> {
                    // Recorded before the null check, so an empty reply still moves the page
                    // forward.
                    currentPage = page;
                    if (msgInfo == null) {
                        return;
                    }

                    total = msgInfo.getTotal();
                    // 保存消息列表数量
                    AppDataRepository.saveLocalMsgListCount(total);

                    List<WCloudPushMessage> list = msgInfo.getList();
                    if (list != null) {
                        for (WCloudPushMessage msg : list) {
                            //获取日期
                            String header = formatHeaderDateText(msg.getEven_time());
                            if (map.containsKey(header)) {
                                map.get(header).add(msg);
                            } else {
                                List<WCloudPushMessage> sortMessageList = new ArrayList<>();
                                sortMessageList.add(msg);
                                map.put(header, sortMessageList);
                            }
                        }
                    }
                    Set<Map.Entry<String, List<WCloudPushMessage>>> entrys = map.entrySet();
                    List<UserMessageInfo> userMessageInfoList = new ArrayList<>();
                    // Rebuilds the whole list from all stored groups, not just this page. Each
                    // group's time is taken from its first message, and the screen uses it for the
                    // month and day header.
                    for (Map.Entry<String, List<WCloudPushMessage>> entry : entrys) {
                        UserMessageInfo userMessageInfo = new UserMessageInfo();
                        userMessageInfo.setTime(entry.getValue().get(0).getEven_time());
                        userMessageInfo.setList(entry.getValue());
                        userMessageInfoList.add(userMessageInfo);
                    }
                    // postValue can be called from any thread and delivers the value on the main
                    // thread.
                    msgListLiveData.postValue(userMessageInfoList);
                }).onError(error -> {
                    // Errors go to the screen, which closes the refresh and load-more indicators.
                    getShowErrorViewEvent().postValue(error);
                });
            }
        });
    }

    private String formatHeaderDateText(int time) {
        // Multiplying by 1000L turns seconds into milliseconds in long arithmetic. The deprecated
        // getters use the default time zone, count months from 0 and years from 1900, so year 2000
        // gives 100 and the third month gives 2. Here the string serves only as a map key.
        Date date = new Date(time * 1000L);
        String day = date.getDate() + "";
        String month = date.getMonth() + "";
        String year = date.getYear() + "";
        return year + "-" + month + "-" + day;
    }

}
