/*
 * Checks FileOperations against a JUnit temporary folder: listing order and reuse of the passed
 * list, temporary directory naming under a changed java.io.tmpdir, line writing in append and
 * truncate modes, and creating and deleting nested directories.
 */
package com.ibm.tivoli.monitoring.install.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperationsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void recurseiveFileListOrdersDirectoriesAndStartsAnew() throws Exception {
		File root = tmp.newFolder("root");
		File sub = new File(root, "sub");
		File inner = new File(sub, "inner.txt");
		FileOperations.mkDir(sub.getPath());
		FileOperations.writeLineToFile("x", inner.getPath(), false);

		Vector passed = new Vector();
		passed.add("given");
		// With the default order a directory precedes its contents, so the result is given, sub,
		// inner.txt, and the found paths are appended to passed as well.
		Vector first = FileOperations.getRecurseiveFileList(root.getPath(), passed);
		assertEquals(3, first.size());
		assertEquals("given", first.get(0));
		assertEquals(sub.getPath(), first.get(1));
		assertEquals(inner.getPath(), first.get(2));
		assertEquals(3, passed.size());

		// A second listing holds only its own two paths, none from the first call, and with false
		// puts inner.txt before sub.
		Vector after = FileOperations.getRecurseiveFileList(root.getPath(), new Vector(), false);
		assertEquals(2, after.size());
		assertEquals(inner.getPath(), after.get(0));
		assertEquals(sub.getPath(), after.get(1));
	}

	@Test
	public void tempDirDropsTrailingSeparator() throws Exception {
		String saved = System.getProperty("java.io.tmpdir");
		File base = tmp.newFolder("base");
		try {
			// The trailing separator checks that getTempDir joins base and sub with one separator
			// and returns base without it.
			System.setProperty("java.io.tmpdir", base.getPath() + File.separator);
			String dir = FileOperations.getTempDir("sub");
			assertEquals(base.getPath() + File.separator + "sub", dir);
			assertTrue(new File(dir).isDirectory());

			assertEquals(base.getPath(), FileOperations.getTempDir());
			// Only sub exists in base, so getTempDir() without a name creates nothing of its own.
			assertEquals(1, base.list().length);
		} finally {
			System.setProperty("java.io.tmpdir", saved);
		}
	}

	@Test
	public void writeLineAppendsOrTruncates() throws Exception {
		String file = new File(tmp.getRoot(), "f.txt").getPath();
		String nl = System.getProperty("line.separator");
		FileOperations.writeLineToFile("one", file, false);
		FileOperations.writeLineToFile("two", file, true);
		assertEquals("one" + nl + "two" + nl, FileOperations.readFileToString(file));

		FileOperations.writeLineToFile("three", file, false);
		assertEquals("three" + nl, FileOperations.readFileToString(file));

		// A missing file reads as the empty string rather than failing.
		assertEquals("", FileOperations.readFileToString(file + ".missing"));
	}

	@Test
	public void mkDirAndDeleteRecursively() throws Exception {
		File top = new File(tmp.getRoot(), "a");
		File nested = new File(top, "b/c");
		FileOperations.mkDir(nested.getPath());
		assertTrue(nested.isDirectory());
		FileOperations.writeLineToFile("x", new File(nested, "f").getPath(), false);

		assertTrue(FileOperations.deleteFileRecursively(top));
		assertFalse(top.exists());
	}
}
