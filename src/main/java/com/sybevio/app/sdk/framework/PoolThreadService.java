/*
 * Lazily created singleton offering a main-thread handler and one background thread. Idle tasks
 * run one at a time, in the order they were submitted.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程任务与一个后台线程上的任务。destroy 后，getInstance 会重新创建
 */
public class PoolThreadService {
	private static PoolThreadService instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService idleExecutor = Executors.newSingleThreadExecutor();

	public static synchronized PoolThreadService getInstance() {
		if (instance == null) {
			instance = new PoolThreadService();
		}
		return instance;
	}

	public void addMainTask(Runnable task) {
		mainHandler.post(task);
	}

	public void addIdleTask(Runnable task) {
		idleExecutor.execute(task);
	}

	/**
	 * Clears the singleton so getInstance builds a fresh one. Tasks already queued still run, but
	 * addIdleTask on this old instance then throws RejectedExecutionException.
	 */
	public void destroy() {
		synchronized (PoolThreadService.class) {
			if (instance == this) {
				instance = null;
			}
		}
		idleExecutor.shutdown();
	}
}
