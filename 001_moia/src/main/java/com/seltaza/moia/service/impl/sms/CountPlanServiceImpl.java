/*
 * Marks chosen plans to be counted for an org code and batch, and passes list and delete requests
 * for count plan records straight to the DAOs. appendOrModifyCountirrPlan validates the org, fills
 * defaults, looks up each plan by id and upserts a count record built from it.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CountPlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.model.control.CountPlan;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CountPlanServiceImpl {

    @Resource
    private CountPlanDaoImpl countPlanDao;
    @Autowired
    private PlanDaoImpl planDao;
    @Autowired
    private OrgDaoImpl orgDao;

    public DataGrid getCountPlans(String planName,String planDesc,String planType,String orgCode,String batchNum,int rows,int page){
        // Filters and paging are passed unchanged; the DAO builds the grid.
        return countPlanDao.selectCountPlans(planName,planDesc,planType,orgCode,batchNum,rows,page);
    }

    public void appendOrModifyCountirrPlan(String planids,String orgCode,String batchNum){
        // Plan ids come comma-separated; e.g. "P1,P2" yields two count records sharing one org
        // code and batch.
        String[] planIds = planids.split(",");
        // A given org code must exist, or BiException is thrown before any record is written; an
        // empty one becomes "00000".
        if(Validate.isNotEmpty(orgCode)){
            if(Validate.isEmpty(orgDao.selectByCode(orgCode))){
                throw BiException.instance("机构编号"+orgCode+"不存在！");
            }
        }else{
            orgCode = "00000";
        }
        if(Validate.isEmpty(batchNum)){
            // An empty batch number defaults to "1".
            batchNum = "1";
        }
        for(int i = 0;i<planIds.length;i++){
            CountPlan countPlan = new CountPlan();
            PlnInfo plan = planDao.selectById(planIds[i]);
            // Ids with no matching plan are skipped without error; the plan type is taken from the
            // stored plan, not the request, and isCount is always "1".
            if(Validate.isNotEmpty(plan)){
                countPlan.setPlanId(plan.getPlanId());
                countPlan.setPlanType(plan.getPlanType());
                countPlan.setOrgCode(orgCode);
                countPlan.setBatchNum(batchNum);
                countPlan.setIsCount("1");
                countPlanDao.insertOrUpdate(countPlan);
            }
        }
    }

    public DataGrid getPlans(String planName, String planDesc, String planType, int rows, int page) {
        return countPlanDao.getPlans(planName,planDesc,planType,rows,page);
    }

    public void removeRow(String planId, String orgCode, String batchNum) {
        // A row is identified by the plan, org code and batch together.
        countPlanDao.deleteRow(planId,orgCode,batchNum);
    }

}
