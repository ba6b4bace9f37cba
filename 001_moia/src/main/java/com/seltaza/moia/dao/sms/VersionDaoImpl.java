/*
 * Snapshots and restores the platform's configuration tables by version. Each saveX(versionId)
 * runs one native INSERT ... SELECT that copies every row of a live table (t01_ to t04_ prefixes)
 * into its t06_*_ver twin and stamps each row with versionId. Each switchX(versionId) copies back
 * only the rows of that version and leaves version_id out of the copy. The version records
 * themselves are read and changed through HQL on SmsVersion: listing and counting, finding the
 * first version, checking names, moving the current flag and relinking preVersion. Both copy
 * directions only insert, so deleteParamTab and deleteVersionTab are the way this class clears a
 * live table, or one version's rows, before a copy.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SmsVersion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring repository typed on SmsVersion, so the inherited HQL helpers (find, count, selectFirst,
 * executeHql) act on that entity. The table copies go through the inherited executeSql as native
 * SQL with a named-parameter map.
 */
@Repository
public class VersionDaoImpl extends BaseDaoImpl<SmsVersion>{

    /**
     * Loads every version in a single query, sorted by versionName. Under ordinary string ordering
     * "V10" sorts before "V2", so a caller that needs numeric order must sort again itself.
     */
    public List<SmsVersion> getAllVersion() {
        String hql = "from  SmsVersion t order by t.versionName";
        List<SmsVersion> l = find(hql);
        return l;
    }
    
    /**
     * Counts every SmsVersion row through the inherited count helper. The result is zero on an
     * empty table, which is also the case where getFirstVersion finds no row.
     */
    public Long getVersionCount(){
    	String hql = "select count(*) from SmsVersion t";
        return count(hql);
    }

    /**
     * 查找当前平台第一个版本，即前置版本为0的版本号。
     * @return
     */
    public SmsVersion getFirstVersion() {
        // preVersion is compared with the text '0', not with null, so the root of the chain is
        // marked by that string value. There is no order by, so if several rows carry '0' the
        // query does not fix which one selectFirst returns.
        String hql = "from SmsVersion t where t.preVersion='0'";
        return selectFirst(hql);
    }



    /**
     * 检查版本名称是否在数据库已存在。
     * @param versionName
     * @return
     */
    public boolean checkNewVersionName(String versionName) {
        // Exact equality on versionName, with no id excluded, so any stored row with that name
        // counts as a match. That fits a name for a version that has not been saved yet.
        String hql = "from SmsVersion t where t.versionName=:versionName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("versionName", versionName);
        boolean result = false;
        // Only whether selectFirst found a row matters here; the entity it returns is dropped.
        // true means the name is already taken.
        if (this.selectFirst(hql, paramMap) != null) {
            result = true;
        }
        return result;
    }

    /**
     * 检查版本名称是否在数据库已存在。
     * @param versionName
     * @param versionId   与指定版本号之外的其它版本
     * @return
     */
    public boolean checkEditVersionName(String versionName, String versionId) {
        // The <> on versionId leaves out the row being edited. Renaming version "A" to its own
        // current name gives false, while picking a name that a different version already holds
        // gives true.
        String hql = "from SmsVersion t where t.versionName=:versionName and t.versionId<>:versionId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("versionName", versionName);
        paramMap.put("versionId", versionId);
        boolean result = false;
        if (this.selectFirst(hql, paramMap) != null) {
            result = true;
        }
        return result;
    }

    /**
     * 把当前版本切换为非当前版本：把当前版本标识切换为否。
     */
    public void updateToNotCurFlag() {
        // Clears every row whose flag is "1", not just one, so if several versions were flagged
        // current they are all reset at once. Call this before updateToCurFlag: in the other order
        // this update would also match the row just set to "1" and reset it to "0" again.
        String hql = "update SmsVersion set versionFlag=:notCurFlag where versionFlag=:curFlag";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("notCurFlag", "0");
        paramMap.put("curFlag", "1");
        this.executeHql(hql, paramMap);
    }

    /**
     * 把切换版本切换为当前版本：把切换版本标识切换为是。
     * @param versionId
     */
    public void updateToCurFlag(String versionId) {
        // Flags only the row with the given versionId. If that id matches no row nothing is
        // flagged, and after updateToNotCurFlag that leaves the platform with no current version.
        String hql = "update SmsVersion set versionFlag=:curFlag where versionId=:versionId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("curFlag", "1");
        paramMap.put("versionId", versionId);
        this.executeHql(hql, paramMap);
    }
    
    

    /**
     * 更改前置版本。
     * @param oldPreVersion
     * @param newPreVersion
     */
    public void changePreVersion(String oldPreVersion, String newPreVersion) {
        // Rewrites every row whose preVersion equals oldPreVersion, so all versions hanging off
        // the old predecessor move at once. Example: B and C both have preVersion "A";
        // changePreVersion("A", "X") gives both preVersion "X". With oldPreVersion "0", the rows
        // getFirstVersion looks for get a new preVersion and no longer match its query.
        String hql = "update SmsVersion set preVersion=:newPreVersion where preVersion=:oldPreVersion";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("newPreVersion", newPreVersion);
        paramMap.put("oldPreVersion", oldPreVersion);
        this.executeHql(hql, paramMap);
    }
    
    
    /**
     * Copies all of t02_indep_res into t06_indep_res_ver. Columns in INSERT ... SELECT pair by
     * position, so :versionId must sit at the same index as version_id; here it is sixth in both
     * lists. An empty live table inserts nothing and raises no error. Saving twice under one
     * versionId stores the rows twice unless a key on the table forbids it, so deleteVersionTab
     * for that version comes first.
     */
    public void saveIndepRes(String versionId){
    	String sql = "insert into t06_indep_res_ver(indep_id,indep_name,indep_desc,pnode_limit,global_limit,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
    	             " select indep_id,indep_name,indep_desc,pnode_limit,global_limit,:versionId,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t02_indep_res";
    	// versionParam supplies the single named parameter; its key must spell the :versionId
    	// placeholder exactly.
    	executeSql(sql, versionParam(versionId));
    }
    
