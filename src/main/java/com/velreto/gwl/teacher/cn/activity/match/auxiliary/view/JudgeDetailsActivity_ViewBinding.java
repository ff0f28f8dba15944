/*
 * Connects the four views that JudgeDetailsActivity marks with @BindView. The constructor looks
 * each id up in the source view and assigns it to the activity's field, and unbind clears those
 * fields again.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class JudgeDetailsActivity_ViewBinding implements Unbinder {
    private JudgeDetailsActivity target;

    public JudgeDetailsActivity_ViewBinding(JudgeDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch surfaces at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    }

    @Override
    public void unbind() {
        JudgeDetailsActivity target = this.target;
        // unbind works only once; a second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhoto = null;
        target.mName = null;
        target.mSummary = null;
    }
}
