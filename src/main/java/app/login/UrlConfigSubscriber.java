/*
 * Handles the server URL config response: a non-null bean applies itself through setUrlConfig, and
 * a null one is ignored.
 */
package app.login;

import com.selrivel.mwbox.bean.base.UrlConfigBean;
import com.selrivel.mwbox.http.HttpSubscriber;

import org.jetbrains.annotations.Nullable;

/**
 * 服务段配置请求
 */
public final class UrlConfigSubscriber extends HttpSubscriber<UrlConfigBean> {

    @Override
    public void _onNext(@Nullable UrlConfigBean bean) {
        super._onNext(bean);
        if (bean != null) {
            bean.setUrlConfig();
        }
    }
}
