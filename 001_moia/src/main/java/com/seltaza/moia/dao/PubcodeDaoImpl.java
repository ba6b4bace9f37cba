/*
 * Reads and writes SmsPubcode records, converting between the entity and the Pubcode page model by
 * copying same-named properties. datagrid returns one page of all rows, with an optional checked
 * order clause, together with the total row count. save and update copy the page model onto a
 * fresh entity before handing it to the inherited insert or update. The three finders look up a
 * record by code id, by name, or by name under any other id.
 */
package com.seltaza.moia.dao;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SmsPubcode;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Pubcode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class PubcodeDaoImpl extends BaseDaoImpl<SmsPubcode>{
	// sort fields are concatenated into HQL, so only plain property paths are accepted
	private static final Pattern SORT_FIELD = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");

	/**
	 * Only the page uses the query that includes the order clause; the row count runs on the
	 * unordered query without paging.
	 */
	public DataGrid datagrid(Pubcode pubcode) {
		DataGrid dg = new DataGrid();
		String hql = "from SmsPubcode t ";
		List<SmsPubcode> l = find(addOrder(pubcode, hql), pubcode.getPage(), pubcode.getRows());

		// The count is built from the query without the order clause.
		String totalHql = "select count(*) " + hql;
		List<Pubcode> nl = new ArrayList<>();
		changeModel(l, nl);
		dg.setTotal(count(totalHql));
		dg.setRows(nl);
		return dg;
	}
	private String addOrder(Pubcode pubcode, String hql) {
		if (pubcode.getSort() != null) {
			// A sort value that fails the pattern adds no order clause at all; for example,
			// "t.codeName desc" contains a space, so the page comes back unordered.
			if (SORT_FIELD.matcher(pubcode.getSort()).matches()) {
				hql += " order by " + pubcode.getSort();
				String order = pubcode.getOrder();
				// Any other direction, including null, is left out, so the default ascending order
				// applies.
				if ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order)) {
					hql += " " + order;
				}
			}
		}
		return hql;
	}

	private void changeModel(List<SmsPubcode> l, List<Pubcode> nl) {
		// A null or empty result leaves nl empty, so the grid gets no rows.
		if (l != null && l.size() > 0) {
			for (SmsPubcode t : l) {
				Pubcode u = new Pubcode();
				BeanUtils.copyProperties(t, u);
				nl.add(u);
			}
		}
	}
	public void save(Pubcode pubcode) {
		SmsPubcode t = new SmsPubcode();
		Pubcode n =pubcode;
		BeanUtils.copyProperties(n, t);
		this.insert(t);
	}
	public void update(Pubcode pubcode) {
		SmsPubcode t = new SmsPubcode();
		Pubcode n =pubcode;
		BeanUtils.copyProperties(n, t);
		this.update(t);
	}

	public SmsPubcode findPubcode(Pubcode pubcode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from SmsPubcode t where t.codeId =:codeId";
		paramMap.put("codeId", pubcode.getCodeId());
		List<SmsPubcode> t = this.find(hql, paramMap);
		SmsPubcode n = new SmsPubcode();
		// Both zero and several matches give null, so callers see a result only when the code id
		// is unique.
		if(t.size()==1) {
			n = t.get(0);
		} else {
			n = null;
		}
		return n;
	}

	public SmsPubcode findPubcodeByName(Pubcode pubcode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from SmsPubcode t where t.codeName =:codeName";
		paramMap .put("codeName", pubcode.getCodeName());
		List<SmsPubcode> t = this.find(hql, paramMap);
		SmsPubcode n = new SmsPubcode();
		// With several rows of the same name, the first one returned wins; the query has no
		// ordering.
		if (t.size() > 0) {
			n = t.get(0);
		} else {
			n = null;
		}
		return n;
	}

	public SmsPubcode findPubcodeById(Pubcode pubcode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// A non-null result means some other record already holds this name.
		String hql = "from SmsPubcode t where t.codeId <>:codeId  and t.codeName=:codeName";
		paramMap.put("codeId", pubcode.getCodeId());
		paramMap.put("codeName", pubcode.getCodeName());
		List<SmsPubcode> t = this.find(hql, paramMap);
		SmsPubcode n = new SmsPubcode();
		if(t.size()>0) {
			n = t.get(0);
		} else {
			n = null;
		}
		return n;
	}
}
