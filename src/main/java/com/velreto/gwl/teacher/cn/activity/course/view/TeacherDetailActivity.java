/*
 * Shows one teacher's profile and a list of that teacher's related videos as players. If the
 * launching Intent carries a "teacher" extra, initView binds that teacher at once. Otherwise it
 * asks the presenter to load the teacher by the "teacherId" extra, and showTeacher handles the
 * loaded result. Either way, filling the header and requesting videos by the teacher's id happen
 * together, and showRelevantVideos rebuilds the video list from scratch. The presenter is created
 * with this activity as its view and is detached in onDestroy.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ITeacherDetailPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.TeacherDetailPresenterImpl;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

public class TeacherDetailActivity extends BaseActivity implements TeacherDetailView{
    private ITeacherDetailPresenter presenter;
    private String teacherId;
    private TeacherModel.Data.Teacher teacher;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.header)
    ImageView mHeader;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.specialty)
    TextView mSpecialty;
    @BindView(R.id.introduce)
    TextView mIntroduce;
    @BindView(R.id.layout_relevant_video)
    LinearLayout mLayoutRelevantVideo;
    @BindView(R.id.relevant_video)
    LinearLayout mRelevantVideo;
    /**
     * getSupportActionBar is dereferenced directly, so setSupportActionBar must run before the
     * up-arrow settings.
     */
    void initToolbar(){
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public void showTeacher(TeacherModel.Data.Teacher teacher) {
        // Runs the same two steps initView uses when the teacher came in the Intent, here with the
        // teacher loaded by id.
        presenter.loadTeacherVideos(teacher.getId());
        bindTeacher(teacher);
    }

    @Override
    public void showRelevantVideos(VideoListModel videoList) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        mRelevantVideo.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // An empty media list shows a centered white message in place of videos and returns before
        // the loop.
        if(videoList.getData().getMedia_list().size() == 0){
            TextView textView = new TextView(this);
            textView.setText("暂无相关视频");
            textView.setTextColor(ContextCompat.getColor(this,R.color.white));
            textView.setGravity(Gravity.CENTER);
            mRelevantVideo.addView(textView);
            // A newly constructed view has layout params only after addView, so its height is
            // changed after it is added.
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(params);
            return;
        }
        for (int i = 0; i < videoList.getData().getMedia_list().size(); i++) {
            final VideoListModel.Data.MediaList mediaList = videoList.getData().getMedia_list().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_video_item,null);
            JzvdStd jzvdStd = view.findViewById(R.id.videoplayer);
            TextView name = view.findViewById(R.id.name);
            TextView item_introduce = view.findViewById(R.id.item_introduce);
            ImageView header = view.findViewById(R.id.header);
            name.setText(mediaList.getTeacher_name());
            // A null or empty introduction hides its text view instead of leaving a blank line.
            if(TextUtils.isEmpty(mediaList.getIntroduce())){
                item_introduce.setVisibility(View.GONE);
            }else {
                item_introduce.setVisibility(View.VISIBLE);
                item_introduce.setText(mediaList.getIntroduce());
            }
            ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
            // Gives the player a 16:9 height with integer division done first: for a 1080-pixel
            // width, 1080/16 is 67, and 67*9 gives 603 rather than 607.5.
            layoutParams.height = screenWidth/16*9;
            jzvdStd.setLayoutParams(layoutParams);
            // The video thumbnail and the circular avatar below each show their placeholder
            // drawable while loading and on error.
            Glide.with(this)
                    .load(mediaList.getPicture_url())
                    .placeholder(R.drawable.bg_banner_loadding)
                    .error(R.drawable.bg_banner_loadding)
                    .into(jzvdStd.thumbImageView);
            Glide.with(this).
                    load(mediaList.getImage())
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.ic_default_circle)
                    .error(R.drawable.ic_default_circle)
                    .into(header);
            jzvdStd.setUp(mediaList.getVideo_url(), mediaList.getTitle(), 1);
            mRelevantVideo.addView(view);
        }

    }
    void bindTeacher(TeacherModel.Data.Teacher teacher){
        mName.setText(teacher.getName());
        mLevel.setText(teacher.getLevel_label());
        mSpecialty.setText(teacher.getSpecialty_name());
        // A null or empty remark is shown as an empty string.
        mIntroduce.setText(TextUtils.isEmpty(teacher.getRemark())?"":teacher.getRemark());
        Glide.with(this).
                load(teacher.getPictrue())
                .transform(new CircleTransform(this))
                .placeholder(R.drawable.ic_default_circle)
                .error(R.drawable.ic_default_circle)
                .into(mHeader);
    }
    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_teacher_details);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        // A serialized teacher takes priority, and teacherId is used only when the teacher extra
        // is absent.
        teacher = (TeacherModel.Data.Teacher) getIntent().getSerializableExtra("teacher");
        teacherId = getIntent().getStringExtra("teacherId");
        presenter = new TeacherDetailPresenterImpl(this,this);
        if (teacher != null) {
            presenter.loadTeacherVideos(teacher.getId());
            bindTeacher(teacher);
        }else {
            presenter.loadTeacherInfo(teacherId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown, so the presenter no longer holds this view.
        presenter.detach();
    }
}
