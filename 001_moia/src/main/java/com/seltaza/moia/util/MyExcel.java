package com.seltaza.moia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * 读数据到List<String[]>
 * 
 */
public class MyExcel {
// 源文件
	private  Workbook book;
	/**
	 * 从String建立File
	 * @param path
	 * @throws BiffException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public MyExcel(String path) throws BiffException, FileNotFoundException, IOException{
		File excel = new File(path);//建立File对象
		book = readBook(excel);
	}
	public MyExcel(File excel) throws BiffException, FileNotFoundException, IOException{
		book = readBook(excel);
	}
	private static Workbook readBook(File excel) throws BiffException, FileNotFoundException, IOException{
		FileInputStream in = new FileInputStream(excel);
		try {
			return Workbook.getWorkbook(in);
		} finally {
			in.close();
		}
	}
	private IExcelRowValidator vr;
	public MyExcel(String path, IExcelRowValidator vr) throws BiffException, FileNotFoundException, IOException{
		File excel = new File(path);//建立File对象
		book = readBook(excel);
		this.vr = vr;
	}
	public MyExcel(File excel, IExcelRowValidator vr) throws BiffException, FileNotFoundException, IOException{
		book = readBook(excel);
		this.vr = vr;
	}
	/**
	 * 根据sheet索引取sheet再读取
	 * @param sheetIndex sheet索引
	 * @param rowStart 行起始值
	 * @param rowOffset 行偏移
	 * @param colStart 列起始值
	 * @param colOffset 列偏移
	 * @return
	 */
	public List<String[]> readSheet(int sheetIndex, int rowStart, int rowOffset, int colStart, int colOffset){
		return this.readSheet(this.getSheet(sheetIndex), rowStart, rowOffset, colStart, colOffset);
	}
	private Sheet getSheet(int index){
		return book.getSheet(index);
	}
	/**
	 * 根据sheet名字取sheet再读取
	 * @param sheetName sheet名字
	 * @param rowStart 行起始值
	 * @param rowOffset 行偏移
	 * @param colStart 列起始值
	 * @param colOffset 列偏移
	 * @return
	 */
	public List<String[]> readSheet(String sheetName, int rowStart, int rowOffset, int colStart, int colOffset){
		return this.readSheet(this.getSheet(sheetName), rowStart, rowOffset, colStart, colOffset);
	}
	private Sheet getSheet(String name){
		return book.getSheet(name);
	}
	/**
	 * 读取sheet赋值给数组
	 * @param sheet
	 * @param rowStart 行起始值
	 * @param rowOffset 行偏移
	 * @param colStart 列起始值
	 * @param colOffset 列偏移
	 */
	private  List<String[]> readSheet(Sheet sheet, int rowStart, int rowOffset, int colStart, int colOffset) {
		List<String[]> result = new ArrayList<String[]>();
		Cell cell = null;
		rowStart = (rowStart<0)?0:rowStart;
		rowOffset = rowOffset==0?sheet.getRows() - rowStart:rowOffset;
		colStart = (colStart<0)?0:colStart;
		colOffset = colOffset==0?sheet.getColumns() - colStart:colOffset;
	  for (int rowIndex = rowStart; rowIndex < rowStart + rowOffset; rowIndex++) {
		  String[] rowData = new String[colOffset];
	    for (int colIndex = colStart; colIndex < colStart + colOffset; colIndex++) {
	        cell = sheet.getCell(colIndex, rowIndex);
	        rowData[colIndex - colStart] = (cell == null ? "" : cell.getContents());
	    }
			if (vr == null) {
				result.add(rowData);
			} else {
		    result.add(vr.validator(rowIndex + 1, rowData));
			}
	  }
	  return result;
	}
	/**
	 * 关闭数据源
	 */
	public void close(){
		this.book.close();
	}

	public static interface IExcelRowValidator {
		String[] validator(int rowNum, String[] rowData);
	}	
}
