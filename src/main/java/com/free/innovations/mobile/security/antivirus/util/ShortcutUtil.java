/*
 * Formats byte sizes, estimates memory usage and creates home-screen shortcuts. Usage comes from
 * total memory parsed out of /proc/meminfo and available memory from ActivityManager, formatted as
 * a percent string and parsed back to an int. Shortcut creation first queries the launcher's
 * favorites provider for a row with the same title and intent, then either broadcasts an install
 * request or only shows a toast.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SafeActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShortcutUtil {
	public static String formatTotalSize(List<Security> secList) {
		double totalSize = 0;
		for (int i = 0; i < secList.size(); i++) {
			totalSize += secList.get(i).getSize();
		}
		return formatSize((long) totalSize);
	}

	public static String formatSize(long size) {
		String DATA_SIZE = "0MB";
		// Zero gives "0MB", 500 gives "500.0b", 1536 gives "1.5KB" and 3221225472 gives "3.0GB"; a
		// negative size fails the first test and lands in the KB branch.
		if (size != 0)
			DATA_SIZE = (size < 1024L) && (size > 0L) ? DecimalFormatter.formatOneDecimal((double) size) + "b"
					: (size < 1048576L) ? DecimalFormatter.formatOneDecimal((double) size / 1024.0) + "KB"
							: (size < 1073741824L) ? DecimalFormatter.formatOneDecimal((double) size / (1024.0 * 1024.0)) + "MB"
									: DecimalFormatter.formatOneDecimal((double) size / (1024.0 * 1024.0 * 1024.0)) + "GB";
		return DATA_SIZE;
	}

	/**
	 * Reads at most the first 1024 bytes of /proc/meminfo, checks the start of each line for
	 * MemTotal and returns that figure in bytes. A missing file, a read error or no matching line
	 * leaves the result at 0.
	 */
	public static long getTotalMemory() {
		String meminfoPath = "/proc/meminfo";
		String memTotalStr = "MemTotal";
		long mMemTotal = 0L;
		byte[] buffer = new byte[1024];
		try {
			FileInputStream fs = new FileInputStream(meminfoPath);
			int len;
			try {
				len = fs.read(buffer);
			} finally {
				fs.close();
			}
			final int BUFLEN = buffer.length;
			int i = 0;
			while (i < len) {
				if (startsWithAt(buffer, i, memTotalStr)) {
					i += memTotalStr.length();
					mMemTotal = parseMemValue(buffer, i);
					break;
				}
				// skip to the start of the next line
				while (i < BUFLEN && buffer[i] != '\n') {
					i++;
				}
				i++;
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return Math.abs(mMemTotal);
	}

	/**
	 * Compares raw bytes with the pattern's chars, so only ASCII patterns match; it returns false
	 * once the pattern would reach the buffer end.
	 */
	private static boolean startsWithAt(byte[] bs, int offset, String pattern) {
		final int L = pattern.length();
		if (offset + L >= bs.length) {
			return false;
		}
		for (int i = 0; i < L; i++) {
			if (bs[offset + i] != pattern.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Skips to the first digit on the line and reads the digit run as kilobytes, so "MemTotal:
	 * 3842560 kB" gives 3842560 × 1024 bytes; no digit before the newline gives 0.
	 */
	private static long parseMemValue(byte[] bs, int offset) {
		while (offset < bs.length && bs[offset] != '\n') {
			if (bs[offset] >= '0' && bs[offset] <= '9') {
				int start = offset;
				while (offset < bs.length && bs[offset] >= '0' && bs[offset] <= '9') {
					offset++;
				}
				String memvalString = new String(bs, 0, start, offset - start);
				return Integer.parseInt(memvalString) * 1024L;
			}
			offset++;
		}
		return 0;
	}

	/**
	 * Example: 4,000,000,000 total and 1,480,000,000 available gives 0.63, formatted "63%" and
	 * parsed back to 63. The 30 is kept only when the formatted string is empty.
	 */
	public static int getMemoryUsagePercent() {
		int percent = 30;   
		String x = percentage(getTotalMemory()-getAvailableMemory(),getTotalMemory());
		if (!x.equals("")) {
			percent = parseDigits(x);
		}
		return percent;
	}

	/**
	 * Rounds x / y to a whole percent with English symbols, so 1 of 3 gives "33%"; any formatting
	 * exception yields an empty string.
	 */
	public static String percentage(long x, long y) {
		double z = (x * 1.00) / (y * 1.00);
		String result = "";
		try {
			DecimalFormat df = new DecimalFormat("#0%", new DecimalFormatSymbols(Locale.ENGLISH));
			result = df.format(z);
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Removes every non-digit and parses the rest, so "63%" gives 63; with no digits left parseInt
	 * throws and 10 is returned.
	 */
	public static int parseDigits(String content) {
		int result = 10;
		try {
			Pattern p = Pattern.compile("[^0-9]");
			Matcher m = p.matcher(content);
			result = Integer.parseInt(m.replaceAll("").trim());
		} catch (Exception ex) {
		}
		return result;
	}

	public static long getAvailableMemory() {
		ActivityManager am;
		ActivityManager.MemoryInfo mi = null;
		try {
			am = (ActivityManager) DroidApplication.getAppContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
		} catch (OutOfMemoryError e) {

		} catch (Exception f) {

		}
		return Math.abs(mi.availMem);   
	}

	/**
	 * Any row whose title equals title means true; any exception is printed and gives false.
	 */
	private static boolean hasShortcutTitle(Context context, String title) {
		Cursor c = null;
		String[] PROJECTION = { TITLE };
		boolean result = false;
		try {
			c = context.getContentResolver().query(getFavoritesUri(context), PROJECTION, "title=? ", new String[] { title }, null);
			if ((c != null) && (c.getCount() > 0)) {
				result = true;
			}
			if ((c != null) && (!c.isClosed())) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Also requires the stored intent to equal intent.toUri(0).
	 */
	private static boolean hasShortcut(Context context, String title, Intent intent) {
		Cursor c = null;
		String[] PROJECTION = { TITLE, INTENT };
		boolean result = false;
		try {
			c = context.getContentResolver().query(getFavoritesUri(context), PROJECTION, "title=?  and intent=?", new String[] { title, intent.toUri(0) }, null);
			if ((c != null) && (c.getCount() > 0)) {
				result = true;
			}
			if ((c != null) && (!c.isClosed())) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	private static final String TITLE = "title";
	private static final String INTENT = "intent";

	/**
	 * The authority comes from LauncherUtil, then from the provider guarded by the launcher
	 * package's READ_SETTINGS permission, and if both are empty from a stock name picked by SDK
	 * level: below 8, below 19, or 19 and up.
	 */
	private static Uri getFavoritesUri(Context context) {
		StringBuilder uriStr = new StringBuilder();
		String authority = LauncherUtil.getLauncherAuthority(context);
		if ((authority == null) || authority.trim().equals("")) {
			authority = LauncherUtil.getAuthorityFromPermission(context, LauncherUtil.getLauncherPackageName(context) + ".permission.READ_SETTINGS");
		}

		uriStr.append("content://");
		if (TextUtils.isEmpty(authority)) {
			if (Build.VERSION.SDK_INT < 8)
				uriStr.append("com.android.launcher.settings");
			else if (Build.VERSION.SDK_INT < 19)
				uriStr.append("com.android.launcher2.settings");
			else
				uriStr.append("com.android.launcher3.settings");
		}
		else {
			uriStr.append(authority);
		}

		uriStr.append("/favorites?notify=true");
		return Uri.parse(uriStr.toString());
	}

	public static boolean shortcutExists(Context context, String title, Intent intent) {
		return (hasShortcutTitle(context, title)) && (hasShortcut(context, title, intent));
	}

	public static void createWifiShortcut(Context context) {
		Analytics.umeng().onEvent("wifi_create_shortcut_open");
		Analytics.appsFlyer().onEvent("开启WiFi快捷方式");
		createShortcut(context, SafeActivity.createIntent(context), R.string.item_wifi, R.mipmap.icon_wifi, R.string.wifi_shortcut_success);
	}

	public static void createBrowserShortcut(Context context) {
		createShortcut(context, SearchActivity.createIntent(context), R.string.browser_safe_sub_title,
				R.mipmap.browse_shortcut_icon, R.string.browse_create_shortcut_successed);
	}

	/**
	 * Only when no row matches both title and intent does it broadcast INSTALL_SHORTCUT with the
	 * target intent, name, icon and duplicate false, then toast the msgResourceId text; otherwise
	 * it only toasts wifi_shortcut_exist.
	 */
	public static void createShortcut(Context context, Intent intent, int nameResourceId, int iconResourceId, int msgResourceId) {
		if (!shortcutExists(context, context.getString(nameResourceId), intent)) {
			Intent shortcut = new Intent();
			shortcut.putExtra("android.intent.extra.shortcut.INTENT", intent);
			shortcut.putExtra("android.intent.extra.shortcut.NAME", context.getString(nameResourceId));
			shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
					Intent.ShortcutIconResource.fromContext(context, iconResourceId));
			shortcut.putExtra("duplicate", false);
			shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			context.sendBroadcast(shortcut);
			ToastUtil.showText(context.getString(msgResourceId));
		}
		else {
			ToastUtil.showText(context.getString(R.string.wifi_shortcut_exist));
		}
	}

	private static DecimalFormat integerFormat = new DecimalFormat("#0");
	private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");
}
