/*
 * Saves an uploaded file as a uniquely named .xls under relaPath/sms/excel/upload and reads
 * spreadsheet rows through jxl into String arrays. Rows whose cells are all empty are skipped. The
 * readExcel overloads delegate to two readers: one skips the first row of the first sheet, and the
 * other takes 1-based row bounds and an optional sheet name. split, delEscape and addEscape handle
 * backslash escaping of : | = and \ in delimited text.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.validate.Validate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.springframework.web.multipart.MultipartFile;

/**
 * Excel工具类
 */
public class ExcelTools {	
	public static File uploadFile(MultipartFile myfile, String relaPath) {
		InputStream is = null;
		OutputStream bos = null;
		try {						
			String fileTimeName = DateHelper.getDateTime();			
			// Takes the two-character slices that end 6, 3 and 0 characters from the end, so a
			// value ending in 12:34:56 yields 123456.
			String fileTimeNames = fileTimeName.substring(fileTimeName.length() - 8, fileTimeName.length() - 6) + fileTimeName.substring(fileTimeName.length() - 5, fileTimeName.length() - 3) + fileTimeName.substring(fileTimeName.length() - 2, fileTimeName.length());
			String serverFileName = "moiasms-" + fileTimeNames + System.currentTimeMillis() + ".xls";
			// FileOutputStream creates no directories, so the upload folder must already exist or
			// null is returned.
			String filePath = relaPath + File.separator + "sms" + File.separator + "excel" + File.separator + "upload" + File.separator + serverFileName; 
			is = myfile.getInputStream();
			bos = new FileOutputStream(filePath);
			int bytesRead = 0;
			// 缓冲区不能为0，否则read会一直返回0
			int length = Math.max(is.available(), 1024);
			byte[] buffer = new byte[length];
			// Only bytesRead bytes are written, since a read may fill just part of the buffer.
			while ((bytesRead = is.read(buffer, 0, length)) != -1)
				bos.write(buffer, 0, bytesRead);
			
			return new File(filePath);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure returns null.
			return null;
		} finally {
			try {
				if(is != null) {
					is.close();
				}
				if(bos != null) {
					bos.close();
				}
			} catch (IOException io) {
			}
		}		
	}
	
	public static void delFile(String filePath) {
		File file = new File(filePath);
		delFile(file);
	}
	
	/**
	 * Missing paths and directories are ignored.
	 */
	public static void delFile(File file) {
		if(file.exists() && file.isFile()) {
			file.delete();
		}
	}
	
