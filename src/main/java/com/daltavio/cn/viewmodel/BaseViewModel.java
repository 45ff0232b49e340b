package com.daltavio.cn.viewmodel;

import com.daltavio.cn.data.DataLayer;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Sends one request at a time to the server and passes each reply to its observers (one that
 * subscribes late still gets the latest reply); a failed request is passed on as null.
 */
public class BaseViewModel<T> {

    protected final DataLayer dataLayer = new DataLayer();

    private final BehaviorSubject<T> results = BehaviorSubject.create();

    private Subscription subscription;

    public Observable<T> getObservable() {
        return results;
    }

    protected Command load(final Observable<T> request) {
        return new Command() {
            @Override
            public void execute() {
                unsubscribe();
                subscription = request.subscribeOn(Schedulers.io()).subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        results.onNext(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        results.onNext(null);
                    }
                });
            }
        };
    }

    /** Drops the reply of the request in flight. */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /** Ends the view model: its observers get no more results. */
    public void detach() {
        unsubscribe();
        results.onCompleted();
    }
}
