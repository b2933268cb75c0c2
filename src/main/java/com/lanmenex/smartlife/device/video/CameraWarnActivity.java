package com.lanmenex.smartlife.device.video;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.CameraWarnDetail;
import com.lanmenex.smartlife.device.data.CameraWarnNotes;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnActivityBinding;
import com.lanmenex.smartlife.device.video.adapter.WarnNotesAdapter;
import com.lanmenex.smartlife.device.widget.calendar.CalendarDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/camera_warn")
public class CameraWarnActivity extends BaseMvvmActivity<CameraWarnViewModel, DeviceCameraWarnActivityBinding> {
    private RecyclerView mRv;
    private CalendarDialog mCalendarDialog;
    private PopupWindow notesPopup;
    private String[] notesText;
    /**
     * Icon order must match the entries of camera_warn_notes_array. initRv reads both with the
     * same index, so that array may hold at most four entries.
     */
    private int[] imgRes = new int[]{
            R.drawable.camera_warn_all_icon_selector,
            R.drawable.camera_warn_move_icon_selector,
            R.drawable.camera_warn_sound_icon_selector,
            R.drawable.camera_warn_cry_icon_selector,
    };

    private CameraWarnAdapter mAdapter;
    private WarnNotesAdapter adapter = new WarnNotesAdapter();
    private List<CameraWarnNotes> notesData;
    private List<CameraWarnDetail> data;
    private String mSelTimeStr;

    private CameraWarnNotes cameraWarnNotes;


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
        mCalendarDialog = new CalendarDialog(this);
    }

    @Override
    public void initListener() {
        mDataBinding.llNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initRv must run first, because the popup is built around mRv.
                initRv();
                initPopupWindow();
            }
        });
        mDataBinding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarDialog.show();
                // mSelTimeStr must split on '-' into at least three integer parts in year, month,
                // day order. Otherwise this throws.
                String[] split = mSelTimeStr.split("-");
                mCalendarDialog.setYearMonthDay(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
            }
        });
    }

    private void initPopupWindow() {
        if (notesPopup == null) {
            // Created on the first tap, when llNotes has already been laid out. Width is that
            // width plus 100 px and height is a fixed 600 px.
            notesPopup = new PopupWindow(mRv, mDataBinding.llNotes.getWidth() + 100, 600);
            notesPopup.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup dismiss it.
            notesPopup.setBackgroundDrawable(new BitmapDrawable());
            notesPopup.setFocusable(true);
        }
        notesPopup.showAsDropDown(mDataBinding.llNotes, 0, 0);
    }

    private void initRv() {
        // The note list and the RecyclerView are built once and reused on later taps.
        if (notesData == null) {
            notesData = new ArrayList<>();
            for (int i = 0; i < notesText.length; i++) {
                // each entry needs its own object
                cameraWarnNotes = new CameraWarnNotes();
                cameraWarnNotes.setNotesText(notesText[i]);
                cameraWarnNotes.setImgRes(imgRes[i]);
                notesData.add(cameraWarnNotes);
            }
        }
        Log.d("notesSize", String.valueOf(notesData.size()));

        if (mRv == null) {
            mRv = new RecyclerView(getApplicationContext());
            mRv.setBackground(ContextCompat.getDrawable(this, R.drawable.camera_warn_notes_popwindow_bg));
            mRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            mRv.setAdapter(adapter);
            adapter.setNewInstance(notesData);
            adapter.setOnItemClickListener((adapter, view, position) -> {

            });
        }

    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        mAdapter = new CameraWarnAdapter();
        CameraWarnDetail cameraWarnDetail = new CameraWarnDetail();
        for (int i = 0; i < 10; i++) {
            cameraWarnDetail.setDate("18:27:37");
            cameraWarnDetail.setNoteText("移动警告");
            cameraWarnDetail.setTime("00:17");
            data.add(cameraWarnDetail);
        }
        mDataBinding.rvWarnList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.rvWarnList.setAdapter(mAdapter);
        mAdapter.setNewInstance(data);
        // Fills in today's date only when no date has been chosen yet.
        if (TextUtils.isEmpty(mSelTimeStr)) mSelTimeStr = DateUtils.getCurrentData();
    }


    /**
     * Binds the date, duration and note text of one warning row.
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