	/**
	 * 读取Excel数据
	 * @param fileType
	 * @param excel
	 * @param erv
	 * @return
	 */
	public static List<String[]> readExcel(String fileType, File excel, IExcelRowValidator erv) {
		List<String[]> result = new ArrayList<String[]>();
		InputStream is = null;
		try {
			is = new FileInputStream(excel);
			Workbook book = Workbook.getWorkbook(is);
			// 获得第一个工作表对象   
			Sheet rs = book.getSheet(0);
			Cell cell = null;
			// Index 0 is skipped as a header, and the validator gets i+1, the 1-based sheet row,
			// so index 1 is reported as row 2.
			for(int i = 1; i < rs.getRows(); i++) {
				String[] rowData = new String[rs.getColumns()];
				int emptyNum = 0;
				for(int j = 0; j < rs.getColumns(); j++) {
					cell = rs.getCell(j, i);
					rowData[j] = cell.getContents().toString();
					if(Validate.isEmpty(rowData[j]))
						emptyNum++;
				}				
				// All-empty rows are dropped before the validator sees them.
				if(emptyNum == rs.getColumns())
					continue;
				else {
					// With a validator, the array it returns is stored instead of the raw cells.
					if(erv == null)
						result.add(rowData);
					else
						result.add(erv.validator(i+1, rowData, fileType, rs));
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception yields null, not a partial list.
			return null;
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (IOException io) {
			}
		}
	}
	
	/**
	 * 读取Excel数据
	 * @param excel
	 * @param sheet sheet名称
	 * @param start 开始行
	 * @param end 结束行，0没有结束行
	 * @param erv
	 * @return
	 */
	public static List<String[]> readExcel(File excel, String sheet, int start, int end, IExcelRowValidator erv) {
		List<String[]> result = new ArrayList<String[]>();
		InputStream is = null;
		try {
			is = new FileInputStream(excel);
			Workbook book = Workbook.getWorkbook(is);
			// 获得第一个工作表对象
			Sheet rs = book.getSheet(0);
			if(Validate.isNotEmpty(sheet))
				rs = book.getSheet(sheet);
			Cell cell = null;
			// A start of 1 or below maps to index 0, so the first row is read; start 3 maps to
			// index 2.
			start = start < 1 ? 0 : start -1;
			// An end of 0 means the last row; otherwise end is an inclusive 1-based row, so start
			// 2 and end 5 read rows 2 to 5.
			end = end == 0 ? rs.getRows() : end;
			for(int i = start; i < end && i < rs.getRows(); i++) {
				String[] rowData = new String[rs.getColumns()];
				int emptyNum = 0;
				for(int j = 0; j < rs.getColumns(); j++) {
					cell = rs.getCell(j, i);
					rowData[j] = cell.getContents().toString();
					if(Validate.isEmpty(rowData[j]))
						emptyNum++;

				}				
				if(emptyNum == rs.getColumns())
					continue;
				else {
					if(erv == null)
						result.add(rowData);
					else
						result.add(erv.validator(i+1, rowData, null, rs));
				}
			}
			book.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (IOException io) {
			}
		}
	}
	
	/**
	 * Receives the 1-based row number, the cells, fileType or null, and the sheet.
	 */
	public interface IExcelRowValidator {
		/**
		 * 校验读取到的行
		 * @param rowNum
		 * @param rowData
		 * @param param
		 * @param sheet
		 * @return
		 */
		public String[] validator(int rowNum, String[] rowData, String param, Sheet sheet);
	}
	
	public static List<String[]> readExcel(String fileType, File excel) {
		return readExcel(fileType, excel, null);
	}
	
	public static List<String[]> readExcel(File excel) {
		// Starting at row 1 includes the first row, unlike readExcel(fileType, excel).
		return readExcel(excel, null, 1, 0, null);
	}
	
	/**
	 * start is passed on as given, so reading begins at that row.
	 */
	public static List<String[]> readExcel(File excel, int start) {
		return readExcel(excel, null, start, 0, null);
	}
	
	/**
	 * start and end are forwarded.
	 */
	public static List<String[]> readExcel(File excel, int start, int end) {
		return readExcel(excel, null, start, end, null);
	}
	
	public static List<String[]> readExcel(File excel, String sheet) {
		return readExcel(excel, sheet, 1, 0, null);
	}
	
	/**
	 * The sheet name and start are forwarded.
	 */
	public static List<String[]> readExcel(File excel, String sheet, int start) {
		return readExcel(excel, sheet, start, 0, null);
	}
	
	/**
	 * The sheet name, start and end are forwarded.
	 */
	public static List<String[]> readExcel(File excel, String sheet, int start, int end) {
		return readExcel(excel, sheet, start, end, null);
	}
	
	/**
	 * 以分隔符分隔字符串，前面有反斜杠\则不进行分隔
	 * @param str
	 * @param reg
	 * @return
	 */
	public static String[] split(String str, String reg) {
		// A backslash before : | = or \ skips the next character, so an escaped delimiter stays in
		// its piece with its backslash. reg is compared to each character by equality or as a
		// regex. With ":", the input a:b\:c: gives a and b\:c.
		List<String> rs = new ArrayList<String>();
		StringBuilder sb = new StringBuilder(str);
		int beforIndex = -1;
		String cur = "";
		String after = "";
		for(int i = 0; i < sb.length(); i++) {
			cur = String.valueOf(sb.charAt(i));
			if((i +1) == sb.length())
				after = "";
			else 
				after = String.valueOf(sb.charAt(i + 1));
			
			if("\\".equals(cur) && after.matches("[:|=\\\\]"))
				i++;
			else if(cur.equals(reg) || cur.matches(reg)) {
				// Empty pieces between adjacent delimiters are kept.
				rs.add(sb.substring(beforIndex+1 , i));					
				beforIndex = i;
			}
			
			// The tail is added only if it is non-empty, so a trailing delimiter adds no empty
			// piece.
			if((i + 1) == sb.length()) {
				String end = sb.substring(beforIndex + 1, sb.length());
				if(Validate.isNotEmpty(end))
					rs.add(end);
			}
		}
		return rs.toArray(new String[]{});
	}
	
	/**
	 * 去反斜杠转义
	 * @param str
	 * @return
	 */
	public static String delEscape(String str) {
		StringBuilder sb = new StringBuilder(str);
		StringBuilder rs = new StringBuilder("");
		String tmpChar = "";
		String afterChar = "";
		for (int i = 0; i < sb.length(); i++) {
			tmpChar = String.valueOf(sb.charAt(i));
			if((i +1) == sb.length())
				afterChar = "";
			else
				afterChar = String.valueOf(sb.charAt(i + 1));
			
			// Other backslashes pass through unchanged, and b\:c becomes b:c.
			if("\\".equals(tmpChar) && afterChar.matches("[:|=\\\\]")){ 
				rs.append(afterChar);
				i++;
			} else
				rs.append(tmpChar);			
		}		
		return rs.toString();
	}
	
	/**
	 * 添加反斜杠转义
	 * @param str
	 * @return
	 */
	public static String addEscape(String str) {
		StringBuilder sb = new StringBuilder(str);
		StringBuilder rs = new StringBuilder("");
		String tmpChar = "";
		for (int i = 0; i < sb.length(); i++) {
			tmpChar = String.valueOf(sb.charAt(i));
			// a:b becomes a\:b, so delEscape(addEscape(s)) returns s.
			if(tmpChar.matches("[:|=\\\\]"))
				rs.append("\\" + tmpChar);
			else
				rs.append(tmpChar);
		}	
		return rs.toString();
	}
	
	public static void main(String[] args) {
		// Prints D, then two backslashes, then test.txt=a|b=:c.
		String str = "D:\\\\\\\\:test.txt=a|b=\\:c";
		String[] srcs = split(str,":");
		for(String string: srcs)
			System.out.println(delEscape(string));
	}
}
