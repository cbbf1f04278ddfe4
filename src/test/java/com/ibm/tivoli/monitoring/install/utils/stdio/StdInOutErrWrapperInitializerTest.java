/*
 * Checks that init copies standard output, error and input into one log in the given directory,
 * that returnPreviousStreams restores the exact stream objects, and that a missing directory
 * leaves the streams in place.
 */
package com.ibm.tivoli.monitoring.install.utils.stdio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StdInOutErrWrapperInitializerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesStdioToOneLog() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		InputStream in = System.in;
		// Replaced before init, so the assertSame below shows the wrapped input stream is the one
		// restored.
		System.setIn(new ByteArrayInputStream("typed\n".getBytes("UTF-8")));
		InputStream typed = System.in;
		try {
			StdInOutErrWrapperInitializer.init(tmp.getRoot().getPath(), "run");
			System.out.println("to out");
			System.err.println("to err");
			assertEquals('t', System.in.read());
			// Reads the rest of the input so the typed text passes through the wrapper into the
			// log.
			System.in.read(new byte[10]);
			StdInOutErrWrapperInitializer.returnPreviousStreams();

			assertSame(out, System.out);
			assertSame(err, System.err);
			assertSame(typed, System.in);
		} finally {
			System.setIn(in);
		}
		File[] logs = tmp.getRoot().listFiles();
		assertEquals(1, logs.length);
		// The log name is the prefix, an underscore, eight digits, an underscore, six digits and
		// .log.
		assertTrue(logs[0].getName().matches("run_\\d{8}_\\d{6}\\.log"));
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log.contains("to out"));
		assertTrue(log.contains("to err"));
		assertTrue(log.contains("typed"));
	}

	@Test
	public void missingDirectoryLeavesStreams() {
		PrintStream out = System.out;
		StdInOutErrWrapperInitializer.init(new File(tmp.getRoot(), "missing").getPath(), "run");
		assertSame(out, System.out);
	}
}
