package com.telsaria.quickacting.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.telsaria.quickacting.DApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 能重复覆盖，不停止
 */
public class ToastUtils {

    /**
     * Only the last toast shown is kept, so cancel() hides just that one.
     */
    private static Toast mToast;

    /**
     * 短时间显示Toast
     *
     * @param message 显示的内容
     */
    public static void showShort(String message) {
        show(DApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param message 显示的内容 - resId
     */
    public static void showShort(int message) {
        show(DApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     *
     * @param message 显示的内容 - data
     */
    public static void showLong(String message) {
        show(DApplication.getInstance(), message, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     *
     * @param message 显示的内容 - resId
     */
    public static void showLong(int message) {
        show(DApplication.getInstance(), message, Toast.LENGTH_LONG);
    }

    /**
     * 自定义显示Toast时间
     */
    public static void show(Context context, String message, int duration) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mToast = Toast.makeText(context, message, duration);
        if (isNotificationEnabled(context)) {
            mToast.show();
        } else {
            showSystemToast(mToast);
        }
    }

    /**
     * 自定义显示Toast时间
     */
    public static void show(Context context, int message, int duration) {
        // A value of 0 or less is treated as no string resource, and nothing is shown.
        if (message <= 0) {
            return;
        }
        mToast = Toast.makeText(context, message, duration);
        if (isNotificationEnabled(context)) {
            mToast.show();
        } else {
            showSystemToast(mToast);
        }
    }

    /**
     * View 显示
     */
    public static Toast show(View layout, int duration, int gravity, int dx, int dy) {
        if (layout == null) {
            return null;
        }
        // Created without text, because the supplied view replaces the default content.
        mToast = Toast.makeText(DApplication.getInstance(), null, duration);
        mToast.setView(layout);
        mToast.setGravity(gravity, dx, dy);
        if (isNotificationEnabled(DApplication.getInstance())) {
            mToast.show();
        } else {
            showSystemToast(mToast);
        }
        return mToast;
    }

    private static Object iNotificationManagerObj;

    // 通知被关闭时，通过代理 INotificationManager 以系统身份显示 Toast
    private static void showSystemToast(Toast toast) {
        try {
            Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            if (iNotificationManagerObj == null) {
                iNotificationManagerObj = getServiceMethod.invoke(null);
                Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                Object iNotificationManagerProxy = Proxy.newProxyInstance(toast.getClass().getClassLoader(), new Class[]{iNotificationManagerCls}, new InvocationHandler(iNotificationManagerObj));
                Field sServiceField = Toast.class.getDeclaredField("sService");
                sServiceField.setAccessible(true);
                sServiceField.set(null, iNotificationManagerProxy);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the first argument (the calling package name) of the enqueueToast calls to
     * "android" while notifications are off. Every other call passes through to the real service
     * unchanged.
     */
    private static class InvocationHandler implements java.lang.reflect.InvocationHandler {

        private Object mTarget;

        private InvocationHandler(Object target) {
            mTarget = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName()))
                    && !isNotificationEnabled(DApplication.getInstance())) {
                args[0] = "android";
            }
            // Reflection wraps any exception the service throws in InvocationTargetException; the
            // service's own exception is thrown on, as the interface declares it.
            try {
                return method.invoke(mTarget, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }

    private static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 取消当前Toast显示
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
