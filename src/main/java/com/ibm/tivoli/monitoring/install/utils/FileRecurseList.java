package com.ibm.tivoli.monitoring.install.utils;

import java.io.File;
import java.util.Vector;

/**
 * Lists the files and directories below a directory. The entries gather in one list of this
 * class across calls until clearList is called.
 */
public class FileRecurseList {

	private static Vector fileList = new Vector();

	/**
	 * Empty the list of this class.
	 */
	public static void clearList() {
		fileList.removeAllElements();
	}

	/**
	 * The list that getRecursiveFileList has filled since the last clearList.
	 * @return The list of this class
	 */
	public static Vector getFileList() {
		return fileList;
	}

	/**
	 * Append the entries of list, then the path of every file and directory below dirName
	 * (recursively, dirName itself not included) to the list of this class. The found paths are
	 * appended to list too.
	 * @param dirName The directory of interest
	 * @param list The files passed in, to which the found paths are appended
	 * @param addFirst true lists a directory before its contents, false after them
	 */
	public static void getRecursiveFileList(String dirName, Vector list, boolean addFirst) {
		fileList.addAll(list);
		addFiles(new File(dirName), list, addFirst);
	}

	private static void addFiles(File dir, Vector list, boolean addFirst) {
		// null when dir is no directory or cannot be read
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			String path = files[i].getPath();
			if (addFirst) {
				fileList.addElement(path);
				list.addElement(path);
			}
			addFiles(files[i], list, addFirst);
			if (!addFirst) {
				fileList.addElement(path);
				list.addElement(path);
			}
		}
	}
}
