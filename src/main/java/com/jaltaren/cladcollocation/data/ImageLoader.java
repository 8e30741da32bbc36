/*
 * Loads pictures into ImageViews off the UI thread, trying a memory cache, then a file cache, then
 * HTTP. Each display call records the view's latest URL in viewUrls and shows a memory hit at
 * once. On a miss it shows a stub and pushes a LoadTask onto a stack, which one LoaderThread
 * drains newest first. The thread fetches the picture, decodes it with power-of-two sampling,
 * caches it, and posts a UiUpdater only if the view still wants that URL. maxSize, shape,
 * stubResId, displayMode and displayWidth are shared fields that display calls overwrite, and the
 * thread reads whatever values they hold when it works on a task.
 */
package com.jaltaren.cladcollocation.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.cache.ImageFileCache;
import com.jaltaren.cladcollocation.cache.MemoryBitmapCache;
import com.jaltaren.cladcollocation.common.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class ImageLoader {

	/**
	 * Sampling limit in pixels. Display calls replace it only with a positive value, so 0 or less
	 * keeps the previous limit.
	 */
	private int maxSize = 70;
	private int displayWidth = 0;
	/**
	 * A value of 3 makes UiUpdater resize the view to displayWidth. Only displayImageScaled sets
	 * it.
	 */
	private int displayMode = 0;
	private MemoryBitmapCache memoryCache = new MemoryBitmapCache();
	/**
	 * "1" asks fetchBitmap for rounded corners and "2" for a circle; any other value keeps the
	 * picture as downloaded.
	 */
	private String shape = "0";

	private int stubResId = R.drawable.stub;

	private ImageFileCache diskCache;
	/**
	 * Holds the latest URL requested for each view. Weak keys let discarded views be collected,
	 * and the synchronized wrapper lets the UI thread write while the loader thread reads.
	 */
	private Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	TaskQueue taskQueue = new TaskQueue();
	LoaderThread loaderThread = new LoaderThread();

	public ImageLoader(Context context) {
		// Runs the loader below normal priority, so decoding yields to the UI thread.
		loaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		diskCache = new ImageFileCache(context);
	}

	/**
	 * 载入图片
	 * 
	 * @param url
	 *            图片地址
	 * @param view
	 *            当前要载入视图
	 * @param maxSize
	 *            最大长或宽单位像素
	 * @param stubResId
	 *            默认图片资源
	 * @param shape
	 *            图片样式 0<==> 原图 1<==> 圆角矩形 2<==>圆形
	 */
	public void displayImage(String url, Activity activity, ImageView view,
			int maxSize, int stubResId, String shape) {

		if (maxSize > 0) {
			this.maxSize = maxSize;

		}
		this.stubResId = stubResId;
		this.shape = shape;
		// The URL is recorded before any lookup, so a load still running for the view's previous
		// URL sees the mismatch and does not overwrite the view.
		viewUrls.put(view, url);
		// 从内存中获得图片
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			enqueueLoad(url, activity, view);
			view.setImageResource(this.stubResId);
		}
	}

	/**
	 * Takes the centered square whose side is the shorter dimension. For a 400x300 bitmap, cropW
	 * is 50 and cropH is -50, clamped to 0, which gives a 300x300 square starting at x = 50.
	 */
	public static Bitmap cropToSquare(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = (width > height) ? height : width;
		int newHeight = (height > width) ? width : height;
		int cropW = (width - height) / 2;
		cropW = (cropW < 0) ? 0 : cropW;
		int cropH = (height - width) / 2;
		cropH = (cropH < 0) ? 0 : cropH;
		Bitmap cropImg = Bitmap.createBitmap(bitmap, cropW, cropH, newWidth,
				newHeight, null, false);
		return cropImg;
	}

	/**
	 * 载入的图片，按给定宽度保持原图比例
	 * 
	 * @param url
	 *            图片地址
	 * @param view
	 *            当前要载入视图
	 * @param maxSize
	 *            最大长或宽单位像素
	 * @param displayMode
	 *            3<==> 异步载入后按宽度重置视图大小
	 * @param width
	 *            视图宽度
	 */
	public void displayImageScaled(String url, Activity activity,
			ImageView view, int maxSize, int stubResId, int displayMode,
			int width) {

		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		// With a width of 0 or less nothing happens: the view keeps its image and no URL is
		// recorded.
		if ((width > 0)) {
			this.displayMode = displayMode;
			this.displayWidth = width;
			viewUrls.put(view, url);

			Bitmap bitmap = memoryCache.getBitmap(url);
			if (bitmap != null) {
				// The view is resized before the bitmap is set, so a cache hit gets the same size
				// a background load would give.
				scaleViewToWidth(view, bitmap, width);
				view.setImageBitmap(bitmap);
			} else {
				enqueueLoad(url, activity, view);
				view.setImageResource(this.stubResId);
			}
		}
	}

	private void scaleViewToWidth(ImageView view, Bitmap bitmap, int width) {
		if ((bitmap != null) && (width > 0)) {

			int bitmapRawWidth = bitmap.getWidth();
			int bitmapRawHeight = bitmap.getHeight();
			int v_width = width;
			// The height keeps the bitmap's aspect ratio, using integer division. A width of 340
			// with a 400x600 bitmap gives 340*600/400 = 510. The new params are
			// LinearLayout.LayoutParams.
			int v_height = v_width * bitmapRawHeight / bitmapRawWidth;
			view.setLayoutParams(new LinearLayout.LayoutParams(v_width,
					v_height));
		}
	}

	public void displayCachedImage(String url, Activity activity,
			ImageView view, int maxSize) {

		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		viewUrls.put(view, url);

		Bitmap bitmap = memoryCache.getBitmap(url);

		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			enqueueLoad(url, activity, view);
			view.setImageResource(this.stubResId);
		}
	}

	public void showCachedImage(String url, Activity activity,
			ImageView view, int maxSize) {
		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		// This is a memory-only lookup: a miss queues nothing and leaves the view's current image
		// in place.
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	public void displayImageWithStub(String url, Activity activity,
			ImageView view, int maxSize, int stubResId) {
		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		this.stubResId = stubResId;
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			enqueueLoad(url, activity, view);
			view.setImageResource(this.stubResId);
		}
	}

	public void displayImageWithShape(String url, Activity activity,
			ImageView view, int maxSize, String shape) {
		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		this.shape = shape;
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			enqueueLoad(url, activity, view);
			view.setImageResource(this.stubResId);
		}
	}

	public void displayImageWithStubAndShape(String url, Activity activity,
			ImageView view, int maxSize, int stubResId, String shape) {
		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
		this.stubResId = stubResId;
		this.shape = shape;
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			enqueueLoad(url, activity, view);
			view.setImageResource(this.stubResId);
		}
	}

	private void enqueueLoad(String url, Activity activity, ImageView view) {
		LoadTask task = new LoadTask(url, view);
		// Removing the view's older tasks and pushing the new one both happen under the stack's
		// lock, so at most one task per view stays queued.
		synchronized (taskQueue.tasks) {
			taskQueue.removeTasksFor(view);
			// Because this is a stack, the most recently requested view is loaded first.
			taskQueue.tasks.push(task);
			taskQueue.tasks.notifyAll();
		}

		// The thread starts on the first queued load only. Once stop() has ended it, its state is
		// no longer NEW, so later tasks are queued but never run.
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		}
	}

	/**
	 * <Method>: fetchBitmap
	 * <Description>: 通过http抓取图片位图
	 * <param name="url">图片Url地址</param>
	 * <Return> 返回抓取到的位图或空   </Return>
	 */
	private Bitmap fetchBitmap(String url) {
		// The disk cache is tried first. A missing or undecodable file makes decodeSampledFile
		// return null, which sends the request to HTTP.
		File file = diskCache.getFile(url);
		Bitmap bitmap = decodeSampledFile(file);

		if (bitmap != null) {
			return bitmap;
		} else {
			try {
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) imageUrl
						.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				InputStream is = conn.getInputStream();
				// For shapes 1 and 2 the whole response is decoded, reshaped and re-encoded as
				// PNG. The disk cache therefore stores the reshaped picture, and later cache hits
				// keep the shape.
				if ("2".equals(shape)) {
					// 图片切圆形操作
					byte[] bytes = StreamUtils.readBytes(is);
					Bitmap bitmapB = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
					bitmapB = circleCrop(bitmapB);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmapB.compress(Bitmap.CompressFormat.PNG, 100, baos);
					is = new ByteArrayInputStream(baos.toByteArray());
				}
				if ("1".equals(shape)) {
					// 图片切圆角操作
					byte[] bytes = StreamUtils.readBytes(is);
					Bitmap bitmapB = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
					bitmapB = roundedCorners(bitmapB);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmapB.compress(Bitmap.CompressFormat.PNG, 100, baos);
					is = new ByteArrayInputStream(baos.toByteArray());
				}
				// The picture is decoded again from the file with sampling, so the returned bitmap
				// follows maxSize whatever its shape.
				StreamUtils.copyToFile(is, file);
				bitmap = decodeSampledFile(file);
			} catch (Exception e) {
				// Any failure, in the network or in decoding, yields null, which UiUpdater shows
				// as the stub.
				e.printStackTrace();
				bitmap = null;
			}

			return bitmap;
		}
	}

	/**
	 * <Method>: decodeSampledFile
	 * <Description>: 对图片位图数据进行采样
	 * <param name="file">文件描述</param>
	 * <Return> 返回采样后的位图或空   </Return>
	 */
	private Bitmap decodeSampledFile(File file) {
		Bitmap bitmap = null;
		int width, height;
		int sampledSize = 1;
		int nextWidth, nextHeight;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			opts.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(file);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			width = opts.outWidth;
			height = opts.outHeight;
			nextWidth = width;
			nextHeight = height;
			// Halves while either half would still be at least maxSize. For 1200x800 with maxSize
			// 330: 600 >= 330, so the size becomes 600x400 with sample 2. Then 300 and 200 are
			// both below 330, so the decode uses sample 2.
			while ((nextWidth / 2 >= maxSize) || (nextHeight / 2 >= maxSize)) {
				nextWidth /= 2;
				nextHeight /= 2;
				sampledSize *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sampledSize;
			in = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

	public void stop() {
		// An interrupt either breaks the loader's wait with InterruptedException, or is caught by
		// Thread.interrupted after the current task.
		loaderThread.interrupt();
	}

	public void clearCache() {
		memoryCache.clear();
		diskCache.clear();
	}

	/**
	 * <Method>: roundedCorners
	 * <Description>: 对图片进行圆角处理
	 * <param name="bitmap">原始位图数据</param>
	 * <Return>处理好的位图数据</Return>
	 */
	public static Bitmap roundedCorners(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the canvas to transparent and draws an opaque rounded rectangle with 10 px
		// corners as a mask. SRC_IN then draws the bitmap only where the mask is.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, 10.0f, 10.0f, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public Bitmap circleCrop(Bitmap bitmap) {

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		float left, right, top, bottom, dst_left, dst_right, dst_top, dst_bottom;
		float radius = 0f;
		// For a portrait or square picture, the top w x w square is used.
		if (w <= h) {
			left = 0f;
			top = 0f;
			right = w;
			bottom = w;
			radius = w / 2;
			h = w;
			dst_left = 0f;
			dst_top = 0f;
			dst_right = w;
			dst_bottom = w;
		} else {
			// For a landscape picture, a centered h x h square is used. For 300x200: left is 50,
			// right is 250, the radius is 100, and the output is 200x200.
			left = (w - h) / 2;
			top = 0f;
			right = w - left;
			bottom = h;
			radius = h / 2;
			w = h;

			dst_left = 0f;
			dst_top = 0f;
			dst_right = w;
			dst_bottom = h;
		}

		Bitmap dstbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dstbmp);
		Paint paint = new Paint();
		Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
				(int) dst_bottom);
		RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// A rounded rectangle whose corner radius is half its side is a circle, and SRC_IN keeps
		// the source only inside it.
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return dstbmp;
	}

	class UiUpdater implements Runnable {
		Bitmap bitmap;
		ImageView view;

		public UiUpdater(Bitmap bitmap, ImageView view) {
			this.bitmap = bitmap;
			this.view = view;
		}

		@Override
		public void run() {
			// Runs on the UI thread. A null bitmap from a failed load shows whatever stubResId
			// holds when this runs.
			if (bitmap != null) {
				if (displayMode == 3) {
					scaleViewToWidth(view, bitmap, displayWidth);
				}
				view.setImageBitmap(bitmap);
			} else {
				view.setImageResource(stubResId);
			}
		}
	}

	private class LoadTask {
		public String url;
		public ImageView view;

		public LoadTask(String url, ImageView view) {
			this.url = url;
			this.view = view;
		}
	}

	class TaskQueue {
		private Stack<LoadTask> tasks = new Stack<LoadTask>();

		public void removeTasksFor(ImageView view) {
			int i = 0;
			// The index advances only when nothing is removed, because a removal shifts the later
			// items down one place. Callers hold the stack's lock.
			while (i < tasks.size()) {
				if (i < tasks.size()) {
					if (tasks.get(i).view == view) {
						tasks.remove(i);
					} else {
						i++;
					}
				}
			}
		}
	}

	class LoaderThread extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					// Waits only on an empty stack. notifyAll in enqueueLoad wakes it. The check, the
					// wait and the pop hold the stack's lock, so no push or removal falls between them.
					LoadTask task = null;
					synchronized (taskQueue.tasks) {
						if (taskQueue.tasks.size() == 0) {
							taskQueue.tasks.wait();
						}
						if (taskQueue.tasks.size() != 0) {
							// This second size check covers waking up while the stack is still
							// empty.
							task = taskQueue.tasks.pop();
						}
					}
					if (task != null) {
						Bitmap bitmap = fetchBitmap(task.url);
						memoryCache.putBitmap(task.url, bitmap);
						// Only the URL most recently recorded for the view is shown. A recycled
						// view that has moved on to another URL gets nothing from this task,
						// although the bitmap was still put into the memory cache.
						String tag = viewUrls.get(task.view);
						if ((tag != null) && tag.equals(task.url)) {
							// The cast requires the view's context to be an Activity, whose
							// runOnUiThread carries the view change to the UI thread.
							UiUpdater updater = new UiUpdater(bitmap, task.view);
							((Activity) task.view.getContext())
									.runOnUiThread(updater);
						}
					}
					// Checked after each task, so an interrupt that arrived while a picture was
					// being fetched ends the loop. Thread.interrupted also clears the flag.
					if (Thread.interrupted()) {
						break;
					}
				}
			} catch (InterruptedException e) {
			}
		}
	}
}
