/*
 * Lists, bulk-upserts and deletes count-plan records, each keyed by plan, organisation code and
 * batch number, all through the count-plan DAO. appendOrModifyNotCountPlan builds each record from
 * an existing plan looked up in the plan DAO. It also checks the organisation code against the
 * organisation DAO before writing. The listing and removal methods pass their arguments straight
 * to the DAO.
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
public class NotCountPlanServiceImpl {

    @Resource
    private CountPlanDaoImpl CountPlanService;
    @Autowired
    private PlanDaoImpl planDao;
    @Autowired
    private OrgDaoImpl orgDao;

    /**
     * Filters and the rows/page paging values go unchanged to selectNotCountPlans, which builds
     * the grid.
     */
    public DataGrid getNotCountPlans(String planName,String planDesc,String planType,String orgCode,String batchNum,int rows,int page){
        return CountPlanService.selectNotCountPlans(planName,planDesc,planType,orgCode,batchNum,rows,page);
    }

    /**
     * planids is comma-separated and each id is looked up on its own, so "p1,p2" with a blank
     * orgCode and batchNum upserts two records with org "00000" and batch "1".
     */
    public void appendOrModifyNotCountPlan(String planids,String orgCode,String batchNum){
        String[] planIds = planids.split(",");
        // A given orgCode must exist before any record is written; otherwise a BiException stops
        // the whole call.
        if(Validate.isNotEmpty(orgCode)){
            if(Validate.isEmpty(orgDao.selectByCode(orgCode))){
                throw BiException.instance("机构编号"+orgCode+"不存在！");
            }
        }else{
            orgCode = "00000";
        }
        if(Validate.isEmpty(batchNum)){
            batchNum = "1";
        }
        for(int i = 0;i<planIds.length;i++){
            CountPlan notcountPlan = new CountPlan();
            PlnInfo plan = planDao.selectById(planIds[i]);
            // Ids whose lookup gives an empty result are skipped without error, so unknown ids do
            // not stop the others.
            if(Validate.isNotEmpty(plan)){
                notcountPlan.setPlanId(plan.getPlanId());
                notcountPlan.setPlanType(plan.getPlanType());
                notcountPlan.setOrgCode(orgCode);
                notcountPlan.setBatchNum(batchNum);
                // Every record written here carries isCount "2" together with the plan's own id
                // and type.
                notcountPlan.setIsCount("2");
                CountPlanService.insertOrUpdate(notcountPlan);
            }
        }
    }


    public DataGrid getPlans(String planName, String planDesc, String planType, int rows, int page) {
        return CountPlanService.getNotCountPlans(planName,planDesc,planType,rows,page);
    }

    public void removeRow(String planId, String orgCode, String batchNum) {
        CountPlanService.deleteNotCountRow(planId,orgCode,batchNum);
    }

}
