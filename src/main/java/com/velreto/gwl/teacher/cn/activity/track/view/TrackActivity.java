/*
 * Shows the track catalogue with search and a letter side bar, sells access through WeChat Pay or
 * Alipay, and opens the player for bought tracks. initView creates the presenter and adapter,
 * shows any catalogue JSON cached under "homes_track", and asks the presenter for fresh data. The
 * presenter answers through TrackDataView callbacks; showAllTracks re-caches the data, sets
 * purchased, price and buyTips, and fills the list. Taps arrive as ClassEvent on EventBus and open
 * either the player or the pay dialog. A successful Alipay result posts TrackBuyStatus("0"), which
 * onRefreshTrack turns into a reload, as does a RefreshTrackReceiver broadcast.
 */
package com.velreto.gwl.teacher.cn.activity.track.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.TrackDataView;
import com.velreto.gwl.teacher.cn.activity.home.header.TrackContract;
import com.velreto.gwl.teacher.cn.activity.home.header.TrackPresenter;
import com.velreto.gwl.teacher.cn.activity.track.adapter.TrackAdapter;
import com.velreto.gwl.teacher.cn.activity.track.model.AlipayModel;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.ClassEvent;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackBuyStatus;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackInfo;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.activity.tracklplay.view.TrackPlayActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.model.AuthResult;
import com.velreto.gwl.teacher.cn.model.PayResult;
import com.velreto.gwl.teacher.cn.ui.PayDialog;
import com.velreto.gwl.teacher.cn.ui.SideBar;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.MoneyFormat;
import com.velreto.gwl.teacher.cn.util.NetworkUtil;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrackActivity extends BaseActivity implements View.OnClickListener,TrackDataView{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.search)
    EditText mSearch;

    @BindView(R.id.framelayout)
    View mFrameLayout;

    @BindView(R.id.layout_track_visibility)
    View mLayoutTrackVisibility;

    @BindView(R.id.buy_btn)
    TextView mBuyBtn;

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.side_bar)
    SideBar mSideBar;

    @BindView(R.id.dialog)
    TextView mTextDialog;

    @BindView(R.id.track_not_layout)
    View mTrackNotLayout;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private RefreshTrackReceiver refreshReceiver;

    private TrackContract presenter;

    private TrackAdapter adapter;
    /**
     * Full, unfiltered catalogue from the latest showAllTracks. It stays null until the first data
     * arrives, which is why the search watcher and the scroll listener check it first.
     */
    private List<AllTrackModel.Data.Track_list> trackList;

    /**
     * Set only by showAllTracks. Because it starts false, a tap before any data has loaded opens
     * the pay dialog rather than the player.
     */
    private boolean purchased=false;
    /**
     * Stays "" until a not-purchased response arrives; whatever it holds goes through
     * MoneyFormat.toYuan when the dialog opens, inside a try that turns any exception into a
     * toast.
     */
    private String price="";
    private String buyTips=null;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_track);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();

        // The presenter and adapter must exist before loadCachedTracks, because that call can run
        // showAllTracks at once, which uses both.
        presenter=new TrackPresenter(this,this);
        adapter = new TrackAdapter(null, this, mListView);
        loadCachedTracks();
        refreshReceiver =new RefreshTrackReceiver();
        // Any broadcast with this action reloads the catalogue through RefreshTrackReceiver.
        TrackActivity.this.registerReceiver(refreshReceiver,new IntentFilter("com.velreto.gewolian.cn.RefreshTrackReceiver"));
        mListView.setAdapter(adapter);
        // Needed for the two @Subscribe handlers, onClickItem and onRefreshTrack; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        mBuyBtn.setOnClickListener(this);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters against the full trackList each time rather than against the shown
                // subset, so deleting characters widens the results again. Typing before the data
                // has loaded does nothing.
                if (adapter != null&&trackList!=null) {
                    presenter.filterTracks(s.toString(),trackList);
                }
            }
        });
    }

    /**
     * Called on every showAllTracks; setOnItemClickListener replaces the previous listener, so
     * listeners do not stack. A row click here only hides the keyboard, and opening a track is
     * handled in onClickItem.
     */
    private void setupItemClickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                    l) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),
                        0);/*隐藏软键盘*/
            }
        });
    }

    /**
     * Also re-run on every showAllTracks; each setter replaces the earlier listener.
     */
    private void setupListListeners() {
        mSideBar.setTextView(mTextDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // Uses the first character of the touched letter. -1 means no track in that
                // section, so the list keeps its current position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Scroll callbacks can fire before any data has arrived.
                if (trackList == null) {
                    return;
                }

                if (trackList.size() != 0) {
                    // Section letters are highlighted only while the search box is empty. During a
                    // search the first visible row belongs to the filtered list, so "-1" is passed
                    // instead of a letter.
                    if (TextUtils.isEmpty(mSearch.getText().toString())) {
                        String s = adapter.getSectionForPosition(firstVisibleItem);
                        mSideBar.selectLetter(s);
                    } else {
                        mSideBar.selectLetter("-1");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {

                // Passes fling, idle and touch-scroll states on to the adapter; any other state
                // returns before the log line.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        adapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        adapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        adapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                        break;
                    default:
                        return;
                }

                Log.d("onScrollStateChanged", "");
            }
        });
    }

    @Override
    public void showTrack(TrackModel.Data.Tracks tracklist) {
        // onClickItem checks selectedTrack straight after calling presenter.showTrack, so the
        // offline path opens the player only if this callback has already run by then.
        this.selectedTrack=tracklist;
    }

    @Override
    public void showWechat(WechatModel wechatModel) {
            // Status "0" shows the server message; any other status builds a WeChat pay request.
            if (wechatModel.getStatus().equals("0")){
                ToastUtil.showToast(wechatModel.getMessage());
            }else{
                PayReq request = new PayReq();
                IWXAPI api = WXAPIFactory.createWXAPI(TrackActivity.this, null);
                api.registerApp("");
            // Every request field is copied verbatim from the server response, including sign;
            // nothing is computed on the client.
            request.appId = wechatModel.getData().getAppid();
            request.partnerId = wechatModel.getData().getPartnerid();
            request.prepayId= wechatModel.getData().getPrepayid();
            request.nonceStr= wechatModel.getData().getNoncestr();
            request.timeStamp= wechatModel.getData().getTimestamp();
            request.packageValue= wechatModel.getData().getPackage_value();
            request.sign= wechatModel.getData().getSign();
            api.sendReq(request);
            }

    }

    @Override
    public void showAlipay(final AlipayModel alipaModel) {

        if (alipaModel.getStatus().equals("0")){
            ToastUtil.showToast(alipaModel.getMessage());
        }else{
            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The
            // result returns as a what=1 message to payHandler, which runs on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(TrackActivity.this);
                    String result = alipay.pay(alipaModel.getData(), true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void showTrackInfo(TrackInfo trackInfo) {
        // Opens the player with whatever selectedTrack holds at this point, under the same
        // "tracks" key that the offline path in onClickItem uses.
        presenter.showTrackInfo( trackInfo);
        Intent intent =new Intent(TrackActivity.this, TrackPlayActivity.class);
        Bundle args =new Bundle();
        args.putSerializable("tracks",selectedTrack);
        intent.putExtras(args);
        startActivity(intent);
    }
    @Override
    public void showAllTracks(final AllTrackModel AllTrackModel) {

        // Caches the whole response for loadCachedTracks on the next launch; a cached model passed
        // back through here is written again unchanged.
        PrefsUtil.putString(SysApplication.getInstance(), "homes_track", GsonUtil.toJson(AllTrackModel));
        trackList =AllTrackModel.getData().getTrack_list();
            if (trackList!=null) {
                // Example: buy status "0" shows the buy button and keeps the price and tip for the
                // dialog. "1" or null sets purchased and hides the button.
                if ("0".equals(AllTrackModel.getData().getBuy_status())) {
                    mBuyBtn.setVisibility(View.VISIBLE);
                    purchased=false;
                    price=AllTrackModel.getData().getTrack_price();
                    buyTips=AllTrackModel.getData().getTrack_buy_tips();
                }else{
                    purchased=true;
                    mBuyBtn.setVisibility(View.GONE);
                }

                // With 12 tracks, the track_num string is formatted with 12 and shown as the
                // search hint.
                String trackNums = String.format(getResources().getString(R.string.track_num),
                        trackList.size());

                mLayoutTrackVisibility.setVisibility(View.VISIBLE);
                mSearch.setHint(trackNums);
                // Shows the full list; the empty-state layout is switched only in showTrackList.
                adapter.setTracks(trackList);
                setupItemClickListener();
                setupListListeners();
            }
    }

    @Override
    public void showTrackList(List<AllTrackModel.Data.Track_list> trackLists) {
        // An empty filter result swaps the list area for the "no tracks" layout; any match swaps
        // it back.
        if (trackLists.size() == 0) {
            mFrameLayout.setVisibility(View.GONE);
            mTrackNotLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
            mTrackNotLayout.setVisibility(View.GONE);
        }
        adapter.setTracks(trackLists);
    }

    @Override
    public void onClick(View v) {
        try {
            // Registered only on mBuyBtn. The first listener pays through WeChat and the second
            // through Alipay, and any exception raised while converting the price or showing the
            // dialog becomes a toast saying the amount format is incorrect.
            PayDialog.getInstance().showPayDialog(TrackActivity.this,buyTips, MoneyFormat.toYuan(price), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayDialog.getInstance().dismiss();
                    presenter.loadWechat("");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayDialog.getInstance().dismiss();
                    presenter.loadAlipay("");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showToast("金额格式不正确");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * setTitle("") clears the default title; the Up arrow is enabled so the toolbar can navigate
     * back.
     */
    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    /**
     * Written only by showTrack and read when opening the player.
     */
    TrackModel.Data.Tracks selectedTrack=null;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickItem(ClassEvent event){
        // For a bought catalogue: when online, fetch the track details, and showTrackInfo opens
        // the player. When offline with a cached track, build it locally and open the player at
        // once. When offline without a cache, show a no-network toast.
        if (purchased){
            if (NetworkUtil.isNetworkAvailable()){
                presenter.loadTrackInfo(event.getModel().getId());
            }else if(!NetworkUtil.isNetworkAvailable()&&event.isCache()){
                presenter.showTrack(event.getModel());
                if (selectedTrack!=null) {
                    Intent intent =new Intent(TrackActivity.this, TrackPlayActivity.class);
                    Bundle args =new Bundle();
                    args.putSerializable("tracks",selectedTrack);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }else{
                Toast.makeText(SysApplication.getInstance(), "网络失去连接，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }else {
            // Same pay dialog as the buy button, so tapping any track before purchase offers
            // payment.
            try {
                PayDialog.getInstance().showPayDialog(TrackActivity.this, buyTips, MoneyFormat.toYuan(price), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayDialog.getInstance().dismiss();
                        presenter.loadWechat("");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayDialog.getInstance().dismiss();
                        presenter.loadAlipay("");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("金额格式不正确");
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Undoes both registrations made in initView.
        EventBus.getDefault().unregister(this);
        TrackActivity.this.unregisterReceiver(refreshReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrack(TrackBuyStatus busyStatus){
        // "0" is what payHandler posts after Alipay success. The reload passes false, the same
        // value loadCachedTracks passes when a cache exists.
        if (busyStatus.getMessage().equals("0")){
            presenter.loadAllTrack(false);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SysApplication.getInstance(), "", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new TrackBuyStatus("0"));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(SysApplication.getInstance(), "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    // Expects msg.obj to be a Map of auth results; both branches show the auth
                    // code.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(SysApplication.getInstance(),
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else { // 其他状态值则为 授权失败
                        Toast.makeText(SysApplication.getInstance(),
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    void loadCachedTracks() {
        // Shows any cached catalogue immediately, then always requests fresh data. true is passed
        // only when nothing is stored, so the first launch differs from later ones.
        String models = PrefsUtil.getString(SysApplication.getInstance(), "homes_track", "");
        if (!StringUtils.isNullOrEmpty(models)) {
            AllTrackModel trackModel = GsonUtil.fromJson(models, AllTrackModel.class);
            showAllTracks(trackModel);
        }
        presenter.loadAllTrack(TextUtils.isEmpty(models));
    }
    /**
     * Reloads the catalogue on each matching broadcast, just as onRefreshTrack does after a
     * successful payment.
     */
    public class RefreshTrackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadAllTrack(false);
        }
    }
}
