/*
 * Copies consumed input to a PrintStream: each read delegates to the wrapped stream, and only the
 * bytes it actually returned are written to the copy. mark, reset, skip and available just
 * delegate, so skipped bytes never reach the copy and bytes re-read after reset are copied again.
 */
package com.ibm.tivoli.monitoring.install.utils.stdio;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * InputStream wrapper delegates all InputStream's methods to oryginal
 * InputStream but also writes to the PrintStream all readed data.
 */
public class InputStreamWrapper extends InputStream {
	
	private PrintStream ps;
	private InputStream in;
	
	public InputStreamWrapper(InputStream in,PrintStream ps) {
		super();
		this.ps = ps;
		this.in = in;
	}

	public InputStream getOryginalInputStream() {
		return in;
	}
	
	public PrintStream getPrintStream() {
		return ps;
	}
	
	public int available() throws IOException {
		return in.available();
	}

	public void close() throws IOException {
		in.close();
		// If closing the source throws, the copy stays open; a failure closing the copy is
		// swallowed.
		try {
			ps.close();
		} catch(Exception e) {}
	}

	public void mark(int readLimit) {
		in.mark(readLimit);
	}

	public boolean markSupported() {
		return in.markSupported();
	}

	public int read() throws IOException {
		int result = in.read();
		
		// A result of -1 marks end of stream, so nothing is copied.
		if(result>=0) {
			ps.write(result);
		}
		
		return result;
	}

	public int read(byte[] b, int off, int len) throws IOException {

		int result = in.read(b,off,len);
		
		// Only the bytes actually read, starting at off, are copied; a count of 0 or -1 copies
		// nothing.
		if(result>0) {
			ps.write(b,off,result);
		}
		
		return result;
	}

	public int read(byte[] b) throws IOException {

		int result = in.read(b);
		
		if(result>0) {
			ps.write(b,0,result);
		}
		
		return result;
	}

	public void reset() throws IOException {
		in.reset();
	}

	public long skip(long n) throws IOException {		
		return in.skip(n);
	}

}
