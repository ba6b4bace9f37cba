/*
 * Serves the Redis configuration screens over AppRedis rows. It offers a paged grid filtered by
 * name, duplicate-name checks for insert and update, lookups by name, a name-sorted list for a
 * drop-down, and operation logging. datagrid calls addWhere to build the filter, then uses the
 * same HQL and parameter map for both the page query and the count query. Logging is passed on to
 * the injected OperLogServiceImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 其实创建了指定Dao接口的实现类<br>
 * 使用@Repository注解在Spring中注册bean
 */
@Repository
public class RedisDaoImpl extends BaseDaoImpl<AppRedis> {
	/**
	 * 注入OperLogServiceImpl实现类，调用记录接口
	 */
	@Autowired
	private OperLogServiceImpl logService;

	/**
	 * 将查询出来的Redis名称列表显示在DataGrid表单中
	 * 
	 * @param redis
	 * @param rows
	 * @param page
	 * @param session
	 * @return 表单信息列表
	 */
	public DataGrid datagrid(AppRedis redis, String rows, String page,
			HttpSession session) {
		Map<String, Object> params = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();
		String hql = "from AppRedis t";
		// 查找功能
		hql = addWhere(redis, hql, params);
		// 总个数
		String totalHql = new StringBuilder("select count(*) ").append(hql)
				.toString();
		// Ordering is added only after totalHql has been taken, so the count query has no order by
		// clause.
		hql = new StringBuilder(hql).append(" order by t.redisName ")
				.toString();
		// page and rows must be numeric strings. Integer.valueOf throws NumberFormatException on
		// anything else, including null. page goes to find first and rows second.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<AppRedis> l = this.find(hql, params, statePage, lastPage);
		// The total counts every filtered row, not only this page, so the grid can work out how
		// many pages exist.
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}

	/**
	 * 通过输入框的查询条件，得到相应的名称列表
	 * 
	 * @param redis
	 * @param hql
	 * @param params
	 * @return AppRedis参数的查询列表
	 */
	private String addWhere(AppRedis redis, String hql,
			Map<String, Object> params) {
		// where 1=1 lets each optional condition start with and, whatever comes before it.
		hql += " where 1=1";
		if (redis.getRedisName() != null
				&& ((!redis.getRedisName().trim().equals("")) & (!redis
						.getRedisName().trim().equals("null")))) {
			// The filter is skipped when the name is null, blank or the literal text "null". For
			// example, "ab" becomes "%AB%", and upper on the column lets it match "MyAbc"
			// regardless of case.
			hql += " and upper(t.redisName) like :redisName";
			params.put("redisName", "%" + redis.getRedisName().toUpperCase() + "%");
		}
		return hql;
	}

	/**
	 * 检查输入的Redis名称是否已经存在
	 * 
	 * @param redis
	 * @return true或false
	 */
	public boolean checkRedisName(AppRedis redis) {
		String hql = "from  AppRedis t where t.redisName=:redisName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("redisName", redis.getRedisName());
		boolean result = false;
		// True means at least one row has exactly this name. The comparison is exact, with no
		// trimming or case folding.
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断重复redis名称
	 * 
	 * @param redis
	 * @return true或false
	 */
	public boolean checkExistRedisName(AppRedis redis) {
		// 排除自身后是否存在同名的Redis
		String hql = "from AppRedis t where t.redisName=:redisName and t.redisId !=:redisId";
		// The redisId != condition leaves out the row being edited, so keeping its own name on
		// update is not reported as a duplicate.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("redisName", redis.getRedisName());
		paramMap.put("redisId", redis.getRedisId());
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}

	/**
	 * 以操作码为操作类型标识，记录操作日志的方法
	 * 
	 * @param operContent
	 * @param userInfo
	 * @param type
	 */
	public void recordLog(String operContent, String[] userInfo, String type) {
		// type "1", "2" and "3" log as insert, update and delete. Any other value logs nothing,
		// and a null type throws NullPointerException here.
		if (type.equals("1")) {
			logService.appendOperLog(EnumConstants.OperLogType.insert, operContent, userInfo);
		} else if (type.equals("2")) {
			logService.appendOperLog(EnumConstants.OperLogType.update, operContent, userInfo);
		} else if (type.equals("3")) {
			logService.appendOperLog(EnumConstants.OperLogType.delete, operContent, userInfo);
		}
	}

	/**
	 * Redis下拉框列表，按名称排序
	 * 
	 * @return redis列表
	 */
	public List<AppRedis> getRedisComBox() {
		// Returns every row sorted by name, with no filter.
		return this.find("from AppRedis order by redisName");
	}

	/**
	 * 通过Redis名称查询Redis信息实体
	 * 
	 * @param redisName
	 * @return AppRedis实体信息
	 */
	public AppRedis selectRedisByName(String redisName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("redisName", redisName);
		String hql = "from AppRedis t where t.redisName=:redisName";
		return selectFirst(hql, params);
	}

	/**
	 * 通过Redis名称获取Redis ID
	 * 
	 * @param redisName
	 * @return Redis ID
	 */
	public String getIdByName(String redisName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("redisName", redisName);
		String hql = "from AppRedis t where t.redisName=:redisName";
		// If names repeat, selectFirst takes just one match.
		AppRedis rz = selectFirst(hql, params);
		if (rz != null) {
			return rz.getRedisId();
		}
		// A name that is not found gives an empty string, not null, so callers must test for "" to
		// detect absence.
		return "";
	}
}
