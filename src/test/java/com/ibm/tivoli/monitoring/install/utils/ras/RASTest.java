/*
 * Checks through a capturing handler that FileOperations.getTempDir traces its entry and return at
 * DEBUG_MAX under its own class and method name, and that nothing is traced once the logger level
 * is reset.
 */
package com.ibm.tivoli.monitoring.install.utils.ras;

import static org.junit.Assert.assertEquals;

import com.ibm.tivoli.monitoring.install.utils.FileOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class RASTest {

	@Test
	public void tracesEntryAndReturnOnlyWhenEnabled() {
		final List records = new ArrayList();
		Handler handler = new Handler() {
			public void publish(LogRecord r) {
				// isLoggable compares against the FINEST level set on the handler, so every record
				// the logger passes on is kept.
				if (isLoggable(r)) {
					records.add(r);
				}
			}
			public void flush() {}
			public void close() {}
		};
		handler.setLevel(Level.FINEST);
		Logger logger = Logger.getLogger(FileOperations.class.getName());
		logger.addHandler(handler);
		try {
			logger.setLevel(Level.FINEST);
			String dir = FileOperations.getTempDir();
			LogRecord entry = (LogRecord) records.get(0);
			LogRecord exit = (LogRecord) records.get(records.size() - 1);
			assertEquals(RASLevel.DEBUG_MAX, entry.getLevel());
			assertEquals(FileOperations.class.getName(), entry.getSourceClassName());
			assertEquals("getTempDir", entry.getSourceMethodName());
			assertEquals("ENTRY {0}", entry.getMessage());
			assertEquals(RASLevel.DEBUG_MAX, exit.getLevel());
			assertEquals("getTempDir", exit.getSourceMethodName());
			assertEquals("RETURN {0}", exit.getMessage());
			// The traced return value is the directory getTempDir handed back.
			assertEquals(dir, exit.getParameters()[0]);

			records.clear();
			// A null level makes the logger inherit its parent's, INFO in the default
			// configuration, which is above DEBUG_MAX.
			logger.setLevel(null);
			FileOperations.getTempDir();
			assertEquals(0, records.size());
		} finally {
			logger.setLevel(null);
			logger.removeHandler(handler);
		}
	}
}
