/*
 * Pager adapter that creates one TeacherFragment per entry in the specialty model, passing the
 * entry's id to the fragment, and uses the entry's name as the tab title.
 */
package com.velreto.gwl.teacher.cn.activity.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velreto.gwl.teacher.cn.activity.course.fragmeng.TeacherFragment;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;

public class SpecialtyPagerAdapter extends FragmentPagerAdapter {
    private SpecialtyModel specialtyModel;

    public SpecialtyPagerAdapter(SpecialtyModel specialtyModel, FragmentManager fm) {
        super(fm);
        this.specialtyModel = specialtyModel;
    }

    @Override
    public Fragment getItem(int position) {
        return TeacherFragment.newInstance(specialtyModel.getData().get(position).getId());
    }

    @Override
    public int getCount() {
        // A null model yields zero pages, so the pager never asks getItem or getPageTitle, which
        // dereference the model, for any position.
        return specialtyModel == null ? 0 : specialtyModel.getData().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return specialtyModel.getData().get(position).getName();
    }
}
