/*
 * Shows a camera's alarm list for one day and one alarm kind, loaded from the cloud through
 * DeviceRepository. initView builds the repository and calendar dialog. initData then binds the
 * list adapter, defaults the selected day to today and makes the first load. Picking a kind in the
 * drop-down popup or a day in the calendar updates mWarnKind or mSelTimeStr and reloads the list.
 * Opening the calendar also fetches per-day alarm counts for the shown month. The data list is
 * shared with mAdapter and refilled in place on each load.
 */
package com.lanmenex.smartlife.device.video;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.CameraWarnDetail;
import com.lanmenex.smartlife.device.data.CameraWarnNotes;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnActivityBinding;
import com.lanmenex.smartlife.device.video.adapter.WarnNotesAdapter;
import com.lanmenex.smartlife.device.widget.calendar.CalendarDialog;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/device/camera_warn")
public class CameraWarnActivity extends BaseMvvmActivity<CameraWarnViewModel, DeviceCameraWarnActivityBinding>
        implements CalendarDialog.OnChangeDateListener {
    /**
     * Sent as the device id in both cloud requests.
     */
    String deviceId;
    /**
     * The chosen kind: the index in camera_warn_notes_array (0 all, 1 motion, 2 sound, 3 cry).
     */
    private int mWarnKind = 0;
    private RecyclerView mRv;
    private CalendarDialog mCalendarDialog;
    private PopupWindow notesPopup;
    /**
     * Entry i is paired with imgRes[i] in initRv, so the string array may hold at most the four
     * entries imgRes has.
     */
    private String[] notesText;
    private int[] imgRes = new int[]{
            R.drawable.camera_warn_all_icon_selector,
            R.drawable.camera_warn_move_icon_selector,
            R.drawable.camera_warn_sound_icon_selector,
            R.drawable.camera_warn_cry_icon_selector,
    };

    private CameraWarnAdapter mAdapter;
    /**
     * Feeds the kind popup; mAdapter below feeds the alarm list.
     */
    private WarnNotesAdapter adapter = new WarnNotesAdapter();
    private List<CameraWarnNotes> notesData;
    private List<CameraWarnDetail> data;
    /**
     * Selected day as year, month and day joined by "-". The calendar click splits it into exactly
     * three numbers, so it must keep that form.
     */
    private String mSelTimeStr;

    private DeviceRepository mRepository;


    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_warn_activity;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public void initView() {
        notesText = getResources().getStringArray(R.array.camera_warn_notes_array);
        mRepository = new DeviceRepository(new DeviceDataSourceImpl(getApplication()), AppDatabase.getInstance(getApplication()));
        mCalendarDialog = new CalendarDialog(this);
        mCalendarDialog.setChangeDateListener(this);
    }

    @Override
    public void initListener() {
        // initRv must run before initPopupWindow, since the popup wraps mRv and needs it to exist
        // on first show.
        mDataBinding.llNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRv();
                initPopupWindow();
            }
        });
        mDataBinding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After showing the dialog, the day is preset from mSelTimeStr and counts are
                // fetched for its year-month part, using the current kind.
                mCalendarDialog.show();
                mCalendarDialog.setIsPlayBackSelect(true);
                String[] split = mSelTimeStr.split("-");
                mCalendarDialog.setYearMonthDay(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                loadDailyCount(split[0] + "-" + split[1]);
            }
        });
    }

    private void initPopupWindow() {
        if (notesPopup == null) {
            // Built once and reused. The width is the notes bar width plus 100 px and the height
            // is 600 px. Making it outside-touchable with a background drawable lets a tap outside
            // dismiss it.
            notesPopup = new PopupWindow(mRv, mDataBinding.llNotes.getWidth() + 100, 600);
            notesPopup.setOutsideTouchable(true);
            notesPopup.setBackgroundDrawable(new BitmapDrawable());
            notesPopup.setFocusable(true);
        }
        notesPopup.showAsDropDown(mDataBinding.llNotes, 0, 0);
    }

    private void initRv() {
        // Items are built once from notesText and imgRes and kept across later taps.
        if (notesData == null) {
            notesData = new ArrayList<>();
            for (int i = 0; i < notesText.length; i++) {
                // each entry needs its own object
                CameraWarnNotes cameraWarnNotes = new CameraWarnNotes();
                cameraWarnNotes.setNotesText(notesText[i]);
                cameraWarnNotes.setImgRes(imgRes[i]);
                notesData.add(cameraWarnNotes);
            }
        }
        Log.d("notesSize", String.valueOf(notesData.size()));

        // Created once. A click stores the position as the kind, copies its label into the bar's
        // first child TextView, closes the popup and reloads the list.
        if (mRv == null) {
            mRv = new RecyclerView(getApplicationContext());
            mRv.setBackground(ContextCompat.getDrawable(this, R.drawable.camera_warn_notes_popwindow_bg));
            mRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            mRv.setAdapter(adapter);
            adapter.setNewInstance(notesData);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                mWarnKind = position;
                ((TextView) mDataBinding.llNotes.getChildAt(0)).setText(notesText[position]);
                notesPopup.dismiss();
                loadWarnList();
            });
        }

    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        mAdapter = new CameraWarnAdapter();
        mDataBinding.rvWarnList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.rvWarnList.setAdapter(mAdapter);
        mAdapter.setNewInstance(data);
        // Keeps a day already chosen; otherwise starts from today.
        if (TextUtils.isEmpty(mSelTimeStr)) mSelTimeStr = DateUtils.getCurrentData();
        loadWarnList();
    }

    /**
     * Lists the device's alarms of the chosen day and kind from the cloud.
     */
    private void loadWarnList() {
        // The day and the kind index, under "even_type", are the request parameters; kind 0 is
        // sent as is.
        Map<String, Object> map = new HashMap<>();
        map.put("date", mSelTimeStr);
        map.put("even_type", mWarnKind);
        mRepository.fetchCameraWarnInfo(deviceId, map, state -> state.onSuccess(info -> {
            // Cleared and refilled in place because mAdapter holds this same list and only sees
            // the change after notifyDataSetChanged.
            data.clear();
            for (WCloudCameraWarnInfo.WarnBean bean : info.getList()) {
                CameraWarnDetail detail = new CameraWarnDetail();
                detail.setDate(DateUtils.timestampToTime(bean.getEven_time()));
                // Duration is split by 60 into two zero-padded fields, so 125 gives "02:05". The
                // first field is not capped, so 3600 gives "60:00".
                detail.setTime(String.format(Locale.US, "%02d:%02d", bean.getDuration() / 60, bean.getDuration() % 60));
                detail.setNoteText(bean.getEven_content());
                data.add(detail);
            }
            mAdapter.notifyDataSetChanged();
            // The empty view shows only when the day has no alarms of this kind.
            mDataBinding.llEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }));
    }

    /**
     * Marks the days of the month ("yyyy-MM") that have alarms of the chosen kind with their count.
     */
    private void loadDailyCount(String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("even_type", mWarnKind);
        mRepository.getCameraWarnDailyNum(deviceId, map, new WCloudHttpCallback<WCloudCameraWarnDailyCount>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraWarnDailyCount counts) {
                // Maps each day's date text to its count. The count is read through Number so any
                // numeric type works, and a repeated date keeps the last count.
                Map<String, Object> business = new HashMap<>();
                for (Map<String, Object> day : counts.getList()) {
                    business.put(String.valueOf(day.get("date")), ((Number) day.get("count")).intValue());
                }
                mCalendarDialog.setBusinessMap(business);
            }

            // On failure the calendar keeps whatever marks it had.
            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
            }
        });
    }

    @Override
    public void changeDate(String year, String month, String day) {
        // Rebuilds the day string in the form the calendar click splits, shows it in the date bar
        // and reloads with the current kind.
        mSelTimeStr = year + "-" + month + "-" + day;
        ((TextView) mDataBinding.llDate.getChildAt(0)).setText(mSelTimeStr);
        loadWarnList();
    }

    @Override
    public void defaultDate() {
    }

    @Override
    public void changeTime(int offsetValue) {
    }


    /**
     * Binds each alarm's date, formatted duration and content text to the three views of a list
     * row.
     */
    class CameraWarnAdapter extends BaseQuickAdapter<CameraWarnDetail, BaseViewHolder> {
        public CameraWarnAdapter() {
            super(R.layout.device_camera_warn_list_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CameraWarnDetail detail) {
            baseViewHolder.setText(R.id.tv_date, detail.getDate());
            baseViewHolder.setText(R.id.tv_duration, detail.getTime());
            baseViewHolder.setText(R.id.tv_sort_text, detail.getNoteText());
        }
    }

}
