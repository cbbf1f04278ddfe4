package com.ibm.tivoli.monitoring.install.utils.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracing of the install utilities. Each call writes one record to the java.util.logging logger
 * named after the calling class, naming the calling class and method.
 */
public class RAS {

	/**
	 * Trace the entry into the calling method.
	 * @param level The trace level
	 * @param params The parameters of the calling method, none or more
	 */
	public static void entry(Level level, Object... params) {
		StringBuffer msg = new StringBuffer("ENTRY");
		for (int i = 0; i < params.length; i++) {
			msg.append(" {").append(i).append('}');
		}
		log(level, msg.toString(), params, null);
	}

	/**
	 * Trace the return from the calling method, which returns nothing.
	 * @param level The trace level
	 */
	public static void exit(Level level) {
		log(level, "RETURN", null, null);
	}

	/**
	 * Trace the return from the calling method with its result.
	 * @param level The trace level
	 * @param result The value the calling method returns; a boolean is boxed
	 */
	public static void exit(Level level, Object result) {
		log(level, "RETURN {0}", new Object[] {result}, null);
	}

	/**
	 * Trace a text.
	 * @param level The trace level
	 * @param text The text to trace
	 */
	public static void traceText(Level level, String text) {
		log(level, text, null, null);
	}

	/**
	 * Trace an exception with its stack trace at WARNING.
	 * @param e The exception
	 */
	public static void exception(Throwable e) {
		log(Level.WARNING, "EXCEPTION", null, e);
	}

	/**
	 * Each public method calls this one directly, so the caller of the public method is two
	 * frames up the stack.
	 */
	private static void log(Level level, String msg, Object[] params, Throwable thrown) {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		Logger logger = Logger.getLogger(caller.getClassName());
		if (thrown != null) {
			logger.logp(level, caller.getClassName(), caller.getMethodName(), msg, thrown);
		} else {
			logger.logp(level, caller.getClassName(), caller.getMethodName(), msg, params);
		}
	}
}
