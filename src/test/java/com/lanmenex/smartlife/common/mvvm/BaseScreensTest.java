/*
 * Builds small subclasses of the base MVVM activity and fragment through Robolectric and records
 * each hook they call in a shared list. The test then compares that list with the order screens
 * depend on. The activity test also checks the frame the base activity builds: the root, the title
 * bar and the content view, and that the title bar's left view finishes the activity. The fragment
 * test checks that a view model scoped to the activity is reachable from initView and differs from
 * the fragment's own. A separate test checks that the factory builds a view model with the
 * application and a model of exactly the declared type.
 */
package com.lanmenex.smartlife.common.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.databinding.LayoutListViewBinding;
import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * The list is static so that the activity, which Robolectric instantiates itself, can add to
     * it. setUp clears it, so each test compares only its own calls.
     */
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
            // Records whether mViewModel and the binding's list view already exist at this point.
            // The expected entry "initViewObservable:true" therefore shows the base class made
            // both before this hook.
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

        /**
         * Exposes the base class's protected views in a fixed order: root, title bar, content
         * view, then the title bar's left view.
         */
        View[] frame() {
            return new View[]{mRootView, mTitleBar, mContentView, mTitleBar.getLeftView()};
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
            // Takes the view model scoped to the hosting activity. initViewObservable records
            // whether this field was set, which is true only if initView ran first.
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

    /**
     * A minimal view model with the (Application, model) constructor that the factory has to find
     * and call.
     */
    public static class FamilyViewModel extends BaseViewModel<BaseFamilyModel> {
        public FamilyViewModel(Application application, BaseFamilyModel model) {
            super(application, model);
        }

        BaseFamilyModel model() {
            return mModel;
        }
    }

    @Before
    public void setUp() {
        // The list is static and outlives each test instance, so entries from an earlier test are
        // removed here.
        calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.get().init(app);
        // SPUtils and the router get the application here because the configured application is a
        // plain Application that initialises none of them.
        ARouter.init(app);
    }

    @Test
    public void activityMakesContentAndViewModelBeforeItsHooks() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        ListActivity activity = controller.get();
        // setup() drives the activity through create, start and resume. onCreated comes first, and
        // the observers are set up before initView, initListener and initData.
        assertEquals(java.util.Arrays.asList("onCreated", "initViewObservable:true", "initView", "initListener", "initData"), calls);
        View[] frame = activity.frame();
        // The title bar must sit directly in the root, and the content view must be the binding's
        // root, the layout named by getContentLayoutId.
        assertSame(frame[0], frame[1].getParent());
        assertSame(activity.mDataBinding.getRoot(), frame[2]);

        // idle() runs anything the click posted to the main looper, so the finish has happened
        // before it is checked.
        frame[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void factoryBuildsEachViewModelWithItsModel() {
        Application app = RuntimeEnvironment.getApplication();
        // create gets only the class. The factory must supply the application and a model whose
        // class is exactly BaseFamilyModel, not a subclass.
        FamilyViewModel viewModel = ViewModelFactory.getInstance(app).create(FamilyViewModel.class);
        assertSame(app, viewModel.getApplication());
        assertEquals(BaseFamilyModel.class, viewModel.model().getClass());
    }

    @Test
    public void fragmentTakesActivityViewModelInInitViewBeforeObserving() {
        // A plain AppCompatActivity hosts the fragment. commitNow creates the fragment's view at
        // once, so every hook has been recorded before the assertions.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(java.util.Arrays.asList("initView", "initViewObservable:true", "initListener", "initData"), calls);
        // Asking again for the same class returns the very instance taken in initView. The
        // fragment's own mViewModel is a different object, although both are CommonViewModel.
        assertSame(fragment.rootViewModel, fragment.getRootViewModel(CommonViewModel.class));
        assertTrue(fragment.mViewModel != fragment.rootViewModel);
    }
}
