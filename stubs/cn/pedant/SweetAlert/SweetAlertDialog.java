/*
 * Stand-in for SweetAlertDialog (cn.pedant.sweetalert): the served AAR needs an appcompat that no
 * registry serves. A plain dialog with a title, a text, and cancel and confirm buttons.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;
    private int alertType;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setBackgroundColor(Color.LTGRAY);
        cancelButton.setVisibility(View.GONE);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(Color.rgb(33, 150, 243));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(cancelButton);
        layout.addView(confirmButton);
        setContentView(layout);
        changeAlertType(alertType);
    }

    public int getAlerType() {
        return alertType;
    }

    /**
     * The type only decides whether the confirm button shows: PROGRESS_TYPE hides it and every
     * other value shows it. Unlike the library, this stub draws no error, success or warning icon
     * and no progress wheel for any type.
     */
    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        OnSweetClickListener listener = v == cancelButton ? cancelListener : confirmListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
