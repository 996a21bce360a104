/*
 * Base presenter that holds a view under three field names and runs RxJava 1 requests tied to a
 * lifecycle subject. attachView sets the view and emits CREATE. Each subscribe helper composes the
 * observable with an RxHelper transformer that is handed DESTROY and lifecycleSubject, subscribes,
 * and adds the result to a lazily created CompositeSubscription. destroy emits DESTROY and
 * unsubscribes that group. The many alias methods only choose one of three helpers.
 */
package app.base;

import com.selrivel.mwbox.http.ActivityLifeCycleEvent;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.http.RxHelper;

import rx.subscriptions.CompositeSubscription;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * desc: MVP基类
 */
public abstract class BasePresenter<T extends BaseView> {
    public T view;
    /**
     * The same view under the names the presenters read it by (mView, mvpView); set with view.
     */
    public T mView;
    public T mvpView;

    /**
     * RxJava订阅组
     */
    public CompositeSubscription subscriptions;
    //Activity生命周期事件分发
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * attachView
     */
    public void attachView(T view) {
        this.view = view;
        this.mView = view;
        this.mvpView = view;
        // create() emits CREATE after the fields are set. A PublishSubject delivers only to its
        // current subscribers, so streams subscribed later never see this event.
        this.create();
    }

    public BasePresenter() {

    }

    public BasePresenter(T view) {
        // Attaching here runs create() during construction. The no-arg constructor leaves view
        // null until attachView is called, as LoginDialog does.
        this.attachView(view);
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void destroy() {

        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        // The group is unsubscribed only when it holds subscriptions. Once unsubscribed, an RxJava
        // CompositeSubscription at once unsubscribes anything added later, so requests made after
        // destroy stop immediately.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    public void create() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }


    public MultipartBody.Part createFormDataPart(String name, String path) {
        // The part's file name is the last path segment, so "/tmp/a.jpg" gives "a.jpg"; the
        // content type is always multipart/form-data.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    public void subscribeSimple(Observable observable, Subscriber subscriber) {
        // The group is created on first use, so a presenter that never subscribes never allocates
        // one.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(RxHelper.handleSimplyResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * This takes the same steps, with the same transformer, as subscribeSimple.
     */
    public void subscribeSimpleAlt(Observable observable, Subscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(RxHelper.handleSimplyResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }


    /**
     * handleResult is the transformer used for HttpSubscriber results; subscribeResultThread
     * differs only in using handleResultThread.
     */
    public void subscribeResult(Observable observable, HttpSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    public void subscribeResultThread(Observable observable, HttpSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(RxHelper.handleResultThread(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /*
     * The presenters call the same helpers under other names. BaseResponse requests answered on
     * the main thread go through subscribeResult, uploads through subscribeResultThread, and the
     * raw (non-BaseResponse) WebRTC and WeChat calls through subscribeSimple.
     */
    public void addSubscribe(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void subscribe(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void addSubscription(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void addDisposable(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void subscribeQuietly(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void request(Observable observable, HttpSubscriber subscriber) {
        subscribeResult(observable, subscriber);
    }

    public void addUploadSubscribe(Observable observable, HttpSubscriber subscriber) {
        subscribeResultThread(observable, subscriber);
    }

    public void subscribeUpload(Observable observable, HttpSubscriber subscriber) {
        subscribeResultThread(observable, subscriber);
    }

    public void addUploadSubscription(Observable observable, HttpSubscriber subscriber) {
        subscribeResultThread(observable, subscriber);
    }

    /**
     * The file, raw, WebRTC and third-party aliases take a plain Subscriber, which matches
     * subscribeSimple's signature.
     */
    public void addFileSubscribe(Observable observable, Subscriber subscriber) {
        subscribeSimple(observable, subscriber);
    }

    public void addFileSubscription(Observable observable, Subscriber subscriber) {
        subscribeSimple(observable, subscriber);
    }

    public void subscribeRaw(Observable observable, Subscriber subscriber) {
        subscribeSimple(observable, subscriber);
    }

    public void subscribeWebRtc(Observable observable, Subscriber subscriber) {
        subscribeSimple(observable, subscriber);
    }

    public void addThirdPartySubscribe(Observable observable, Subscriber subscriber) {
        subscribeSimple(observable, subscriber);
    }
}
