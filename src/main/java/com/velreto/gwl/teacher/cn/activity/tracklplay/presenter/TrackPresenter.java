/*
 * Presenter for the track player screen that reports a track click to the server and downloads a
 * track file to a local path. reportClick sends the track id with the stored login token on an io
 * thread and ignores the outcome, since each observer callback is empty. downloadTrack enqueues a
 * streamed download and, when the response succeeds, writes the body to disk on an io thread. The
 * view and a weak context reference are kept from construction.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.tracklplay.model.TrackApi;
import com.velreto.gwl.teacher.cn.activity.tracklplay.view.TrackPlayView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.DownLoadManager;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackPresenter implements TrackPlayContract
{
    private WeakReference<Context> contextRef;
    private TrackPlayView view;

    public TrackPresenter(TrackPlayView view, Context context)
    {
        this.view = view;
        contextRef = new WeakReference<Context>(context);
    }


    @Override
    public void reportClick(String trackId)
    {
        // The token is read on every call, so a later login is picked up without rebuilding the
        // presenter.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(TrackApi.class).reportClick(trackId, AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance())
                {
                    @Override
                    protected void onSuccess(BaseResponse response)
                    {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable)
                    {
                    }

                    @Override
                    protected void showDialog()
                    {
                    }

                    @Override
                    protected void hideDialog()
                    {
                    }
                });
    }

    @Override
    public void downloadTrack(String url, final String path)
    {
        // download takes the full URL through @Url, so an absolute url replaces the base given
        // here. enqueue runs the call asynchronously, and Retrofit on Android delivers the
        // callbacks on the main thread.
        RetrofitUtils.createDownload("http://api.example/v2/app/").create(TrackApi.class).download(url).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response)
            {
                // A non-2xx response is dropped with no log and no call to the view.
                if (response.isSuccessful())
                {
                    // The body is written off the main thread because reading a @Streaming body
                    // performs network I/O as it goes.
                    Observable.create(new ObservableOnSubscribe<Integer>()
                    {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception
                        {
                            // A response body can be read only once, so it is consumed here and
                            // nowhere else.
                            DownLoadManager.writeResponseBodyToDisk(response.body(), path);
                            emitter.onComplete();
                        }
                    })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>()
                            {
                                @Override
                                public void accept(Integer integer) throws Exception
                                {
                                    com.orhanobut.logger.Logger.d("");
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // A network failure is only logged; the caller gets no signal.
                com.orhanobut.logger.Logger.d("");
            }
        });
    }
}
