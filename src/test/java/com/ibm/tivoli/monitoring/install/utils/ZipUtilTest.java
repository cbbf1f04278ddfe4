/*
 * Checks ZipUtil: its main, run in a child JVM, extracts a nested archive byte for byte and
 * reports each argument problem by its own exit code, and extractZipFiles refuses an entry whose
 * path leads out of the target.
 */
package com.ibm.tivoli.monitoring.install.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes a test archive; an entry with null contents is written empty, which with a name
	 * ending in a slash makes a directory entry.
	 */
	private File zip(String[] names, byte[][] contents) throws Exception {
		File zip = tmp.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (int i = 0; i < names.length; i++) {
			out.putNextEntry(new ZipEntry(names[i]));
			if (contents[i] != null) {
				out.write(contents[i]);
			}
			out.closeEntry();
		}
		out.close();
		return zip;
	}

	private int runMain(String[] args) throws Exception {
		String[] cmd = new String[4 + args.length];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = ZipUtil.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		// Output and error are merged into a temporary file so a full pipe cannot stall the child,
		// and waitFor yields its exit status.
		return new ProcessBuilder(cmd).redirectErrorStream(true)
				.redirectOutput(tmp.newFile()).start().waitFor();
	}

	@Test
	public void mainExtractsNestedArchive() throws Exception {
		byte[] big = new byte[300000];
		for (int i = 0; i < big.length; i++) {
			// A varying fill, for example byte 10 is 310 mod 251 = 59, so any lost or misplaced
			// chunk of the 300000 bytes changes what is compared.
			big[i] = (byte) (i * 31 % 251);
		}
		byte[] small = "hello\n".getBytes("UTF-8");
		File zip = zip(new String[] {"top/", "top/sub/", "top/sub/big.bin", "top/a.txt"},
				new byte[][] {null, null, big, small});
		File out = tmp.newFolder();

		assertEquals(0, runMain(new String[] {zip.getPath(), out.getPath()}));
		assertArrayEquals(big, Files.readAllBytes(new File(out, "top/sub/big.bin").toPath()));
		assertArrayEquals(small, Files.readAllBytes(new File(out, "top/a.txt").toPath()));
	}

	@Test
	public void mainExitCodes() throws Exception {
		File out = tmp.newFolder();
		File notZip = tmp.newFile();
		Files.write(notZip.toPath(), "not a zip".getBytes("UTF-8"));
		String missing = new File(out, "missing").getPath();

		// Archive comes first, target second: one argument gives 1, a missing archive 2, a missing
		// target 3 though the archive is no zip either, and a file that is no zip 4.
		assertEquals(1, runMain(new String[] {notZip.getPath()}));
		assertEquals(2, runMain(new String[] {missing, out.getPath()}));
		assertEquals(3, runMain(new String[] {notZip.getPath(), missing}));
		assertEquals(4, runMain(new String[] {notZip.getPath(), out.getPath()}));
	}

	@Test
	public void refusesEntryOutsideTarget() throws Exception {
		File zip = zip(new String[] {"../x.txt"}, new byte[][] {"x".getBytes("UTF-8")});
		File out = tmp.newFolder("out");

		assertFalse(ZipUtil.extractZipFiles(out.getPath(), zip.getPath()));
		assertFalse(new File(tmp.getRoot(), "x.txt").exists());
	}
}
