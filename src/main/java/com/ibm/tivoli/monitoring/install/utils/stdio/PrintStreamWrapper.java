/*
 * Duplicates printed output: each print, println and write overload forwards first to the original
 * PrintStream and then to the copy, so both receive the same data in the same order. The two
 * streams are held separately and can be fetched back, which lets a caller restore the original
 * and close the copy.
 */
package com.ibm.tivoli.monitoring.install.utils.stdio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * PrintStream wrapper delegates all PrintStream's methods to oryginal
 * PrintStream but also writes all data to special write-only PrintStream.
 */
public class PrintStreamWrapper extends PrintStream {

	private PrintStream ps;
	private PrintStream copy;
	
	public PrintStreamWrapper(PrintStream ps,PrintStream copy) {
		// The superclass is given an OutputStream whose write does nothing, so bytes reaching the
		// inherited buffer are discarded; output gets out only through the overrides below.
		super(new OutputStream() {
			public void write(int b) throws IOException {}
		});
		
		this.ps = ps;
		this.copy = copy;
	}
	
	public PrintStream getOryginalPrintStream() {
		return ps;
	}
	
	public PrintStream getCopyPrintStream() {
		return copy;
	}
	
	public boolean checkError() {
		// Reports only the original stream's error state; errors on the copy are not visible here.
		return ps.checkError();
	}

	public void close() {
		ps.close();
		try {
			// A failure closing the copy is swallowed after the original is already closed.
			copy.close();
		} catch(Exception e) {}
	}

	public void flush() {
		ps.flush();
		copy.flush();
	}

	public void print(boolean b) {
		ps.print(b);
		copy.print(b);
	}

	public void print(char c) {
		ps.print(c);
		copy.print(c);
	}

	public void print(char[] s) {
		ps.print(s);
		copy.print(s);
	}

	public void print(double d) {
		ps.print(d);
		copy.print(d);
	}

	public void print(float f) {
		ps.print(f);
		copy.print(f);
	}

	public void print(int i) {
		ps.print(i);
		copy.print(i);
	}

	public void print(long l) {
		ps.print(l);
		copy.print(l);
	}

	public void print(Object obj) {
		ps.print(obj);
		copy.print(obj);
	}

	public void print(String s) {
		ps.print(s);
		copy.print(s);
	}

	/**
	 * Each println forwards directly to the targets' println rather than through print, so every
	 * value reaches each stream exactly once.
	 */
	public void println() {
		ps.println();
		copy.println();
	}

	public void println(boolean x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(char x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(char[] x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(double x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(float x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(int x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(long x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(Object x) {
		ps.println(x);
		copy.println(x);
	}

	public void println(String x) {
		ps.println(x);
		copy.println(x);
	}

	public void write(byte[] buf, int off, int len) {
		ps.write(buf,off,len);
		copy.write(buf,off,len);
	}

	public void write(byte[] buf) throws IOException {
		ps.write(buf);
		copy.write(buf);
	}

	public void write(int b) {
		ps.write(b);
		copy.write(b);
	}

}
