/*
 * Manages GroupPlanInfo groups owned by the user who created them. It lists groups by owner, looks
 * them up and deletes them by id, and checks for duplicate names. A native SQL query finds the
 * latest plan date across a group's members.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.GroupPlanInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GroupPlanInfoDaoImpl extends BaseDaoImpl<GroupPlanInfo> {

    public List<GroupPlanInfo> getGroupList(String userId) {
        String hql = "from GroupPlanInfo t where t.createUser=:userId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userId", userId);
        List<GroupPlanInfo> list = this.find(hql, paramMap);
        return list;
    }

    public void deleteById(String groupId) {
        String sql = "delete from GroupPlanInfo t where t.groupId=:groupId";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", groupId);
        this.executeHql(sql, params);
    }

    /**
     * True when the same creating user already has a group with this name. A null groupId marks a
     * new group; otherwise the group itself is excluded with groupId !=, so saving it under its
     * own unchanged name does not count as a clash.
     */
    public boolean checkName(GroupPlanInfo groupPlanInfo) {
        String hql = "";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (groupPlanInfo.getGroupId() == null) {
            // add
            hql = "from  GroupPlanInfo t where t.groupName= :groupName and t.createUser = :createUser";
        } else {
            // modify
            hql = "from  GroupPlanInfo t where t.groupName= :groupName and t.groupId != :groupId and t.createUser = :createUser";
            paramMap.put("groupId", groupPlanInfo.getGroupId());
        }
        paramMap.put("groupName", groupPlanInfo.getGroupName());
        paramMap.put("createUser", groupPlanInfo.getCreateUser());
        boolean result = false;
        if (this.selectFirst(hql, paramMap) != null) {
            result = true;
        }
        return result;
    }

    public GroupPlanInfo selectById(String groupId) {
        String hql = "from GroupPlanInfo t where t.groupId =:groupId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("groupId", groupId);

        return this.selectFirst(hql, paramMap);
    }

    public List<?> getGroupPlanMaxDate(String groupId) {

        // The left join keeps group list rows that have no plan_stat match, and the aggregate
        // without group by yields one row, whose plan_date is null when none of the group's
        // objects has a dated plan.
        String sql = "select max(t2.plan_date) plan_date from t04_group_plan_list t1 left join t05_plan_stat t2 on t1.obj_id = t2.node_id where t1.group_id=:groupId";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("groupId", groupId);
        List<?> datas = this.findsql(sql, map);
        return datas;
    }

}
