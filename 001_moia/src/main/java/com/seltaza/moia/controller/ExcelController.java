/*
 * Spring MVC controller for Excel template download, two-step import and asynchronous export.
 * Import runs in order: checkType uploads the file, checks its first sheet, and stores the file
 * path in the session as "filePath". importfile then validates that file and importdata saves it,
 * both reading that session path. Export also runs in order: exportfile starts a background thread
 * and stores the target file name in the session. The thread writes a status into the
 * ServletContext keyed by that name, which checkExport polls before exportExcel downloads the
 * file.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.common.Download;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.ExcelServiceImpl;
import com.seltaza.moia.service.impl.ExcelTools;
import com.seltaza.moia.util.FileUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * Excel管理
 * <p>
 */
@Controller
@RequestMapping("/excelController")
public class ExcelController {

	@Autowired
	private ExcelServiceImpl excelService;
	
	/**
	 * Session key holding the name of the latest export file; exportFile writes it, and
	 * checkExport and exportExcel read it.
	 */
	private String sessionExpAttr="expFileName";
	/**
	 * 下载EXCEL相应的模版
	 * 
	 * @param fileCode
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/downloadExcel")
	@ResponseBody
	public void downloadExcel(String fileCode, HttpServletResponse response)
			throws Exception {
		String fileName=FileUtil.templateNameMap.get(fileCode);
		// An unknown fileCode ends the request without writing any body.
		if(fileName==null){
			return;
		}
		String filePath = ResourceUtil.getRealPath("/sms/excel/download/");
		Download.commonDownload(filePath, fileName, response);
	}
	
	@RequestMapping("/exportExcel")
	@ResponseBody
	public void exportExcel(HttpServletResponse response){
		String filePath = ResourceUtil.getRealPath("/sms/excel/upload/");
		// If nothing was exported in this session, String.valueOf turns the missing attribute into
		// the text "null", which is then used as the file name.
		String fileName = String.valueOf(ResourceUtil.getCurrentSession()
				.getAttribute(sessionExpAttr));
		try {
			Download.commonDownload(filePath, fileName, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequestMapping("/excellist")
	@Deprecated
	public String excelList(String fileName, final String fileType, Model model) {
		model.addAttribute("fileName", fileName);
		// A null fileType throws here; any value other than 1 to 4 selects the sequence list view.
		if (fileType.equals("1"))
			return "sms/excel/ExcelProgramInfoList";
		else if (fileType.equals("2"))
			return "sms/excel/ExcelJobInfoList";
		else if (fileType.equals("3"))
			return "sms/excel/ExcelTaskInfoList";
		else if (fileType.equals("4"))
			return "sms/excel/ExcelEvtInfoList";
		else
			return "sms/excel/ExcelSeqInfoList";
	}

	@RequestMapping("/exportlist")
	@Deprecated
	public String exportList(String fileName, String exportfileType) {
		if (exportfileType.equals("1"))
			return "sms/excel/ExportProgramInfoList";
		else if (exportfileType.equals("2"))
			return "sms/excel/ExportJobInfoList";
		else if (exportfileType.equals("3"))
			return "sms/excel/ExportTaskInfoList";
		else if (exportfileType.equals("4"))
			return "sms/excel/ExportSeqInfoList";
		else
			return "sms/excel/ExportEvtInfoList";

	}
	
	/**
	 * @param myfile
	 *            文件输入流
	 * @param file_type
	 *            文件类型
	 * @param request
	 * @return 校验结果
	 */
	@RequestMapping(value = "/checkType", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, String> checkType(
			@RequestParam("excelFileName") MultipartFile myfile,
			String file_type, HttpServletRequest request) {
		Map<String, String> result = new HashMap<String, String>();
		// 上传文件到应用根目录
		String relaPath = ResourceUtil.getRealPath("/");
		// The upload goes to the application root; a null result means the upload failed.
		File file = ExcelTools.uploadFile(myfile, relaPath);
		
		if (file == null) {
			result.put("showFlag", "0");
			result.put("msg", "文件上传失败!");
			return result;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			Workbook book = Workbook.getWorkbook(is);
			Sheet rs = book.getSheet(0);
			// The column count of the first sheet must match the selected type. A sheet with at
			// most one row holds only a header and is rejected as empty. The file is deleted on
			// either rejection.
			if (!checkTypeCols(file_type, rs.getColumns())) {
				result.put("showFlag", "0");
				result.put("msg", "选择类型与模版不匹配!");
				ExcelTools.delFile(file);
			}else if(rs.getRows()<=1){
				result.put("showFlag", "0");
				result.put("msg", "模版内容为空!");
				ExcelTools.delFile(file);
			} else {
				// 验证成功后,记录文件路径
				result.put("showFlag", "1");
				result.put("newName", file.getPath());		
				result.put("fileType", file_type);
				// The path stored here is what importFile and saveData later read.
				request.getSession().setAttribute("filePath",file.getPath());
			}
		} catch (BiffException e) {
			result.put("showFlag", "0");
			result.put("msg", "读取文件失败[" + e.getMessage() + "]!");
		}catch (IOException e) {
			result.put("showFlag", "0");
			result.put("msg", "读取文件失败[" + e.getMessage() + "]!");
		}finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		return result;
	}

	private boolean checkTypeCols(String fileType, int colNum) {
		// A non-numeric fileType throws NumberFormatException, which checkType does not catch.
		// Types 3 and 8 both need 3 columns, and types 4 and 9 both need 5.
		switch (Integer.parseInt(fileType)) {
		case 1:
			if (colNum == 11)
				return true;
			break;
		case 2:
			if (colNum == 26)
				return true;
			break;
		case 3:
			if (colNum == 3)
				return true;
			break;
		case 4:
			if (colNum == 5)
				return true;
			break;
		case 5:
			if (colNum == 10)
				return true;
			break;
		case 6:
			if (colNum == 12)
				return true;
			break;
		case 7:
			if (colNum == 17)
				return true;
			break;
		case 8:
			if (colNum == 3)
				return true;
			break;
		case 9:
			if (colNum == 5)
				return true;
			break;
		default:
			break;
		}
		// Reached on a column mismatch or a type outside 1 to 9.
		return false;

	}

	/**
	 * 点击上传,Excel识别/验证
	 * @param fileName 文件路径
	 * @param fileType 文件类型
	 * @throws IOException
	 */
	@RequestMapping(value = "/importfile", method = RequestMethod.POST)
	@ResponseBody
	public List<?> importFile(String fileName, String fileType)
			throws IOException {
	
		String filePath = String.valueOf(ResourceUtil.getCurrentSession().getAttribute("filePath"));
		// matches checks the whole string, so only the single values 1, 6 or 7 use
		// validateExcelData; a value such as "16" goes to importFile.
		if(fileType.matches("[167]")){
			return excelService.validateExcelData(fileType,filePath);
		}
		return excelService.importFile(filePath, fileType);
	}
	
	//绑定数据
	@RequestMapping("/importdata")
	@ResponseBody
	public List<?> saveData(String fileName, String fileType)
			throws IOException {
	
		String filePath = String.valueOf(ResourceUtil.getCurrentSession().getAttribute("filePath"));
		// Types 1, 6 and 7 return a one-element list whose map has showFlag "1" on success or "0"
		// after a caught exception.
		if(fileType.matches("[167]")){
			List<Map<String, String>> rs=new ArrayList<Map<String, String>>();
			Map<String, String> map=new HashMap<String, String>();
			try {
				excelService.appendExcelData(fileType, filePath);
				map.put("showFlag", "1");
			} catch (Exception e) {
				e.printStackTrace();
				map.put("showFlag", "0");
			}
			rs.add(map);
			return rs;
		}
		return excelService.saveData(filePath, fileType);
	}

	@RequestMapping("/exportfile")
	@ResponseBody
	public Json exportFile(final String fileType, final String objId) {
		
			try {
				final ServletContext sc = ResourceUtil.getServletContext();
				// The target file is created before the thread starts, so its name can go into the
				// session right away.
				final File target = excelService.createExportFile(ResourceUtil.getRealPath("/"),fileType);
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Clears any earlier status for this name, so checkExport reports wait
							// until this run finishes.
							sc.removeAttribute(target.getName());
							excelService.exportFile(target.getAbsolutePath(), fileType, objId);
							// Status lives in the application-wide ServletContext as "true", or as
							// "false|" plus the message, keyed by file name.
							sc.setAttribute(target.getName(),"true");
						} catch (Exception e) {
							e.printStackTrace();
							// A failed export deletes the partial file before recording the
							// failure.
							ExcelTools.delFile(target);
							sc.setAttribute(target.getName(), "false|"+e.getMessage());
						}
					}
				});
				ResourceUtil.getCurrentSession().setAttribute(sessionExpAttr,
						target.getName());
				return Json.newSuccess("正在异步生成EXCEL文件!");
			} catch (Exception e1) {
				e1.printStackTrace();
				return Json.newError(e1.getMessage());
			}
	}
	@RequestMapping("/checkExport")
	@ResponseBody
	public Json checkExport(){
		try {
			String fileName = String.valueOf(ResourceUtil.getCurrentSession()
					.getAttribute(sessionExpAttr));
			ServletContext sc = ResourceUtil.getServletContext();
			Object obj=sc.getAttribute(fileName);
			// No status yet means the thread has not finished.
			if(obj==null){
				return Json.newSuccess("wait");
			}else{
				if("true".equals(obj.toString())){
					return Json.newSuccess("done");
				}else{
					// Only the text between the first and second "|" is shown; a null exception
					// message shows as "null".
					return Json.newError("导出失败："+obj.toString().split("\\|")[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询导出状态错误:"+e.getMessage());
		}
	}
}
