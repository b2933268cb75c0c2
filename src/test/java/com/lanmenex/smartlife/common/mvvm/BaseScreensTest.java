package com.lanmenex.smartlife.common.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.databinding.LayoutListViewBinding;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The order the base screens call their hooks in, which screens rely on (a timer list sets its
 * device in initViewObservable before initData asks for its timers; the home devices fragment
 * takes its activity view model in initView before initViewObservable), and the view models the
 * factory builds with their models.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {

    static final List<String> calls = new ArrayList<>();

    public static class ListActivity extends BaseMvvmActivity<CommonViewModel, LayoutListViewBinding> {
        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_list_view;
        }

        @Override
        protected void onCreated(Bundle savedInstanceState) {
            calls.add("onCreated");
        }

        @Override
        protected void initViewObservable() {
            calls.add("initViewObservable:" + (mViewModel != null && mDataBinding.list != null));
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    public static class ListFragment extends BaseMvvmFragment<CommonViewModel, LayoutListViewBinding> {
        CommonViewModel rootViewModel;

        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_list_view;
        }

        @Override
        public void initView() {
            rootViewModel = getRootViewModel(CommonViewModel.class);
            calls.add("initView");
        }

        @Override
        protected void initViewObservable() {
            calls.add("initViewObservable:" + (rootViewModel != null));
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    @Before
    public void setUp() {
        calls.clear();
        Application app = ApplicationProvider.getApplicationContext();
        SPUtils.get().init(app);
        ARouter.init(app);
    }

    @Test
    public void activityMakesContentAndViewModelBeforeItsHooks() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        ListActivity activity = controller.get();
        assertEquals(List.of("onCreated", "initViewObservable:true", "initView", "initListener", "initData"), calls);
        assertSame(activity.mRootView, activity.mTitleBar.getParent());
        assertSame(activity.mDataBinding.getRoot(), activity.mContentView);
        assertSame(activity.mModelOf(), activity.mViewModel.getApplication());

        activity.mTitleBar.getLeftView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentTakesActivityViewModelInInitViewBeforeObserving() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(List.of("initView", "initViewObservable:true", "initListener", "initData"), calls);
        assertSame(fragment.rootViewModel, fragment.getRootViewModel(CommonViewModel.class));
        assertTrue(fragment.mViewModel != fragment.rootViewModel);
    }
}
