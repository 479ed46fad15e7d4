/*
 * Abstract base fragment whose message handler turns a few message codes into feedback for the
 * user. Code 13102 posts a ResponseWrapper with code 100 on the default EventBus, and codes 1000
 * to 1004 each show one share or save result toast. The handler is a MessageHandler, which passes
 * the owning fragment to WeakReferenceHandler.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.os.Bundle;
import android.os.Message;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.callback.Callback2;
import com.jalnovia.hun.lib.base.handler.WeakReferenceHandler;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWapFragment extends BaseFragment implements Callback2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Built at field initialisation and given this fragment as its reference. super.onMessage runs
     * before the code switch.
     */
    MessageHandler messageHandler = new MessageHandler(this) {
        @Override
        public void onMessage(BaseWapFragment action, Message msg) {
            super.onMessage(action, msg);
            // Codes not listed here fall through and are ignored.
            switch (msg.what) {
                case 13102:
                    // The posted wrapper carries only code 100; GuestFeedbackFragment's subscriber
                    // acts only on 100201, so it ignores this event.
                    ResponseWrapper responseWrapper = new ResponseWrapper();
                    responseWrapper.setCode(100);
                    EventBus.getDefault().post(responseWrapper);
                    break;
                case 1000:
                    showToast("分享成功");
                    break;
                case 1001:
                    showToast("分享失败");
                    break;
                case 1002:
                    showToast("分享取消");
                    break;
                case 1003:
                    showToast("保存成功");
                    break;
                case 1004:
                    showToast("保存失败");
                    break;
            }
        }
    };

    /**
     * Adds nothing beyond its constructor, so all handling lives in the anonymous subclass above.
     */
    class MessageHandler extends WeakReferenceHandler<BaseWapFragment> {


        public MessageHandler(BaseWapFragment reference) {
            super(reference);
        }
    }


}
