/*
 * Runs one-time startup work on an IntentService worker thread when it receives the INIT action.
 * It starts the safe-lock service and the app locker if they are needed, then starts DroidService.
 * Last, it sets a TBS listener that logs progress and begins X5 environment setup with a callback
 * that logs the view init result.
 */
package com.free.innovations.mobile.security.antivirus.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.service.manager.AppLockerStarter;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class InitializeService extends IntentService {
	private static final String TAG = InitializeService.class.getSimpleName();

	private static final String ACTION_INIT = "com.free.innovations.mobile.security.antivirus.service.action.INIT";

	public InitializeService() {
        super("InitializeService");
        
    }

	public static void start(Context context) {
		Intent intent = new Intent(context, InitializeService.class);
		intent.setAction(ACTION_INIT);
		context.startService(intent);
	}

	@Override
    protected void onHandleIntent(Intent intent) {
		// Null intents and any other action are ignored, so only start produces work.
		if (intent != null && ACTION_INIT.equals(intent.getAction())) {
			initServices();
		}
    }

	private void initServices(){
		SafeLockManager.getInstance(getApplicationContext()).startLockServiceIfNeeded();
		AppLockerStarter.getInstance(getApplicationContext()).startAppLockerIfNeeded();
		DroidService.start(getApplicationContext());
		// Only the view result is logged; the core callback is empty.
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

			public void onViewInitFinished(boolean arg0) {
				Logger.info(TAG, " onViewInitFinished is " + arg0);
			}

			public void onCoreInitFinished() {
			}
		};
		// The listener is set before initX5Environment so that download and install events caused
		// by setup are logged.
		QbSdk.setTbsListener(new TbsListener() {
			@Override
			public void onDownloadFinish(int i) {
				Logger.debug(TAG, "onDownloadFinish is " + i);
			}

			@Override
			public void onInstallFinish(int i) {
				// 安装完成监听
				Logger.debug(TAG, "onInstallFinish is " + i);
			}

			@Override
			public void onDownloadProgress(int i) {
				Logger.debug(TAG, "onDownloadProgress:" + i);
			}
		});
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

}
