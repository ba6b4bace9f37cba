package com.seltaza.moia.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Sends a file to the browser as an attachment. Errors are printed, not thrown.
 */
public class Download {

	private Download() {

	}

	/**
	 * filePath is the folder, with or without a trailing separator, and fileName the file in it.
	 */
	public static void commonDownload(String filePath, String fileName, HttpServletResponse response) {
		down(new File(filePath, fileName), fileName, response);
	}

	/**
	 * Same as commonDownload, for the export files.
	 */
	public static void expDownload(String filePath, String fileName, HttpServletResponse response) {
		down(new File(filePath, fileName), fileName, response);
	}

	/**
	 * name is the file name the browser saves the file as.
	 */
	public static void down(File file, String name, HttpServletResponse response) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			response.setContentType("application/x-msdownload;");
			response.setHeader("Content-disposition", "attachment; filename=" + URLEncoder.encode(name, "utf-8"));
			response.setHeader("Content-Length", String.valueOf(file.length()));
			bis = new BufferedInputStream(new FileInputStream(file));
			bos = new BufferedOutputStream(response.getOutputStream());
			byte[] buff = new byte[2048];
			int bytesRead;
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null) { bis.close(); }
				if (bos != null) { bos.close(); }
			} catch (IOException e) { }
		}
	}
}
