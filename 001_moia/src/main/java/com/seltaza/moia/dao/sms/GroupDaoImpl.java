/*
 * Paged and direct lookups on Group records. Both pager methods build an optional name-fragment
 * filter once and append ordering only to the row query. They prefix the same filter with select
 * count(*) for the total, so rows and total describe the same selection. depexpdatagrid reshapes
 * each group into a map keyed objId, objName and objDesc.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.Group;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GroupDaoImpl extends BaseDaoImpl<Group> {

    /**
     * index and rows go straight to find as page and page size, and a blank name leaves out the
     * where clause; for example, name "adm" matches any groupName containing "adm".
     */
    public DataGrid selectGroupByPager(String name, int index, int rows) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        DataGrid dg = new DataGrid();
        String hql = "from Group t";
        if (Validate.isNotEmpty(name)) {
            hql += " where t.groupName like :groupName";
            paramMap.put("groupName", "%" + name + "%");
        }
        dg.setRows(this.find(hql + " order by t.groupName", paramMap, index, rows));
        dg.setTotal(this.count("select count(*) " + hql, paramMap));
        return dg;
    }

    /**
     * 按名称分页查询分组信息
     */
    public DataGrid depexpdatagrid(String objName, String rows, String page) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        DataGrid dg = new DataGrid();
        String hql = "from Group t";
        if (Validate.isNotEmpty(objName)) {
            hql += " where t.groupName like :groupName";
            paramMap.put("groupName", "%" + objName + "%");
        }

        List<Group> groups = this.find(hql + " order by t.groupName", paramMap, Integer.valueOf(page), Integer.valueOf(rows));

        List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
        if (groups != null && groups.size() > 0) {
            for (Group group : groups) {
                Map<Object, Object> map = new HashMap<Object, Object>();
                map.put("objId", group.getGroupId());
                map.put("objName", group.getGroupName());
                map.put("objDesc", group.getGroupDesc());

                relist.add(map);
            }
        }
        dg.setRows(relist);
        dg.setTotal(this.count("select count(*) " + hql, paramMap));
        return dg;
    }

    /**
     * The whole id array is bound to the single :ids parameter of the in clause.
     */
    public List<Group> selectGroupList(String[] ids) throws SQLException {
        String sql = "from Group t where t.groupId in(:ids)";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ids", ids);
        return this.find(sql, params);
    }

    /**
     * Exact name match; returns the first group found, as selectFirst gives it.
     */
    public Group selectGroupByName(String groupName) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from Group t where t.groupName=:groupName";
        paramMap.put("groupName", groupName);
        return this.selectFirst(hql, paramMap);
    }

    public Group selectGroupById(String groupId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from Group t where t.groupId=:groupId";
        paramMap.put("groupId", groupId);
        return this.selectFirst(hql, paramMap);
    }

}
