/*
 * Downloads an APK from the URL in the start intent into the app's private files directory on a
 * background thread, and shows its progress in one ongoing notification. onStart stores the "url"
 * extra and starts a DownloadThread, which calls downloadApk. downloadApk reports through
 * sendProgress as messages to DownloadHandler: 1 carries a percent, 2 means done and -1 means
 * failed. The handler calls back into updateProgress, or cancels notification 0 and stops the
 * service. Notification id 0 is shared by every notify and cancel call, so each update replaces
 * the last one.
 */
package com.jaltaren.cladcollocation.myservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.jaltaren.cladcollocation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadApkService extends Service {
	// 通知栏
	NotificationManager notificationManager;
	/* 用来保存上次更新时的进度 */
	private int lastProgress = 0;
	/* 是否需要声音提示 */
	private boolean alertPending = false;
	/**
	 * Package-private so DownloadThread can read it. onStart writes it before the thread is
	 * started.
	 */
	String downloadUrl = null;

	/**
	 * DownloadHandler calls the no-argument Handler constructor while the service is being built
	 * on the main thread, so its messages run on the main looper.
	 */
	private Handler handler = new DownloadHandler(this);
	/**
	 * 服务启动时进行初始化
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A null intent is handled the same way as a missing or empty URL.
		downloadUrl = intent == null ? null : intent.getStringExtra("url");
		if (downloadUrl == null || downloadUrl.length() == 0) {
			this.stopSelf();
		} else {
			// Each start that carries a URL launches its own download thread.
			new DownloadThread(this).start();
		}
	}

	/**
	 * 进行初始化
	 */
	private void init() {
		alertPending = true;
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 下载文件
	 * 
	 * @param url
	 */
	public void downloadApk(String url) {

		// 创建HttpClinet对象,用于下载

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;

		// Any exception inside this block ends as a -1 message, so the handler shows the failure
		// toast and stops the service.
		try {
			// 获取到返回结果
			HttpResponse response = httpClient.execute(httpGet);
			// 出错的状态（如404）按下载失败处理，不保存其内容
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// A status other than 200 is thrown as an IOException, so the error body is never
				// written to the file.
				throw new IOException(response.getStatusLine().toString());
			}
			// 获取到返回的实体
			HttpEntity httpEntity = response.getEntity();
			// 获取到文件大小
			float fileSize = httpEntity.getContentLength();
			// The stream is read in 1024-byte chunks. After each write the percent is
			// currFileSize*100/fileSize in float math, then truncated. Example: a content length
			// of 2048 gives 50 after the first full buffer.
			inputStream = httpEntity.getContent();
			if (inputStream != null) {
				// 存放在应用私有目录，其他应用无法替换
				File file = new File(getFilesDir(), "NightMan_bestmatch.apk");
				fileOutputStream = new FileOutputStream(file);
				// 定义一个长度为1024的缓冲器
				byte[] buffer = new byte[1024];
				int len = -1;
				// 用于存放当前下载文件的大小
				float currFileSize = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, len);
					currFileSize += len;
					// 通过Handler更新下载进度
					sendProgress(1, (int) (currFileSize * 100 / fileSize));
				}
			}
			// 下载完成后关闭流
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
			// The completion message is sent only after the output stream is closed, so the
			// install intent opens a complete file.
			sendProgress(2, 0);
		} catch (Exception e) {
			// 下载出现异常
			sendProgress(-1, 0);
		} finally {
			// Closes whatever was opened, on success and on failure alike. IOExceptions from
			// closing are ignored.
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 通过Handler 向主线程传递数据
	 * 
	 * @param result
	 * @param progress
	 */
	private void sendProgress(int result, int progress) {
		// what holds the status code and arg1 the percent. sendMessage hands the message from the
		// download thread to the handler's looper.
		Message message = new Message();
		message.what = result;
		message.arg1 = progress;
		handler.sendMessage(message);
	}

	/**
	 * 更新进度条
	 * 
	 * @param progress
	 */
	protected void updateProgress(int progress) {
		// A percent above 99 removes the notification instead of drawing 100%, and lastProgress is
		// left as it was.
		if (progress > 99) {
			// 进度为100%时删除通知
			notificationManager.cancel(0);
		} else if (progress > lastProgress) {
			// 进度大于上次下载的进度时才更新通知栏
			showNotification(progress);
			alertPending = false;
			lastProgress = progress;
		}
	}

	/**
	 * 显示通知栏信息及进度条
	 * 
	 * @param progress
	 */
	private void showNotification(int progress) {
		Intent intent = new Intent(this, getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification(R.drawable.icon_64,
				"最美搭配 正在下载文件……", System.currentTimeMillis());
		// Sound and vibration play on the first draw and again at 98 or 99 percent, because
		// anything above 99 cancels instead of drawing.
		if (alertPending || progress > 97) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// The ongoing flag keeps the notification from being swiped away, so it stays until one of
		// the cancel(0) calls runs.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews remoteViews = new RemoteViews(getPackageName(),
				R.layout.download_apk_notification);
		remoteViews.setTextViewText(R.id.n_title, "正在下载文件,当前进度：" + progress + "% ");
		remoteViews.setProgressBar(R.id.n_progress, 100, progress, false);
		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		notificationManager.notify(0, notification);
	}

}
