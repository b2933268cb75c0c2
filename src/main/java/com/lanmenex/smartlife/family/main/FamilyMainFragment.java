/*
 * Runs the family home screen: a toolbar with the current house name, a two-page pager of devices
 * and rooms, pull-to-refresh, and a city and weather box driven by device location. House details,
 * the house list, loading state and weather come from a view model shared with the host activity
 * and are observed in initViewObservable. House-change events, network reconnection,
 * pull-to-refresh and the switch-house dialog push changes back into that view model. Each
 * non-null location result is saved as the last longitude and latitude in shared preferences and
 * then requests weather. The location client is a singleton that this fragment starts, stops after
 * a result, and destroys in onDestroy.
 */
package com.lanmenex.smartlife.family.main;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.receiver.NetworkStateChangeReceiver;
import com.lanmenex.smartlife.common.service.LocationClient;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.utils.WeatherIconUtil;
import com.lanmenex.smartlife.common.view.HomeRefreshHeader;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.event.HouseChangeEvent;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainFragmentBinding;
import com.lanmenex.smartlife.family.main.fragment.FamilyDevicesFragment;
import com.lanmenex.smartlife.family.main.fragment.FamilyRoomsFragment;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments tie the base fragment to FamilyMainViewModel and the generated binding,
 * which the code below reaches as mViewModel and mDataBinding.
 */
@BindEventBus
public class FamilyMainFragment extends BaseMvvmFragment<FamilyMainViewModel, FamilyMainFragmentBinding> {

    /**
     * These keys hold the last located longitude and latitude; the location observer writes them
     * and the city box reads them back.
     */
    private static final String SP_KEY_LAST_LNG = "WEATHER_LOCATION_LNG";
    private static final String SP_KEY_LAST_LAT = "WEATHER_LOCATION_LAT";

    /**
     * This is a copy of the view model's current house, kept so the add button can check
     * ownership; it stays null until the first house arrives.
     */
    HouseDetail mHouseDetail;

