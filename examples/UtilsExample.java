/*
 * Runs the install utilities as a caller would: writes a note into a fresh temporary directory and
 * reads it back, counts what lies below the directory named by the first argument, prints PATH,
 * sends one line to both console and a log, then deletes the temporary directory.
 */
import com.ibm.tivoli.monitoring.install.utils.FileOperations;
import com.ibm.tivoli.monitoring.install.utils.process.ProcessUtils;
import com.ibm.tivoli.monitoring.install.utils.stdio.StdInOutErrWrapperInitializer;

import java.io.File;
import java.util.Vector;

/**
 * Uses the install utilities as a caller would. Run after the build:
 * java -cp target/install-utils.jar examples/UtilsExample.java DIR
 */
public class UtilsExample {

	public static void main(String[] args) throws Exception {
		String dir = FileOperations.getTempDir("utils-example");
		String file = dir + File.separator + "note.txt";
		FileOperations.writeLineToFile("written by the example", file, false);
		System.out.print("read back: " + FileOperations.readFileToString(file));

		// Needs a directory as the first argument; the empty Vector means no entries are passed
		// in.
		Vector files = FileOperations.getRecurseiveFileList(args[0], new Vector());
		System.out.println(files.size() + " files and directories below " + args[0]);

		System.out.println("PATH=" + ProcessUtils.getEnvsAsProperties().getProperty("PATH"));

		StdInOutErrWrapperInitializer.init(dir, "example");
		System.out.println("this line is also in the log file");
		StdInOutErrWrapperInitializer.returnPreviousStreams();
		System.out.println("in " + dir + ": " + FileOperations.getRecurseiveFileList(dir, new Vector()));

		System.out.println("deleted " + dir + ": " + FileOperations.deleteFileRecursively(new File(dir)));
	}
}
