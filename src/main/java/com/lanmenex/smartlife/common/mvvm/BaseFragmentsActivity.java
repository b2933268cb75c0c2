package com.lanmenex.smartlife.common.mvvm;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;

import java.util.List;

/**
 * A screen that shows one of its fragments at a time in its layout's root (the fragment
 * container): the first at start, then the one its view model's navigate(index) names, which
 * replaces the one shown.
 * <p>
 * The view model stays the first type argument, as BaseMvvmActivity reads it from there.
 */
public abstract class BaseFragmentsActivity<VM extends BaseFragmentsViewModel<?>, DB extends ViewDataBinding>
        extends BaseMvvmActivity<VM, DB> {

    private List<Fragment> mFragments;
    private int mCurrentIndex = -1;

    protected abstract List<Fragment> initFragments();

    @Override
    protected void initViewObservable() {
        mFragments = initFragments();
        View container = mDataBinding.getRoot();
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        mViewModel.getNavigateEvent().observe(this, this::showFragment);
        if (mFragments != null && !mFragments.isEmpty()) {
            showFragment(0);
        }
    }

    private void showFragment(Integer index) {
        if (index == null || mFragments == null || index < 0 || index >= mFragments.size() || index == mCurrentIndex) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(mDataBinding.getRoot().getId(), mFragments.get(index), String.valueOf(index))
                .commitAllowingStateLoss();
        mCurrentIndex = index;
    }
}
