package ch.rennolix.svp;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The app's start: hands the engine its app info and stylesheet and registers the asset reader.
 */
public final class SvpApplication extends org.appcelerator.titanium.TiApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		setAppInfo(new SvpAppInfo(this));
		setStylesheet(new ApplicationStylesheet());
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
	}
}
