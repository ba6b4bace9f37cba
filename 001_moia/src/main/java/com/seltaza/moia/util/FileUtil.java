/*
 * Static file helpers for a web application: copying, moving and deleting files and directories,
 * saving a Spring multipart upload under a directory, streaming a file to an HTTP response as an
 * attachment, and writing a byte array to disk. moveFile is built from copyTo followed by delete.
 * Both upload overloads end in the three-argument one, which checks that the resolved target stays
 * inside the given directory before writing. The copy methods move data in BUFFER-sized chunks and
 * log a percentage after each chunk. A static map pairs entity type names with their .xls template
 * file names.
 */
package com.seltaza.moia.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

public class FileUtil {
	
	private static final Logger logger = LogManager.getLogger(FileUtil.class);
	/**
	 * Chunk size in bytes for the copy loops and the fallback read buffer in upload; download and
	 * writeFile use their own 2048- and 1024-byte buffers.
	 */
	private static final int BUFFER = 1024;
	
	/**
	 * 拷贝文件，目标目录不存在时自动创建
	 * 
	 * @param strSourceFileName
	 * @param strDestDir
	 * @return
	 */
	public static boolean copyTo(String strSourceFileName, String strDestDir) {
		File fileSource = new File(strSourceFileName);
		File fileDest = new File(strDestDir);

		// Rejects a missing source and a source that is a directory, so only regular files are
		// copied.
		if (!fileSource.exists() || !fileSource.isFile()) {
			logger.debug("源文件["+strSourceFileName+"],不存在或是文件夹!");
			return false;
		}
		
		// Parsed as (isDirectory && exists) || mkdirs(), so mkdirs is only tried when the
		// destination is not yet a directory; if the path names an existing plain file, mkdirs
		// fails and the copy is refused.
		if( fileDest.isDirectory() && fileDest.exists() || fileDest.mkdirs()){
			try{
				// The copy keeps the source's file name inside the destination directory, and
				// FileOutputStream truncates any file already there.
				String strAbsFilename = strDestDir + File.separator
						+ fileSource.getName();
				FileInputStream fileInput = new FileInputStream(strSourceFileName);
				FileOutputStream fileOutput = new FileOutputStream(
						strAbsFilename);
				
				logger.debug("开始拷贝文件");
				
				int count = -1;
				long nWriteSize = 0;
				long nFileSize = fileSource.length();
				byte[] data = new byte[BUFFER];
				while (-1 != (count = fileInput.read(data, 0, BUFFER))) {
					fileOutput.write(data, 0, count);
					nWriteSize += count;
					// Integer percentage of the source length written so far, e.g. 1024 of 3000
					// bytes gives 102400 / 3000 = 34. An empty source makes the first read return
					// -1, so the loop and this division are skipped. A value above 100 only
					// appears if the file grows during the copy, and it is logged as 100%.
					long size = (nWriteSize * 100 / nFileSize);
					long t = nWriteSize;
					String msg = null;
					if(size<=100 && size>=0){
						msg = "\r拷贝文件进度:   "+size+"%   \t"+"\t   已拷贝:   "+t;
						logger.debug(msg);
					}else if(size > 100){
						msg = "\r拷贝文件进度:   100%   \t\t   已拷贝:   "+t;
						logger.debug(msg);
					}
				}

				fileInput.close();
				fileOutput.close();
				
				logger.debug("拷贝文件成功!");
				
				return true;
			}catch(Exception e){
				// Any failure, including one halfway through the copy, is printed and reported as
				// false, and the partly written target file stays in place.
				e.printStackTrace();
				return false;
			}
			
		}else{
			logger.debug("目录文件夹不存，在创建目标文件夹时失败!");
			return false;
		}	
	}
	
