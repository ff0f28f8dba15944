/*
 * RxJava observer base: subscribing shows a dialog, each item goes to onSuccess, and completion or
 * error hides the dialog. Errors are first mapped by ExceptionHandle into a code and a message for
 * the subclass.
 */
package com.velreto.gwl.teacher.cn.retrofit;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {
    public BaseObserver(Context context) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        showDialog();
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up after an item; only onComplete or onError hide it.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideDialog();
        // Calls the abstract overload that takes the mapped ResponeThrowable, not this method
        // again.
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
        hideDialog();
    }

    protected abstract void showDialog();

    protected abstract void hideDialog();

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    protected abstract void onSuccess(T t);
}
