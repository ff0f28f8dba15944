/*
 * Home "find" tab: a two-column RecyclerView grid of media items under a header that holds an ad
 * banner and shortcut tiles. onActivityCreated builds the list and header, then creates an
 * AdPresenter, which loads the carousel and the first page of media and reports back through
 * showAd, showMedia and showEmpty. Paging is kept in the page field: each showMedia replaces the
 * data on page 1, or appends it otherwise, and then advances page; onLoadMoreRequested asks for
 * that page with 12 items. When no live carousel is available, the banner falls back to JSON
 * cached in preferences or to placeholder images. The fragment listens on the default EventBus
 * from onActivityCreated until onDestroy, and IntentVideoList events open the video list.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.GlideImageLoader;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.custom.view.NotContentActivity;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.adapter.GridSpacingDecoration;
import com.velreto.gwl.teacher.cn.activity.home.adapter.MediaListAdapter;
import com.velreto.gwl.teacher.cn.activity.home.header.AdContract;
import com.velreto.gwl.teacher.cn.activity.home.header.AdPresenter;
import com.velreto.gwl.teacher.cn.activity.home.model.AdplayModel;
import com.velreto.gwl.teacher.cn.activity.home.model.IntentVideoList;
import com.velreto.gwl.teacher.cn.activity.home.model.MediaModel;
import com.velreto.gwl.teacher.cn.activity.home.model.SwichEex;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchListActivity;
import com.velreto.gwl.teacher.cn.activity.news.view.NewsActivity;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackActivity;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListActivity;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoMediaActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.IntentRouter;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, HomeMediaView, OnBannerListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * These header views are found by hand in createHeaderView rather than bound by annotation, so
     * they stay null until the header is built.
     */
    Banner banner;
    TextView retryText;
    /**
     * The expandable "more" row, its two divider lines and the default lines row, switched
     * together by setMoreVisible.
     */
    View moreLayout, linesLayout, moreLine, moreLine2;

    GridLayoutManager layoutManager;
    MediaListAdapter adapter;
    private AdContract presenter;
    /**
     * Next page number to request; while it is 1, the next showMedia replaces the list instead of
     * appending.
     */
    private int page = 1;

    private static FindFragment instance = null;
    /**
     * Kept so OnBannerClick can map a slide position back to its carousel item; null until a
     * non-empty carousel is bound.
     */
    ArrayList<AdplayModel.Data.Carousel_list> carouselList = null;
    private String newsId = null;
    /**
     * True while the more row was opened by the ts tile; onClick corrects it when the row was
     * hidden some other way.
     */
    private boolean expanded = false;

    public static FindFragment getInstance() {
        if (null == instance) {
            instance = new FindFragment();
        }
        return instance;
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not pass its scroll events on to a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        GridSpacingDecoration decoration = new GridSpacingDecoration(8);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new MediaListAdapter(getActivity(), null);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            // every third item spans both columns
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Worked example: position 0 gives 1%3=1, one column; position 2 gives 3%3=0, both
                // columns; position 5 gives 6%3=0, both columns again.
                return (position+1)%3 == 0 ? 2 : 1;
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The header is built with a null model, so the banner first shows cached or placeholder
        // images until showAd arrives.
        adapter.addHeaderView(createHeaderView(null));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Stops load-more from firing while the first page does not yet fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                MediaModel.Data.MediaList item = FindFragment.this.adapter.getData().get(position);
                // Type "1" is treated as a news item and opened as a web page; any other type
                // opens the video player. getType must not be null here.
                if (item.getType().equals("1")) {
                    // The news page URL carries the login token and the item's instance ID as
                    // query parameters.
                    String url = "https://teacher-api.example/v2/app/news/info?token=" + AppInfo.getLoginToken() + "&news_id=" + item.getInstanceId();
                    intent = new Intent(FindFragment.this.getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                }
                else {
                    intent = new Intent(FindFragment.this.getActivity(), VideoMediaActivity.class);
                    intent.putExtra("id", item.getInstanceId());
                }
                FindFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * Tries the JSON cached under "AdplayModel" in preferences first and sends it back through
     * showAd. Only an empty or missing cache falls through to three placeholder images.
     */
    private void showDefaultBanner(Banner banner) {
        String string = PrefsUtil.getString(SysApplication.getInstance(), "AdplayModel", "");
        if (!StringUtils.isNullOrEmpty(string)) {
            showAd(GsonUtil.fromJson(string, AdplayModel.class));
        } else {
            List<Integer> localImages = new ArrayList<Integer>();
            localImages.add(R.drawable.bg_banner_loadding);
            localImages.add(R.drawable.bg_banner_loadding);
            localImages.add(R.drawable.bg_banner_loadding);
            banner.setImages(localImages).setImageLoader(new GlideImageLoader()).setIndicatorGravity(7).start();
        }

    }

    /**
     * A null model means nothing was loaded, so the default banner is shown. A model whose
     * carousel is empty clears the cache first; showDefaultBanner then finds an empty string and
     * uses placeholders, so the two methods cannot call each other in a loop.
     */
    private void bindBanner(Banner banner, AdplayModel model) {
        if (model == null) {
            showDefaultBanner(banner);
            return;
        }
        if (model.getData().getCarousel_list() != null && model.getData().getCarousel_list().size() != 0) {
            // The cast requires the model's list to be an ArrayList at run time; otherwise it
            // throws ClassCastException.
            carouselList = (ArrayList<AdplayModel.Data.Carousel_list>) model.getData().getCarousel_list();
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            int width = ScreenUtils.getScreenWidth(getActivity());
            for (int i = 0; i < carouselList.size(); i++) {
                // The query string asks Qiniu's image processing for a thumbnail at screen width,
                // cropped to (width/16)*9; for a width of 1080 that is 1080x603, since 1080/16
                // truncates to 67.
                images.add(carouselList.get(i).getUrl() + "?imageMogr2/thumbnail/" + width + "x/crop/" + width + "x" + (width/16)*9);
                titles.add(carouselList.get(i).getTitle());
            }
            // Slides change every 5000 ms, and this fragment handles clicks through OnBannerClick.
            banner.setImages(images).setImageLoader(new GlideImageLoader()).setBannerStyle(5)
                    .setIndicatorGravity(7).setOnBannerListener(this).setBannerTitles(titles).setDelayTime(5000).start();
        } else {
            // Blanks the cached carousel so the fallback below cannot replay an empty list.
            PrefsUtil.putString(SysApplication.getInstance(), "AdplayModel", "");
            showDefaultBanner(banner);
        }
    }
    /**
     * Must run after initRecyclerView, because the presenter's callbacks use adapter, banner and
     * retryText. Page "1" is requested directly while the page field is still 1, so the first
     * result replaces the list.
     */
    void initPresenter() {
       presenter = new AdPresenter(this, getActivity());
       presenter.loadAdplay(AppInfo.getLoginToken());
       presenter.loadMedia("1", "12");
    }

    /**
     * The model is only passed on to bindBanner; null leads to the cached or placeholder banner.
     */
    public View createHeaderView(AdplayModel adplayModel){
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter adds the header itself.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_find_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        banner = inflate.findViewById(R.id.adplay_banner);
        View banzou = inflate.findViewById(R.id.layout_banzou);
        View kjfz = inflate.findViewById(R.id.layout_kjfz);
        View qqxy = inflate.findViewById(R.id.layout_qqxy);
        View ts = inflate.findViewById(R.id.layout_ts);
        View xwzx = inflate.findViewById(R.id.layout_xwzx);
        View zsjz = inflate.findViewById(R.id.layout_zsjz);
        View jpkc = inflate.findViewById(R.id.layout_jpkc);
        retryText = inflate.findViewById(R.id.retry);
        moreLayout = inflate.findViewById(R.id.layout_more);
        linesLayout = inflate.findViewById(R.id.layout_lines);
        moreLine = inflate.findViewById(R.id.more_line);
        moreLine2 = inflate.findViewById(R.id.more_line2);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Sizes the banner to about 16:9 of the screen width, the same ratio used for the image
        // crop in bindBanner.
        layoutParams.height = (ScreenUtils.getScreenWidth(getActivity()) / 16) * 9;
        banner.setLayoutParams(layoutParams);
        bindBanner(banner, adplayModel);
        banzou.setOnClickListener(this);
        kjfz.setOnClickListener(this);
        qqxy.setOnClickListener(this);
        ts.setOnClickListener(this);
        xwzx.setOnClickListener(this);
        zsjz.setOnClickListener(this);
        jpkc.setOnClickListener(this);
        retryText.setOnClickListener(this);
        return inflate;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_find, null);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the current value of page, 12 items at a time; showMedia advances page only
        // when a response arrives.
        presenter.loadMedia(page+"", "12");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and header must exist before the presenter starts, so this order matters.
        initRecyclerView();
        initPresenter();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // Before any real carousel is bound, the banner shows placeholders, so clicks are ignored.
        if (carouselList == null || carouselList.size() == 0) {
            return;
        }
        // Only slides with a non-empty redirect URL open a page; the slide title becomes the page
        // title.
        if (!StringUtils.isNullOrEmpty(carouselList.get(position).getRedirect_url())) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("title", carouselList.get(position).getTitle());
            intent.putExtra("url", carouselList.get(position).getRedirect_url());
            startActivity(intent);
        }
    }

    @Override
    public void showAd(AdplayModel adplayModel) {
        // Skips binding if the header has not been built yet or the fragment is no longer attached
        // to an activity.
        if (banner != null && getActivity() != null) {
            bindBanner(banner, adplayModel);
        }
    }

    @Override
    public void showMedia(MediaModel mediaModel) {
        // Worked example with total 30: page 1 gives 12 items and page becomes 2, then
        // loadMoreComplete; page 2 makes 24 items and page becomes 3; page 3 makes 30, and since
        // 30 >= 30, loadMoreEnd stops further requests.
        adapter.setEnableLoadMore(true);
        if (page == 1)
            adapter.setNewData(mediaModel.getData().getMedia_list());
        else
            adapter.addData(mediaModel.getData().getMedia_list());
        page++;
        if (adapter.getData().size() >= mediaModel.getData().getTotal())
            adapter.loadMoreEnd(false);
        else
            adapter.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        // Shows the retry text; tapping it hides the text again and requests page "1".
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached instance so getInstance builds a new fragment after the view is
        // destroyed.
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intentVideo(IntentVideoList intentVideoList) {
        startActivity(new Intent(getActivity(), VideoListActivity.class));
    }

    @Override
    public void onClick(View view) {
        // A row hidden by another tile or by onResume counts as collapsed, so 更多 shows it again.
        expanded &= moreLayout.getVisibility() == View.VISIBLE;
        // Every click first collapses the more row. Trace for the ts tile: with the row hidden,
        // expanded becomes false and the case opens the row and sets expanded true. On a second
        // tap the row is visible, so expanded stays true and the case leaves the row closed and
        // sets expanded false.
        setMoreVisible(false);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_banzou:
            {
                // A user who is not logged in goes to TrendActivity instead. The "className" extra
                // names this tile's destination, prefixed with "eventBus:" or "activity:", and the
                // method returns so the shared startActivity below does not run.
                if (!IntentRouter.getInstance(getActivity()).isLoggedIn()) {
                    intent = new Intent(getActivity(), TrendActivity.class);
                    intent.putExtra("className", "eventBus:com.velreto.gwl.teacher.cn.activity.home.model.SwichEex");
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), TrackActivity.class);
                intent.putExtra("className", "eventBus:com.velreto.gwl.teacher.cn.activity.home.model.SwichEex");
                break;
            }
            case R.id.layout_kjfz:
            {
                if (!IntentRouter.getInstance(getActivity()).isLoggedIn()) {
                    intent = new Intent(getActivity(), TrendActivity.class);
                    intent.putExtra("className", "activity:com.velreto.gwl.teacher.cn.activity.match.home.view.MatchListActivity");
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), MatchListActivity.class);
                break;
            }
            case R.id.layout_qqxy:
            {
                if (!IntentRouter.getInstance(getActivity()).isLoggedIn()) {
                    intent = new Intent(getActivity(), TrendActivity.class);
                    intent.putExtra("className", "eventBus:com.velreto.gwl.teacher.cn.activity.home.model.IntentVideoList");
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), VideoListActivity.class);
                break;
            }
            case R.id.layout_ts:
            {
                setMoreVisible(!expanded); expanded = !expanded;
                return;
            }
            case R.id.layout_xwzx:
            {
                intent = new Intent(getActivity(), NewsActivity.class);
                break;
            }
            case R.id.yet_track:
            {
                // Posts a SwichEex event on the default bus instead of starting an activity.
                EventBus.getDefault().post(new SwichEex(1));
                return;
            }
            case R.id.news_relayout:
            {
                String url = "https://teacher-api.example/v2/app/news/info?token="+ AppInfo.getLoginToken() + "&news_id=" + newsId;
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "新闻资讯");
                startActivity(intent);
                return;
            }
            case R.id.layout_zsjz:
            {
                intent = new Intent(getActivity(), NotContentActivity.class);
                intent.putExtra("title", "招生简章");
                break;
            }
            case R.id.layout_jpkc:
            {
                intent = new Intent(getActivity(), NotContentActivity.class);
                intent.putExtra("title", "精品课程");
                break;
            }
            case R.id.retry:
            {
                // Hides the retry prompt before the reload so a second showEmpty can show it
                // again.
                retryText.setVisibility(View.GONE);
                presenter.loadMedia("1", "12");
                return;
            }
            default:
                return;
        }
        // Reached only by the cases that break; each of them has set an Intent with a class.
        startActivity(intent);
    }

    /**
     * Keeps the more row and its two lines in one state and linesLayout in the other, so exactly
     * one of moreLayout and linesLayout is visible.
     */
    private void setMoreVisible(boolean moreVisible) {
        if (moreVisible){
            moreLine.setVisibility(View.VISIBLE);
            moreLine2.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            linesLayout.setVisibility(View.GONE);
        } else {
            moreLine.setVisibility(View.GONE);
            moreLine2.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            linesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collapses the more row each time the tab comes back; expanded is corrected on the next
        // click by the visibility check in onClick.
        setMoreVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
