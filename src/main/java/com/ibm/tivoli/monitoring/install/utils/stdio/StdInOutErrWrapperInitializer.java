package com.ibm.tivoli.monitoring.install.utils.stdio;

import com.ibm.tivoli.monitoring.install.utils.ras.RAS;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * StdInOutErrWrapperInitializer class is responsible for wrapping System.in,System.out and System.err
 * by delegating ths streams to another streams. This means that both stream (oryginal and new) will
 * have assigned the same content but only the new one will have capabilities to add some non native
 * functionality (ex. write data to the files)
 */
public class StdInOutErrWrapperInitializer {

	/**
	 * Log files are named "<prefix>_yyyyMMdd_HHmmss.log" using this pattern.
	 */
	private static DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
	
	public static void init(String dirPath,String prefix) {
		
		try {
			
			// One log stream is shared by stdout, stderr and stdin copies. Append mode means a
			// second init within the same second adds to the same file.
			PrintStream ps = new PrintStream(
					new FileOutputStream(
							dirPath+"/"+prefix+"_"+df.format(new Date())+".log",true));
			
			
			// If the log file cannot be opened, the streams stay unwrapped and the exception is
			// only logged. Calling init again wraps the existing wrappers, and
			// returnPreviousStreams removes only one layer.
			System.setOut(new PrintStreamWrapper(System.out,ps));
			System.setErr(new PrintStreamWrapper(System.err,ps));
			System.setIn(new InputStreamWrapper(System.in,ps));
			
		} catch (FileNotFoundException e) {
			RAS.exception(e);
		}
		
	}
	
	public static void returnPreviousStreams() {
		
		if(System.out instanceof PrintStreamWrapper) {
			PrintStreamWrapper psw = (PrintStreamWrapper)System.out;
			System.setOut(psw.getOryginalPrintStream());
			PrintStream copy = psw.getCopyPrintStream();
			if(copy!=null) {
				// The three wrappers from init share one copy stream. The first close ends the
				// log, and the later close calls on it do nothing.
				copy.flush();
				copy.close();
			}
		}
		
		if(System.err instanceof PrintStreamWrapper) {
			PrintStreamWrapper psw = (PrintStreamWrapper)System.err;
			System.setErr(psw.getOryginalPrintStream());
			PrintStream copy = psw.getCopyPrintStream();			
			if(copy!=null) {
				copy.flush();
				copy.close();
			}
		}

		if(System.in instanceof InputStreamWrapper) {
			InputStreamWrapper isw = (InputStreamWrapper)System.in;
			System.setIn(isw.getOryginalInputStream());
			PrintStream copy = isw.getPrintStream();			
			if(copy!=null) {
				copy.flush();
				copy.close();
			}
		}		
	}
	
}
