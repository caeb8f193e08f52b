/*
 * Declares the calls a presenter exposes: pairing a request with its observer, dropping held
 * disposables and detaching its view.
 */
package yidu.contact.android.http.present;

import io.reactivex.Observable;

import yidu.contact.android.http.retrofit.BaseObserver;

public interface Presenter {

    void addDisposable(Observable<?> observable, BaseObserver observer);

    void removeDisposable();

    void detachView();
}
