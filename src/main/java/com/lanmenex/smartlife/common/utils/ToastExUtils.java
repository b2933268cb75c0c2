package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.common.R;

/**
 * A toast with an icon for its kind: 0 success, 1 failure, 2 warning, 3 no network.
 */
public class ToastExUtils {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_NETWORK = 3;

    public static void showCustomToast(int type, String message) {
        show(Utils.getApp(), type, message);
    }

    public static void showCustomToast(int type, @StringRes int message) {
        Context context = Utils.getApp();
        show(context, type, context.getString(message));
    }

    public static void showCustomToast(Context context, int type, @StringRes int message) {
        show(context.getApplicationContext(), type, context.getString(message));
    }

    private static int icon(int type) {
        switch (type) {
            case TYPE_FAIL:
                return R.drawable.common_toast_ic_fail;
            case TYPE_WARNING:
                return R.drawable.common_toast_ic_warning;
            case TYPE_NETWORK:
                return R.drawable.common_toast_ic_network;
            case TYPE_SUCCESS:
            default:
                return R.drawable.common_toast_ic_success;
        }
    }

    private static void show(Context context, int type, String message) {
        Runnable show = () -> {
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_custom, null);
            ((ImageView) view.findViewById(R.id.common_toast_icon)).setImageResource(icon(type));
            ((TextView) view.findViewById(R.id.common_toast_text)).setText(message);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
