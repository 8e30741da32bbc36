package com.jaltaren.cladcollocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.find.ProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** The stand-in content server as the screens read it: through DataRepository and the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest extends WithServer {

	private final DataRepository repository = new DataRepository();
	private final Context context = AppRun.context();

	/**
	 * Keeps the content ids in list order, so the assertions check both which items came back and
	 * their order.
	 */
	private static List<String> ids(List<MatchItem> items) {
		List<String> ids = new ArrayList<String>();
		for (MatchItem item : items) {
			ids.add(item.getContentId());
		}
		return ids;
	}

	@Test
	public void outfitPagesComeFromTheDataFileAndEndWithNull() throws Exception {
		String url = AppConfig.zuimeiJingxuanUrl + "page=";
		// Page 1 holds six outfits and page 3 only two, so page 4 lies past the end and is
		// expected to give null rather than an empty list.
		assertEquals(List.of("9001", "9002", "9003", "9004", "9005", "9006"),
				ids(repository.getItemListFromData(context, url + 1)));
		assertEquals(List.of("9013", "9014"), ids(repository.getItemListFromData(context, url + 3)));
		assertNull(repository.getItemListFromData(context, url + 4));
	}

	@Test
	public void styleFilterAndTypeFilterPickTheirItems() throws Exception {
		String style = AppConfig.zuimeiZongUrl + "cun=oumei&page=";
		// The oumei style fits on one page of two items, so page 2 already gives null.
		assertEquals(List.of("9008", "9009"), ids(repository.getItemList(context, style + 1)));
		assertNull(repository.getItemList(context, style + 2));
		List<ProductBean> bags = repository.getSoldItems(context, AppConfig.zhidemaiUrl + "?type=bag");
		assertEquals("5210", bags.get(0).getItemId());
		assertEquals(2, bags.size());
	}

	@Test
	public void offlineAListReadOnceComesFromTheDiskCopy() throws Exception {
		String read = AppConfig.zuimeiJingxuanUrl + "page=2";
		// The online read comes first because it is what leaves the disk copy that the offline
		// read uses.
		List<String> online = ids(repository.getItemListFromData(context, read));
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the repository is expected to take the disk copy instead of
		// asking the server.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(online, ids(repository.getItemListFromData(context, read)));
		// Page 1 was not read in this test, so offline it has no copy and is expected to give
		// null.
		assertNull(repository.getItemListFromData(context, AppConfig.zuimeiJingxuanUrl + "page=1"));
	}

	@Test
	public void aListCutOffMidwayIsFetchedAgainNotReadFromItsPartialCopy() throws Exception {
		String read = AppConfig.zuimeiJingxuanUrl + "page=1";
		// Port 0 lets the system pick a free port, and the loopback address keeps the socket
		// local.
		try (ServerSocket cut = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			new Thread(() -> { // takes the request, sends the start of a chunk, then the connection drops
				try (Socket socket = cut.accept()) {
					// The request is read before the reply is written, so the client has finished
					// sending when the connection drops.
					socket.getInputStream().read(new byte[4096]);
					// The chunk header announces 0x400, that is 1024 bytes, but only a few bytes
					// follow before the socket closes, so the body is incomplete.
					socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n[{\"content_id\"".getBytes());
				} catch (IOException e) {
				}
			}).start();
			AppRun.useProxy(cut.getLocalPort());
			// The cut-off body must come out as an exception, not as a short list.
			assertThrows(Exception.class, () -> repository.getItemListFromData(context, read));
		} finally {
			// Restoring in finally keeps the proxy at the shared server even when the assertion
			// above fails.
			AppRun.useProxy(server.port());
		}
		// The full six items show that the partial body was not kept as a copy and the list was
		// fetched again.
		assertEquals(List.of("9001", "9002", "9003", "9004", "9005", "9006"), ids(repository.getItemListFromData(context, read)));
	}
}
