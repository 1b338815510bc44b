/*
 * Handles uncaught exceptions: the throwable is logged through LogCollect, then passed to
 * whichever default handler init saved. Only one instance is created, lazily, through getInstance.
 * getStackTraceString renders a throwable's printed trace as a string.
 */
package com.bx.hmm.vehicle.uitl;

import android.content.Context;

import com.bx.hmm.vehicle.LogCollect;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：记录日志后交给原默认处理器
 */
public class HmmCrashHandler implements Thread.UncaughtExceptionHandler {

	private static HmmCrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler; // 原默认处理器

	private HmmCrashHandler() {
	}

	public static HmmCrashHandler getInstance() {
		if (instance == null)
			instance = new HmmCrashHandler();
		return instance;
	}

	/**
	 * 初始化，保存当前的默认处理器
	 */
	public void init(Context context) {
		// 再次初始化时保留原来的系统处理器,不把自己当作下一个处理器
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogCollect.getInstance().error("HmmCrashHandler", ex);
		// If nothing was saved, because init was not called or no default existed, the exception
		// is only logged and goes no further.
		if (this.defaultHandler != null)
			this.defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * 获取异常的堆栈信息
	 */
	public static String getStackTraceString(Throwable ex) {
		// printStackTrace writes the full trace, causes included, into the in-memory writer.
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
