package com.ibm.tivoli.monitoring.install.utils.ras;

import java.util.logging.Level;

/**
 * Trace levels of the install utilities, placed on the java.util.logging scale so that a standard
 * logging configuration turns them on.
 */
public class RASLevel extends Level {

	/**
	 * Trace of the main steps, with the value of FINER.
	 */
	public static final RASLevel DEBUG_MID = new RASLevel("DEBUG_MID", Level.FINER.intValue());

	/**
	 * The most detailed trace, with the value of FINEST.
	 */
	public static final RASLevel DEBUG_MAX = new RASLevel("DEBUG_MAX", Level.FINEST.intValue());

	protected RASLevel(String name, int value) {
		super(name, value);
	}
}
