/*
 * Shows the user's tracks with search filtering and a letter side bar, handles purchase through
 * WeChat or Alipay, and opens tracks for playback. onActivityCreated creates the TrackPresenter
 * and TrackAdapter, shows tracks cached as JSON in preferences, then asks the presenter for fresh
 * ones; the presenter answers through TrackDataView callbacks such as showAllTracks,
 * showTrackList, showTrackInfo, showAlipay and showWechat. Track taps arrive as ClassEvent posts
 * on EventBus and either open playback or show the pay dialog, depending on purchased. A
 * successful Alipay payment posts TrackBuyStatus("0"), which onRefreshTrack turns into a reload,
 * as does the refresh broadcast.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velreto.gwl.teacher.cn.base.BaseFragment;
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
import org.greenrobot.eventbus.Subscribe;

public class AllTrackFragment extends BaseFragment implements View.OnClickListener,
        TrackDataView {

    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.framelayout)
    View mFrameLayout;
    @BindView(R.id.dialog)
    TextView mTextDialog;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.buy_btn)
    TextView mBuyBtn;

    @BindView(R.id.layout_track_visibility)
    View mLayoutTrackVisibility;

    /**
     * Track handed to TrackPlayActivity; written only by showTrack and read whenever playback is
     * launched.
     */
    TrackModel.Data.Tracks selectedTrack = null;

    @BindView(R.id.track_not_layout)
    View mTrackNotLayout;

    /**
     * Full unfiltered list from the last showAllTracks; search filtering always starts from it,
     * while the adapter may hold a filtered subset.
     */
    private List<AllTrackModel.Data.Track_list> tracks;
    private TrackAdapter trackAdapter;
    private TrackContract presenter;
    /**
     * Decides in onClickItem whether a tapped track opens or the pay dialog appears; set from
     * buy_status in showAllTracks.
     */
    private boolean purchased = false;
    /**
     * Price and tips are refreshed only while buy_status is "0"; once purchased they keep their
     * last values.
     */
    private String price = "";
    private String buyTips = null;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy, so the two must stay paired.
     */
    private RefreshTrackReceiver refreshReceiver;

    /**
     * Any broadcast with the action registered in onActivityCreated triggers a reload with the
     * first-load flag false.
     */
    public class RefreshTrackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadAllTrack(false);
        }
    }

    private static AllTrackFragment instance;

    /**
     * Called on every showAllTracks; the ListView setter replaces the earlier scroll listener
     * rather than adding another.
     */
    private void setupSideBar() {
        mSideBar.setTextView(mTextDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps the list to the first row of the touched letter's section; -1 from the
                // adapter means no track falls under that letter, so the list stays where it is.
                int index = trackAdapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    mListView.setSelection(index);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Passes each scroll state on to the adapter; any other state is ignored.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        trackAdapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                        Log.d("onScrollStateChanged", "");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        trackAdapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                        Log.d("onScrollStateChanged", "");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        trackAdapter.setScrollStatus(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                        Log.d("onScrollStateChanged", "");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Does nothing until tracks are loaded; while a search is active the side bar gets
                // "-1" instead of the letter of the first visible row.
                if (tracks != null && tracks.size() != 0) {
                    if (TextUtils.isEmpty(mSearch.getText().toString())) {
                        String scrollLetter = trackAdapter.getSectionForPosition(firstVisibleItem);
                        mSideBar.selectLetter(scrollLetter);
                    } else {
                        mSideBar.selectLetter("-1");
                    }
                }
            }
        });
    }

    /**
     * Row taps here only hide the soft keyboard; opening a track goes through onClickItem from a
     * ClassEvent.
     */
    private void setupItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    /**
     * Needs presenter and trackAdapter to exist already, since showAllTracks fills the adapter and
     * the presenter is asked to reload.
     */
    void loadCachedTracks() {
        // The JSON cached by showAllTracks lets the list appear before the network answers.
        String homeTracks = PrefsUtil.getString(SysApplication.getInstance(), "homes_track", "");
        if (!StringUtils.isNullOrEmpty(homeTracks)) {
            AllTrackModel model = GsonUtil.fromJson(homeTracks, AllTrackModel.class);
            showAllTracks(model);
        }
        // The first-load flag is true only when nothing was cached.
        boolean isFirstLoad = TextUtils.isEmpty(homeTracks);
        presenter.loadAllTrack(isFirstLoad);
    }

    @Override
    public void showAlipay(final AlipayModel alipay) {
        // Status "0" shows the server message and starts no payment.
        if (alipay.getStatus().equals("0")) {
            ToastUtil.showToast(alipay.getMessage());
            return;
        }
        // PayTask.pay blocks until the payment finishes, so it runs on its own thread, and the
        // result string returns to the main thread through payHandler as what 1.
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                String result = aliPay.pay(alipay.getData(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRun);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SysApplication.getInstance(), "" , Toast.LENGTH_SHORT).show();
                        // TrackBuyStatus("0") reaches onRefreshTrack, which reloads the tracks so
                        // purchased is updated from the new buy_status.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TrackBuyStatus("0"));
                    } else {
                        Toast.makeText(SysApplication.getInstance(), "" , Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getActivity(), "" + String
                                        .format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(), "" + String
                                        .format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showAllTracks(AllTrackModel models) {
        // The whole model is cached before any checks, so even a response without a track list
        // replaces the cache.
        PrefsUtil.putString(SysApplication.getInstance(), "homes_track", GsonUtil.toJson(models));
        tracks = models.getData().getTrack_list();
        if (tracks != null) {
            // buy_status "0" means not yet bought: the buy button shows, and price and tips are
            // kept for the pay dialog; any other value counts as purchased.
            if ("0".equals(models.getData().getBuy_status())) {
                mBuyBtn.setVisibility(View.VISIBLE);
                this.purchased = false;
                this.price = models.getData().getTrack_price();
                this.buyTips = models.getData().getTrack_buy_tips();
            } else {
                this.purchased = true;
                mBuyBtn.setVisibility(View.GONE);
            }
            // The search hint shows the track count through the track_num format string.
            final String condition = String.format(getResources().getString(R.string.track_num), tracks.size());
            mLayoutTrackVisibility.setVisibility(View.VISIBLE);
            mSearch.setHint(condition);
            trackAdapter.setTracks(tracks);
            // Item and side bar listeners are installed here, once the adapter has data, and again
            // on each later load.
            setupItemClick();
            setupSideBar();
        }
    }

    @Override
    public void showTrackInfo(TrackInfo info) {
        // The presenter runs first, so whatever it stores through showTrack is what selectedTrack
        // holds when the bundle is built.
        presenter.showTrackInfo(info);
        Intent intent = new Intent(getActivity(), TrackPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tracks", selectedTrack);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showTrack(TrackModel.Data.Tracks track) {
        selectedTrack = track;
    }

    @Override
    public void showWechat(WechatModel model) {
        // Status "0" shows the server message and sends no request.
        if (model.getStatus().equals("0")) {
            ToastUtil.showToast(model.getMessage());
            return;
        }
        // Every PayReq field comes from the server's order data; the payment outcome is not
        // handled in this class.
        PayReq req = new PayReq();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        // 将该app注册到微信
        msgApi.registerApp("");
        req.appId = model.getData().getAppid();
        req.partnerId = model.getData().getPartnerid();
        req.prepayId = model.getData().getPrepayid();
        req.nonceStr = model.getData().getNoncestr();
        req.timeStamp = model.getData().getTimestamp();
        req.packageValue = model.getData().getPackage_value();
        req.sign = model.getData().getSign();
        msgApi.sendReq(req);
    }

    @Override
    public void showTrackList(List<AllTrackModel.Data.Track_list> track_lists) {
        // Receives the presenter's filtered list; an empty result hides the list frame and shows
        // the empty-state view, and the adapter gets the list either way.
        if (track_lists.size() == 0) {
            mFrameLayout.setVisibility(View.GONE);
            mTrackNotLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
            mTrackNotLayout.setVisibility(View.GONE);
        }
        trackAdapter.setTracks(track_lists);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_all_track, null);
    }

    /**
     * Runs before presenter and trackAdapter are created; each edit then asks the presenter to
     * filter the full tracks list, and the result comes back through showTrackList.
     */
    void bindListeners() {
        mBuyBtn.setOnClickListener(this);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // presenter is assigned before trackAdapter in onActivityCreated, so a non-null
                // adapter also guarantees a presenter.
                if (trackAdapter != null && tracks != null) {
                    presenter.filterTracks(s.toString(), tracks);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated creates the presenter, so it is ignored
        // until then; becoming visible also reloads the tracks.
        if (presenter == null) return;
        if (isVisibleToUser) {
            presenter.setShowTracks(true);
            presenter.loadAllTrack(false);
        } else {
            presenter.setShowTracks(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
        // Order matters: presenter and adapter must exist before loadCachedTracks, which fills the
        // adapter and calls the presenter.
        presenter = new TrackPresenter(this, getActivity());
        // Starts without data; setTracks supplies the list later.
        trackAdapter = new TrackAdapter(null, getActivity(), mListView);
        loadCachedTracks();
        //1. 创建IntentFilter
        refreshReceiver = new AllTrackFragment.RefreshTrackReceiver();
        IntentFilter intentFilter = new IntentFilter("com.velreto.gewolian.cn.RefreshTrackReceiver");
        //2. 注册BroadcastReceiver
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        mListView.setAdapter(trackAdapter);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    public void onClick(View v) {
        try {
            PayDialog.getInstance().showPayDialog(getActivity(), buyTips, MoneyFormat.toYuan(price), new View.OnClickListener() {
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
            ToastUtil.showToast("\u91d1\u989d\u683c\u5f0f\u4e0d\u6b63\u786e");
        }
    }

    // Purchased tracks are opened; otherwise the pay dialog is shown
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickItem(ClassEvent msg) {
        if (purchased) {
            // When online, the track is fetched by id and playback starts from showTrackInfo; when
            // offline only a cached track can open, and anything else shows a network toast.
            if (NetworkUtil.isNetworkAvailable()) {
                presenter.loadTrackInfo(msg.getModel().getId());
            } else if (!NetworkUtil.isNetworkAvailable() && msg.isCache()) {
                presenter.showTrack(msg.getModel());
                // Opens with whatever selectedTrack holds after presenter.showTrack; nothing opens
                // while it is null.
                if (selectedTrack != null) {
                    Intent intent = new Intent(getActivity(), TrackPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tracks", selectedTrack);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(SysApplication.getInstance(),
                        "\u7f51\u7edc\u5931\u53bb\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Same pay dialog and handlers as the buy button in onClick.
            try {
                PayDialog.getInstance().showPayDialog(getActivity(), buyTips, MoneyFormat.toYuan(price), new View.OnClickListener() {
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
                ToastUtil.showToast("\u91d1\u989d\u683c\u5f0f\u4e0d\u6b63\u786e");
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrack(TrackBuyStatus msg) {
        // Only message "0", as posted after a successful Alipay payment, triggers a reload.
        if (msg.getMessage().equals("0")) {
            presenter.loadAllTrack(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus subscription and the receiver registered in onActivityCreated.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
