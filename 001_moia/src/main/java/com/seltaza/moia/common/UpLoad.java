/*
 * Copies a source file named by fileName into the file at filePath, using one buffer sized by the
 * source's available() count.
 */
package com.seltaza.moia.common;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class UpLoad {
	/**
	 * 将源文件复制到目标路径
	 * @param filePath 目标文件路径
	 * @param fileName 源文件名称
	 */
	public static void commonUpload(String filePath, String fileName) throws Exception {

		FileInputStream bis = null;
		FileOutputStream bos = null;
		int len = 0;
		try {
			bis = new FileInputStream(fileName);
			bos = new FileOutputStream(filePath);
			int length = bis.available();
			byte[] temp = new byte[length];
			// Read and write exceptions are printed and swallowed, so callers see no failure; both
			// streams are still closed in finally.
			while ((len = bis.read(temp, 0, length)) > 0) {
				bos.write(temp, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bis != null)
				bis.close();
			if (bos != null)
				bos.close();
		}

	}

}
