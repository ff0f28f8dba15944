/*
 * Home tab fragment with four tappable tiles that open course screens. Its @BindView fields are
 * filled by ExerciseFragment_ViewBinding. onActivityCreated then attaches this fragment as the
 * click listener and starts a VideoListPresenterImpl whose loadParams runs once per activity
 * creation. Callers get the fragment through getInstance, which caches a single static instance
 * until onDestroyView clears it. onClick maps the tapped view's ID to an Intent: three tiles open
 * MyCourseActivity with a different "status" extra, and one opens TeachersActivity.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.view.MyCourseActivity;
import com.velreto.gwl.teacher.cn.activity.course.view.TeachersActivity;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoListPresenter;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoListPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseFragment;

public class ExerciseFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.layout_my_course)
    View mMyCourse;
    @BindView(R.id.layout_my_student)
    View mMyStudent;
    @BindView(R.id.layout_wait_feedback)
    View mWaitFeedback;
    @BindView(R.id.layout_already_feedback)
    View mAlreadyFeedback;
    @BindView(R.id.famous_teacher)
    View mFamousTeacher;
    private VideoListPresenter presenter;
    /**
     * Shared by every getInstance call, so all callers get the same fragment until onDestroyView
     * resets this to null.
     */
    private static ExerciseFragment instance = null;
    /**
     * Creates the fragment on the first call, or on the first call after onDestroyView; later
     * calls return the cached object.
     */
    public static ExerciseFragment getInstance() {
        if (null == instance) {
            instance = new ExerciseFragment();
        }
        return instance;
    }
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_exercise, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyCourse.setOnClickListener(this);
        mWaitFeedback.setOnClickListener(this);
        mAlreadyFeedback.setOnClickListener(this);
        mFamousTeacher.setOnClickListener(this);
        // The second constructor argument is passed as null, and loadParams is called right away
        // with no result handled here.
        presenter = new VideoListPresenterImpl(getActivity(), null);
        presenter.loadParams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached instance makes the next getInstance build a fresh fragment instead
        // of returning this one, whose view is gone.
        instance = null;
    }

    @Override
    public void onClick(View view) {
        // Starts with no target; each case sets the class, so only matched IDs produce a startable
        // Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_my_course:
            {
                intent.setClass(getActivity(), MyCourseActivity.class);
                // The "status" extra is what tells MyCourseActivity's three entries apart: 0 here,
                // 1 for the wait-feedback tile and 2 for the already-feedback tile.
                intent.putExtra("status", 0);
                break;
            }
            case R.id.layout_wait_feedback:
            {
                intent.setClass(getActivity(), MyCourseActivity.class);
                intent.putExtra("status", 1);
                break;
            }
            case R.id.layout_already_feedback:
            {
                intent.setClass(getActivity(), MyCourseActivity.class);
                intent.putExtra("status", 2);
                break;
            }
            case R.id.famous_teacher:
            {
                intent.setClass(getActivity(), TeachersActivity.class);
                break;
            }
            default:
                // An unrecognised ID returns before startActivity, because the Intent has no class
                // set.
                return;
        }
        startActivity(intent);
    }
}
