/*
 * Wraps a modal dialog that shows a single text line, which defaults to a loading string resource.
 * The dialog is sized to the screen width minus a side margin and is not closed by touches outside
 * it. Callers show it with an optional replacement message and dismiss it when done.
 */
package com.jalnovia.hun.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnovia.hun.lib.R;
import com.zhy.autolayout.utils.AutoUtils;

public class LoadingDialog {

    private Context context;
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context) {
        // 加载布局文件
        if (context != null) {
            // With a null context this is skipped, so dialog and messageView stay null; dismiss
            // checks for that.
            setUp(context, R.string.loading_txt);
        }
    }

    private void setUp(Context context, int resId) {
        this.context = context;
        // 加载布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        View dview = inflater.inflate(R.layout.loading_layout, null);
        AutoUtils.auto(dview);
        // 初始化控件
        messageView = (TextView) dview.findViewById(R.id.loading_tv);
        messageView.setText(context.getString(resId));

        // 定义LoadingDialog布局和样式
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(dview);

        // 修改LoadingDialog占屏比
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Leaves 30 density-scaled pixels on each side: a 1080-px screen at density 3 gives 1080 -
        // 180 = 900 px.
        params.width = Math.round(ScreenUtils.getScreenWidth(context) - 30 * ScreenUtils.getScreenDensity(context) * 2);
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(false);// 点击边缘不消失
        dialog.setCancelable(true);// 创建一个可以被取消的对话框
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void show(String... message) {
        // Only a single argument replaces the text; none or several keep the current message.
        if (message.length == 1) {
            messageView.setText(message[0]);
        }
        dialog.show();
    }
}
