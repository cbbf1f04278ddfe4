/*
 * Runs the platform's environment listing command, "cmd /c set" on Windows and "env" elsewhere,
 * through ProcessRunner, then reads its captured standard output line by line and returns either
 * the raw lines or key/value pairs.
 */
package com.ibm.tivoli.monitoring.install.utils.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

public class ProcessUtils {
	
	private static final String SET_COMMAND_WINDOWS  = "cmd /c set";
	private static final String ENV_COMMAND_UNIX = "env";
	
	/**
	 * Computed once when the class loads: a lowercased "os.name" starting with "windows" selects
	 * the Windows command.
	 */
	private static boolean isWindows = System.getProperty("os.name").toLowerCase().startsWith("windows");
	
	public static String[] getEnvsAsArray()
	throws IOException, InterruptedException {
		
		String result[] = new String[0];
		
		ArrayList envs = new ArrayList();
		
		ProcessExecutionResult r = ProcessRunner.runProcess( isWindows ? SET_COMMAND_WINDOWS : ENV_COMMAND_UNIX );
		
		BufferedReader r2 = new BufferedReader(new StringReader(r.getStdout().toString()));
		String s = null;
		
		while((s = r2.readLine())!=null) {
			envs.add(s);
		}
		
		// Passing the empty array makes toArray return a String array sized to the collected
		// lines.
		result = (String[])envs.toArray(result);
		
		return result;
	}

	public static Properties getEnvsAsProperties()
	throws IOException, InterruptedException {
		
		Properties result = new Properties();
				
		ProcessExecutionResult r = ProcessRunner.runProcess( isWindows ? SET_COMMAND_WINDOWS : ENV_COMMAND_UNIX );
		
		BufferedReader r2 = new BufferedReader(new StringReader(r.getStdout().toString()));
		String s = null;
		
		while((s = r2.readLine())!=null) {
			// Splits at the first "=", so "A=b=c" gives key "A" and value "b=c"; a repeated key
			// keeps its last value.
			int i = s.indexOf("=");
			
			// continuation lines of multi-line values carry no key
			if(i < 0) {
				continue;
			}
			
			result.setProperty(s.substring(0, i), s.substring(i+1));
		}
				
		return result;
	}	
}
