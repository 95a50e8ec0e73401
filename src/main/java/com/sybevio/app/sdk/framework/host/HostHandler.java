/*
 * Keeps the SDK's main and static hosts reachable by testing each configured host and, if it
 * fails, picking a replacement from a list fetched from a server. checkHost starts both checks.
 * Each passes its current host and its pool URL to checkCurrentHostValid, which tries DNS, then
 * ping, then fetches the list and pings its entries in order. The save callback stores a host
 * through PoolSdkConfig only when a list entry answers. A working current host, or total failure,
 * leaves the configuration unchanged.
 */
package com.sybevio.app.sdk.framework.host;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sybevio.app.sdk.framework.PoolNetWorkUtils;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.io.IOException;
import java.util.List;

public class HostHandler
{
	private static final HostHandler INSTANCE = new HostHandler();
	private HostCheck hostCheck;

	private HostHandler()
	{
		hostCheck = new HostCheck();
	}

	public static HostHandler getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Recreates the HostCheck under the lock when the field is null, so the chained callbacks
	 * always get an instance.
	 */
	private HostCheck getHostCheck()
	{
		synchronized (this)
		{
			if (hostCheck == null)
			{
				hostCheck = new HostCheck();
			}
			return hostCheck;
		}
	}

	private void checkMainHost(Context context)
	{
		String mainUrl = PoolSdkConfig.getConfigByKey("logincheckurl");
		// Only the host part of the login URL is checked, not its scheme or path.
		String mainUrlHost = Uri.parse(mainUrl).getHost();
		String mainUrlHostGetArray = PoolSdkConfig.getConfigByKey("domainpoolurl");
		// Without a pool URL there is no fallback list, so the main host is not checked at all.
		if (!TextUtils.isEmpty(mainUrlHostGetArray))
		{
			checkCurrentHostValid(mainUrlHost, mainUrlHostGetArray, new HostCheck.CallBack()
			{
				@Override
				public void result(int state, String msg)
				{
					if (state == HostCheck.CallBack.SUCCESS)
					{
						// msg is the host name from the list that answered the ping, not a full
						// URL.
						PoolSdkConfig.saveConfigMainUrl(context, msg);
					}
				}
			});
		}
	}

	/**
	 * 检测sdk主，staticurl
	 * 拿到解析后的域名，
	 * @param context
	 */
	public void checkHost(Context context)
	{
		checkMainHost(context);
		checkStaticHost(context);
	}

	// static host
	private void checkStaticHost(Context context)
	{
		String staticUrl = PoolSdkConfig.getConfigByKey("staticurl");
		// An empty static URL skips both the check and the fallback.
		if (!TextUtils.isEmpty(staticUrl))
		{
			String staticHost = Uri.parse(staticUrl).getHost();
			String staticUrlHostGetArray = PoolSdkConfig.getConfigByKey("staticpoolurl");
			if (!TextUtils.isEmpty(staticUrlHostGetArray))
			{
				checkCurrentHostValid(staticHost, staticUrlHostGetArray, new HostCheck.CallBack()
				{
					@Override
					public void result(int state, String msg)
					{
						if (state == HostCheck.CallBack.SUCCESS)
						{
							PoolSdkConfig.saveConfigStaticUrl(context, msg);
						}
					}
				});
			}
		}

	}

	/**
	 * 检测当前域名，然后返回数组
	 * 逐个检测数组有效域名，存下来最靠前面的有效域名
	 * @param host
	 * @param  hostCallBack 用来返回结果
	 */
	private void checkCurrentHostValid(final String host, final String domainHostApiUrl,
			final HostCheck.CallBack hostCallBack)
	{
		PoolSdkLog.logError("checkCurrentHostValid" + host);
		// Returns without any callback when either the host or the pool URL is empty.
		if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(domainHostApiUrl))
		{
			getHostCheck().checkHost(host, new HostCheck.CallBack()
			{
				@Override
				public void result(int state, String msg)
				{
					// A successful DNS lookup ends the chain here, and hostCallBack is never
					// invoked.
					if (state == HostCheck.CallBack.FAIL)
					{
						getHostCheck().checkHost2(host, new HostCheck.CallBack()
						{
							@Override
							public void result(int state, String msg)
							{
								if (state == HostCheck.CallBack.FAIL)
								{
									try
									{
										// This synchronous request runs on the thread delivering
										// checkHost2's result, inside HostCheck's background task,
										// so it does not block the caller of checkHost.
										List<String> hostList = PoolNetWorkUtils
												.httpGetRequestSync2(domainHostApiUrl);
										// A null or empty list ends the chain without calling
										// hostCallBack.
										if (hostList != null && hostList.size() > 0)
										{
											getHostCheck().checkArrayHostCheck(hostList, hostCallBack);
										}
									}
									catch (IOException e)
									{
										e.printStackTrace();
									}
								}
							}
						});

					}
				}
			});
		}
	}
}