	/**
	 * Unlike copyTo, this takes a full destination file path and does not create missing parent
	 * directories. It reports failure by throwing IOException instead of returning false.
	 */
	public static void copy(String strSourceFileName, String strDestFileName) throws IOException {
		File fileSource = new File(strSourceFileName);
		if (!fileSource.exists() || !fileSource.isFile()) {
			throw new IOException("日报模板文件["+strSourceFileName+"]不存在!");
		}
		
		FileInputStream fileInput = new FileInputStream(strSourceFileName);
		FileOutputStream fileOutput = new FileOutputStream(new File(strDestFileName));
		logger.debug("开始拷贝文件");		
		
		int count = -1;
		long nWriteSize = 0;
		long nFileSize = fileSource.length();
		byte[] data = new byte[BUFFER];
		while (-1 != (count = fileInput.read(data, 0, BUFFER))) {
			fileOutput.write(data, 0, count);
			nWriteSize += count;
			long size = (nWriteSize * 100 / nFileSize);
			long t = nWriteSize;
			String msg = null;
			if(size<=100 && size>=0){
				msg = "\r拷贝文件进度:   "+size+"%   \t"+"\t   已拷贝:   "+t;
				logger.debug(msg);
			}else if(size > 100){
				msg = "\r拷贝文件进度:   100%   \t\t   已拷贝:   "+t;
				logger.debug(msg);
			}
		}
		fileInput.close();
		fileOutput.close();		
		logger.debug("拷贝文件成功!");			
	}
	
	/**	 * 删除文件 	 *  	 * @param strFileName 	 * @return 	 */
	
	public static boolean delete(String strFileName) {

		// Returns false both for a missing path and for a directory; removeDir handles
		// directories.
		File fileDelete = new File(strFileName);
		if (!fileDelete.exists() || !fileDelete.isFile()) {
			logger.debug(strFileName + "不存在!");
			return false;
		}

		return fileDelete.delete();
	}
	
	/**	 * 移动文件 ,目标目录不存在时自动创建	 *  	 * @param strSourceFileName 源文件	 * @param strDestDir 目标目录	 * @return	 */

	public static boolean moveFile(String strSourceFileName, String strDestDir) {
		// The source is deleted only after a successful copy; if that delete fails, the copy stays
		// in strDestDir and the method still returns false.
		if (FileUtil.copyTo(strSourceFileName, strDestDir)) {
			return FileUtil.delete(strSourceFileName);
		} else {
			return false;
		}
	}
	
	/**	 * 创建目录，如果要创建的目录层次不存在，就会逐步把不存在的目录全部创建出来	 *  	 * @param strDir 将要创建的目录	 * @return	 */
	public static boolean makeDir(String strDir) {
		File fileNew = new File(strDir);
		// An existing path counts as success even when it is a plain file rather than a directory.
		if (!fileNew.exists()) {
			return fileNew.mkdirs();
		} else {
			return true;
		}
	}
	
