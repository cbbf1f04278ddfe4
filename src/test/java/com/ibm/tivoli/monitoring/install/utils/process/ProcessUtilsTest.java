/*
 * Checks that both environment views, the Properties and the NAME=value array, hold PATH exactly
 * as System.getenv reports it.
 */
package com.ibm.tivoli.monitoring.install.utils.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ProcessUtilsTest {

	@Test
	public void envsHoldPath() throws Exception {
		String path = System.getenv("PATH");
		assertEquals(path, ProcessUtils.getEnvsAsProperties().getProperty("PATH"));
		assertTrue(Arrays.asList(ProcessUtils.getEnvsAsArray()).contains("PATH=" + path));
	}
}
