/*
 * Adapts RxJava's Subscriber so that callers override the underscore-prefixed hooks instead of the
 * Subscriber methods. Any failure is turned into a user-facing message plus an error code. onError
 * checks connectivity first, then maps ApiException, HTTP status, timeout and unknown-host errors.
 * It always calls _onCompleted afterwards, so the completion hook runs on failure as well as on
 * success.
 */
package com.selrivel.mwbox.http;

import com.selrivel.mwbox.app.App;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import app.request.GameRoomSocket;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import app.user.UserSession;

import app.util.AndroidUtils;

public abstract class HttpSubscriber<T> extends Subscriber<T> {
    /**
     * Static, unlike the other codes, so it can be compared without an instance.
     */
    public static final int ERROR_HOST_ERROR = 888;
    public final int ERROR_DEFAULT = -1;//失败
    public final int ERROR_NETWORK = -4;//断网
    public final int ERROR_TIME_OUT = -5;//超时
    public final int ERROR_TOKET_ERROR_100 = 100;

    @Override
    public void onCompleted() {
        _onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        //无网络
        if (!AndroidUtils.isNetworkAvailable()) {
            _onError("网络错误，请检查网络设置", ERROR_NETWORK);
        } else {
            if (e instanceof ApiException) {
                ApiException ex = (ApiException) e;
                // Code 100 gets a re-login message and keeps its code. For a logged-in user it
                // also posts UserSession(true), but only when no game room socket exists or the
                // existing one is closed.
                if (ex.getCode() == ERROR_TOKET_ERROR_100) {
                    if (App.getAppConfig().isLoggedIn()) {
                        if (GameRoomSocket.instance == null || GameRoomSocket.getInstance().isClosed) {
                            EventBus.getDefault().post(new UserSession(true));
                        }
                    }
                    _onError("请重新登录App", ex.getCode());
                } else {
                    // Other API errors keep the server's message, but their code is replaced by
                    // ERROR_DEFAULT.
                    _onError(ex.getMessage(), ERROR_DEFAULT);
                }
            } else if (e instanceof HttpException) {
                // Only status 500 gets its own message. Every other HTTP status gets the generic
                // connection-failure message.
                if (((HttpException) e).code() == 500)
                    _onError("服务器异常，请稍后重试", ERROR_DEFAULT);
                else
                    _onError("连接服务器失败，请稍后再试", ERROR_DEFAULT);
            } else if (e instanceof SocketTimeoutException) {
                _onError("连接服务器超时，请稍后再试", ERROR_TIME_OUT);
            } else if (e instanceof UnknownHostException) {
                _onError("没有与主机名关联的地址", ERROR_HOST_ERROR);
            } else {
                _onError("连接服务器失败，请稍后再试", ERROR_DEFAULT);
            }
        }
        // Runs after every error branch, so _onCompleted implementations cannot assume the call
        // succeeded.
        _onCompleted();

    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onStart() {
        super.onStart();
        _onStart();
    }

    public void _onNext(T t) {
    }

    public void _onCompleted() {
    }

    public void _onError(String message) {
    }

    /**
     * By default this forwards to the one-argument hook, so subclasses may override either form.
     */
    public void _onError(String error, int errorCode) {
        _onError(error);
    }

    public void _onStart() {
    }
}
