// Stand-in of the Titanium SDK's TiApplication: holds the running application and what it hands in.
package org.appcelerator.titanium;

public class TiApplication extends android.app.Application
{
	private static TiApplication instance;
	private ITiAppInfo appInfo;
	private TiStylesheet stylesheet;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	protected void setAppInfo(ITiAppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	protected void setStylesheet(TiStylesheet stylesheet)
	{
		this.stylesheet = stylesheet;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public TiStylesheet getStylesheet()
	{
		return stylesheet;
	}
}
