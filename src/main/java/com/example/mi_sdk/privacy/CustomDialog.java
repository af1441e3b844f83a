/*
 * Builds a two-button dialog from text and listeners that must be set before it is first shown.
 * onCreate copies the stored strings into the privacy_dialog layout and sends both buttons to
 * onClick, which dismisses the dialog and then calls the cancel or the confirm listener. The
 * activity given to InitActivity is static, so every instance and caller shares it and each call
 * replaces it.
 */
package com.example.mi_sdk.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.mi_sdk.R;

/**
 * Privacy dialog: a title, a message and two buttons. Each button dismisses the dialog and then
 * calls its listener.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private static Activity mActivity;
    private String title, message, cancel, confirm;
    private IOnCancelListener cancelListener;
    private IOnConfirmListener confirmListener;

    public CustomDialog(Context context) {
        super(context);
    }

    /** Keeps the activity that the privacy step runs on. */
    public static void InitActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence), so it only stores the text
     * for onCreate and leaves the window title unset.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancel(String cancel, IOnCancelListener listener) {
        this.cancel = cancel;
        this.cancelListener = listener;
    }

    public void setConfirm(String confirm, IOnConfirmListener listener) {
        this.confirm = confirm;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than tv_cancel counts as confirm; a listener that was never set makes the
        // call throw NullPointerException.
        if (v.getId() == R.id.tv_cancel) {
            cancelListener.onCancel(this);
        } else {
            confirmListener.onConfirm(this);
        }
    }

    public interface IOnCancelListener {
        void onCancel(CustomDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(CustomDialog dialog);
    }
}
