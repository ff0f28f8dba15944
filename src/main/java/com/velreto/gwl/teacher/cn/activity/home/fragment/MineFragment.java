/*
 * Profile fragment that shows the user's avatar, nickname and background, and routes taps to
 * settings, about, students, wallet, info editing, avatar preview and cache clearing. On activity
 * creation it restores cached user JSON from preferences, builds three presenters, starts their
 * loads and registers with EventBus; onDestroyView clears the shared instance and unregisters.
 * User info, whether from a presenter or the cache, is saved back as JSON and drawn through
 * onInitHead, which EventBus can also call with a HeadModel on the main thread. The wallet entry
 * depends on a cached has_password flag that onPaySetLoaded writes.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.header.HomeHeaderPresenter;
import com.velreto.gwl.teacher.cn.activity.home.header.HomeHeaderContract;
import com.velreto.gwl.teacher.cn.activity.home.model.HeadModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.CompanyPresenter;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.LoadablePresenter;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.PasswordContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.PasswordPresenter;
import com.velreto.gwl.teacher.cn.activity.setting.view.AboutActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.BalanceActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.EditInfoActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.PayPwSetActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.SettingActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.StudentsActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;
import com.velreto.gwl.teacher.cn.constant.AppConstants;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;
import com.velreto.gwl.teacher.cn.ui.photoview.ImagePreviewDialog;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineView {

    /**
     * Shared instance handed out by getInstance; reset to null in onDestroyView so the next call
     * creates a fresh fragment.
     */
    private static MineFragment sInstance;

    @BindView(R.id.bg_image)
    ImageView mBgImage;
    @BindView(R.id.header)
    ImageView mHeader;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.layout_delete_cache)
    View mLayoutDeleteCache;
    @BindView(R.id.layout_set)
    View mLayoutSet;
    @BindView(R.id.layout_about_us)
    View mLayoutAboutUs;
    @BindView(R.id.layout_my_student)
    View mLayoutMyStudent;
    @BindView(R.id.layout_edit_info)
    View mLayoutEditInfo;
    @BindView(R.id.layout_wallet)
    View mLayoutWallet;

    private HomeHeaderContract mPresenter;
    private LoadablePresenter mCompanyPresenter;
    private PasswordContract mPasswordPresenter;
    /**
     * Single-slot array passed to ImagePreviewDialog; slot 0 stays null until onInitHead gets a
     * non-empty head path, and until then tapping the avatar does nothing.
     */
    private String[] mHeadUrls = new String[1];

    public static MineFragment getInstance() {

        if (sInstance == null) {
            sInstance = new MineFragment();
        }
        return sInstance;
    }

    //替换背景后回收原背景的位图
    public static void setBackgroundKeepBitmap(View view, int resid) {
        // The old bitmap is read before the background is replaced; a null background leaves
        // bitmap null, so nothing is recycled.
        BitmapDrawable drawable = null;
        Bitmap bitmap = null;
        try {
            if (view.getBackground() != null) {
                drawable = (BitmapDrawable) view.getBackground();
                bitmap = drawable.getBitmap();
            }
        } catch (ClassCastException e) {
            // A background that is not a BitmapDrawable has no bitmap to recycle, so only its
            // callback is detached from the view.
            view.getBackground().setCallback(null);
        }
        // The new background is set before recycling, so the view never draws a recycled bitmap.
        view.setBackgroundResource(resid);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void initUserInfo() {
        int width = ScreenUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = mLayoutEditInfo.getLayoutParams();
        // Integer math rounds down at each step: width 1080 gives 1080 / 16 = 67, then 67 * 9 =
        // 603 rather than 607.
        params.height = width / 16 * 9;
        mLayoutEditInfo.setLayoutParams(params);
        String json = PrefsUtil.getString(SysApplication.getInstance(), "USER_INFO", "");
        // A missing or empty cache entry skips rendering and keeps the layout defaults.
        if (!StringUtils.isNullOrEmpty(json)) {
            UserInfoModel model = GsonUtil.fromJson(json, UserInfoModel.class);
            showUserInfo(model);
        }
    }

    @Override
    public void setImages(int bgRes, int headRes) {
        setBackgroundKeepBitmap(mBgImage, bgRes);
        setBackgroundKeepBitmap(mHeader, headRes);
    }

    /**
     * Result of the pay-password check: stores it as has_password, then opens the balance screen
     * if a password is set and the password setup screen if not.
     */
    @Override
    public void onPaySetLoaded(PaySetModel model) {
        Intent intent;
        if (model != null && model.isData()) {
            PrefsUtil.putBoolean(SysApplication.getInstance(), "has_password", model.isData());
            intent = new Intent(getActivity(), BalanceActivity.class);
        } else {
            // Here the model is null or reports false, so this always stores false; for example, a
            // null model stores false and opens PayPwSetActivity.
            PrefsUtil.putBoolean(SysApplication.getInstance(), "has_password", model != null && model.isData());
            intent = new Intent(getActivity(), PayPwSetActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void showUserInfo(UserInfoModel model) {
        // A missing model or missing data leaves both the cache and the UI unchanged.
        if (model == null || model.getData() == null) return;
        // Caching comes before the view check, so fresh data is kept even when the view is gone
        // and initUserInfo can show it later.
        PrefsUtil.putString(SysApplication.getInstance(), "USER_INFO", GsonUtil.toJson(model));
        // onInitHead writes to bound views, which are not available without a view.
        if (getView() == null) return;
        onInitHead(new HeadModel(model.getData().getImage(), model.getData().getName()));
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_mine, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUserInfo();

        // Presenters are created after initUserInfo, so cached data is already on screen before
        // these loads start.
        mPresenter = new HomeHeaderPresenter(this, getActivity());
        mCompanyPresenter = new CompanyPresenter(null, getActivity());
        mPasswordPresenter = new PasswordPresenter(getActivity(), this);
        mCompanyPresenter.load();
        mPresenter.showDayImages();
        mPresenter.loadUserInfo();
        mLayoutSet.setOnClickListener(this);
        mLayoutAboutUs.setOnClickListener(this);
        mLayoutMyStudent.setOnClickListener(this);
        mLayoutDeleteCache.setOnClickListener(this);
        mBgImage.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        mLayoutWallet.setOnClickListener(this);
        // From here on, posted HeadModel events reach onInitHead on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sInstance = null;
        // Pairs with register in onActivityCreated; without it EventBus would keep referencing and
        // calling this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Cases that navigate assign intent and break to the shared startActivity call; cases that
        // handle the tap themselves return early.
        switch (view.getId()) {
            case R.id.layout_set:

                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.layout_about_us:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.layout_my_student:
                intent = new Intent(getActivity(), StudentsActivity.class);
                break;
            case R.id.layout_wallet:
                // A cached true skips the check; otherwise the password presenter is asked, and
                // onPaySetLoaded chooses the screen.
                if (PrefsUtil.getBoolean(SysApplication.getInstance(), "has_password", false)) {
                    intent = new Intent(getActivity(), BalanceActivity.class);
                } else {
                    mPasswordPresenter.checkPayPasswordSet();
                    return;
                }
                break;
            case R.id.header:
                if (mHeadUrls[0] != null && mHeadUrls.length > 0) {
                    new ImagePreviewDialog(getActivity(), mHeadUrls).show();
                }
                return;
            case R.id.bg_image:
                intent = new Intent(getActivity(), EditInfoActivity.class);
                break;
            case R.id.layout_delete_cache:
                // Asks for confirmation first; only the positive button deletes, and the negative
                // button has no listener.
                DialogHelper.showAlertDialog(getActivity(), "清除缓存", "是否清除缓存", "确定",
                        "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes everything under the app's external files path, then
                                // confirms with a toast.
                                FileUtils.deleteFile(new File(AppConstants.externalFilesPath));
                                ToastUtil.showToast("清除成功");
                            }
                        }, null);
                return;

            default:
                // Unknown ids return early, so startActivity never runs with intent unassigned.
                return;

        }
        startActivity(intent);
    }

    /**
     * Draws the avatar and nickname; it runs both for EventBus HeadModel posts on the main thread
     * and directly from showUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitHead(HeadModel headModel) {
        // An empty head path keeps the current avatar and preview URL, but the nickname is still
        // set.
        if (!StringUtils.isNullOrEmpty(headModel.getHeadPath())) {
            Glide.with(this).load(headModel.getHeadPath() + "?imageMogr2/size-limit/80k!/strip/thumbnail/200x")
                    .transform(new CircleTransform(getActivity())).placeholder(R.drawable.ic_touxiang_4).into(mHeader);
            // Stores the same suffixed URL that Glide loaded, so the preview dialog shows that
            // image.
            mHeadUrls[0] = headModel.getHeadPath() + "?imageMogr2/size-limit/80k!/strip/thumbnail/200x";
        }
        mNickName.setText(headModel.getNickName());
    }
}
