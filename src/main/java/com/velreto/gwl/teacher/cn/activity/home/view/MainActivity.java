/*
 * Hosts the home screen's three tabs (find, exercise and mine), each showing one fragment in
 * layout_content, and offers a download when the server reports a newer version. Taps, EventBus
 * events and state restore all go through switchTab, which sends a logged-out user to
 * TrendActivity for tabs 1 and 2. Otherwise it recolors the tab bar and calls showFragment to hide
 * the current fragment and show or add the target. Fragments are recovered by tag after
 * recreation, and the selected tab is saved and replayed.
 */
package com.velreto.gwl.teacher.cn.activity.home.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.ExerciseFragment;
import com.velreto.gwl.teacher.cn.activity.home.fragment.FindFragment;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineFragment;
import com.velreto.gwl.teacher.cn.activity.home.header.VersionContract;
import com.velreto.gwl.teacher.cn.activity.home.header.VersionPresenter;
import com.velreto.gwl.teacher.cn.activity.home.model.SwichEex;
import com.velreto.gwl.teacher.cn.activity.home.model.SwichMine;
import com.velreto.gwl.teacher.cn.activity.home.model.Version;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.IntentRouter;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, VersionView {
    @BindView(R.id.layout_content)
    View mLayoutContent;
    @BindView(R.id.layout_find)
    View mLayoutFind;
    @BindView(R.id.layout_mime)
    View mLayoutMime;
    @BindView(R.id.layout_exercise)
    View mLayoutExercise;
    @BindView(R.id.icon_find)
    ImageView mFindImage;
    @BindView(R.id.icon_mime)
    ImageView mMimeImage;
    @BindView(R.id.icon_exercise)
    ImageView mExerciseImage;
    @BindView(R.id.text_find)
    TextView mFindText;
    @BindView(R.id.text_mime)
    TextView mMineText;
    @BindView(R.id.text_exercise)
    TextView mExerciseText;
    /**
     * Index of the highlighted tab: 0 is find, 1 is exercise, 2 is mine. It is saved under
     * mCurrentTabID and replayed as a click in onRestoreInstanceState.
     */
    private int currentTab = 0;//当前正在显示的tab下标

    private FindFragment findFragment;

    private MineFragment mineFragment;
    private ExerciseFragment exerciseFragment;

    private VersionContract versionPresenter;

    /**
     * Tags given to the fragments when they are added; restoreFragments finds the recreated
     * instances by these exact strings, so they must stay unchanged and distinct.
     */
    private String findFragmentTag = "FindFragmentTag";
    private String mineFragmentTag = "MimeFragmentTag";
    private String exerciseFragmentTag = "ExerciseFragment";

    private Fragment currentFragment;

    /**
     * 双击返回
     */
    long lastBackPressTime;
    /**
     * 切换Tab
     *
     * @param index 下标
     */
    private void switchTab(int index) {
        // Only tab 0 is open to a logged-out user; any other index opens TrendActivity and leaves
        // the current tab, colors and fragment untouched.
        if (!IntentRouter.getInstance(this).isLoggedIn() && index != 0) {
            //未登录时跳转 TrendActivity
            Intent intent = new Intent(this, TrendActivity.class);
            // Index 1 names SwichEex and every other index names SwichMine, the two event types
            // this activity subscribes to, each prefixed with eventBus:.
            intent.putExtra("className", "eventBus:" + (index == 1 ? "com.velreto.gwl.teacher.cn.activity.home.model.SwichEex" : SwichMine.PACKAGE));
            startActivity(intent);
            return;
        }

        resetTabColors();
        Fragment from;
        BaseFragment target;
        String tag;
        switch (index) {
            case 0:
                currentTab = 0;
                mFindText.setTextColor(getResources().getColor(R.color.main_text_color_p));
                mFindImage.setImageResource(R.drawable.ic_menu_faxian_selected);
                from = currentFragment;
                target = findFragment;
                tag = findFragmentTag;
                break;
            case 1:
                currentTab = 1;
                mExerciseText.setTextColor(getResources().getColor(R.color.main_text_color_p));
                mExerciseImage.setImageResource(R.drawable.ic_menu_lianxi_selected);
                from = currentFragment;
                target = exerciseFragment;
                tag = exerciseFragmentTag;
                break;
            case 2:
                currentTab = 2;
                mMineText.setTextColor(getResources().getColor(R.color.main_text_color_p));
                mMimeImage.setImageResource(R.drawable.ic_menu_me_selected);
                from = currentFragment;
                target = mineFragment;
                tag = mineFragmentTag;
                break;
            default:
                return;
        }
        showFragment(from, target, tag);
    }


    private void restoreFragments(Bundle savedInstanceState) {
        // Only a recreated activity has a bundle; its FragmentManager already holds the old
        // fragments, and reusing them avoids adding second copies to the same container.
        if (savedInstanceState != null) {
            //获取上次被回收的此Activity下面的所有Fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            findFragment = (FindFragment) fragmentManager.findFragmentByTag(findFragmentTag);
            exerciseFragment = (ExerciseFragment) fragmentManager.findFragmentByTag(exerciseFragmentTag);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(mineFragmentTag);
            // findFragment is treated as current even if another tab was showing;
            // onRestoreInstanceState then replays the saved tab, which hides findFragment through
            // showFragment.
            currentFragment = findFragment;
        }

        // exerciseFragment and mineFragment are created here unless restored. findFragment is
        // created in addFindFragment instead.
        if (exerciseFragment == null) {//如果没有回收的Fragment，新建
            exerciseFragment = ExerciseFragment.getInstance();
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.getInstance();
        }
    }

    /**
     * 切换显示的 fragment
     */
    private void showFragment(Fragment from, Fragment to, String tag) {
        // A repeat click on the visible tab does nothing. This is also what happens when
        // initDefaultTab clicks find right after addFindFragment has made it current.
        if (currentFragment != to) {
            this.currentFragment = to;
            try {
                // The outgoing fragment is hidden rather than removed, so each tab keeps its view
                // and state while another tab is shown.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(from);
                // A fragment is added once, with its tag, on its first visit; later visits only
                // show it again.
                if (!to.isAdded()) {
                    // The tag is passed here and in addFindFragment, and restoreFragments looks
                    // fragments up by it.
                    transaction.add(R.id.layout_content, to, tag);
                } else {
                    transaction.show(to);
                }
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkVersion() {
        // versionPresenter is created in initView, so this may only run after that point.
        versionPresenter.checkVersion();
    }

    /**
     * init tab
     */
    private void initDefaultTab() {
        // The find fragment is added and made current before the click, so the click's
        // switchTab(0) only sets the tab colors.
        addFindFragment();
        mLayoutFind.performClick();
    }

    private void addFindFragment() {
        // Skipped when restoreFragments recovered the fragment by its tag, so a recreated activity
        // does not add a second copy; the add below also sets currentFragment in the same
        // expression.
        if (findFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            findFragment = FindFragment.getInstance();
            transaction.add(R.id.layout_content, currentFragment = findFragment, findFragmentTag).commit();
        }
    }

    /**
     * 重置颜色
     */
    private void resetTabColors() {
        mFindText.setTextColor(getResources().getColor(R.color.main_text_color));
        mExerciseText.setTextColor(getResources().getColor(R.color.main_text_color));
        mMineText.setTextColor(getResources().getColor(R.color.main_text_color));
        mFindImage.setImageResource(R.drawable.ic_menu_faxian);
        mExerciseImage.setImageResource(R.drawable.ic_menu_lianxi);
        mMimeImage.setImageResource(R.drawable.ic_menu_me);
    }

    private void showPermissionDialog() {
        // Non-cancelable prompt shown after a permission is denied; both buttons end by calling
        // finishAllActivities on SysApplication, so the app closes whichever button is chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("跟我练需要访问“相机”、“麦克风”、和“存储空间”，请到“应用信息->权限”中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK starts the settings screen in its own task rather than this one;
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of history and the
                // recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                MainActivity.this.startActivity(intent);
                SysApplication.getInstance().finishAllActivities();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SysApplication.getInstance().finishAllActivities();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    void applyStatusBarPadding() {
        // statusBarHeight comes from BaseActivity; padding only the top pushes the content below
        // the status bar.
        mLayoutContent.setPadding(0, statusBarHeight, 0, 0);
    }


    @Override
    public void showVersion(Version version) {
        // Compares against the installed versionCode. With a server value of 12 and a local value
        // of 11 the dialog appears; with 11 and 11 it does not.
        int localVersion = AppInfo.getVersionCode(this);
        // A null data block skips the check; version_no must hold a decimal integer, because
        // Integer.valueOf throws on anything else.
        if (version.getData() != null && Integer.valueOf(version.getData().getVersion_no()) > localVersion) {
            //判断版本，进行升级
            DialogHelper.showAlertDialog(this, "版本更新", "检测到新的版本,是否需要前往下载", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {//确定
                    // The download link carries the login token and client_type 1 as query
                    // parameters and is opened by whatever app handles ACTION_VIEW for it.
                    String param = "?token=" + AppInfo.getLoginToken() + "&client_type=1";
                    Uri uri = Uri.parse(RetrofitUtils.toServer("https://teacher-api.example/v2/app/version/download" + param));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    DialogHelper.dismissDialog();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {//取消
                    DialogHelper.dismissDialog();
                }
            });
        }
    }


    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        restoreFragments(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        applyStatusBarPadding();
        versionPresenter = new VersionPresenter(this,this);
        // Listeners are attached before initDefaultTab because its performClick reaches switchTab
        // only through onClick.
        mLayoutFind.setOnClickListener(this);
        mLayoutExercise.setOnClickListener(this);
        mLayoutMime.setOnClickListener(this);
        initDefaultTab();
        checkVersion();

        // Registered last, after the tabs are set up; until onDestroy unregisters, SwichEex and
        // SwichMine events switch tabs on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        int index;
        switch (view.getId()) {
            case R.id.layout_find:
                index = 0;
                break;
            case R.id.layout_exercise:
                index = 1;
                break;
            case R.id.layout_mime:
                index = 2;
                break;
            default:
                return;
        }
        switchTab(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听返回键，两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. A press more than 2000 ms after the last recorded one
        // shows a toast, stores its time and is consumed; a press within that window, including
        // exactly 2000 ms, goes to super for normal back handling. With lastBackPressTime at 0, a
        // press at time 10000 shows the toast and a press at 11500 exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = new Date().getTime();
            if (nowTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = nowTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 10000. A single denied entry brings up showPermissionDialog,
        // while an empty grantResults array leaves hasAllPermissions true and shows nothing.
        if (requestCode == 10000) {
            boolean hasAllPermissions = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }
            if (!hasAllPermissions) {
                showPermissionDialog();
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, so the find tab is replayed by default.
        currentTab = savedInstanceState.getInt("mCurrentTabID");

        //还原Tab的选中状态
        switch (currentTab) {
            // Each case clicks the saved tab so that onClick and switchTab restore both the
            // highlight and the visible fragment; a logged-out user on tab 1 or 2 is sent to
            // TrendActivity instead.
            case 0:
                mLayoutFind.performClick();
                break;
            case 1:
                mLayoutExercise.performClick();
                break;
            case 2:
                mLayoutMime.performClick();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurrentTabID", currentTab);
    }

    /**
     * 跳转练习
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchToExercise(SwichEex event) {
        // currentTab changes before switchTab runs, so it reads 1 even when switchTab sends a
        // logged-out user to TrendActivity and returns early.
        currentTab = 1;
        switchTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchToMine(SwichMine event) {
        // Works like switchToExercise, for tab 2; ThreadMode.MAIN delivers the event on the UI
        // thread, where fragment transactions and view updates must run.
        currentTab = 2;
        switchTab(2);
    }


}
