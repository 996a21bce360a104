package app.base;

import com.selrivel.mwbox.http.ActivityLifeCycleEvent;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.http.RxHelper;

import subscriptions.SubscriptionGroup;

import java.io.File;

import reactive.ResultConsumer;
import reactive.SubscriptionHandle;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.c_2;
import rx.subjects.PublishSubject;

/**
 * desc: MVP基类
 */
public abstract class BasePresenter<T extends BaseView> {
    /**
     * Set by attachView. The field is null for presenters built with the no-argument constructor
     * until attachView is called.
     */
    public T view;

    /**
     * RxJava订阅组
     */
    public SubscriptionGroup subscriptions;
    //Activity生命周期事件分发
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * attachView
     */
    public void attachView(T view) {
        // The view is stored before CREATE is emitted, so anything reacting to CREATE can reach
        // it.
        this.view = view;
        this.create();
    }

    public BasePresenter() {

    }

    public BasePresenter(T view) {
        this.attachView(view);
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    /**
     * DESTROY goes out before unsubscribing, so pipelines built with the DESTROY event on
     * lifecycleSubject see it while still subscribed. PublishSubject delivers only to current
     * subscribers, so nothing replays later.
     */
    public void destroy() {

        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    public void create() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }


    /**
     * The part's file name is the last path segment: "/sdcard/a/b.jpg" gives "b.jpg". The file is
     * not checked for existence here.
     */
    public MultipartBody.Part createFormDataPart(String name, String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    /**
     * The subscription group is created lazily on first use and holds every request until destroy.
     */
    public void subscribeSimple(c_2 observable, ResultConsumer subscriber) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        SubscriptionHandle subscription = observable.q0(RxHelper.handleSimplyResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .o5(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Same pipeline and bookkeeping as subscribeSimple.
     */
    public void subscribeSimpleAlt(c_2 observable, ResultConsumer subscriber) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        SubscriptionHandle subscription = observable.q0(RxHelper.handleSimplyResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .o5(subscriber);
        subscriptions.add(subscription);
    }


    public void subscribeResult(c_2 observable, HttpSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        SubscriptionHandle subscription = observable.q0(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .o5(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Differs from subscribeResult only in using RxHelper.handleResultThread.
     */
    public void subscribeResultThread(c_2 observable, HttpSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        SubscriptionHandle subscription = observable.q0(RxHelper.handleResultThread(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .o5(subscriber);
        subscriptions.add(subscription);
    }
}
