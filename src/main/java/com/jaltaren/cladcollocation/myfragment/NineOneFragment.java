/*
 * Shows one category page of a product list. onCreateView builds the request URL from the "index"
 * argument, shows the spinner and starts a thread that fetches the items through DataRepository.
 * The thread passes the outcome to ListHandler as a message code: 1002 for success, 1001 when
 * anything is thrown. The handler then binds a BuyNineRankAdapter or shows the empty layout. The
 * items field is the only state the two sides share, and it is written before the message is sent.
 */
package com.jaltaren.cladcollocation.myfragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.ProductBean;

import java.util.List;

public class NineOneFragment extends Fragment {
	Activity activity = null;
	ListView listView = null;
	RelativeLayout loadingLayout = null;
	RelativeLayout emptyLayout = null;
	List<ProductBean> items = null;
	DataRepository helper = new DataRepository();
	String url = null;
	private LinearLayout.LayoutParams itemLayoutParams = null;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that built the fragment.
	 * handleMessage touches views, so that thread must be the main one.
	 */
	Handler handler = new ListHandler();

	/**
	 * This is the constructor used when the system re-creates the page. It leaves itemLayoutParams
	 * null, and onCreateView replaces that with the default size.
	 */
	public NineOneFragment() {
	}

	public NineOneFragment(Activity act, int index, int fragmentType,
			LinearLayout.LayoutParams itemLayoutParams, String categoryName) {
		// Only the index goes into the arguments Bundle and survives re-creation; itemLayoutParams
		// is a plain field and is lost.
		Bundle args = new Bundle();
		args.putInt("index", index);
		setArguments(args);
		this.itemLayoutParams = itemLayoutParams;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nine_one, container, false);
		listView = (ListView) view.findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutPB);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.no_products);
		activity = getActivity();
		// A page re-created by the system has no size from BuyActivity: the same two square
		// items a row.
		if (itemLayoutParams == null) {
			// Example: on a 720-pixel-wide screen each item gets 360 by 360.
			itemLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2,
					ScreenUtil.getScreenWidth() / 2);
		}
		// The page index is the category id.
		url = AppConfig.listApiUrl + getArguments().getInt("index");
		// Shown before the thread starts, and it stays up until the handler hides it on either
		// outcome.
		loadingLayout.setVisibility(View.VISIBLE);
		new Thread(new ListLoadRunnable()).start();
		return view;
	}

	final class ListLoadRunnable implements Runnable {
		public void run() {
			try {
				// Runs off the main thread. Anything getListItems throws becomes message 1001, so
				// the page never stays stuck on the spinner.
				items = helper.getListItems(url, activity);
				handler.sendMessage(handler.obtainMessage(1002));
			} catch (Exception e) {
				handler.sendMessage(handler.obtainMessage(1001));
				e.printStackTrace();
			}
		}
	}

	final class ListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			loadingLayout.setVisibility(View.GONE);
			// A 1002 whose items are still null is treated like a failure and shows the empty
			// view.
			if (msg.what == 1002 && items != null) {
				listView.setAdapter(new BuyNineRankAdapter(activity, items, itemLayoutParams, 1));
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
