/*
 * Checks the app end to end under Robolectric, which creates SvpApplication before each test, so
 * its onCreate has already registered the asset reader and app info. The launch test finds the
 * launcher activity from the manifest and follows app.js through the stub root activity's log
 * line. The asset test reads through KrollAssetHelper directly. The last test expects an asset
 * read with a debugger attached to end the process.
 */
package ch.rennolix.svp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.Arrays;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SvpAppTest
{
	@Test
	public void launchStartsTheAppFromItsManifest() throws Exception
	{
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage("ch.rennolix.svp");
		Class<? extends Activity> launcher =
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(activity instanceof SvpActivity);
		TiApplication app = TiApplication.getInstance();
		assertSame(activity.getApplication(), app);
		assertTrue(app instanceof SvpApplication);
		assertTrue(app.getAppInfo() instanceof SvpAppInfo);
		assertTrue(app.getStylesheet() instanceof ApplicationStylesheet);
		// The stub root activity logs the length it read, which ties the launch to the registered
		// reader returning the same 4176 characters asserted in the asset test.
		assertEquals("app.js: 4176 chars", ShadowLog.getLogsForTag("TiRootActivity").get(0).msg);

		String id = app.getAppInfo().getId();
		assertEquals(app.getPackageName(), id);
		// Both generated Manifest classes must name this permission under the app id, and the
		// package must request it.
		assertTrue(Manifest.permission.C2D_MESSAGE.startsWith(id + "."));
		assertTrue(ti.modules.titanium.ui.Manifest.permission.C2D_MESSAGE.startsWith(id + "."));
		String[] requested = pm.getPackageInfo(id, PackageManager.GET_PERMISSIONS).requestedPermissions;
		assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
	}

	@Test
	public void assetsAreReadByPath()
	{
		assertEquals(4176, KrollAssetHelper.readAsset("app.js").length());
		assertEquals(1136, KrollAssetHelper.readAsset("_app_props_.json").length());
		// An unknown path yields null rather than an exception.
		assertNull(KrollAssetHelper.readAsset("missing.js"));
	}

	@Implements(android.os.Debug.class)
	public static class ShadowAttachedDebugger
	{
		@Implementation
		protected static boolean isDebuggerConnected()
		{
			return true;
		}
	}

	@Test
	@Config(shadows = ShadowAttachedDebugger.class)
	@SuppressWarnings("removal")
	public void productionWithDebuggerEndsTheProcess()
	{
		SecurityManager previous = System.getSecurityManager();
		// Every other permission is allowed, so the finally block can restore the previous
		// manager; only exit is turned into an exception that carries its status.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try {
			KrollAssetHelper.readAsset("app.js");
			fail("the process was not ended");
		} catch (SecurityException e) {
			// The reader must exit with status 1.
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
