/*
 * Base activity that inflates a data-binding layout and obtains a view model whose class comes
 * from the subclass's first generic type argument. initContentView runs in a fixed order:
 * immersion setup, then binding and view-model creation, then the onDataBindingCreated hook, then
 * initViewObservable. Because of that order, both mDataBinding and mViewModel are set by the time
 * the last two steps run.
 */
package com.lanmenex.smartlife.common.mvvm;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;

import java.lang.reflect.ParameterizedType;

public abstract class BaseMvvmActivity<VM extends BaseViewModel<?>, DB extends ViewDataBinding>
        extends BaseActivity {
    protected VM mViewModel;
    protected DB mDataBinding;


    @Override
    protected void initContentView() {
        initImmersionBar();
        initDataBinding();
        onDataBindingCreated();
        initViewObservable();
    }

    private void initDataBinding() {
        // The layout is inflated with no parent and not attached, and its root becomes the content
        // view below, after the view model is created.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), null, false);
        mViewModel = createViewModel();
        setContentView(mDataBinding.getRoot());
    }

    protected VM createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(onBindViewModel());
    }

    @SuppressWarnings("unchecked")
    protected Class<VM> onBindViewModel() {
        // This needs the concrete class to extend this one directly with real type arguments, e.g.
        // class X extends BaseMvvmActivity<XViewModel, XBinding>, where index 0 gives XViewModel;
        // a deeper subclass has a plain Class as superclass and the cast throws.
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected void onDataBindingCreated() {
    }

    protected abstract void initViewObservable();
}
