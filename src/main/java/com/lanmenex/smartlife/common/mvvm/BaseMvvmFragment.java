package com.lanmenex.smartlife.common.mvvm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every MVVM fragment. onCreateView makes the binding (mDataBinding), wraps its root in
 * mRootView (under a title bar when enableToolbar() is true) and makes the view model
 * (mViewModel, from createViewModel()); onViewCreated then runs initView(), initViewObservable(),
 * initListener(), initData(), in that order.
 * <p>
 * Subclasses must extend this class directly and give concrete VM and DB type arguments, because
 * the view model class is read from the first one.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel<?>, DB extends ViewDataBinding> extends Fragment {

    protected VM mViewModel;
    protected DB mDataBinding;
    protected View mRootView;

    private TitleBar mTitleBar;
    private Dialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // An immersive fragment draws under the status bar itself.
        root.setFitsSystemWindows(!isImmersion());
        if (enableToolbar()) {
            mTitleBar = new TitleBar(requireContext());
            mTitleBar.setId(R.id.common_title_bar);
            if (getActivity() instanceof OnTitleBarListener) {
                mTitleBar.setOnTitleBarListener((OnTitleBarListener) getActivity());
            }
            root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(mDataBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRootView = root;
        mViewModel = createViewModel();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViewObservable();
        initListener();
        initData();
    }

    /**
     * The fragment's own view model, made by ViewModelFactory.
     */
    protected VM createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(onBindViewModel());
    }

    @SuppressWarnings("unchecked")
    private Class<VM> onBindViewModel() {
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * A view model of the host activity, made by ViewModelFactory; callable from onAttach on.
     */
    public <T extends ViewModel> T getRootViewModel(Class<T> modelClass) {
        return getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()), modelClass);
    }

    public <T extends ViewModel> T getRootViewModel(ViewModelProvider.Factory factory, Class<T> modelClass) {
        return new ViewModelProvider(requireActivity(), factory).get(modelClass);
    }

    protected abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    protected abstract void initViewObservable();

    /**
     * Whether the fragment shows its own title bar above its content.
     */
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * Whether the fragment draws under the status bar (its root does not fit the system windows).
     */
    protected boolean isImmersion() {
        return false;
    }

    public void setTitle(int titleId) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(titleId);
        }
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(requireContext(), R.style.BaseDialog);
            mLoadingDialog.setContentView(R.layout.common_dialog_loading);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
