package com.daltavio.cn.util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs its owner's requests in the background and hands each result to the owner on the main
 * thread, until the owner clears them.
 */
public class DataLoader {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public DataLoader(Object owner) {
    }

    public <T> Subscription bind(Observable<T> observable, Action1<? super T> onNext) {
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subscription);
        return subscription;
    }

    /** Drops every pending result; the loader can bind again afterwards. */
    public void clear() {
        subscriptions.clear();
    }
}
