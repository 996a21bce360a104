/*
 * Names the six activity lifecycle stages as constants, in the order an activity passes through
 * them.
 */
package com.selrivel.mwbox.http;

/**
 * Activity声明周期事件
 */
public enum ActivityLifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
