package com.privoza.dictatetv.util;

import java.io.File;

public class FileUtil {

	/** Deletes the files in a folder; a missing folder is left as it is. */
	public static void delAllFile(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
