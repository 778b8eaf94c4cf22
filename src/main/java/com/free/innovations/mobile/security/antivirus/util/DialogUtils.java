package com.free.innovations.mobile.security.antivirus.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Popups: one beside an anchor view, and small menus at the top right of a screen. layoutRes
 * names the screen's layout; the menus open over its window.
 *
 * Dialog helpers that check first that the context can still host a dialog.
 */
public class DialogUtils {

    /**
     * Shows content below the anchor; a tap outside closes it.
     */
    public static PopupWindow showPopup(View content, View anchor) {
        PopupWindow popup = createPopup(content);
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * A one-item menu; tapping the item closes the menu and calls the listener.
     */
    public static void show(Activity activity, int layoutRes, int textRes, View.OnClickListener listener) {
        LinearLayout menu = createMenu(activity);
        PopupWindow popup = showMenu(activity, menu);
        addItem(menu, popup, createText(activity, activity.getString(textRes)), listener);
    }

    /**
     * A one-item menu with the notification switch in the given state.
     */
    public static void show(Activity activity, int layoutRes, boolean checked, View.OnClickListener listener) {
        LinearLayout menu = createMenu(activity);
        PopupWindow popup = showMenu(activity, menu);
        addItem(menu, popup, createCheck(activity, R.string.core_menu_notification, checked), listener);
    }

    /**
     * The result of the page's safety scan: 1 safe, other states dangerous.
     */
    public static void showScanStatus(AppCompatActivity activity, int layoutRes, int state) {
        LinearLayout menu = createMenu(activity);
        PopupWindow popup = showMenu(activity, menu);
        int text = state == 1 ? R.string.core_scan_status_safe : R.string.core_scan_status_danger;
        addItem(menu, popup, createText(activity, activity.getString(text)), null);
    }

    /**
     * The browser's menu: bookmarks, the home-screen shortcut and the safe-browsing switch.
     */
    public static void showMoreDialog(AppCompatActivity activity, int layoutRes, boolean safeOn, boolean shortcutMade,
                                      View.OnClickListener bookmarksListener, View.OnClickListener shortcutListener,
                                      View.OnClickListener safeListener) {
        LinearLayout menu = createMenu(activity);
        PopupWindow popup = showMenu(activity, menu);
        addItem(menu, popup, createText(activity, activity.getString(R.string.core_menu_bookmarks)), bookmarksListener);
        addItem(menu, popup, createText(activity, activity.getString(R.string.core_menu_shortcut)), shortcutListener);
        addItem(menu, popup, createCheck(activity, R.string.core_menu_safe_browsing, safeOn), safeListener);
    }

    private static PopupWindow createPopup(View content) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private static LinearLayout createMenu(Activity activity) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        return menu;
    }

    private static PopupWindow showMenu(Activity activity, LinearLayout menu) {
        PopupWindow popup = createPopup(menu);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0,
                DensityUtils.getStatusBarHeight(activity));
        return popup;
    }

    private static TextView createText(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        int padding = DensityUtils.dpToPx(activity, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static CheckBox createCheck(Activity activity, int textRes, boolean checked) {
        CheckBox view = new CheckBox(activity);
        view.setText(textRes);
        view.setTextColor(Color.BLACK);
        view.setChecked(checked);
        int padding = DensityUtils.dpToPx(activity, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static void addItem(LinearLayout menu, final PopupWindow popup, View item, final View.OnClickListener listener) {
        menu.addView(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * False for an activity that is finishing or destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
        }
        return true;
    }

    /**
     * A dialog in the app's dialog style holding the view.
     */
    public static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (isContextAlive(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static AlertDialog showSingleChoiceDialog(Context context, String title, int checkedItem,
                                                     ListAdapter adapter, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checkedItem, listener)
                .create();
        if (isContextAlive(context)) {
            dialog.show();
        }
        return dialog;
    }
}
