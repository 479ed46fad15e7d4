/*
 * Base fragment with a view-reuse and lazy-load lifecycle. onAttach stores the host activity.
 * onCreate registers on EventBus and requests storage permissions. onCreateView builds the view
 * once through createView and returns the same cached view afterward. onDestroyView removes that
 * view from its parent so it can be added again later. setUserVisibleHint drives lazy loading for
 * ViewPager: becoming visible calls lazyLoad and then loadData, and becoming hidden calls
 * onInvisible. The title bar is set up as in BaseActivity.
 */
package com.jalnovia.hun.lib.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.utils.PermissionUtils;
import com.jalnovia.hun.lib.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    Context context;

    /**
     * Mirrors the last visibility hint.
     */
    protected boolean userVisible;
    /**
     * Fragment所在的Activity的控制句柄
     */
    public Activity hostActivity;

    public TitleBar titleBar;
    public boolean initialized = false;
    /**
     * Cached after the first onCreateView and kept across view destruction.
     */
    private View rootView;

    /**
     * view有关的init操作放在这里
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Same rules as in BaseActivity: icons[0] must be an Integer drawable id, icons[1] and
     * icons[2] become image actions when Integer and text actions otherwise, and nothing is done
     * if titleBar is null.
     */
    protected void initTitleBar(int textColor, String title, Object... icons) {
        if (titleBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                titleBar.setImmersive(true);
            } else {
                titleBar.setImmersive(false);
            }
            titleBar.setLeftImageResource((Integer) icons[0]);
            titleBar.setLeftTextColor(textColor);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleAction(0);
                }
            });
            titleBar.setTitle(title);
            titleBar.setTitleColor(textColor);
            titleBar.setSubTitleColor(textColor);
            titleBar.setActionTextColor(textColor);
            titleBar.removeAllActions();

            if (icons.length >= 2) {
                if (icons[1] instanceof Integer) {
                    titleBar.addAction(new TitleBar.ImageAction((Integer) icons[1]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(1);
                        }

                    }, 0);
                } else {
                    titleBar.addAction(new TitleBar.TextAction((String) icons[1]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(1);
                        }

                    }, 0);
                }
            }

            if (icons.length == 3) {
                if (icons[2] instanceof Integer) {
                    titleBar.addAction(new TitleBar.ImageAction((Integer) icons[2]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(2);
                        }

                    }, 1);
                } else {
                    titleBar.addAction(new TitleBar.TextAction((String) icons[2]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(2);
                        }

                    }, 1);
                }
            }
        }
    }

    protected void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    /**
     * The bundle's extras are copied into the intent only when the bundle is not null.
     */
    protected void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    public void showToast(String msg) {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onTitleAction(int which) {
    }

    protected void onInvisible() {
    }

    protected abstract void loadData();

    /**
     * 让ViewPager实现懒加载，可见时执行
     */
    protected void lazyLoad() {
        // Runs every time the fragment becomes visible, so loadData may run many times. The hint
        // can arrive before onCreateView, so loadData must not assume views exist.
        loadData();
    }


    public boolean needsRefresh() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast directly, so a host that is not an Activity throws
        // ClassCastException.
        hostActivity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus register requires at least one @Subscribe method, and onEventMainThread below
        // supplies it.
        EventBus.getDefault().register(this);
        PermissionUtils.requestStoragePermissions(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built and bound only once. Later calls return the same view instead of inflating again.
        if (this.rootView == null) {
            this.rootView = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view still has its old parent, and adding it to a new container would throw
        // IllegalStateException, so it is detached here.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
    }

    /**
     * EventBus获取post回来的数据
     */
    @Subscribe
    public void onEventMainThread(ResponseWrapper event) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After super, this reads back the value just set.
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
            onInvisible();
        }
    }
}
