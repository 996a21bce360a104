/*
 * Returns a new Notification.DecoratedMediaCustomViewStyle on each call, ready to set on a
 * notification builder.
 */
package app.vallaren;

import android.app.Notification;

/**
 * 创建通知样式的工厂类
 */
public final class NotificationStyleFactory {

    /**
     * 创建类型为媒体样式 (DecoratedMediaCustomViewStyle) 的 Style 实例
     */
    public static Notification.DecoratedMediaCustomViewStyle createDecoratedMediaStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }
}
