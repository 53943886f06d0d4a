/*
 * Base for fragments that supply a layout id. On attach it keeps the host Activity and creates a
 * DingDanModelTasks for it. onCreateView inflates getLayoutResId() and binds ButterKnife fields to
 * the new view.
 */
package com.example.ylxt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.ylxt.tasks.DingDanModelTasks;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    protected DingDanModelTasks dingDanModelTasks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity; both onAttach overloads set the same two fields, so
        // either platform call path leaves them ready.
        mActivity = (Activity) context;

        dingDanModelTasks = new DingDanModelTasks(mActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        dingDanModelTasks = new DingDanModelTasks(mActivity);
    }

    //得到当前Fragment对应的主视图
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getLayoutResId();


    @Override
    public void onDetach() {
        super.onDetach();
    }

}
