/*
 * Turns the Wi-Fi name and password from the injected ConfigurationParams into a QR code bitmap
 * and shows it two ways: as a thumbnail, and as a full-screen overlay that fades in when tapped.
 * initView forces the window to full brightness and makes the overlay image as tall as the screen
 * is wide. initData asks the view model to build the code. initViewObservable then pushes each
 * non-null bitmap into both image views and shows view model errors as toasts. The next button
 * writes a value into the same params object and routes to the connect screen. The activity is
 * registered on the event bus and finishes itself on some pop-stack events.
 */
package com.lanmenex.smartlife.device.configuration.qr;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceQrConnectGuideBinding;
import com.lanmenex.smartlife.device.event.PopStackEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@Route(path = "/device/config_guide")
public class CameraConnectGuideActivity extends BaseMvvmActivity<CameraConnectGuideViewModel, DeviceQrConnectGuideBinding> {
    /**
     * Created on the first tips request and then reused, so each later dialog shares one adapter
     * instance.
     */
    private TipsAdapter mAdapter;

    /**
     * Filled in from the launch extras by ARouter. It may be null, so initData and the next button
     * both check it before use.
     */
    @Autowired
    ConfigurationParams param;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_qr_connect_guide;
    }

    @Override
    public void initView() {
        // 255 is the top of setLight's 0–255 scale, which maps to a window brightness of 1.0.
        setLight(255);
        // The cast requires fullQrCode's parent to be a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDataBinding.fullQrCode.getLayoutParams();
        lp.height = ScreenUtils.getAppScreenWidth();  // 全屏二维码按照屏幕的宽度展示
        mDataBinding.fullQrCode.setLayoutParams(lp);
    }

    @Override
    public void initListener() {
        // 显示接收不到声音怎么办的Dialog
        mDataBinding.btnNotSoundTips.setOnClickListener(view -> showTipsAdapter());
        // 显示全屏的二维码
        mDataBinding.icon.setOnClickListener(view -> {
            // The overlay opens only once a bitmap has arrived; before that a tap does nothing.
            if (mViewModel.getQrCodeBitmap().getValue() != null) {
                mDataBinding.fullScreen.setVisibility(View.VISIBLE);
                // Fades from fully transparent to opaque over 300 ms.
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);

                mDataBinding.fullScreen.startAnimation(animation);
            }
        });
        // 关闭全屏的二维码
        mDataBinding.fullScreen.setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            // The reverse fade, opaque to transparent over 300 ms.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(300);

            view.startAnimation(animation);
        });

        // 点击下一步
        mDataBinding.btnNext.setOnClickListener(view -> {
            // With no params there is nothing to hand to the next screen, so the click is ignored.
            if (param == null) {
                return;
            }
            // This changes the shared params object in place, so the value is still set if the
            // user comes back here.
            param.setPrototype(6);
            ARouter.getInstance().build("/device/connect")
                    .withParcelable("param", param)
                    .navigation();
        });
    }

    @Override
    public void initData() {
        if (param != null) {
            // A 1000 dp square converted to pixels; for example, at a density of 3 this gives 3000
            // × 3000.
            int size = SizeUtils.dp2px(1000);
            mViewModel.createQrCode(param.getWifiName(), param.getWifiPassword(), size, size);
        }
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getQrCodeBitmap().observe(this, bitmap -> {
            // Null values are skipped, so whatever bitmap is already shown stays in place.
            if (bitmap != null) {
                mDataBinding.icon.setImageBitmap(bitmap);
                mDataBinding.fullQrCode.setImageBitmap(bitmap);
            }
        });

        mViewModel.getShowErrorViewEvent().observe(this, e -> ToastUtils.showShort(e.message));
    }

    /**
     * Opens a bottom list dialog with the guide title and the tips string array, binding each row
     * through the shared TipsAdapter.
     */
    private void showTipsAdapter() {
        if (mAdapter == null) {
            mAdapter = new TipsAdapter();
        }
        BottomListDialog.show(this, R.string.device_qr_guide_title, getResources().getStringArray(R.array.device_qr_guide_tips), mAdapter);
    }

    private void setLight(int value) {
        // 设置屏幕的亮度
        WindowManager.LayoutParams window = getWindow().getAttributes();
        // Scales the 0–255 input to the 0.0–1.0 window range: 255 gives 1.0, 128 gives about 0.5.
        // Only this window's brightness changes.
        window.screenBrightness = value * (1F / 255);
        getWindow().setAttributes(window);
    }

    /**
     * Each row is a device_qr_tips_list_item layout, and its android.R.id.title text view gets the
     * tip string.
     */
    static class TipsAdapter extends BottomListDialog.ListItemAdapter<String> {

        public TipsAdapter() {
            super(R.layout.device_qr_tips_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.title, item);
        }
    }

    /**
     * Runs on the main thread. Pop states 0 and 1 close this screen; any other state, or a null
     * event, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        if (event != null) {
            if (event.getPopState() == 0 ||
                    event.getPopState() == 1) {
                finish();
            }
        }
    }
}
