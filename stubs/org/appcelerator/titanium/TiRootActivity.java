// Stand-in of the Titanium SDK's TiRootActivity: loads app.js as the engine does, and runs nothing.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String source = KrollAssetHelper.readAsset("app.js");
		Log.i("TiRootActivity", source != null ? "app.js: " + source.length() + " chars" : "app.js not found");
	}
}
