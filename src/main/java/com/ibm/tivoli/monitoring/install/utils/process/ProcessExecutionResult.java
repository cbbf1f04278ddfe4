package com.ibm.tivoli.monitoring.install.utils.process;

/**
 * What ProcessRunner collected from a finished process.
 */
public class ProcessExecutionResult {

	private StringBuffer stdout;

	ProcessExecutionResult(StringBuffer stdout) {
		this.stdout = stdout;
	}

	/**
	 * @return All the standard output of the process
	 */
	public StringBuffer getStdout() {
		return stdout;
	}
}