	/**
	 * Restores only the rows saved under versionId and drops version_id, so the column lists have
	 * one column fewer than in the save. It only appends, so rows already in t02_indep_res stay
	 * next to the restored ones. Under standard SQL a null versionId matches no row and nothing is
	 * copied.
	 */
	public void switchIndepRes(String versionId){
		String sql = "insert into t02_indep_res(indep_id,indep_name,indep_desc,pnode_limit,global_limit,"+
		             "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select indep_id,indep_name,indep_desc,pnode_limit,global_limit"+
				     ",ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_indep_res_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t02_dbs_info into t06_dbs_info_ver. Here version_id is the seventh column, right
	 * after dbs_desc, and :versionId holds the same place in the select list.
	 */
	public void saveDbsInfo(String versionId){
		String sql = "insert into t06_dbs_info_ver(dbs_id,dbs_name,dbs_type,res_total,job_limit,dbs_desc,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select dbs_id,dbs_name,dbs_type,res_total,job_limit,"+
                     "dbs_desc,:versionId,ext_column_1,ext_column_2,ext_column_3,"+
			         "ext_column_4 from t02_dbs_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Puts back the dbs_info rows of one version; the nine listed columns map one to one, in
	 * order, onto the same names in t02_dbs_info.
	 */
	public void switchDbsInfo(String versionId){
		String sql = "insert into t02_dbs_info(dbs_id,dbs_name,dbs_type,res_total,job_limit,dbs_desc,"+
              "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select dbs_id,dbs_name,dbs_type,res_total,job_limit,"+
              "dbs_desc,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_dbs_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies the connection columns of t02_dbs_param, dbs_user_pwd included, exactly as stored. No
	 * value is changed in either direction, so the version keeps whatever form the live table
	 * holds.
	 */
	public void saveDbsParam(String versionId){
		String sql = "insert into t06_dbs_param_ver(dbs_id,dbs_host,dbs_ip_addr,dbs_port,dbs_server,dbs_name,dbs_user,dbs_user_pwd,version_id,"+
			         "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select dbs_id,dbs_host,dbs_ip_addr,dbs_port,dbs_server,"+
	                 "dbs_name,dbs_user,dbs_user_pwd,:versionId,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t02_dbs_param";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's connection rows into t02_dbs_param. Any row already in the live table
	 * for a dbs_id stays, so the same dbs_id can appear twice unless the live table has been
	 * emptied first.
	 */
	public void switchDbsParam(String versionId){
		String sql = "insert into t02_dbs_param(dbs_id,dbs_host,dbs_ip_addr,dbs_port,dbs_server,dbs_name,dbs_user,dbs_user_pwd,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select dbs_id,dbs_host,dbs_ip_addr,dbs_port,dbs_server,"+
	                 "dbs_name,dbs_user,dbs_user_pwd,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_dbs_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t02_domain_info, placing version_id fourth, after domain_desc, in both the insert
	 * list and the select list.
	 */
	public void saveDomainInfo(String versionId){
		String sql = "insert into t06_domain_info_ver(domain_id,domain_name,domain_desc,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			         " select domain_id,domain_name,domain_desc,:versionId,ext_column_1,"+
	                 "ext_column_2,ext_column_3,ext_column_4 from t02_domain_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the domain_info rows saved under versionId into t02_domain_info; only the three
	 * domain columns and the four ext columns come back.
	 */
	public void switchDomainInfo(String versionId){
		String sql = "insert into t02_domain_info(domain_id,domain_name,domain_desc,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select domain_id,"+
	                 "domain_name,domain_desc,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_domain_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies the domain_id to s_pnode_id rows of t02_domain_server. This table has no name or
	 * description column, so each row is only the pair, the version and the ext columns.
	 */
	public void saveDomainServer(String versionId){
		String sql = "insert into t06_domain_server_ver(domain_id,s_pnode_id,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			         " select domain_id,s_pnode_id,:versionId,ext_column_1,ext_column_2,"+
	                 "ext_column_3,ext_column_4 from t02_domain_server";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's domain_server pairs. They point at domain ids, so when domain_info is
	 * restored in the same switch, both should come from the same version.
	 */
	public void switchDomainServer(String versionId){
		String sql = "insert into t02_domain_server(domain_id,s_pnode_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select domain_id,"+
	                 "s_pnode_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_domain_server_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t02_domain_client, which extends the server pairs with c_pnode_id; version_id sits
	 * fourth, after c_pnode_id.
	 */
	public void saveDomainClient(String versionId){
		String sql = "insert into t06_domain_client_ver(domain_id,s_pnode_id,c_pnode_id,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			 	     " select domain_id,s_pnode_id,c_pnode_id,:versionId,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4 from t02_domain_client";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the domain_client rows of one version into t02_domain_client, seven columns on each
	 * side.
	 */
	public void switchDomainClient(String versionId){
		String sql = "insert into t02_domain_client(domain_id,s_pnode_id,c_pnode_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select domain_id,"+
	                 "s_pnode_id,c_pnode_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_domain_client_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * First of the t04_ tables: copies t04_cale_class into t06_cale_class_ver, with version_id
	 * fourth in both lists.
	 */
	public void saveCaleClass(String versionId){
		String sql = "insert into t06_cale_class_ver(cale_id,cale_name,cale_desc,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			 	     " select cale_id,cale_name,cale_desc,:versionId,ext_column_1,ext_column_2,"+
			 	     "ext_column_3,ext_column_4 from t04_cale_class";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores cale_class rows for versionId; cale_id comes back unchanged, so references to it
	 * from cale_fmt rows of the same version still match.
	 */
	public void switchCaleClass(String versionId){
		String sql = "insert into t04_cale_class(cale_id,cale_name,cale_desc,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select cale_id,"+
	                 "cale_name,cale_desc,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_cale_class_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_cale_fmt, whose rows carry cale_id; version_id comes fifth, after date_fmt.
	 */
	public void saveCaleFmt(String versionId){
		String sql = "insert into t06_cale_fmt_ver(date_id,cale_id,date_type,date_fmt,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			         " select date_id,cale_id,date_type,date_fmt,:versionId,ext_column_1,"+
	                 "ext_column_2,ext_column_3,ext_column_4 from t04_cale_fmt";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's date formats into t04_cale_fmt; the date_id and cale_id values come
	 * back as they were saved.
	 */
	public void switchCaleFmt(String versionId){
		String sql = "insert into t04_cale_fmt(date_id,cale_id,date_type,date_fmt,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select date_id,"+
	                 "cale_id,date_type,date_fmt,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_cale_fmt_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_ret_class, including time_inte and redo_times; version_id is sixth in both lists.
	 */
	public void saveRetClass(String versionId){
		String sql = "insert into t06_ret_class_ver(class_id,class_name,class_desc,time_inte,redo_times,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			 	     " select class_id,class_name,class_desc,time_inte,redo_times,:versionId,ext_column_1,ext_column_2,"+
			 	     "ext_column_3,ext_column_4 from t04_ret_class";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the ret_class rows of versionId into t04_ret_class; nine columns on each side.
	 */
	public void switchRetClass(String versionId){
		String sql = "insert into t04_ret_class(class_id,class_name,class_desc,time_inte,redo_times,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select class_id,"+
	                 "class_name,class_desc,time_inte,redo_times,ext_column_1,ext_column_2,"+
	                 "ext_column_3,ext_column_4 from t06_ret_class_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_ret_code, whose rows carry class_id plus their own time_inte and redo_times;
	 * version_id is eighth.
	 */
	public void saveRetCode(String versionId){
		String sql = "insert into t06_ret_code_ver(code_id,class_id,ret_code,code_desc,ret_flag,time_inte,redo_times,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			 	     " select code_id,class_id,ret_code,code_desc,ret_flag,time_inte,redo_times,:versionId,ext_column_1,"+
			 	     "ext_column_2,ext_column_3,ext_column_4 from t04_ret_code";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's ret_code rows; the lists end in ext_column_3 and ext_column_4 split
	 * over separate string pieces, which join into one column list once concatenated.
	 */
	public void switchRetCode(String versionId){
		String sql = "insert into t04_ret_code(code_id,class_id,ret_code,code_desc,"+
                     "ret_flag,time_inte,redo_times,ext_column_1,ext_column_2,ext_column_3"+
				",ext_column_4) select code_id,class_id,ret_code,code_desc,"+
	                 "ret_flag,time_inte,redo_times,ext_column_1,ext_column_2,ext_column_3"+
				",ext_column_4 from t06_ret_code_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Only table here with the t01_ prefix: copies t01_idx_object, including the three index_key
	 * columns, with version_id eighth.
	 */
	public void saveIdxObject(String versionId){
		String sql = "insert into t06_idx_object_ver(idx_id,obj_name,obj_desc,obj_table,index_key1,index_key2,index_key3,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select idx_id,obj_name,obj_desc,obj_table,"+
                     "index_key1,index_key2,index_key3,:versionId,ext_column_1,ext_column_2,"+
			         "ext_column_3,ext_column_4 from t01_idx_object";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the idx_object rows of versionId into t01_idx_object; the same eleven columns
	 * appear on both sides, in the same order.
	 */
	public void switchIdxObject(String versionId){
		String sql = "insert into t01_idx_object(idx_id,obj_name,obj_desc,obj_table,"+
                     "index_key1,index_key2,index_key3,ext_column_1,ext_column_2,ext_column_3,"+
				     "ext_column_4) select idx_id,obj_name,obj_desc,obj_table,"+
	                 "index_key1,index_key2,index_key3,ext_column_1,ext_column_2,ext_column_3,"+
				     "ext_column_4 from t06_idx_object_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_node_info with its create_user and last_modify values, so a restored version
	 * keeps the original author and timestamp rather than getting new ones.
	 */
	public void saveNodeInfo(String versionId){
		String sql = "insert into t06_node_info_ver(node_id,node_name,node_desc,obj_type,obj_id,create_user,last_modify,"+
				     "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select node_id,node_name,node_desc,obj_type,obj_id,"+
			         "create_user,last_modify,:versionId,ext_column_1,ext_column_2,"+
				     "ext_column_3,ext_column_4 from t04_node_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores node_info rows for versionId; obj_type and obj_id are copied as stored and are not
	 * checked against other tables.
	 */
	public void switchNodeInfo(String versionId){
		String sql = "insert into t04_node_info(node_id,node_name,node_desc,obj_type,obj_id,create_user,last_modify,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select node_id,node_name,node_desc,"+
				     "obj_type,obj_id,create_user,last_modify,ext_column_1,ext_column_2,"+
	                 "ext_column_3,ext_column_4 from t06_node_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * First of the t03_ tables: copies t03_func_bag, with version_id sixth, after last_modify.
	 */
	public void saveFuncBag(String versionId){
		String sql = "insert into t06_func_bag_ver(bag_id,bag_name,bag_desc,create_user,last_modify,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select bag_id,bag_name,bag_desc,create_user,"+
                     "last_modify,:versionId,ext_column_1,ext_column_2,ext_column_3,"+
			         "ext_column_4 from t03_func_bag";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's function bags into t03_func_bag, keeping bag_id so func_info rows of
	 * that version still point at them.
	 */
	public void switchFuncBag(String versionId){
		String sql = "insert into t03_func_bag(bag_id,bag_name,bag_desc,create_user,last_modify,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select bag_id,bag_name,"+
				     "bag_desc,create_user,last_modify,ext_column_1,ext_column_2,"+
				     "ext_column_3,ext_column_4 from t06_func_bag_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t03_func_info, which carries bag_id and dbs_id; version_id is twelfth, after
	 * last_modify.
	 */
	public void saveFuncInfo(String versionId){
		String sql = "insert into t06_func_info_ver(func_id,bag_id,func_name,func_desc,func_type,task_func,proj_name,dbs_id,multi_flag,"+
			         "create_user,last_modify,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select func_id,bag_id,func_name,func_desc,func_type,task_func,"+
				     "proj_name,dbs_id,multi_flag,create_user,last_modify,:versionId,ext_column_1,"+
		             "ext_column_2,ext_column_3,ext_column_4 from t03_func_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the func_info rows of versionId; fifteen columns on each side.
	 */
	public void switchFuncInfo(String versionId){
		String sql = "insert into t03_func_info(func_id,bag_id,func_name,func_desc,func_type,task_func,proj_name,dbs_id,multi_flag,"+
                     "create_user,last_modify,ext_column_1,ext_column_2,ext_column_3,ext_column_4"+
				     ") select func_id,bag_id,func_name,func_desc,func_type,task_func,"+
	                 "proj_name,dbs_id,multi_flag,create_user,last_modify,ext_column_1"+
				     ",ext_column_2,ext_column_3,ext_column_4 from t06_func_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t03_func_param; :versionId stands on its own string piece but is still the eighth
	 * select item, matching version_id.
	 */
	public void saveFuncParam(String versionId){
		String sql = "insert into t06_func_param_ver(func_id,param_type,param_name,param_id,param_order,param_profix,param_val,"+
			         "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select func_id,param_type,param_name,param_id,param_order,param_profix,param_val,"+
	                 ":versionId,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4 from t03_func_param";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's function parameters into t03_func_param, param_order included, so the
	 * parameter order is kept.
	 */
	public void switchFuncParam(String versionId){
		String sql = "insert into t03_func_param(func_id,param_type,param_name,param_id,param_order,param_profix,param_val,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
				     " select func_id,param_type,param_name,param_id,param_order,param_profix,param_val,"+
	                 "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_func_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t03_ctrl_info, with version_id sixth, after ctrl_path.
	 */
	public void saveCtrlInfo(String versionId){
		String sql = "insert into t06_ctrl_info_ver(ctrl_id,ctrl_name,ctrl_desc,ctrl_type,ctrl_path,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select ctrl_id,ctrl_name,"+
                     "ctrl_desc,ctrl_type,ctrl_path,:versionId,ext_column_1,ext_column_2,ext_column_3,"+
			         "ext_column_4 from t03_ctrl_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the ctrl_info rows of versionId into t03_ctrl_info.
	 */
	public void switchCtrlInfo(String versionId){
		String sql = "insert into t03_ctrl_info(ctrl_id,ctrl_name,ctrl_desc,ctrl_type,ctrl_path,"+
		         	 "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select ctrl_id,"+
			         "ctrl_name,ctrl_desc,ctrl_type,ctrl_path,ext_column_1,ext_column_2,"+
			         "ext_column_3,ext_column_4 from t06_ctrl_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t03_ctrl_param, which has a profix_desc column that func_param lacks; version_id is
	 * ninth.
	 */
	public void saveCtrlParam(String versionId){
		String sql = "insert into t06_ctrl_param_ver(ctrl_id,param_type,param_name,param_id,param_order,param_profix,profix_desc,param_val,"+
			         "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select ctrl_id,param_type,param_name,param_id,param_order,param_profix,profix_desc,param_val,"+
	                 ":versionId,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t03_ctrl_param";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's ctrl_param rows; the select list breaks before ",param_profix", and
	 * the leading comma keeps the joined text a valid list.
	 */
	public void switchCtrlParam(String versionId){
		String sql = "insert into t03_ctrl_param(ctrl_id,param_type,param_name,param_id,param_order,"+
                     "param_profix,profix_desc,param_val,ext_column_1,ext_column_2,ext_column_3,"+
				     "ext_column_4) select ctrl_id,param_type,param_name,param_id,param_order"+
	                 ",param_profix,profix_desc,param_val,ext_column_1,ext_column_2,ext_column_3,"+
				     "ext_column_4 from t06_ctrl_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_plan_info; version_id is twelfth, after last_modify.
	 */
	public void savePlanInfo(String versionId){
		String sql = "insert into t06_plan_info_ver(plan_id,plan_name,plan_desc,plan_type,"+
				     "org_code,rela_time,over_time,plan_pri,avb_flag,create_user,last_modify,"+
			         "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select plan_id,plan_name,plan_desc,plan_type,"+
	                 "org_code,rela_time,over_time,plan_pri,avb_flag,create_user,last_modify,:versionId,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4 from t04_plan_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores plan_info rows for versionId. The last ext column is split as "ext_column" + "_3";
	 * once joined it is the one name ext_column_3.
	 */
	public void switchPlanInfo(String versionId){
		String sql = "insert into t04_plan_info(plan_id,plan_name,plan_desc,plan_type,"+
                     "org_code,rela_time,over_time,plan_pri,avb_flag,create_user,last_modify,"+
				     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select plan_id,"+
	                 "plan_name,plan_desc,plan_type,org_code,rela_time,over_time,plan_pri,"+
				     "avb_flag,create_user,last_modify,ext_column_1,ext_column_2,ext_column"+
				     "_3,ext_column_4 from t06_plan_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_plan_node, keyed by plan_id and node_id and carrying cale_id and domain_id;
	 * version_id is thirteenth, after avb_flag.
	 */
	public void savePlanNode(String versionId){
		String sql = "insert into t06_plan_node_ver(plan_id,node_id,org_flag,org_code,date_flag,date_mapp,"+
	                 "cale_id,rela_time,over_time,domain_id,task_pri,avb_flag,version_id,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4) select plan_id,node_id,org_flag,org_code,date_flag,date_mapp,"+
	                 "cale_id,rela_time,over_time,domain_id,task_pri,avb_flag,:versionId,"+
			         "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_plan_node";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's plan_node rows into t04_plan_node; sixteen columns on each side.
	 */
	public void switchPlanNode(String versionId){
		String sql = "insert into t04_plan_node(plan_id,node_id,org_flag,org_code,date_flag,date_mapp,"+
				     "cale_id,rela_time,over_time,domain_id,task_pri,avb_flag,ext_column_1,"+
		             "ext_column_2,ext_column_3,ext_column_4) select plan_id,node_id,org_flag,org_code,date_flag,date_mapp,"+
	                 "cale_id,rela_time,over_time,domain_id,task_pri,avb_flag,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4 from t06_plan_node_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_task_info, with version_id seventh, after last_modify.
	 */
	public void saveTaskInfo(String versionId){
		String sql = "insert into t06_task_info_ver(task_id,task_name,task_desc,pause_flag,create_user,last_modify,"+
			         "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select task_id,task_name,task_desc,pause_flag,create_user,last_modify,"+
	                 ":versionId,ext_column_1,"+
			         "ext_column_2,ext_column_3,ext_column_4 from t04_task_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the task_info rows of versionId into t04_task_info.
	 */
	public void switchTaskInfo(String versionId){
		String sql = "insert into t04_task_info(task_id,task_name,task_desc,pause_flag,create_user,last_modify,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select task_id,task_name,"+
	                 "task_desc,pause_flag,create_user,last_modify,ext_column_1,"+
				     "ext_column_2,ext_column_3,ext_column_4 from t06_task_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_seq_info, whose up_seq_id and seq_level are copied as plain values; version_id is
	 * fourteenth.
	 */
	public void saveSeqInfo(String versionId){
		String sql = "insert into t06_seq_info_ver(seq_id,up_seq_id,seq_level,task_id,seq_name,seq_desc,cale_id,rela_time,"+
			         "over_time,cut_flag,avb_flag,create_user,last_modify,version_id,ext_column_1,ext_column_2,"+
	                 "ext_column_3,ext_column_4) select seq_id,up_seq_id,seq_level,task_id,seq_name,seq_desc,cale_id,rela_time,over_time,cut_flag,"+
			         "avb_flag,create_user,last_modify,:versionId,ext_column_1,"+
	                 "ext_column_2,ext_column_3,ext_column_4 from t04_seq_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's seq_info rows. up_seq_id values come back as saved, so the parent
	 * rows they point at need to come from the same version.
	 */
	public void switchSeqInfo(String versionId){
		String sql = "insert into t04_seq_info(seq_id,up_seq_id,seq_level,task_id,seq_name,seq_desc,cale_id,"+
                     "rela_time,over_time,cut_flag,avb_flag,create_user,last_modify,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select "+
                     "seq_id,up_seq_id,seq_level,task_id,seq_name,seq_desc,cale_id,"+
                     "rela_time,over_time,cut_flag,avb_flag,create_user,last_modify,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_seq_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Widest copy in the class: t04_job_info has twenty-eight data columns and version_id is the
	 * twenty-ninth, so a column added to one list but not the other shifts every later value.
	 */
	public void saveJobInfo(String versionId){
		String sql = "insert into t06_job_info_ver(job_id,seq_id,task_id,plan_id,job_name,job_desc,chk_msg,job_type,func_id,domain_type,"+
                     "domain_id,job_pri,job_weight,job_max_pid,cale_id,rela_time,expect_run_time,over_time,fail_trans,"+
			         "class_id,with_oper_log,indep_id,pre_shell,aft_shell,cut_flag,avb_flag,create_user,last_modify,"+
                     "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select "+
			         "job_id,seq_id,task_id,plan_id,job_name,job_desc,chk_msg,job_type,func_id,domain_type,"+
                     "domain_id,job_pri,job_weight,job_max_pid,cale_id,rela_time,expect_run_time,over_time,fail_trans,"+
			         "class_id,with_oper_log,indep_id,pre_shell,aft_shell,cut_flag,avb_flag,create_user,last_modify,:versionId,"+
			         "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_job_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the job_info rows of versionId; the insert list and the select list carry the same
	 * thirty-two names in the same order.
	 */
	public void switchJobInfo(String versionId){
		String sql = "insert into t04_job_info(job_id,seq_id,task_id,plan_id,job_name,job_desc,"+
                     "chk_msg,job_type,func_id,domain_type,domain_id,job_pri,job_weight,job_max_pid,"+
				     "cale_id,rela_time,expect_run_time,over_time,fail_trans,class_id,with_oper_log,"+
	                 "indep_id,pre_shell,aft_shell,cut_flag,avb_flag,create_user,last_modify,"+
				     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select "+
	                 "job_id,seq_id,task_id,plan_id,job_name,job_desc,"+
                     "chk_msg,job_type,func_id,domain_type,domain_id,job_pri,job_weight,job_max_pid,"+
				     "cale_id,rela_time,expect_run_time,over_time,fail_trans,class_id,with_oper_log,"+
	                 "indep_id,pre_shell,aft_shell,cut_flag,avb_flag,create_user,last_modify,"+
				     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_job_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	/**
	 * Copies t04_plan_param, with version_id fifth, after param_val.
	 */
	public void savePlanParam(String versionId){
		String sql = "insert into t06_plan_param_ver(plan_id,param_name,param_id,param_val,version_id,"+
		    	     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select "+
			         "plan_id,param_name,param_id,param_val,:versionId,"+
		    	     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_plan_param";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores one version's plan parameters into t04_plan_param.
	 */
	public void switchPlanParam(String versionId){
		String sql = "insert into t04_plan_param(plan_id,param_name,param_id,param_val,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select plan_id,param_name,"+
	                 "param_id,param_val,ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_plan_param_ver "+
                     "where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Copies t04_plan_node_param, keyed by node_id and plan_id; version_id is seventh, after
	 * param_val.
	 */
	public void savePlanNodeParam(String versionId){
		String sql = "insert into t06_plan_node_param_ver(node_id,plan_id,param_type,param_name,param_id,param_val,"+
			         "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
			         " select node_id,plan_id,param_type,param_name,param_id,param_val,:versionId,ext_column_1,"+
		    	     "ext_column_2,ext_column_3,ext_column_4 from t04_plan_node_param";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores the plan_node_param rows of versionId into t04_plan_node_param.
	 */
	public void switchPlanNodeParam(String versionId){
		String sql = "insert into t04_plan_node_param(node_id,plan_id,param_type,param_name,param_id,param_val,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select node_id,plan_id,param_type,param_name,param_id,param_val,ext_column_1,"+
		    	     "ext_column_2,ext_column_3,ext_column_4 from t06_plan_node_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Copies t04_task_param, which has no param_val column; version_id is fourth.
	 */
	public void saveTaskParam(String versionId){
		String sql = "insert into t06_task_param_ver(task_id,param_id,param_name,"+
		    	     "version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
		    	     " select task_id,param_id,param_name,:versionId,ext_column_1,ext_column_2,"+
		    	     "ext_column_3,ext_column_4 from t04_task_param";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores one version's task parameters; seven columns on each side.
	 */
	public void switchTaskParam(String versionId){
		String sql = "insert into t04_task_param(task_id,param_id,param_name,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select task_id,"+
	                 "param_id,param_name,ext_column_1,ext_column_2,ext_column_3,"+
		    	     "ext_column_4 from t06_task_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_job_param, which has the same parameter layout as ctrl_param; version_id is
	 * ninth, after param_val.
	 */
	public void saveJobParam(String versionId){
		String sql = "insert into t06_job_param_ver(job_id,param_type,param_name,param_id,param_order,param_profix,"+
			     	 "profix_desc,param_val,version_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
			     	 "select job_id,param_type,param_name,param_id,param_order,param_profix,profix_desc,param_val,:versionId,"+
			     	 "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_job_param";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the job_param rows of versionId into t04_job_param.
	 */
	public void switchJobParam(String versionId){
		String sql = "insert into t04_job_param(job_id,param_type,param_name,param_id,param_order,"+
                     "param_profix,profix_desc,param_val,ext_column_1,ext_column_2,ext_column_3,"+
                     "ext_column_4) select job_id,param_type,param_name,param_id,param_order,"+
		    	     "param_profix,profix_desc,param_val,ext_column_1,ext_column_2,ext_column_3,"+
                     "ext_column_4 from t06_job_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	/**
	 * Copies t04_evt_glob_info, with version_id fourth, after evt_desc.
	 */
	public void saveEvtGlobInfo(String versionId){
		String sql = "insert into t06_evt_glob_info_ver(evt_id,evt_name,evt_desc,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) select evt_id,evt_name,"+
                     "evt_desc,:versionId,ext_column_1,ext_column_2,ext_column_3,"+
                     "ext_column_4 from t04_evt_glob_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's global events into t04_evt_glob_info, keeping evt_id so the src and
	 * rela rows of that version still match.
	 */
	public void switchEvtGlobInfo(String versionId){
		String sql = "insert into t04_evt_glob_info(evt_id,evt_name,evt_desc,ext_column_1,"+
                     "ext_column_2,ext_column_3,ext_column_4) select evt_id,evt_name,"+
		    	     "evt_desc,ext_column_1,ext_column_2,ext_column_3,"+
                     "ext_column_4 from t06_evt_glob_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	/**
	 * Copies t04_evt_glob_src, including the org, date and batch rules and trigger_type;
	 * version_id is seventh.
	 */
	public void saveEvtGlobSrc(String versionId){
		String sql = "insert into t06_evt_glob_src_ver(evt_id,evt_src_id,org_rule,date_rule,batch_rule,trigger_type,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select evt_id,evt_src_id,org_rule,date_rule,batch_rule,trigger_type,:versionId,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_evt_glob_src";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the evt_glob_src rows of versionId into t04_evt_glob_src.
	 */
	public void switchEvtGlobSrc(String versionId){
		String sql = "insert into t04_evt_glob_src(evt_id,evt_src_id,org_rule,date_rule,"+
                     "batch_rule,trigger_type,ext_column_1,ext_column_2,ext_column_3,ext_column_4) select "+
		    	     "evt_id,evt_src_id,org_rule,date_rule,batch_rule,trigger_type,ext_column_1,"+
                     "ext_column_2,ext_column_3,ext_column_4 from t06_evt_glob_src_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_evt_glob_rela, which pairs evt_id with evt_des_id; version_id is sixth.
	 */
	public void saveEvtGlobRela(String versionId){
		String sql = "insert into t06_evt_glob_rela_ver(evt_id,evt_des_id,org_rule,date_rule,batch_rule,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select evt_id,evt_des_id,org_rule,date_rule,batch_rule,:versionId,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_evt_glob_rela";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's event relations; a doubled space before select is harmless in the SQL
	 * text.
	 */
	public void switchEvtGlobRela(String versionId){
		String sql = "insert into t04_evt_glob_rela(evt_id,evt_des_id,org_rule,date_rule,batch_rule,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     " select evt_id,evt_des_id,org_rule,date_rule,batch_rule,ext_column_1,"+
                     "ext_column_2,ext_column_3,ext_column_4 from t06_evt_glob_rela_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	
	
	/**
	 * Copies t04_evt_send with its send_ip, send_port and send_msg values as stored; version_id is
	 * fifth.
	 */
	public void saveEvtSend(String versionId){
		String sql = "insert into t06_evt_send_ver(evt_id,send_ip,send_port,send_msg,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select evt_id,send_ip,send_port,send_msg,:versionId,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_evt_send";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the evt_send rows of versionId into t04_evt_send.
	 */
	public void switchEvtSend(String versionId){
		String sql = "insert into t04_evt_send(evt_id,send_ip,send_port,send_msg,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
                     " select evt_id,send_ip,send_port,send_msg,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_evt_send_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	
	
	/**
	 * Copies t04_evt_flow_info, holding only evt_id and evt_src_id plus the ext columns;
	 * version_id is third.
	 */
	public void saveEvtFlowInfo(String versionId){
		String sql = "insert into t06_evt_flow_info_ver(evt_id,evt_src_id,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select evt_id,evt_src_id,:versionId,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_evt_flow_info";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's evt_flow_info rows.
	 */
	public void switchEvtFlowInfo(String versionId){
		String sql = "insert into t04_evt_flow_info(evt_id,evt_src_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
                     " select evt_id,evt_src_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_evt_flow_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	/**
	 * Copies t04_evt_flow_rela, with rela_type and rela_code; version_id is fifth.
	 */
	public void saveEvtFlowRela(String versionId){
		String sql = "insert into t06_evt_flow_rela_ver(evt_id,evt_des_id,rela_type,rela_code,version_id,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                     "select evt_id,evt_des_id,rela_type,rela_code,:versionId,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t04_evt_flow_rela";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the evt_flow_rela rows of versionId into t04_evt_flow_rela.
	 */
	public void switchEvtFlowRela(String versionId){
		String sql = "insert into t04_evt_flow_rela(evt_id,evt_des_id,rela_type,rela_code,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
                     " select evt_id,evt_des_id,rela_type,rela_code,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4 from t06_evt_flow_rela_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	/**
	 * First of the tables with no ext_column_* columns: copies t04_flow_task, including the obj_x
	 * and obj_y positions, with version_id last.
	 */
	public void saveFlowTask(String versionId){
		String sql = "insert into t06_flow_task_ver(task_id,seq_id,obj_type,obj_id,obj_x,obj_y,version_id) "+
                     "select task_id,seq_id,obj_type,obj_id,obj_x,obj_y,:versionId from t04_flow_task";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's flow_task rows; six columns on each side.
	 */
	public void switchFlowTask(String versionId){
		String sql = "insert into t04_flow_task(task_id,seq_id,obj_type,obj_id,obj_x,obj_y"+
                     ") select task_id,seq_id,obj_type,obj_id,obj_x,obj_y"+
                     " from t06_flow_task_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	
	
	/**
	 * Copies t04_flow_plan, which has the same layout as flow_task but is keyed by plan_id;
	 * version_id is last.
	 */
	public void saveFlowPlan(String versionId){
		String sql = "insert into t06_flow_plan_ver(plan_id,obj_type,obj_id,obj_x,obj_y,version_id) "+
                     "select plan_id,obj_type,obj_id,obj_x,obj_y,:versionId from t04_flow_plan";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the flow_plan positions saved under versionId.
	 */
	public void switchFlowPlan(String versionId){
		String sql = "insert into t04_flow_plan(plan_id,obj_type,obj_id,obj_x,obj_y"+
                     ") select plan_id,obj_type,obj_id,obj_x,obj_y"+
                     " from t06_flow_plan_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	
	/**
	 * Copies t04_flow_global_node, whose rows are keyed by user_id, so each user's node positions
	 * are kept per version.
	 */
	public void saveFlowGlobalNode(String versionId){
		String sql = "insert into t06_flow_global_node_ver(user_id,obj_type,obj_id,obj_x,obj_y,version_id) "+
                     "select user_id,obj_type,obj_id,obj_x,obj_y,:versionId from t04_flow_global_node";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's flow_global_node rows into t04_flow_global_node.
	 */
	public void switchFlowGlobalNode(String versionId){
		String sql = "insert into t04_flow_global_node(user_id,obj_type,obj_id,obj_x,obj_y"+
                     ") select user_id,obj_type,obj_id,obj_x,obj_y"+
                     " from t06_flow_global_node_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	
	
	
	/**
	 * Copies t04_flow_global_rela, which holds only user_id, obj_id and pre_obj_id plus
	 * version_id.
	 */
	public void saveFlowGlobalRela(String versionId){
		String sql = "insert into t06_flow_global_rela_ver(user_id,obj_id,pre_obj_id,version_id)"+
                     " select user_id,obj_id,pre_obj_id,:versionId from t04_flow_global_rela";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the flow_global_rela links of versionId into t04_flow_global_rela.
	 */
	public void switchFlowGlobalRela(String versionId){
		String sql = "insert into t04_flow_global_rela(user_id,obj_id,pre_obj_id"+
                     ") select user_id,obj_id,pre_obj_id"+
                     " from t06_flow_global_rela_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_mail_send, keyed by plan_node_id and user_id; it has no ext columns, and
	 * version_id is last.
	 */
	public void saveMailSend(String versionId){
		String sql = "insert into t06_mail_send_ver(plan_node_id,user_id,mail_topic,mail_content,"+
                     "version_id) select plan_node_id,user_id,mail_topic,mail_content,:versionId"+
                     " from t04_mail_send";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores one version's mail settings into t04_mail_send; four columns on each side.
	 */
	public void switchMailSend(String versionId){
		String sql = "insert into t04_mail_send(plan_node_id,user_id,mail_topic,mail_content)"+
                     " select plan_node_id,user_id,mail_topic,mail_content"+
                     " from t06_mail_send_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_msg_send, which is the mail layout without mail_topic; version_id is last.
	 */
	public void saveMsgSend(String versionId){
		String sql = "insert into t06_msg_send_ver(plan_node_id,user_id,msg_content,"+
                     "version_id) select plan_node_id,user_id,msg_content,:versionId"+
                     " from t04_msg_send";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the msg_send rows of versionId into t04_msg_send.
	 */
	public void switchMsgSend(String versionId){
		String sql = "insert into t04_msg_send(plan_node_id,user_id,msg_content)"+
                     " select plan_node_id,user_id,msg_content"+
                     " from t06_msg_send_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t04_evt_file_src, including data_date and create_date as stored; version_id is tenth
	 * and last.
	 */
	public void saveEvtFileSrc(String versionId){
		String sql = "insert into t06_evt_file_src_ver(evt_id,data_id,data_type,data_name,db_data,batch_num,org_code,data_date,create_date,"+
                     "version_id) select evt_id,data_id,data_type,data_name,db_data,batch_num,org_code,data_date,create_date,:versionId"+
                     " from t04_evt_file_src";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores one version's evt_file_src rows; nine columns on each side.
	 */
	public void switchEvtFileSrc(String versionId){
		String sql = "insert into t04_evt_file_src(evt_id,data_id,data_type,data_name,db_data,batch_num,org_code,data_date,create_date)"+
                     " select evt_id,data_id,data_type,data_name,db_data,batch_num,org_code,data_date,create_date"+
                     " from t06_evt_file_src_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Smallest copy in the class: t04_evt_trans holds only evt_id and env_name, and version_id is
	 * third.
	 */
	public void saveEvtTrans(String versionId){
		String sql = "insert into t06_evt_trans_ver(evt_id,env_name,"+
                     "version_id) select evt_id,env_name,:versionId"+
                     " from t04_evt_trans";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores the evt_trans rows of versionId into t04_evt_trans.
	 */
	public void switchEvtTrans(String versionId){
		String sql = "insert into t04_evt_trans(evt_id,env_name)"+
                     " select evt_id,env_name"+
                     " from t06_evt_trans_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Copies t03_func_plug with its four command columns. Unlike most earlier tables, version_id
	 * comes after ext_column_4, last in both lists, and :versionId is likewise last in the select
	 * list.
	 */
	public void saveFuncPlug(String versionId){
		String sql = "insert into t06_func_plug_ver(plug_id,func_id,plug_type,exec_cmd,stat_cmd,log_cmd,stop_cmd,"+
                 "ext_column_1,ext_column_2,ext_column_3,ext_column_4,version_id) "+
                 "select plug_id,func_id,plug_type,exec_cmd,stat_cmd,log_cmd,stop_cmd,ext_column_1,"+
                 "ext_column_2,ext_column_3,ext_column_4,:versionId"+
                 " from t03_func_plug";
    	executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores one version's plugins into t03_func_plug, keeping plug_id so plug_param rows of
	 * that version still match.
	 */
	public void switchFuncPlug(String versionId){
		String sql = "insert into t03_func_plug(plug_id,func_id,plug_type,exec_cmd,stat_cmd,log_cmd,stop_cmd,"+
                 "ext_column_1,ext_column_2,ext_column_3,ext_column_4)"+
                 " select plug_id,func_id,plug_type,exec_cmd,stat_cmd,log_cmd,stop_cmd,ext_column_1,"+
                 "ext_column_2,ext_column_3,ext_column_4"+
                 " from t06_func_plug_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	/**
	 * Copies t03_plug_param, with version_id last, after ext_column_4, as in saveFuncPlug.
	 */
	public void savePlugParam(String versionId){
		String sql = "insert into t06_plug_param_ver(param_id,plug_id,param_name,param_flag,param_order,"+
                 "ext_column_1,ext_column_2,ext_column_3,ext_column_4,version_id) "+
                 "select param_id,plug_id,param_name,param_flag,param_order,ext_column_1,ext_column_2,"+
                 "ext_column_3,ext_column_4,:versionId"+
                 " from t03_plug_param";
    	executeSql(sql, versionParam(versionId));
	}
	/**
	 * Restores the plug_param rows of versionId into t03_plug_param.
	 */
	public void switchPlugParam(String versionId){
		String sql = "insert into t03_plug_param(param_id,plug_id,param_name,param_flag,param_order,"+
                 "ext_column_1,ext_column_2,ext_column_3,ext_column_4) "+
                 "select param_id,plug_id,param_name,param_flag,param_order,ext_column_1,ext_column_2,"+
                 "ext_column_3,ext_column_4"+
                 " from t06_plug_param_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Passes the statement straight to executeSql without a local variable. This table, like
	 * evt_glob_trig and the two group_plan tables, has six ext columns rather than four, and
	 * version_id is last.
	 */
	public void saveContactsPerson(String versionId){
		executeSql("insert into t06_contacts_person_ver(obj_id,obj_type,person_name,person_desc,contacts_email,contacts_mobile,"+
				   "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6,version_id) select obj_id,obj_type,"+
				   "person_name,person_desc,contacts_email,contacts_mobile,ext_column_1,ext_column_2,ext_column_3,ext_column_4,"+
				   "ext_column_5,ext_column_6,:versionId from t02_contacts_person", versionParam(versionId));
	}

	/**
	 * Copies t04_evt_glob_trig, linking evt_id to plan_id with the org, date and batch rules; six
	 * ext columns, version_id last.
	 */
	public void saveEvtGlobTrig(String versionId){
		executeSql("insert into t06_evt_glob_trig_ver(evt_id,plan_id,org_rule,date_rule,batch_rule,ext_column_1,ext_column_2,"+
				   "ext_column_3,ext_column_4,ext_column_5,ext_column_6,version_id) select evt_id,plan_id,org_rule,date_rule,"+
				   "batch_rule,ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6,:versionId"+
				   " from t04_evt_glob_trig", versionParam(versionId));
	}

	/**
	 * Copies t04_group_plan_info into t06_group_plan_info_ver, including the obj_x and obj_y
	 * positions and create_date; its restore partner is switchGlobPlanInfo.
	 */
	public void saveGlobPlanInfo(String versionId){
		executeSql("insert into t06_group_plan_info_ver(group_id,group_name,group_msg,group_date,obj_x,obj_y,create_user,"+
				   "create_date,ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6,version_id) select "+
				   "group_id,group_name,group_msg,group_date,obj_x,obj_y,create_user,create_date,ext_column_1,ext_column_2,"+
				   "ext_column_3,ext_column_4,ext_column_5,ext_column_6,:versionId from t04_group_plan_info", versionParam(versionId));
	}

	/**
	 * Copies t04_group_plan_list, one row per group_id and obj_id pair with its position;
	 * version_id last.
	 */
	public void saveGroupPlanList(String versionId){
		executeSql("insert into t06_group_plan_list_ver(group_id,obj_id,create_date,obj_x,obj_y,ext_column_1,ext_column_2,"+
				   "ext_column_3,ext_column_4,ext_column_5,ext_column_6,version_id) select group_id,obj_id,create_date,obj_x,obj_y,"+
				   "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6,:versionId"+
				   " from t04_group_plan_list", versionParam(versionId));
	}

	/**
	 * Builds a new one-entry map on each call, so no parameter state is shared between statements.
	 * The key must match the :versionId placeholder that every save and switch statement uses.
	 */
	private Map<String, Object> versionParam(String versionId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("versionId", versionId);
		return params;
	}

	/**
	 * Restores one version's contact rows into t02_contacts_person, all six ext columns included;
	 * version_id is left out.
	 */
	public void switchContactsPerson(String versionId){
		String sql = "insert into t02_contacts_person(obj_id,obj_type,person_name,person_desc,contacts_email,"+
		             "contacts_mobile,ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6) select obj_id,obj_type,person_name,person_desc,contacts_email,"+
		             "contacts_mobile,ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6 from t06_contacts_person_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the evt_glob_trig rows of versionId into t04_evt_glob_trig; eleven columns on each
	 * side.
	 */
	public void switchEvtGlobTrig(String versionId){
		String sql = "insert into t04_evt_glob_trig(evt_id,plan_id,org_rule,date_rule,batch_rule,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6) select evt_id,plan_id,org_rule,date_rule,batch_rule,"+
                     "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,ext_column_6 from t06_evt_glob_trig_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores one version's group plan headers into t04_group_plan_info; fourteen columns on each
	 * side.
	 */
	public void switchGlobPlanInfo(String versionId){
		String sql = "insert into t04_group_plan_info(group_id,group_name,group_msg,group_date,obj_x,"+
                     "obj_y,create_user,create_date,ext_column_1,ext_column_2,"+
                     "ext_column_3,ext_column_4,ext_column_5,ext_column_6) select group_id,group_name,group_msg,group_date,obj_x,"+
                     "obj_y,create_user,create_date,ext_column_1,ext_column_2,"+
                     "ext_column_3,ext_column_4,ext_column_5,ext_column_6 from t06_group_plan_info_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Restores the group_plan_list rows of versionId; they carry group_id, so the group_plan_info
	 * rows of the same version should be restored with them.
	 */
	public void switchGroupPlanList(String versionId){
		String sql = "insert into t04_group_plan_list(group_id,obj_id,create_date,obj_x,obj_y,"+
                "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,"+
                "ext_column_6) select group_id,obj_id,create_date,obj_x,obj_y,"+
                "ext_column_1,ext_column_2,ext_column_3,ext_column_4,ext_column_5,"+
                "ext_column_6 from t06_group_plan_list_ver where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
	/**
	 * Empties the named table with no where clause, so every row goes. A table name cannot be a
	 * bound parameter, so it is lower-cased and joined into the text: "T04_JOB_INFO" runs "delete
	 * from t04_job_info". Each switchX only inserts, so this is how a live table is cleared before
	 * a restore.
	 */
	public void deleteParamTab(String tableName){
		String sql = "delete from "+tableName.toLowerCase();
		executeSql(sql);
	}
	
	/**
	 * Deletes only the rows of one version from the named table, so other snapshots in the same
	 * _ver table stay. Example: ("T06_JOB_INFO_VER", "v2") runs "delete from t06_job_info_ver
	 * where version_id=:versionId" with v2 bound, which lets saveJobInfo("v2") run again without
	 * stacking copies.
	 */
	public void deleteVersionTab(String tableName,String versionId){
		String sql = "delete from "+tableName.toLowerCase()+" where version_id=:versionId";
		executeSql(sql, versionParam(versionId));
	}
	
}
