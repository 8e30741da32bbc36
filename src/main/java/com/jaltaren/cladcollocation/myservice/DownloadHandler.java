/*
 * Runs on the service's main looper and turns the download thread's status codes into UI actions.
 * Code 1 forwards the percent to updateProgress. Code -1 shows a failure toast, removes
 * notification 0 and stops the service. Code 2 shows a completion toast, opens the saved APK with
 * a package-archive VIEW intent and stops the service.
 */
package com.jaltaren.cladcollocation.myservice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

class DownloadHandler extends Handler {
	final DownloadApkService service;

	DownloadHandler(final DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Thread.currentThread().isInterrupted()) {
			
		} else {
			switch (msg.what) {
			/* 更新进度 */
			case 1:
				int rate = msg.arg1;
				// 进度发生改变时才更新通知栏
				service.updateProgress(rate);
				break;
			/* 下载出错 */
			case -1: {
				Toast.makeText(service, "文件下载失败，请重试……", Toast.LENGTH_SHORT).show();
				this.service.notificationManager.cancel(0);
				this.service.stopSelf();
				break;
			}
			/* 下载完成 */
			case 2: {
				Toast.makeText(service, "文件下载完成！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// A Service context needs NEW_TASK to start an activity. The read grant lets the
				// receiving activity open the content URI.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The authority is the package name plus ".fileprovider". The file name and
				// directory must match what downloadApk writes.
				intent.setDataAndType(FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider",
						new File(service.getFilesDir(), "NightMan_bestmatch.apk")),
						"application/vnd.android.package-archive");
				service.startActivity(intent);
				this.service.stopSelf();
				break;
			}
			}
		}
		super.handleMessage(msg);
	}
};