	/**	 * 删除文件夹	 *， 不管是否有文件或是目录，直接删除。	 * @param strDir 将要删除的目录	 * @return	 */
	public static boolean removeDir(String strDir) {
		File rmDir = new File(strDir);
		// Works depth-first: files are deleted and subdirectories emptied recursively before the
		// directory itself, because File.delete cannot remove a non-empty directory. A true result
		// only means the directory existed, since individual delete results are not checked.
		if (rmDir.isDirectory() && rmDir.exists()) {
			String[] fileList = rmDir.list();
			for (int i = 0; i < fileList.length; i++) {
				String subFile = strDir + File.separator + fileList[i];
				File tmp = new File(subFile);
				if (tmp.isFile()) {
					tmp.delete();
				} else if (tmp.isDirectory()) {
					removeDir(subFile);
				}
			}
			rmDir.delete();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 上传文件并使用文件原有文件名
	 * @param file
	 * @param relaPath
	 * @return
	 * @throws IOException 
	 */
	public static File upload(MultipartFile file, String relaPath) throws IOException {
		// The client-supplied name is cut to its last path segment before the containment check in
		// the three-argument overload.
		return upload(file, relaPath, baseName(file.getOriginalFilename()));
	}
	
	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		// Handles both separators, e.g. C:\docs\a.xls gives idx 7 and returns a.xls; a name with
		// neither separator gives idx -1 and is returned whole.
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(idx + 1);
	}
	
	/**
	 * 上传文件
	 * @param file 正式文件
	 * @param relaPath 上传路径
	 * @param newName 存的文件名
	 * @return 上传好的文件
	 * @throws IOException
	 */
	public static File upload(MultipartFile file, String relaPath, String newName) throws IOException {
		InputStream is = null;
		OutputStream bos = null;
		try {
			String filePath = relaPath + File.separator + newName;
			// Both paths are made absolute and normalized so that .. segments are resolved before
			// the comparison. For example, relaPath up with newName ../a.txt resolves outside up
			// and is rejected, and an empty newName resolves to up itself and is rejected too.
			Path basePath = new File(relaPath + File.separator).getAbsoluteFile().toPath().normalize();
			Path targetPath = new File(filePath).getAbsoluteFile().toPath().normalize();
			if (!targetPath.startsWith(basePath) || targetPath.equals(basePath)) {
				throw new IOException("文件名[" + newName + "]不合法!");
			}
			is = file.getInputStream();
			// The relaPath directory must already exist, because it is not created here and
			// FileOutputStream throws FileNotFoundException otherwise; an existing file of the
			// same name is overwritten.
			bos = new FileOutputStream(filePath);
			int bytesRead = 0;
			// available() only sizes the buffer; the loop still reads until -1, so a stream that
			// reports fewer bytes than it holds is still copied in full.
			int length = is.available();
			// a zero-length buffer would make read() return 0 forever
			if (length <= 0) { length = BUFFER; }
			byte[] buffer = new byte[length];
			while ((bytesRead = is.read(buffer, 0, length)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
			return new File(filePath);
		} finally {
			// Close failures are swallowed so they cannot replace an exception thrown from the try
			// block.
			try {
				if (is != null) { is.close(); }
				if (bos != null) {  bos.close();  }
			} catch (IOException e) { } 
		}
	}
	
	/**
	 * 下载文件
	 * @param file
	 * @param name
	 * @param response
	 * @throws IOException
	 */
	public static void download(File file, String name, HttpServletResponse response) throws IOException {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try{
			HttpServletRequest request = ResourceUtil.getCurrentRequest();
			response.setContentType("text/html;charset=utf-8");
			request.setCharacterEncoding("UTF-8");
			// This second setContentType replaces the text/html type set above, so the response is
			// sent as a download.
			response.setContentType("application/x-msdownload;");//设置返回的文件类型
			// URLEncoder encodes for form data, so non-ASCII characters become %XX UTF-8 bytes and
			// spaces become +.
			response.setHeader("Content-disposition", "attachment; filename=" + URLEncoder.encode(name, "utf-8"));			
			// Content-Length is taken from the file size before the stream is opened.
			response.setHeader("Content-Length", String.valueOf(file.length()));
			bis = new BufferedInputStream(new FileInputStream(file));
			bos = new BufferedOutputStream(response.getOutputStream());
			byte[] buff = new byte[2048];
			int bytesRead;
			while(-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
		}finally{
			try {
				if (bis != null) { bis.close(); }
				if (bos != null) { bos.close(); }
			} catch (IOException e) { }
		}
	}
	
	/**
	 * 按字节写入文件
	 * @param path 文件路径
	 * @param content 内容
	 * @throws IOException
	 */
	public static void writeFile(String path, byte[] content) throws IOException {
		writeFile(new File(path), content);
	}
	
	/**
	 * 按字节写入文件
	 * @param file 文件
	 * @param content 内容
	 * @throws IOException
	 */
	public static void writeFile(File file, byte[] content) throws IOException {
		FileOutputStream outStream = null;
		InputStream inStream = null;		
		try {	
			// Reading the array through a ByteArrayInputStream writes it in 1024-byte chunks. A
			// null content throws NullPointerException before the file is opened, and an existing
			// file is truncated.
			inStream = new ByteArrayInputStream(content);
			outStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];	
			int i = -1;   
			while((i = inStream.read(buffer)) != -1){   
			    outStream.write(buffer, 0, i);   
			}
			outStream.flush();
			outStream.close();
			inStream.close();
		} finally {
			// On the normal path both streams are already closed and closing them again has no
			// effect, so this block only matters when the copy throws.
			if (inStream != null) { inStream.close(); }
			if (outStream != null) { outStream.close(); }
		}
	}
	
	
	/**
	 * 模版名称要与实体类型相同
	 */
	public static Map<String, String> templateNameMap = new HashMap<String, String>() {
		// Needed because the double-brace initializer creates an anonymous HashMap subclass, which
		// inherits Serializable.
		private static final long serialVersionUID = 1L;
		{
			// Keys are entity type names and values are the matching .xls template file names; the
			// map is public and mutable, so entries can be changed at runtime.
			put("Plan", "Plan.xls");
			put("PlanFlow", "PlanFlow.xls");
			put("Task", "Task.xls");
			put("Seq", "Seq.xls");
			put("Job", "Job.xls");
			put("Program", "Program.xls");
			put("Event", "Event.xls");
			put("Cale", "Cale.xls");
			put("RetClass", "RetClass.xls");
		}
	};
}
