/*
 * Reads the parameter values recorded for one node run and attaches each value's type from its
 * definition. selectJobParamExec joins the executed rows with the definitions in native SQL and
 * passes the raw rows to changeJobModel. That method builds JobParamExec objects by column
 * position and replaces values of type "3" with a fixed mask.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobParamExec;
import com.seltaza.moia.util.ObjectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class JobParamExecDaoImpl extends BaseDaoImpl<JobParamExec> {
    public List<JobParamExec> selectJobParamExec(String nodeId, String instNum) {
        // Because the WHERE clause requires a.param_id=b.param_id and a non-null b.param_type, an
        // executed value with no matching definition, or whose type is null, is dropped even
        // though the join is written as a left join.
        String sql = "select a.*,b.param_type from t05_job_param_exec a left join  t04_job_param b on a.job_id=b.job_id"
                + " where a.param_id=b.param_id and b.param_type is not null " + " and a.node_id=:nodeId and a.inst_num=:instNum order by a.param_order asc";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("nodeId", nodeId);
        paramMap.put("instNum", instNum);
        List<?> rs = findsql(sql, paramMap);
        return changeJobModel(rs);
    }

    /**
     * This returns null when the query gives null, and otherwise a list, possibly empty, with one
     * entry per row and columns read by index.
     */
    private List<JobParamExec> changeJobModel(List<?> rs) {
        if (rs == null) {
            return null;
        }
        List<JobParamExec> jobParamExecList = new ArrayList<JobParamExec>();
        for (Object object : rs) {
            Object[] objs = (Object[]) object;
            JobParamExec jpe = new JobParamExec();
            jpe.setNodeId(ObjectTools.toStr(objs[0]));
            jpe.setJobId(ObjectTools.toStr(objs[1]));
            jpe.setOrgCode(ObjectTools.toStr(objs[2]));
            jpe.setInstNum(ObjectTools.toStr(objs[3]));
            jpe.setJobDate(ObjectTools.toStr(objs[4]));
            jpe.setParamName(ObjectTools.toStr(objs[5]));
            jpe.setParamId(ObjectTools.toStr(objs[6]));
            jpe.setParamOrder(ObjectTools.toStr(objs[7]));
            jpe.setParamProfix(ObjectTools.toStr(objs[8]));

            // param_type 3 values are masked
            if ("3".equals(ObjectTools.toStr(objs[14]))) {
                jpe.setParamVal("******");
            } else {
                jpe.setParamVal(ObjectTools.toStr(objs[9]));
            }
            // The first two extension columns are read as ints and the last two as strings.
            jpe.setExtClumn1(ObjectTools.toInt(objs[10]));
            jpe.setExtClumn2(ObjectTools.toInt(objs[11]));
            jpe.setExtClumn3(ObjectTools.toStr(objs[12]));
            jpe.setExtClumn4(ObjectTools.toStr(objs[13]));
            jobParamExecList.add(jpe);
        }
        return jobParamExecList;
    }
}
