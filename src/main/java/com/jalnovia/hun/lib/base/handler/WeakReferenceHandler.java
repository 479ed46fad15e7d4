/*
 * Handler that holds its target weakly, so queued messages do not keep the target alive.
 * handleMessage passes the target to onMessage, and that value is null once the target has been
 * collected.
 */
package com.jalnovia.hun.lib.base.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通用型Handler. 用法:
 * 1. 新建一个类继承自WeakReferenceHandler
 * 2. 覆盖onMessage方法处理消息
 */
public class WeakReferenceHandler<T> extends Handler {
    WeakReference<T> reference;

    public WeakReferenceHandler(T cls) {
        reference = new WeakReference<T>(cls);
    }

    public void onMessage(T cls, Message msg) {
    }

    @Override
    public void handleMessage(Message msg) {
        T cls = reference.get();
        onMessage(cls, msg);
    }
}
