/*
 * Checks whether a host name is usable and reports SUCCESS or FAIL through CallBack, doing the
 * work in a task handed to PoolThreadService. checkHost resolves the name by DNS and accepts only
 * a dotted IPv4 result. checkHost2 pings the name once. checkArrayHostCheck pings a list in order
 * until one entry answers. Each public method returns at once, and the callback runs later on
 * whichever thread executes the task.
 */
package com.sybevio.app.sdk.framework.host;

import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.app.sdk.framework.PoolThreadService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class HostCheck
{

	/**
	 * The state passed to result() is SUCCESS (1) or FAIL (0); msg carries the failure detail or,
	 * for list checks, the host that answered.
	 */
	public interface CallBack
	{
		public static final int SUCCESS = 1;
		public static final int FAIL = 0;

		/**
		* 回调方法
		* 
		* @param state
		*            结果状态
		* @param msg
		*            返回信息
		*/
		public void result(int state, String msg);
	}

	private boolean isCorrectIp(String ipString)
	{

		boolean isRightIp = false;

		// 判断IP格式和范围
		String ipMatchRegex = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
		if (ipString.matches(ipMatchRegex))
		{
			String[] ipArray = ipString.split("\\.");
			int first = Integer.parseInt(ipArray[0]);
			int second = Integer.parseInt(ipArray[1]);
			int third = Integer.parseInt(ipArray[2]);
			int fourth = Integer.parseInt(ipArray[3]);

			if (first >= 0 && first <= 255)
			{

				if (second >= 0 && second <= 255)
				{

					if (third >= 0 && third <= 255)
					{

						if (fourth >= 0 && fourth <= 255)
						{
							isRightIp = true;
						}
					}
				}
			}

		}
		return isRightIp;
	}

	/**
	 * Runs the system ping with one packet (-c 1) and a 15-second deadline (-w 15). The "--" stops
	 * a host starting with "-" from being read as an option, and the argument array means no shell
	 * parses the host. Exit status 0 means a reply came back.
	 */
	private static Process ping(String host) throws IOException
	{
		return Runtime.getRuntime().exec(new String[] { "/system/bin/ping", "-c", "1", "-w", "15", "--", host });
	}

	/**
	* 解析域名 解析域名为ip
	* @param host 需要校验的域名
	* @param callBack 解析域名的回调方法
	*/
	public void checkHost(final String host, final CallBack callBack)
	{
		PoolThreadService.getInstance().addIdleTask(new Runnable()
		{

			@Override
			public void run()
			{
				String iPAddress = null;
				try
				{
					iPAddress = InetAddress.getByName(host).getHostAddress();
				}
				catch (UnknownHostException e)
				{
					// On lookup failure the exception text takes the place of the address, so the
					// FAIL message below carries the reason.
					iPAddress = "" + e.getMessage();
					e.printStackTrace();
				}
				finally
				{
					// The finally block runs whether or not the lookup threw, so the callback is
					// still reached after an UnknownHostException.
					PoolSdkLog.logInfo("iPAddress:" + iPAddress);
					if (null != iPAddress && isCorrectIp(iPAddress))
					{
						callBack.result(CallBack.SUCCESS, "host valid");
					}
					else
					{
						callBack.result(CallBack.FAIL, "err:" + iPAddress);
					}
				}

			}
		});

	}

	/**
	* 域名有效性检测
	* ping method
	* @param host 需要校验的域名
	* @param callBack 校验域名的回调方法
	*/
	public void checkHost2(final String host, final CallBack callBack)
	{
		PoolThreadService.getInstance().addIdleTask(new Runnable()
		{

			@Override
			public void run()
			{
				// Stays -1 if ping could not be started or the wait was interrupted, and the check
				// below treats that as failure.
				int status = -1;
				String err = "";
				try
				{
					Process process = ping(host);
					status = process.waitFor();
					process.destroy();
				}
				catch (IOException | InterruptedException e)
				{
					err += e.getMessage();
					e.printStackTrace();
				}
				finally
				{
					PoolSdkLog.logInfo("status1:" + status);
					if (status == 0)
					{
						callBack.result(CallBack.SUCCESS, "host valid");
					}
					else
					{
						callBack.result(CallBack.FAIL, "status:" + status + "err:" + err);
					}
				}
			}
		});

	}

	/**
	* 数组域名检验
	* ping method
	* @param hostList 需要校验的域名数组
	* @param callBack 校验域名的回调方法 有效域名及无效域名
	*/
	public void checkArrayHostCheck(final List<String> hostList, final CallBack callBack)
	{
		PoolThreadService.getInstance().addIdleTask(new Runnable()
		{

			@Override
			public void run()
			{
				// i is declared outside the loop so that its final value tells the code after the
				// loop whether any host answered.
				int i;
				for (i = 0; i < hostList.size(); i++)
				{
					String host = hostList.get(i);
					PoolSdkLog.logError("checkArrayHostCheck:" + host);
					int status = -1;
					try
					{
						Process process = ping(host);
						status = process.waitFor();
						process.destroy();
					}
					catch (IOException | InterruptedException e)
					{
						e.printStackTrace();
					}
					if (status == 0)
					{
						// -1 marks that a reachable host was found
						i = -1;
						callBack.result(CallBack.SUCCESS, host);
						break;
					}
				}

				// When no ping returned 0, i ends equal to the list size (0 for an empty list), so
				// FAIL is sent once. After a success i is -1 and nothing more is sent.
				if (i != -1)
				{
					callBack.result(CallBack.FAIL, "all fail");
				}
			}
		});

	}
}