    private RxPermissions mRxPermissions;
    private MainTabAdapter mAdapter;
    /**
     * One adapter serves every opening of the switch dialog, so mCurHouse persists between
     * openings; the house-list observer also refills it.
     */
    private final SwitchHouseAdapter mHouseAdapter = new SwitchHouseAdapter();
    /**
     * This holds the running permission request so checkPermission can dispose it before starting
     * another.
     */
    private Disposable mDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HouseChangeEvent event) {
        // The switch is delegated to the view model, and the subscription delivers it on the main
        // thread.
        mViewModel.switchHouse(event.getHouseId());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The permission helper is built here so it exists before initView calls checkPermission.
        mRxPermissions = new RxPermissions(this);
        // The network type is observed with this fragment as owner; any type other than none
        // refetches device states, provided mViewModel has already been created.
        NetworkStateChangeReceiver.with(context, this).getNetworkType().observe(this, networkType -> {
            if (networkType != NetworkUtils.NetworkType.NETWORK_NO && mViewModel != null) {
                LogUtils.e("网络重新连接，去查询设备状态");
                mViewModel.fetchDeviceListStates();
            } else {
                LogUtils.e("网络断开了。。。");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_fragment;
    }

    @Override
    public void initView() {
        // The binding gets the view model first so bound fields resolve, and the city shows "-"
        // until a weather result replaces it.
        mDataBinding.setViewModel(mViewModel);
        mRootView.setBackgroundResource(R.drawable.family_main_bg);
        mDataBinding.cityInfo.setText("-");
        initTab();
        initRefresh();
        // Passing false means a permanent denial here only updates the weather box and does not
        // open the settings dialog.
        checkPermission(false);
    }

    private void initTab() {
        mAdapter = new MainTabAdapter(this);
        mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(0));
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab swaps in a bold custom TextView, and an unselected tab drops it
                // back to the default tab view.
                tab.setCustomView(createTabItemView(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mDataBinding.viewPager.setAdapter(mAdapter);
        // The mediator links tabs to pages after the adapter is set, and labels each tab from
        // MainTabAdapter.getLabel.
        new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mAdapter.getLabel(position));
            }
        }).attach();
    }

    private TextView createTabItemView(CharSequence label) {
        TextView tabItem = new TextView(getActivity());
        // Converting 18 with the pixel unit returns it unchanged, so fontSize is 18 and the label
        // is set to 18sp.
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics());
        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tabItem.setTextColor(getResources().getColor(R.color.color_283E46));
        tabItem.setText(label);
        tabItem.getPaint().setFakeBoldText(true);
        return tabItem;
    }

    private void initRefresh() {
        mDataBinding.refreshLayout.setRefreshHeader(new HomeRefreshHeader(getContext()));
        // A pull reloads the view model data and requests permissions again, which restarts
        // location when granted; the header closes when loading ends.
        mDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.refreshData();
            checkPermission(false);
        });
    }

    @Override
    public void initListener() {
        mDataBinding.toolBar.familyName.setOnClickListener(v -> {
            // The dialog opens only once a current house exists.
            if (mViewModel.getHouseDetail().getValue() != null) {
                showSwitchHouseDialog();
            }
        });
        mDataBinding.toolBar.btnAdd.setOnClickListener(v -> {
            // Only the owner may add devices: a house whose owner id differs from the user id gets
            // a warning toast, while a null mHouseDetail lets navigation proceed.
            if (mHouseDetail != null && !TextUtils.equals(mHouseDetail.getOwnerId(), mHouseDetail.getUserId())) {
                ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, getString(R.string.family_no_add_device_permission));
                return;
            }
            ARouter.getInstance()
                    .build("/device/list")
                    .navigation();
        });
            mDataBinding.cityBox.setOnClickListener(v -> {
                // With coarse location granted, an idle client that already holds a result opens
                // weather detail at once; otherwise the client locates first. Without permission,
                // checkPermission(true) may offer the settings dialog.
                if (mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ){
                    if (!LocationClient.getInstance().isPositioning() && LocationClient.getInstance().getLocationResult().getValue() != null){
                        AMapLocation location = LocationClient.getInstance().getLocationResult().getValue();
                        // The coordinates come from the stored last values, which the location
                        // observer wrote from the latest result; only city and district come from
                        // the location object.
                        mViewModel.refreshWeatherInfo(SPUtils.get().getDouble(SP_KEY_LAST_LNG), SPUtils.get().getDouble(SP_KEY_LAST_LAT));
                        mViewModel.openWeatherDetail(SPUtils.get().getDouble(SP_KEY_LAST_LNG), SPUtils.get().getDouble(SP_KEY_LAST_LAT), location.getCity(), location.getDistrict());
                    } else {
                        LocationClient.getInstance().start(requireActivity().getApplicationContext(), AppLanguageUtils.getCurrentLangMode().getLocale())
                                .setLocationListener(result -> {
                                    // The client is stopped on the first result, so this is a
                                    // single fix. City and district fall back to empty strings if
                                    // no result is held.
                                    LocationClient.getInstance().stop();
                                    AMapLocation location = LocationClient.getInstance().getLocationResult().getValue();
                                    mViewModel.refreshWeatherInfo(SPUtils.get().getDouble(SP_KEY_LAST_LNG), SPUtils.get().getDouble(SP_KEY_LAST_LAT));
                                    mViewModel.openWeatherDetail(SPUtils.get().getDouble(SP_KEY_LAST_LNG), SPUtils.get().getDouble(SP_KEY_LAST_LAT), (location != null) ? location.getCity() : "", (location != null) ? location.getDistrict() : "");
                                });
                    }
                } else {
                    checkPermission(true);
                }
            });
    }

    @Override
    public void initData() {
        mViewModel.refreshData();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getHouseDetail().observe(this, houseDetail -> {
            // This assumes a non-null house, and pushes its name into the bound familyName field.
            mHouseDetail = houseDetail;
            mViewModel.familyName.set(mHouseDetail.getName());
        });
        mViewModel.getShowLoadingViewEvent().observe(this, show -> {
            if (!show) {
                // Only the end of loading matters here: it closes the refresh header, with 100
                // passed as its argument.
                mDataBinding.refreshLayout.finishRefresh(100);
            }
        });
        mViewModel.getHouseDetailList().observe(this, houseDetails -> {
            // The dialog's list is kept current whenever the view model publishes houses, even
            // while the dialog is open.
            mHouseAdapter.setNewInstance(houseDetails);
            mHouseAdapter.notifyDataSetChanged();
        });
        LocationClient.getInstance().getLocationResult().observe(this, location -> {
            if (location != null) {
                // Each non-null location is stored first, so later city-box taps reuse these
                // coordinates, and it then requests weather; null results are ignored.
                SPUtils.get().putDouble(SP_KEY_LAST_LNG, location.getLongitude());
                SPUtils.get().putDouble(SP_KEY_LAST_LAT, location.getLatitude());
                mViewModel.refreshWeatherInfo(location.getLongitude(), location.getLatitude());
            }
        });
            mViewModel.getWeatherInfoModel().observe(this, new Observer<ViewState<WCloudWeatherInfo.HeWeather6Bean>>() {
                @Override
                public void onChanged(ViewState<WCloudWeatherInfo.HeWeather6Bean> heWeather6BeanViewState) {
                    // The loading and error callbacks do nothing, so the box keeps its
                    // placeholder, its loading text or its previous weather.
                    heWeather6BeanViewState.onLoading(new Consumer<ViewState.Loading<WCloudWeatherInfo.HeWeather6Bean>>() {
                        @Override
                        public void accept(ViewState.Loading<WCloudWeatherInfo.HeWeather6Bean> heWeather6BeanLoading) {
                        }
                    }).onSuccess(new Consumer<WCloudWeatherInfo.HeWeather6Bean>() {
                        @Override
                        public void accept(WCloudWeatherInfo.HeWeather6Bean bean) {
                            mDataBinding.weatherInfo.setVisibility(View.VISIBLE);
                            mDataBinding.icWeather.setVisibility(View.VISIBLE);
                            // The text is parent city, a dash, then location or nothing; for
                            // example, parent "A" with location "B" gives "A-B", and an empty
                            // location gives "A-".
                            mDataBinding.cityInfo.setText(bean.getBasic().getParent_city() + "-" + (TextUtils.isEmpty(bean.getBasic().getLocation()) ? "" : bean.getBasic().getLocation()));
                            // The temperature gets a Celsius suffix, and the condition code is
                            // mapped to a weather icon.
                            mDataBinding.weatherInfo.setText(bean.getNow().getTmp() + "℃");
                            int resourceId = WeatherIconUtil.getMainResourceId(bean.getNow().getCond_code());
                            mDataBinding.icWeather.setImageResource(resourceId);
                        }
                    }).onError(new Consumer<ViewState.Error<WCloudWeatherInfo.HeWeather6Bean>>() {
                        @Override
                        public void accept(ViewState.Error<WCloudWeatherInfo.HeWeather6Bean> beanError) {
                        }
                    });
                }
            });
    }

    @Override
    protected FamilyMainViewModel createViewModel() {
        // The view model is scoped to the activity through the shared factory, so other fragments
        // requesting it from the same activity get this instance.
        return new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(FamilyMainViewModel.class);
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected boolean isImmersion() {
        return true;
    }

    private void showSwitchHouseDialog() {
        // Nothing is shown until the house list has loaded.
        List<HouseDetail> houseDetails = mViewModel.getHouseDetailList().getValue();
        if (houseDetails == null) {
            return;
        }
        // The current house is marked before the list is set, so the first bind already highlights
        // it.
        mHouseAdapter.mCurHouse = mViewModel.getHouseDetail().getValue();
        mHouseAdapter.setNewInstance(houseDetails);
        CommonDividerItemDecoration dividerItemDecoration = new CommonDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.family_switch_dialog_list_divider));
        BottomListDialog dialog = BottomListDialog.show((AppCompatActivity) requireActivity(), getString(R.string.family_switch), mHouseAdapter, dividerItemDecoration, R.layout.family_switch_dialog_footer, SizeUtils.dp2px(406), getResources().getDimensionPixelOffset(R.dimen.dp_14), 4);
        // Each footer button dismisses the dialog before navigating to create or manage families.
        dialog.setOnFooterViewCreatedListener((dialog1, footerView) -> {
            footerView.findViewById(R.id.btn_add).setOnClickListener(v -> {
                dialog1.dismiss();
                ARouter.getInstance().build("/family/create").navigation();
            });
            footerView.findViewById(R.id.btn_family_manage).setOnClickListener(v -> {
                dialog1.dismiss();
                ARouter.getInstance().build("/family/manager").navigation();
            });
        });
        dialog.setItemClickListener((dialog12, adapter, view, position) -> {
            HouseDetail house = mHouseAdapter.getItem(position);
            // Tapping the current house only dismisses; another house, or any house when none is
            // current, moves the highlight and switches the view model.
            if (mHouseAdapter.mCurHouse == null || house.getHouseId() != mHouseAdapter.mCurHouse.getHouseId()) {
                mHouseAdapter.mCurHouse = mHouseAdapter.getItem(position);
                mHouseAdapter.notifyDataSetChanged();
                mViewModel.switchHouse(mHouseAdapter.mCurHouse.getHouseId());
            }
            dialog12.dismiss();
        });
    }

    /**
     * The list adapter marks the item whose house id equals mCurHouse's as selected.
     */
    static class SwitchHouseAdapter extends BottomListDialog.ListItemAdapter<HouseDetail> {

        HouseDetail mCurHouse;

        public SwitchHouseAdapter() {
            super(R.layout.family_switch_dialog_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HouseDetail item) {
            holder.setText(android.R.id.title, item.getName());
            // Selected state drives the highlight, so a null mCurHouse leaves every row
            // unselected.
            holder.itemView.setSelected(mCurHouse != null && item.getHouseId() == mCurHouse.getHouseId());
        }
    }

    /**
     * The two pages are built once in the constructor and returned by index; labels come from a
     * string array resource.
     */
    static class MainTabAdapter extends FragmentStateAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final String[] mLabels;

        public MainTabAdapter(@NonNull Fragment fragment) {
            super(fragment);
            mLabels = fragment.getResources().getStringArray(R.array.family_main_tab);
            mFragments.add(new FamilyDevicesFragment());
            mFragments.add(new FamilyRoomsFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The same prebuilt fragment is returned for a position on every call.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        String getLabel(int position) {
            // A position past the array's end falls back to empty; with one label, position 1
            // gives "".
            return mLabels != null && mLabels.length > position ? mLabels[position] : "";
        }
    }

    /**
     * isDetail is true only for the city-box tap, where a permanent denial opens the settings
     * dialog.
     */
    private void checkPermission(boolean isDetail) {
        // Below API 23, location starts at once without any runtime permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startFetchLocation();
            return;
        }
        // Five permissions are requested together, but only the coarse-location result changes the
        // screen.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);

        // The previous request is disposed first, so its pending results no longer reach the
        // views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // requestEach emits one result per permission, and each result passes through the switch
        // below.
        mDisposable = mRxPermissions.requestEach(permissionList.toArray(new String[permissionList.size()])).subscribe(permission -> {
            switch (permission.name){
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (permission.granted) {
                        startFetchLocation();
                    } else {
                        // A denial replaces the city text with a not-permitted message and hides
                        // the temperature and icon.
                        mDataBinding.cityInfo.setText(R.string.location_not_permission);
                        mDataBinding.weatherInfo.setVisibility(View.INVISIBLE);
                        mDataBinding.icWeather.setVisibility(View.INVISIBLE);
                        // A denial whose rationale flag is false can then only be granted from
                        // system settings, so the dialog is offered only when the user tapped the
                        // city box.
                        if (!permission.shouldShowRequestPermissionRationale && isDetail) {
                            showLocationPermissionDialog();
                        }
                    }
                    break;
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    if (permission.shouldShowRequestPermissionRationale){
                        // Here the rationale flag records a preference flag named
                        // BACKGROUND_LOCATION.
                        SPUtils.get().putBoolean("BACKGROUND_LOCATION",true);
                    }
                    break;
                default:
                    break;
            }
        }, throwable -> {
            // Request errors are only logged, and the weather box keeps whatever it showed.
            LogUtils.d(throwable.getMessage());
        });
    }

    private void startFetchLocation() {
        // The loading text and hidden weather stay until the location observer requests weather
        // and a success result fills the box.
        mDataBinding.cityInfo.setText(R.string.location_loading);
        mDataBinding.weatherInfo.setVisibility(View.INVISIBLE);
        mDataBinding.icWeather.setVisibility(View.INVISIBLE);
        // The listener stops the client after its first result, so each start yields a single fix.
        LocationClient.getInstance().start(requireActivity().getApplicationContext(), AppLanguageUtils.getCurrentLangMode().getLocale())
                .setLocationListener(location -> LocationClient.getInstance().stop());
    }

    private void showLocationPermissionDialog() {
        String location = getString(R.string.location);
        // The tip text is formatted with the localized word for location, and confirming opens
        // this app's system settings page.
        MessageDialog.show((AppCompatActivity) requireActivity(), getString(R.string.permission_tips, location), "", getString(R.string.action_to_settings))
                .setConfirmClickListener(dialog -> AppUtils.launchAppDetailsSettings());
    }

    @Override
    public void onDestroy() {
        // The shared location client is destroyed before the base teardown runs.
        LocationClient.getInstance().destroy();
        super.onDestroy();
    }
}
