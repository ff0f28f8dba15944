/*
 * Fragment base class that runs onLazyLoad at most once per created view. It runs only when the
 * view exists and the fragment's user-visible hint is true. onCreateView resets the flag, so a
 * recreated view loads again. Because onCreateView checks only once, tryLazyLoad must be called
 * again when visibility changes later.
 */
package com.velreto.gwl.teacher.cn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private boolean viewCreated;
    private boolean userVisible;
    private boolean needsLazyLoad = true;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needsLazyLoad = true;
        View view = createView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this, view);
        viewCreated = true;
        tryLazyLoad();
        return view;
    }

    /**
     * Subclasses inflate and return their layout here, and ButterKnife then binds to it.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void onLazyLoad() {

    }

    // 视图已创建且可见时只加载一次
    protected void tryLazyLoad() {
        if (viewCreated && getUserVisibleHint() && needsLazyLoad) {
            needsLazyLoad = false;
            onLazyLoad();
        }
    }
}
