package com.ibm.tivoli.monitoring.install.utils;

import com.ibm.tivoli.monitoring.install.utils.ras.RAS;
import com.ibm.tivoli.monitoring.install.utils.ras.RASLevel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This class is responsible for extracting a zip file to a specified directory.
 */
public class ZipUtil
{
	public static final String COPYRIGHT =
		"\nLicensed Materials - Property of IBM Corporation\n" +
		"5698-NOT\n" +
		"(C) Copyright by IBM Corporation, 1997, 2005. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n";
		

    /**
     * 1024 * 100 = 102400 bytes, used both as the read buffer and as the BufferedInputStream size.
     */
    protected static final int CHUNK_SIZE = 1024 * 100;

	/**
	 * This method will extract the contents of a zip file to the given
	 * directory.  Note that if a file of the same name exists in the
	 * output directory, it will be overwritten!!
	 *
	 * @param dir - directory to contain unzipped results
	 * @param file - filename of zip file
	 * @return boolean value, true if completed without error
	 */
	public static boolean extractZipFiles(String dir, String file)
	{
	
		RAS.entry(RASLevel.DEBUG_MID, dir, file);
		boolean rc = true;
		
		ZipFile zipFile = null;
		FileOutputStream out = null;

		try
		{
			zipFile = new ZipFile(file);

			// The canonical base path always ends in a separator. Without it, "/out/dir2/x" would
			// pass a startsWith check against "/out/dir".
			String basePath = new File(fixSlashes(dir + File.separator)).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}

			final Enumeration allEntries = zipFile.entries();

			while (allEntries.hasMoreElements()) {
				final ZipEntry zipEntry = (ZipEntry) allEntries.nextElement();
				final String entryName = zipEntry.getName();
				// The entry names in the archive files are always by forward
				// slash, which may be different than the file system's
				// separator char, convert appropriately
				final String fullEntryName = fixSlashes(dir + File.separator + entryName);
				
				final String entryPath = new File(fullEntryName).getCanonicalPath();
				// Entries that resolve outside the base, such as "../x", are rejected. The equals
				// clause accepts an entry that resolves to the base directory itself. Throwing
				// ends the whole extraction with false, and files already written stay on disk.
				if (!entryPath.startsWith(basePath)
						&& !(entryPath + File.separator).equals(basePath)) {
					throw new IOException("Zip entry is outside of the target directory: "
							+ entryName);
				}
				
				if (zipEntry.isDirectory()) {
					File entry = new File(fullEntryName);
					
					entry.mkdirs();
				} else {
					File entry = new File(fullEntryName);
					
					File parentDir = entry.getParentFile();
					
					// An archive may list a file without a separate entry for its folder, so the
					// parent is created here.
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					
					// An existing file of the same name is overwritten.
					out = new FileOutputStream(entry);
					extractZipEntry(zipFile, zipEntry, out);
					try  {
						out.close();
						// Cleared so the finally block does not close this stream a second time.
						out = null;
					} catch(IOException ioe) {
						RAS.exception(ioe);
					}
				}
			}
		} catch(Exception ex) {
			RAS.exception(ex);
			rc = false;
		} finally {
			try {
				if (out != null) {
					out.close();
					}
			} catch (Exception  ex1) {
				RAS.exception(ex1);
			}
			try {
				if(zipFile != null) {
					zipFile.close();
				}
			} catch(Exception ex1) {
				RAS.exception(ex1);
			} 
		}
		RAS.exit(RASLevel.DEBUG_MID, rc);
    	return rc;
	}

	/**
	 * This method fixes forward/back slash usage based upon
	 * OS separator character value
	 * @param 	path where we want to change the slashes
	 * @return 	path with correct slashes
	 */
	private static String fixSlashes(String path)
	{
		RAS.entry(RASLevel.DEBUG_MID, path);
		String newPath = "";
		// On Windows forward slashes become backslashes; everywhere else backslashes become
		// forward slashes.
		if (File.separator.equals("\\")) {
			newPath = path.replace('/', '\\');
		}
		else {
			//various flavors of unix
			newPath = path.replace('\\', '/');
		}
		RAS.exit(RASLevel.DEBUG_MID, newPath);
		return newPath;
	}



	/**
	 * extract a zip file entry and write in outstream
	 * @param 	zipFile where items are located
	 * @param 	entry to extract
	 * @param 	out output stream where the entry goes
	 * @throws 	IOException on read or write failure
	 */
	private static void extractZipEntry(ZipFile zipFile, ZipEntry entry,
		OutputStream out) throws IOException
	{
		
		RAS.entry(RASLevel.DEBUG_MID);
		BufferedInputStream in = new BufferedInputStream( zipFile.getInputStream(entry),
			CHUNK_SIZE);
			
		int bytesRead = 0;
		
		// Read all the bytes of this zip entry
		byte buffer[] = new byte[CHUNK_SIZE];
		
		do
		{
			bytesRead = in.read(buffer);
			
			if(bytesRead > 0) {
				out.write(buffer, 0, bytesRead);
				}
		} while(bytesRead > 0);
		
		// Close the input stream
		in.close();
		RAS.exit(RASLevel.DEBUG_MID);
    }
    
    public static void main(String[] args) {
    
    	if(args.length != 2) {
			System.out.println("Usage: file_to_extract output_directory");
			System.exit(1);
    	}
    	
    	if(!new File(args[0]).exists()) {
			System.out.println("Unable to find archive file " + args[0]);
			System.exit(2);
    	}
    	
    	if(!new File(args[1]).exists()) {
			System.out.println("Invalid output directory " + args[1]);
			System.exit(3);
    	}
    	
    	// The archive is the first argument and the output directory the second, but
    	// extractZipFiles takes the directory first. Exit codes: 1 usage, 2 no archive, 3 no
    	// output directory, 4 extraction failed.
    	if(!extractZipFiles(args[1], args[0])) {
    		System.exit(4);
    	}
    }
    
}
