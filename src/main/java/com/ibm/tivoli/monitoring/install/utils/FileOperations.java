package com.ibm.tivoli.monitoring.install.utils;

import com.ibm.tivoli.monitoring.install.utils.ras.RAS;
import com.ibm.tivoli.monitoring.install.utils.ras.RASLevel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class FileOperations {

	/**
	 * A method which takes a directory and appends all the files under it to
	 * the vector
	 * @param dirName The directory of interest
	 * @param list The vector to append all the files under the directory to
	 * @return A vector which is all the files passed in with all the files
	 * in the directory (and subdirectories recursively) passed in
	 */
	public static Vector getRecurseiveFileList(final String dirName,
			final Vector list) {
		// The two-argument form always passes true for addFirst.
		return getRecurseiveFileList(dirName, list, true);
	}

	/**
	 * A method which takes a directory and appends all the files under it to
	 * the vector
	 * @param dirName The directory of interest
	 * @param list The vector to append all the files under the directory to
	 * @param addFirst flag passed on to the recursive file listing
	 * @return A vector which is all the files passed in with all the files
	 * in the directory (and subdirectories recursively) passed in
	 */
	public static Vector getRecurseiveFileList(final String dirName,
			final Vector list, final boolean addFirst) {

		RAS.entry(RASLevel.DEBUG_MAX);
		// The result is taken from FileRecurseList's own list rather than from the vector
		// argument, so the clear must run before the listing. Otherwise entries from an earlier
		// call would carry over.
		FileRecurseList.clearList();
		FileRecurseList.getRecursiveFileList(dirName, list, addFirst); 

		Vector v = FileRecurseList.getFileList();
		RAS.exit(RASLevel.DEBUG_MAX);
		
		return v;
	}

	/**
	 * Find the temp directory, never ending in a directory separator
	 * @return The temp directory
	 */
	public static String getTempDir() {
		return FileOperations.getTempDir(null);
	}

	/**
	 * Find the temp directory, never ending in a directory separator
	 * @param subDirName the name of the subdirectory within the temp. If this param is
	 * specified than the subdirectory will be created
	 * @return The temp directory
	 */
	public static String getTempDir(final String subDirName) {
	
		RAS.entry(RASLevel.DEBUG_MAX, subDirName);
		
		
		String tempDir = System.getProperty("java.io.tmpdir");
		RAS.traceText(RASLevel.DEBUG_MAX, "java.io.tmpdir = " + tempDir );
		
		// Only one trailing separator is removed. For example "/tmp/" becomes "/tmp", so adding a
		// subdirectory gives "/tmp/x" rather than "/tmp//x".
		if (tempDir.endsWith(File.separator)) {
			tempDir = tempDir.substring(0, tempDir.length()-1);
		}
		
		// A null or empty name returns the base temp directory and creates nothing.
		if (subDirName!=null && subDirName.length() > 0) {
			tempDir += (File.separator+subDirName);
			
			// The result of mkdirs is ignored, so the path is returned even if the directory could
			// not be created.
			new File(tempDir).mkdirs();
		}
			
		RAS.exit(RASLevel.DEBUG_MAX, tempDir);
		
		return tempDir;	
	}	
	
	/**
	 * The method will make a directory, including all parent directories if
	 * they need to be made
	 * @param newDir The directory to make
	 */
	public static void mkDir(final String newDir) {
		//The file will make the directories if needed
		File toMake = new File(newDir);
		
		// The mkdirs result is ignored. A directory that already exists is not treated as an
		// error.
		toMake.mkdirs();
	}
	
	/**
	 * Write one line (with a line separator at the end of it) to a file.
	 * @param line The line to write to the file
	 * @param filename The name of the file to write to
	 * @param append Append to existing file if the file already exists
	 */
	public static void writeLineToFile(final String line, 
			final String filename, final boolean append) {		
	
			RAS.entry(RASLevel.DEBUG_MAX, line, filename, new Boolean(append));
		
			PrintWriter fileOut = null;
			
			try {
				// With append false an existing file is truncated. The true argument turns on
				// autoflush on println.
				fileOut = new PrintWriter(new FileOutputStream(filename, append),true);
				
				fileOut.println(line);
				
				fileOut.flush();
				fileOut.close();
			} catch (Exception e) {
				RAS.exception(e);
				RAS.traceText(RASLevel.DEBUG_MID, "Could not write line to file: "
						+ filename );
			}
			
			RAS.exit(RASLevel.DEBUG_MAX);
		}
	
	/**
	 * A method that will read a file into a string
	 * @param filename The file to read
	 * @return The file as a string
	 */
	public static String readFileToString(final String filename) {
	
		RAS.entry(RASLevel.DEBUG_MAX, filename);
		
		File file = new File(filename);
		
		// An unreadable or missing file yields this empty string, not an exception.
		String byteString = "";
		
		try { 
		    FileInputStream fis = new FileInputStream(file); 
		    BufferedInputStream bis = new BufferedInputStream(fis); 
		    byte[] bytes = new byte[bis.available()]; 
		    bis.read(bytes); 
		    // Bytes are decoded with the platform default charset.
		    byteString = new String(bytes); 
		    fis.close();  
		} catch (Exception e) { 
			RAS.exception(e);
		} 
		
		RAS.exit(RASLevel.DEBUG_MAX, byteString);
		
		return byteString;
	}
	
	/**
	 * A method to travel a directory and delete all the contents.  If the file is
	 * a regular file then it simply deletes it and returns true.  It will return 
	 * false if the file was intented to be deleted but did not delete.  Therefore
	 * if the method returns false on a directory that means that at least
	 * some of the contents were not deleted.
	 * @param file The file object to delete
	 * @return True if the file was deleted, false if the file was intented to be
	 * deleted but was not
	 */
	public static boolean deleteFileRecursively(final File file) {
	
		RAS.entry(RASLevel.DEBUG_MAX, file);
		
	    // Children are deleted first because File.delete fails on a directory that is not empty.
	    if (file.isDirectory()) {
	        File[] files = file.listFiles();

	        // listFiles() returns null when the directory cannot be read
	        if (files != null) {
	            for (int i = 0; i < files.length; i++) {
	                deleteFileRecursively(files[i]);
	            }
	        }
	    }
	    // A directory with an undeletable child still gets this delete attempt, which then returns
	    // false.
	    boolean fileDeleted = file.delete();

	    RAS.exit(RASLevel.DEBUG_MAX, fileDeleted);
	    
	    return fileDeleted;
	}
}
