package com.jalnovia.hun.qd.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.jalnovia.hun.qd.sample.SmsCodeValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Task :监听短信验证码广播
 */
public class AutoMessageReceiver extends BroadcastReceiver {
    private Handler handler;

    public AutoMessageReceiver(Handler handler) {
        this.handler = handler;
    }

    /**
     * 返回文本中的第一个匹配项，没有匹配时返回空字符串
     */
    public String firstMatch(String text) {
        String phoneMatches = "";
        Pattern pattern = Pattern.compile(phoneMatches);
        Matcher matcher = pattern.matcher(text);
        String match = "";
        //匹配到第一个
        if (matcher.find()) {
            match = matcher.group(0);
        }
        return match;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus != null && pdus.length > 0) {
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0, length = msgs.length; i < length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }

                    for (SmsMessage msg : msgs) {
                        //消息正文
                        String content = msg.getMessageBody();
                        String sender = msg.getOriginatingAddress();
                        //匹配验证码
                        //来自10086的短信匹配到有效验证码时交给handler处理，否则终止广播（避免广播继续往下传递）
                        if ("10086".equals(sender)) {
                            if (!TextUtils.isEmpty(content)) {
                                String code = firstMatch(content);
                                if (!TextUtils.isEmpty(code) && SmsCodeValidator.isValid(code)) {
                                    Message codeMessage = new Message();
                                    codeMessage.what = 17;
                                    codeMessage.obj = code;
                                    handler.sendMessage(codeMessage);
                                    return;
                                }
                            }
                            abortBroadcast();

                        }
                    }

                }
            }
        }
    }

}
