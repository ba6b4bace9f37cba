/*
 * Service for calendar classes and their date-format entries. Queries and duplicate checks pass
 * through to caleDao and caleFmtDao. Write methods log through taskDao.recordLog with the current
 * user id, client IP and a type code matching the operation ("1" add, "2" modify, "3" delete). The
 * calendar-class methods read user and IP from the passed session and request, while the
 * date-format methods call the no-argument ResourceUtil and IpUtil variants. A calendar class is
 * deleted only after its date-format rows are removed.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("caleService")
public class CaleClassServiceImpl{
	
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired
	private CaleFmtDaoImpl  caleFmtDao;
	@Autowired
	private TaskDaoImpl taskDao;
	
	
	/**
	 * 根据输入条件参数，查询符合条件的日历类信息
	 */
	public DataGrid datagrid(CaleClass caleclass,String rows, String page){
		return caleDao.datagrid(caleclass,rows,page);
	}
	
	/**
	 * 检测日历类的名字是否重复
	 */
	public boolean checkCaleClassName(CaleClass caleclass){
		return caleDao.checkCaleClassName(caleclass);
	}
	
	/**
	 * 保存日历类数据
	 */
	public CaleClass saveCaleClass(CaleClass caleclass,HttpSession session,HttpServletRequest request){
		caleDao.insert(caleclass);
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		String operContent="新增日历类"+caleclass.getCaleName();
		taskDao.recordLog(operContent, userInfo, "1");
		return caleclass;
	}
	
	/**
	 * 检测新增日历类名称是否重复
	 */
	public boolean checkExistCalename(CaleClass caleclass){
		return caleDao.checkExistCalename(caleclass);
	}
	
	
	/**
	 * 修改日历类信息
	 */
	public CaleClass updateCale(CaleClass caleclass,HttpSession session,HttpServletRequest request){
		caleDao.update(caleclass);
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		String operContent="修改日历类"+caleclass.getCaleName();
		taskDao.recordLog(operContent, userInfo, "2");
		return caleclass;
	}
	/**
	 * 根据caleClass.id在数据库中查找该日历类记录
	 */
	public CaleClass checkCaleClass(CaleClass caleclass){
		CaleClass s=caleDao.selectById(CaleClass.class, caleclass.getCaleId());
		return s;
	}
	
	/**
	 * 删除日历类
	 */
	@Transactional(readOnly=false)
	public void delCaleClass(CaleClass caleclass,HttpSession session,HttpServletRequest request){
		//删除该日历的全部日期配置
		caleFmtDao.deleteByCaleId(caleclass.getCaleId());
		caleDao.delete(caleclass);
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		String operContent="删除日历类"+caleclass.getCaleName();
		taskDao.recordLog(operContent, userInfo, "3");
	}
	
	
	/**
	 * 检测该日历类是否已经被调度单元使用
	 */
	public boolean checkExistJobInfo(CaleClass caleclass){
		return caleDao.checkExistJobInfo(caleclass);
	}
	
	public String getCaleName(CaleClass caleclass) throws SQLException{
		return caleDao.selectNameById(caleclass.getCaleId());
	}
	
	public DataGrid calefmtdatagrid(String caleId, String rows, String page){
		return caleFmtDao.calefmtdatagrid(caleId,rows,page);
	}
	
	
	/**
	 * 检查新增的调度日期配置是否重复
	 */
	public boolean checkDateFmt(CaleFmt fmt){
		return caleFmtDao.checkDateFmt(fmt);
	}
	
	/**
	 * 保存调度日期配置信息
	 */
	public CaleFmt saveCaleFmt(CaleFmt fmt){
		caleFmtDao.insert(fmt);
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo={userId,Ipaddr};
		String operContent="日历类"+caleDao.selectNameById(fmt.getCaleId())+"新增日历配置："+fmt.getDateFmt();
		taskDao.recordLog(operContent, userInfo, "1");
		return fmt;
	}
	
	/**
	 * 检测新增调度日期配置是否已经存在
	 */
	public boolean checkExistDateFmt(CaleFmt fmt){
		return caleFmtDao.checkExistDateFmt(fmt);
	}
	
	/**
	 * 修改调度日期配置信息
	 */
	public CaleFmt updateCaleFmt(CaleFmt fmt){
		caleFmtDao.update(fmt);
		return fmt;
	}
	
	/**
	 * 通过dateId删除调度日期配置
	 */
	public void removeById(String dateId,String caleId){
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo={userId,Ipaddr};
		String operContent="日历类"+caleDao.selectNameById(caleId)+"删除日历配置："+caleFmtDao.selectById(dateId).getDateFmt();
		taskDao.recordLog(operContent, userInfo, "3");
		caleFmtDao.deleteById(dateId);
	}
	
	
	public List<CaleClass> loadAll() {
		return caleDao.findAll(CaleClass.class);
	}
	/**
	 * 根据日历类名称增加或者修改日历类
	 */
	public CaleClass appendOrModify(CaleClass cale){
		CaleClass dbCale=caleDao.selectByName(cale.getCaleName());
		if(dbCale==null)
			dbCale=new CaleClass();
		BeanUtils.copyProperties(cale, dbCale, new String[]{"caleId"});
		caleDao.insertOrUpdate(dbCale);
		return dbCale;
	}

}
