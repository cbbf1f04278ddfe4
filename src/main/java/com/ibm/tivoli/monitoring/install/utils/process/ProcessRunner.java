package com.ibm.tivoli.monitoring.install.utils.process;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;

/**
 * Runs a command and collects its standard output.
 */
public class ProcessRunner {

	/**
	 * Run a command, collect all its standard output and wait for it to end. Its standard error
	 * goes to the standard error of this process.
	 * @param command The command, split on white space as Runtime.exec(String) does
	 * @return The collected output
	 * @throws IOException when the command cannot start or its output cannot be read
	 * @throws InterruptedException when the wait is interrupted
	 */
	public static ProcessExecutionResult runProcess(String command)
	throws IOException, InterruptedException {

		StringTokenizer st = new StringTokenizer(command);
		String[] cmdarray = new String[st.countTokens()];
		for (int i = 0; st.hasMoreTokens(); i++) {
			cmdarray[i] = st.nextToken();
		}

		Process p = new ProcessBuilder(cmdarray)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();

		StringBuffer stdout = new StringBuffer();
		Reader in = new InputStreamReader(p.getInputStream());
		char[] buffer = new char[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			stdout.append(buffer, 0, n);
		}
		in.close();

		p.waitFor();
		return new ProcessExecutionResult(stdout);
	}
}
