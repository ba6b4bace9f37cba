/*
 * Provides data access for SmsWhite records through HQL and the inherited query helpers, and adds
 * system health checks on the same DAO. systemExamination reports tablespace or database sizes for
 * Oracle, DB2, PostgreSQL or MySQL, picking the vendor from the driver class name in
 * config.properties. It runs the queries over its own JDBC connection when credentials are
 * supplied, and through the inherited findsql otherwise. sysEx runs each line of a classpath SQL
 * file and maps the results by position onto a sysCheckParam. The remaining methods report node
 * swap figures, a swap overload ratio and event source/destination pairs.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SmsWhite;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Repository;

@Repository
public class WhiteDaoImpl extends BaseDaoImpl<SmsWhite> {

    @SuppressWarnings("unchecked")
    public SmsWhite selectByObj(int objType, String objId) {
        String hql = "from SmsWhite w where w.objType=:objType and w.objId=:objId";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("objType", objType);
        params.put("objId", objId);
        return this.selectFirst(hql, params);
    }

    @SuppressWarnings("unchecked")
    public List<SmsWhite> selectByObjType(int objType) {
        String hql = "from SmsWhite w where w.objType=:objType";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("objType", objType);
        return this.find(hql, params);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public DataGrid selectByPager(int objType, String objName, int index, int rows) {
        String hql = "from SmsWhite t";
        String key = " where";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Only type values 0 to 3 filter the query; any other number, such as -1, means "all
        // types".
        if (objType >= 0 && objType <= 3) {
            hql += (key + " t.objType =:objType");
            paramMap.put("objType", objType);
            // After the first condition, later conditions must be joined with " and" instead of a
            // second " where".
            key = " and";
        }
        if (Validate.isNotEmpty(objName)) {
            hql += (key + " t.objName like :objName");
            // The name is wrapped in % so it matches anywhere in objName.
            paramMap.put("objName", "%" + objName + "%");
        }
        DataGrid dg = new DataGrid();

        // The ordering is appended only to the row query, because the count query below must stay
        // a plain "select count(*) from ...".
        dg.setRows(find(hql + " order by t.objType desc, t.objName asc", paramMap, index, rows));
        // Total counts every match under the same filters, while rows holds only the page that
        // index and rows select.
        dg.setTotal(count("select count(*) " + hql, paramMap));

        return dg;
    }

    public void deleteById(String whiteId) {
        // A bulk HQL delete; an unknown id simply deletes nothing.
        String hql = "delete from SmsWhite t where t.whiteId=:whiteId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("whiteId", whiteId);
        this.executeHql(hql, paramMap);
    }

    // 数据库表空間監控
    public DataGrid systemExamination(SystemStatePO systemState, String dbUser, String dbPassWd) {
        // The driver class name is read twice: db_flag serves only the substring vendor checks
        // below, and db_driver is what Class.forName loads.
        InputStream proper = WhiteDaoImpl.class.getResourceAsStream("/config.properties");
        Properties props = new Properties();
        String db_flag = "";
        String db_url = "";
        String sql = "";
        String db_driver = "";
        String sql_dbspace = "";
        try {
            props.load(proper);
            db_flag = props.getProperty("dataSource.driverClassName");
            db_url = props.getProperty("dataSource.url");
            db_driver = props.getProperty("dataSource.driverClassName");

        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] dbconnect_arr = db_url.split("/");
        // Oracle and DB2 queries return five columns (name, total MB, free MB, used MB, percent).
        // PostgreSQL and MySQL queries return two (name, used MB). sql_dbspace, set only for
        // Oracle and DB2, finds the tablespace holding T01_IDX_OBJECT so that row can be marked.
        if (db_flag.contains("oracle")) {
            // Oracle percent is ROUND((total-free)/total,4)*100, e.g. total 1000 and free 250 give
            // 0.75*100 = 75.
            sql =
                    "SELECT a.tablespace_name as tablespace,total/1024/1024 as total"
                            + " ,free/1024/1024 as free ,(total - free)/1024/1024 as used ,"
                            + "ROUND((total - free) / total, 4) * 100 as per FROM (SELECT tablespace_name, SUM(bytes) free "
                            + " FROM DBA_FREE_SPACE GROUP BY tablespace_name) a, (SELECT tablespace_name, SUM(bytes) total "
                            + " FROM DBA_DATA_FILES   GROUP BY tablespace_name) b " + " WHERE a.tablespace_name = b.tablespace_name";
            sql_dbspace = "select tablespace_name from user_tables where table_name='T01_IDX_OBJECT'";
        }

        if (db_flag.contains("db2")) {
            // DB2 percent uses integer page arithmetic, e.g. 300 used of 1000 total pages gives
            // 30.
            sql =
                    "select tbsp_name as TBSPNAME,bigint(TBSP_TOTAL_PAGES*TBSP_PAGE_SIZE)/1024/1024 as TOTAL,bigint(TBSP_FREE_PAGES*TBSP_PAGE_SIZE)/1024/1024 as FREE,bigint(TBSP_USED_PAGES*TBSP_PAGE_SIZE)/1024/1024 as USED,(TBSP_USED_PAGES*100)/TBSP_TOTAL_PAGES as per"
                            + " from table(MON_GET_TABLESPACE( '',-2))";
            sql_dbspace = "select distinct tbspace from syscat.tables where  tabname ='T01_IDX_OBJECT' ";
        }
        if (db_flag.contains("postgresql")) {
            sql = "select pg_database.datname, pg_database_size(pg_database.datname)/1024/1024 AS USED from pg_database ";
        }
        if (db_flag.contains("mysql")) {
            sql =
                    "select TABLE_SCHEMA,truncate((sum(data_length)+sum(index_length))/1024/1024,2)"
                            + " as USED from information_schema.tables " + " group by TABLE_SCHEMA ORDER BY USED";
        }
        DataGrid dg = new DataGrid();
        List<SystemStatePO> resultList = new ArrayList<SystemStatePO>();
        // 获取用户及密码进行访问
        if (Validate.isNotEmpty(dbUser) && Validate.isNotEmpty(dbPassWd)) {
            Connection con = null;
            PreparedStatement pre_result = null;
            PreparedStatement user_space = null;
            try {
                Class.forName(db_driver);
                con = DriverManager.getConnection(db_url, dbUser, dbPassWd);
                pre_result = con.prepareStatement(sql);
                ResultSet result = pre_result.executeQuery();
                String get_space = new String();
                // sql_dbspace stays empty for PostgreSQL and MySQL, so the tablespace lookup runs
                // only for Oracle or DB2.
                if (Validate.isNotEmpty(sql_dbspace)) {
                    user_space = con.prepareStatement(sql_dbspace);
                    ResultSet space = user_space.executeQuery();
                    // If several rows come back, get_space keeps the value of the last one.
                    while (space.next()) {
                        System.out.print(space.getString(1));
                        get_space = space.getString(1);
                    }
                }
                SystemStatePO sys2;
                while (result.next()) {
                    sys2 = new SystemStatePO();
                    // For Oracle and DB2, column positions follow the SELECT order: 1 name, 2 total,
                    // 3 free, 4 used, 5 percent; setters are called out of order but map by index.
                    if (Validate.isNotEmpty(get_space) && get_space.equals(result.getString(1))) {
                        sys2.setTablespace(result.getString(1) + ("(当前用户)"));
                    } else {
                        sys2.setTablespace(result.getString(1));
                    }
                    // An empty sql_dbspace means the two-column result shape, so only used is
                    // read, from column 2.
                    if (Validate.isEmpty(sql_dbspace)) {
                        sys2.setUsed(result.getString(2));
                    } else {
                        sys2.setUsed(result.getString(4));
                        sys2.setTotal(result.getString(2));
                        sys2.setFree(result.getString(3));
                        sys2.setPer(result.getString(5));
                    }
                    resultList.add(sys2);
                }
                // Total is set only when every query succeeded; after an exception the grid keeps
                // the rows gathered so far without a total.
                dg.setTotal((long) resultList.size());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                String dbName = new String();
                // For PostgreSQL and MySQL, column 0 (datname or TABLE_SCHEMA) is compared with
                // the database name taken from the URL.
                if (db_flag.contains("postgresql") || db_flag.contains("mysql")) {
                    dbName = dbconnect_arr[dbconnect_arr.length - 1];
                    List<?> results = findsql(sql);
                    if (results.size() != 0) {
                        for (Object object : results) {
                            Object[] cols = (Object[]) object;
                            SystemStatePO sysState = new SystemStatePO();
                            if (dbName.equals(ObjectTools.toStr(cols[0]))) {
                                sysState.setTablespace(ObjectTools.toStr(cols[0]) + ("(当前用户)"));
                            } else {
                                sysState.setTablespace(ObjectTools.toStr(cols[0]));
                            }
                            sysState.setUsed(ObjectTools.toStr(cols[1]));
                            resultList.add(sysState);
                        }
                    }
                } else {
                    // Any vendor other than PostgreSQL or MySQL takes the first row of sql_dbspace
                    // as the current tablespace. An empty result makes get(0) throw, and the catch
                    // below only prints it.
                    List<?> dbSpaces = findsql(sql_dbspace);
                    dbName = (String) dbSpaces.get(0);
                    if (Validate.isEmpty(dbName)) {
                        // This exception is raised inside the try, so the catch below prints it
                        // and the method still returns a grid with empty rows.
                        throw BiException.instance("无法获取当前数据库名");
                    }
                    List<?> results = findsql(sql);
                    if (results.size() != 0) {
                        for (Object object : results) {
                            Object[] cols = (Object[]) object;
                            SystemStatePO sysState = new SystemStatePO();
                            if (dbName.equals(ObjectTools.toStr(cols[0]))) {
                                sysState.setTablespace(ObjectTools.toStr(cols[0]) + ("(当前用户)"));
                            } else {
                                sysState.setTablespace(ObjectTools.toStr(cols[0]));
                            }

                            sysState.setTotal(ObjectTools.toStr(cols[1]));
                            sysState.setFree(ObjectTools.toStr(cols[2]));
                            sysState.setUsed(ObjectTools.toStr(cols[3]));
                            sysState.setPer(ObjectTools.toStr(cols[4]));

                            resultList.add(sysState);
                        }
                    }
                }
                dg.setTotal((long) resultList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Rows are always set, as an empty list when nothing was read or a query failed.
        dg.setRows(resultList);

        return dg;
    }

    // 系统异常检测
    public sysCheckParam sysEx() {
        // 获取sql并执行得到返回值
        List<String> sqlList =
                WhiteDaoImpl.readResourceByLines("/checksql.txt");
        // Each line of checksql.txt is run as one SQL query, in file order. Any returned row
        // labels that check "存在垃圾数据", and an empty result labels it "正常". The file must supply at
        // least 29 lines, because the setters below read indexes 0 to 28; fewer lines make get()
        // throw IndexOutOfBoundsException.
        List<String> resultlist = new ArrayList<String>();
        sysCheckParam sysCh = new sysCheckParam();
        for (String sql : sqlList) {
            List<?> result = this.findsql(sql);
            if (result.size() != 0) {
                resultlist.add("存在垃圾数据");
            } else {
                resultlist.add("正常");
            }
        }
        // Each setter takes a fixed index, so line n of checksql.txt always fills the field for
        // index n, and reordering the file reassigns the results.
        sysCh.setPlan_node(ObjectTools.toStr(resultlist.get(0)));// 运行计划-节点
        sysCh.setPlan_info(ObjectTools.toStr(resultlist.get(1)));// 运行计划-应用
        sysCh.setPlan_nodeinfo(ObjectTools.toStr(resultlist.get(2)));// 运行计划-节点-应用
        sysCh.setTask_plan(ObjectTools.toStr(resultlist.get(3)));// 运行任务-计划
        sysCh.setTask_node(ObjectTools.toStr(resultlist.get(4)));// 运行任务-节点
        sysCh.setTask_info(ObjectTools.toStr(resultlist.get(5)));// 运行任务-应用
        sysCh.setTask_job(ObjectTools.toStr(resultlist.get(6)));// 运行任务-作业
        sysCh.setTask_seq(ObjectTools.toStr(resultlist.get(7)));// 运行任务-序列
        sysCh.setSeq_node(ObjectTools.toStr(resultlist.get(8)));// 运行作业序列-节点
        sysCh.setSeq_info(ObjectTools.toStr(resultlist.get(9)));// 运行作业序列-应用
        sysCh.setSeq_jobinfo(ObjectTools.toStr(resultlist.get(10)));// 运行作业序列-应用-作业
        sysCh.setSeq_takinfo(ObjectTools.toStr(resultlist.get(11)));// 任务序列-应用-作业
        sysCh.setJob_node(ObjectTools.toStr(resultlist.get(12)));// 运行作业-节点
        sysCh.setJob_info(ObjectTools.toStr(resultlist.get(13)));// 运行作业-应用
        sysCh.setEvt_id_src(ObjectTools.toStr(resultlist.get(14)));// 全局事件
        sysCh.setEvt_id_rela(ObjectTools.toStr(resultlist.get(15)));
        sysCh.setEvt_src(ObjectTools.toStr(resultlist.get(16)));
        sysCh.setEvt_rela(ObjectTools.toStr(resultlist.get(17)));
        sysCh.setEvtflow_id_src(ObjectTools.toStr(resultlist.get(18)));//工作流事件
        sysCh.setEvtflow_src(ObjectTools.toStr(resultlist.get(19)));
        sysCh.setEvtflow_rela(ObjectTools.toStr(resultlist.get(20)));
        sysCh.setQue_wait_job(ObjectTools.toStr(resultlist.get(21)));//队列
        sysCh.setQue_wait_seq(ObjectTools.toStr(resultlist.get(22)));
        sysCh.setQue_wait_task(ObjectTools.toStr(resultlist.get(23)));
        sysCh.setQue_wait_plan(ObjectTools.toStr(resultlist.get(24)));
        sysCh.setQue_res_job(ObjectTools.toStr(resultlist.get(25)));
        sysCh.setQue_deal_job(ObjectTools.toStr(resultlist.get(26)));
        sysCh.setQue_deal_task(ObjectTools.toStr(resultlist.get(27)));
        sysCh.setQue_deal_plan(ObjectTools.toStr(resultlist.get(28)));
        return sysCh;
    }

    /**
     * Reads a file-system path line by line. On any exception it prints the error and returns the
     * lines read up to that point.
     */
    public static List<String> readFileByLines(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        String temp = null;
        List<String> names = new ArrayList<String>();
        try {
            reader = new BufferedReader(new FileReader(file));
            while ((temp = reader.readLine()) != null) {
                names.add(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return names;
        }
        return names;
    }

    /**
     * Looks the name up on the classpath, and a leading "/" resolves from the root. A missing
     * resource makes the reader constructor throw NullPointerException, which is caught, and the
     * list comes back empty.
     */
    private static List<String> readResourceByLines(String resource) {
        List<String> names = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(WhiteDaoImpl.class.getResourceAsStream(resource)));
            String temp;
            while ((temp = reader.readLine()) != null) {
                names.add(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return names;
    }

    @SuppressWarnings("rawtypes")
    // 节点磁盘
    public DataGrid systemNodeDiskSpace(SystemNodeDiskSpacePO systemNodeSpace) {
        // sql1 holds only the selected columns, so sql2, the shared FROM/WHERE part, can also feed
        // the count query. Rows must have pi.ext_column_1 equal to '0'.
        String sql1 =
                "select pi.pnode_name,pr.swap_free,pr.swap_used,pr.swap_used_per " ;
        String sql2 =" from t02_pnode_resstat pr "
                    + "left join  t02_pnode_info pi on pr.pnode_id=pi.pnode_id " 
                    +"left join t02_pnode_stat ps on ps.pnode_id=pi.pnode_id "
                    + "where pi.ext_column_1='0' ";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (Validate.isNotEmpty(systemNodeSpace.getPnodeName())) {
            // Both sides are upper-cased, so the name filter ignores case, e.g. "ab" binds as
            // "%AB%".
            sql2 += " and upper(pi.pnode_name) like :pnodeName";
            paramMap.put("pnodeName", "%" + systemNodeSpace.getPnodeName().toUpperCase() + "%");
        }
        DataGrid dg = new DataGrid();
        // Total and rows come from the same filters, and no paging is applied to the rows.
        dg.setTotal(this.countSql("select count(*)  " + sql2, paramMap));
        List<?> results = this.findsql(sql1 + sql2, paramMap);
        List<SystemNodeDiskSpacePO> resultList = new ArrayList<SystemNodeDiskSpacePO>();
        if (results.size() != 0) {
            for (Object object : results) {
                Object[] cols = (Object[]) object;
                SystemNodeDiskSpacePO nodeDiskSpace = new SystemNodeDiskSpacePO();
                nodeDiskSpace.setPnodeName(ObjectTools.toStr(cols[0]));
                nodeDiskSpace.setSwapFree(ObjectTools.toStr(cols[1]));
                nodeDiskSpace.setSwapUsed(ObjectTools.toStr(cols[2]));
                nodeDiskSpace.setSwapUsedPer(ObjectTools.toStr(cols[3]));
                resultList.add(nodeDiskSpace);
            }
        }
        dg.setRows(resultList);
        return dg;
    }

    // 交换区使用率超过80%的记录数/总记录数
    public String per() {
        // Returns "matching/total" as text; for example, 3 rows with swap_used_per above 80 and
        // nonzero swap_used out of 10 rows give "3/10".
        String sql1 = "select count(*) from t02_pnode_resstat";
        String sql2 = "select count(*) from t02_pnode_resstat where swap_used_per>80 and swap_used <>0 ";
        List<?> totalCount = this.findsql(sql1);
        List<?> usedCount = this.findsql(sql2);
        String re = usedCount.get(0) + "/" + totalCount.get(0);
        return re;
    }

    public List<?> getEvtSrcDesMap() {
        // Merges source/destination event id pairs from the global and the flow event tables.
        // Pairs with no destination are dropped by the null filter, and UNION plus DISTINCT leave
        // each pair once. Each element holds the two columns evt_src_id and evt_des_id.
        String sql = "select distinct  *  from "
                + " ( (select a.evt_src_id ,b.evt_des_id from t04_evt_glob_src a left join t04_evt_glob_rela b on a.evt_id = b.evt_id where b.evt_des_id is not null) "
                + " union (select a.evt_src_id ,b.evt_des_id from t04_evt_flow_info a left join t04_evt_flow_rela b on a.evt_id = b.evt_id where b.evt_des_id is not null) "
                + " ) tab";
        List<?> data = this.findsql(sql);
        return data;

    }

}
