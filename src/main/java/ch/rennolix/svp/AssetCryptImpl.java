/*
 * Serves the app's bundled script and JSON assets by path from one static byte block. A fixed
 * table maps each path to an offset and length in that block. readAsset looks up the range and
 * passes the block and range to TiVerify.filterDataInRange, reached by reflection, then turns the
 * returned bytes into a String. When the deploy type is production and a debugger is attached, the
 * process exits before any lookup is made.
 */
package ch.rennolix.svp;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 turns each character into exactly one byte, so offsets in the table count
	 * characters of the source string one for one. A character outside that charset would not
	 * survive as its own value.
	 */
	private static final byte[] assetsBytes =
		StandardCharsets.ISO_8859_1.encode(initAssetsBytes()).array();

	/**
	 * Unmodifiable and filled once during class initialization, so concurrent readers share it
	 * without further coordination.
	 */
	private static final Map<String, Range>  assets = initAssets();

	/**
	 * The ranges sit back to back: each offset equals the previous offset plus its length, for
	 * example app.js covers 0 to 4176 and the next entry starts at 4176. The last entry ends at
	 * 177056 + 1136 = 178192, which equals the block length. An added or resized entry must keep
	 * this chain or it will overlap or run past the block.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("app.js", new Range(0, 4176));
		map.put("mvc/controller/AktuellDetailViewController.js", new Range(4176, 560));
		map.put("mvc/controller/AktuellSubMenuViewController.js", new Range(4736, 1392));
		map.put("mvc/controller/AktuellTableContentViewController.js", new Range(6128, 144));
		map.put("mvc/controller/AktuellTableHeaderViewController.js", new Range(6272, 832));
		map.put("mvc/controller/AktuellTableViewController.js", new Range(7104, 992));
		map.put("mvc/controller/AktuellViewController.js", new Range(8096, 176));
		map.put("mvc/controller/BackgroundViewController.js", new Range(8272, 208));
		map.put("mvc/controller/HilfeViewController.js", new Range(8480, 1088));
		map.put("mvc/controller/LoaderViewController.js", new Range(9568, 384));
		map.put("mvc/controller/LogoViewController.js", new Range(9952, 112));
		map.put("mvc/controller/MemeCreateFormularViewController.js", new Range(10064, 5728));
		map.put("mvc/controller/MemeCreateViewController.js", new Range(15792, 976));
		map.put("mvc/controller/MemeDetailViewController.js", new Range(16768, 688));
		map.put("mvc/controller/MemeFilterViewController.js", new Range(17456, 816));
		map.put("mvc/controller/MemeGridViewController.js", new Range(18272, 1056));
		map.put("mvc/controller/MemeHinweisViewController.js", new Range(19328, 336));
		map.put("mvc/controller/MemeProfilViewController.js", new Range(19664, 1648));
		map.put("mvc/controller/MemeSubMenuViewController.js", new Range(21312, 1248));
		map.put("mvc/controller/MemeTemplateViewController.js", new Range(22560, 1568));
		map.put("mvc/controller/MemeTypeViewController.js", new Range(24128, 864));
		map.put("mvc/controller/MemeViewController.js", new Range(24992, 240));
		map.put("mvc/controller/PickerViewController.js", new Range(25232, 3392));
		map.put("mvc/controller/ProfilFormularViewController.js", new Range(28624, 2688));
		map.put("mvc/controller/ProfilNewsletterViewController.js", new Range(31312, 1376));
		map.put("mvc/controller/ProfilViewController.js", new Range(32688, 192));
		map.put("mvc/controller/ShareViewController.js", new Range(32880, 2640));
		map.put("mvc/controller/StartKantonViewController.js", new Range(35520, 1136));
		map.put("mvc/controller/StartupController.js", new Range(36656, 816));
		map.put("mvc/controller/TabGroupViewController.js", new Range(37472, 768));
		map.put("mvc/controller/TerminDetailViewController.js", new Range(38240, 944));
		map.put("mvc/controller/TerminTableContentViewController.js", new Range(39184, 144));
		map.put("mvc/controller/TerminTableHeaderViewController.js", new Range(39328, 832));
		map.put("mvc/controller/TopTableContentViewController.js", new Range(40160, 128));
		map.put("mvc/controller/TopTableHeaderViewController.js", new Range(40288, 800));
		map.put("mvc/data/ACS_Push.js", new Range(41088, 4352));
		map.put("mvc/data/ACS_PushCloud.js", new Range(45440, 3968));
		map.put("mvc/data/AktuellData.js", new Range(49408, 912));
		map.put("mvc/data/ExifData.js", new Range(50320, 10464));
		map.put("mvc/data/MemeConfigData.js", new Range(60784, 640));
		map.put("mvc/data/MemeData.js", new Range(61424, 1184));
		map.put("mvc/data/MemeSave.js", new Range(62608, 1008));
		map.put("mvc/data/MemeTemplateData.js", new Range(63616, 592));
		map.put("mvc/data/MemeUpload.js", new Range(64208, 784));
		map.put("mvc/data/NewsletterSend.js", new Range(64992, 608));
		map.put("mvc/data/PushIDSend.js", new Range(65600, 352));
		map.put("mvc/data/TerminData.js", new Range(65952, 944));
		map.put("mvc/data/TopData.js", new Range(66896, 1360));
		map.put("mvc/data/UserSave.js", new Range(68256, 1632));
		map.put("mvc/global/GlobalAlerts.js", new Range(69888, 3168));
		map.put("mvc/global/GlobalAppProperties.js", new Range(73056, 672));
		map.put("mvc/global/GlobalAppVariablen.js", new Range(73728, 992));
		map.put("mvc/global/GlobalFunctions.js", new Range(74720, 4784));
		map.put("mvc/mvc.js", new Range(79504, 3168));
		map.put("mvc/ui/AktuellDetailView.js", new Range(82672, 1680));
		map.put("mvc/ui/AktuellSubMenuView.js", new Range(84352, 2064));
		map.put("mvc/ui/AktuellTableContentView.js", new Range(86416, 1104));
		map.put("mvc/ui/AktuellTableHeaderView.js", new Range(87520, 1504));
		map.put("mvc/ui/AktuellTableView.js", new Range(89024, 2176));
		map.put("mvc/ui/AktuellView.js", new Range(91200, 1440));
		map.put("mvc/ui/BackgroundView.js", new Range(92640, 400));
		map.put("mvc/ui/HilfeView.js", new Range(93040, 1984));
		map.put("mvc/ui/LoaderView.js", new Range(95024, 1120));
		map.put("mvc/ui/LogoView.js", new Range(96144, 592));
		map.put("mvc/ui/MemeCreateFormularView.js", new Range(96736, 6944));
		map.put("mvc/ui/MemeCreateView.js", new Range(103680, 848));
		map.put("mvc/ui/MemeDetailView.js", new Range(104528, 2512));
		map.put("mvc/ui/MemeFilterView.js", new Range(107040, 1360));
		map.put("mvc/ui/MemeGridView.js", new Range(108400, 1296));
		map.put("mvc/ui/MemeHinweisView.js", new Range(109696, 784));
		map.put("mvc/ui/MemeProfilView.js", new Range(110480, 2640));
		map.put("mvc/ui/MemeSubMenuView.js", new Range(113120, 2112));
		map.put("mvc/ui/MemeTemplateView.js", new Range(115232, 1472));
		map.put("mvc/ui/MemeTypeView.js", new Range(116704, 1920));
		map.put("mvc/ui/MemeView.js", new Range(118624, 816));
		map.put("mvc/ui/PickerView.js", new Range(119440, 1568));
		map.put("mvc/ui/ProfilFormularView.js", new Range(121008, 9968));
		map.put("mvc/ui/ProfilNewsletterView.js", new Range(130976, 2944));
		map.put("mvc/ui/ProfilView.js", new Range(133920, 1056));
		map.put("mvc/ui/ShareView.js", new Range(134976, 688));
		map.put("mvc/ui/StartKantonView.js", new Range(135664, 2416));
		map.put("mvc/ui/TabGroupView.js", new Range(138080, 848));
		map.put("mvc/ui/TerminDetailView.js", new Range(138928, 4192));
		map.put("mvc/ui/TerminTableContentView.js", new Range(143120, 1424));
		map.put("mvc/ui/TerminTableHeaderView.js", new Range(144544, 1488));
		map.put("mvc/ui/TopTableContentView.js", new Range(146032, 1104));
		map.put("mvc/ui/TopTableHeaderView.js", new Range(147136, 1440));
		map.put("ti.cloud.js", new Range(148576, 28480));
		map.put("_app_props_.json", new Range(177056, 1136));

		// Wrapping the map makes any later put throw instead of changing the table.
		return Collections.unmodifiableMap(map);
	}

	/**
	 * Blank placeholder for the app's encoded asset data, which this source does not hold: as long
	 * as the range table spans, so that every range lies inside it.
	 */
	private static String initAssetsBytes() {
		return " ".repeat(178192);
	}

	public String readAsset(String path)
	{
		TiApplication app = TiApplication.getInstance();
		// A null application instance skips the check entirely, so lookups made before the
		// application exists never exit. getAppInfo() is called without a null check once the
		// instance exists.
		if (app != null ? "production".equals(app.getAppInfo().getDeployType()) : false) {
			// Only the production deploy type is guarded; with any other deploy type an attached
			// debugger is allowed.
			if (Debug.isDebuggerConnected()) {
				Log.e("AssetCryptImpl", "Illegal State. Exit.");
				// Exits with status 1 right after logging, so no asset is returned in this state.
				System.exit(1);
			}
		}

		// An unknown path leaves r null, so callers get null for missing assets. A known path
		// whose filtering failed yields an empty string instead.
		String r = null;
		Range range = assets.get(path);
		if (range != null) {
			// The String(byte[]) constructor decodes with the platform default charset, which is
			// UTF-8 on Android.
			r = new String(filterDataInRange(assetsBytes, range.offset, range.length));
		}
		return r;
	}

	/**
	 * Returns an empty array rather than null when anything goes wrong. That covers the class not
	 * being found, the method not being found, or the call throwing. The error is logged with its
	 * exception, and readAsset still gets a usable value.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		byte[] r = new byte[0];
		try {
			// The class and method are resolved by name on every call, with no caching between
			// calls.
			Class<?> tiverify = Class.forName("org.appcelerator.titanium.TiVerify");
			Method filterDataInRange =
				tiverify.getMethod("filterDataInRange", new Class<?>[]{data.getClass(), int.class, int.class});
			// The Class object is passed as the receiver. The offset and length are boxed to
			// Integer and unboxed by Method.invoke to match the int parameters.
			r = (byte[]) filterDataInRange.invoke(tiverify, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
		return r;
	}

	/**
	 * Holds one asset's position in the shared block. Offset and length are counted in bytes of
	 * assetsBytes.
	 */
	private static class Range
	{
		int length;
		int offset;

		/**
		 * The arguments come in the order offset, then length, which differs from the field
		 * declaration order. The table entries above follow this argument order.
		 */
		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}
}
