package com.seltaza.moia.dao.impl;

import com.seltaza.moia.dao.BaseDaoI;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Hibernate base of every DAO. HQL and SQL parameters are bound by name; pages are counted from 1,
 * so page 1 with rows 10 returns rows 1 to 10. The query methods return raw lists, because a row
 * is an entity, an Object[] or a single value depending on the select.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class BaseDaoImpl<T> implements BaseDaoI<T> {

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Ids passed to deleteHqlbat and findHqlBat are bound in groups of this size.
	 */
	private static final int BAT_SIZE = 1000;

	protected Session getCurrentSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * A Collection or array value is bound as a list, for "in (:name)".
	 */
	private void setParams(Query q, Map<String, Object> params) {
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				Object value = e.getValue();
				if (value instanceof Collection) {
					q.setParameterList(e.getKey(), (Collection) value);
				} else if (value instanceof Object[]) {
					q.setParameterList(e.getKey(), (Object[]) value);
				} else {
					q.setParameter(e.getKey(), value);
				}
			}
		}
	}

	private void setPage(Query q, int page, int rows) {
		q.setFirstResult((page - 1) * rows).setMaxResults(rows);
	}

	public Serializable insert(Object instance) {
		return getCurrentSession().save(instance);
	}

	/**
	 * Saves and flushes at once, so the row is written before the next statement of a batch.
	 */
	public void saveBatch(Object instance) {
		getCurrentSession().save(instance);
		getCurrentSession().flush();
	}

	public void delete(Object instance) {
		getCurrentSession().delete(instance);
	}

	public void update(Object instance) {
		getCurrentSession().update(instance);
	}

	public void insertOrUpdate(Object instance) {
		getCurrentSession().saveOrUpdate(instance);
	}

	/**
	 * Saves or updates and flushes at once, so the row is written before the next statement of a
	 * batch.
	 */
	public void insertOrUpdateBatch(Object instance) {
		getCurrentSession().saveOrUpdate(instance);
		getCurrentSession().flush();
	}

	public void deleteList(List<?> list) {
		for (Object o : list) {
			getCurrentSession().delete(o);
		}
	}

	public T selectById(Class<T> c, Serializable id) {
		return (T) getCurrentSession().get(c, id);
	}

	public T selectFirst(String hql) {
		return selectFirst(hql, null);
	}

	public T selectFirst(String hql, Map<String, Object> params) {
		List<T> l = find(hql, params, 1, 1);
		if (l.size() > 0) {
			return l.get(0);
		}
		return null;
	}

	public List<T> findAll(Class<T> c) {
		return getCurrentSession().createCriteria(c).list();
	}

	public List find(String hql) {
		return find(hql, null);
	}

	public List find(String hql, Map<String, Object> params) {
		Query q = getCurrentSession().createQuery(hql);
		setParams(q, params);
		return q.list();
	}

	public List find(String hql, int page, int rows) {
		return find(hql, null, page, rows);
	}

	public List find(String hql, Map<String, Object> params, int page, int rows) {
		Query q = getCurrentSession().createQuery(hql);
		setParams(q, params);
		setPage(q, page, rows);
		return q.list();
	}

	/**
	 * Rows come back as the native query gives them: an Object[] per row, or the value itself
	 * when one column is selected.
	 */
	public List findsql(String sql) {
		return findsql(sql, null);
	}

	public List findsql(String sql, Map<String, Object> params) {
		Query q = getCurrentSession().createSQLQuery(sql);
		setParams(q, params);
		return q.list();
	}

	public List findsql(String sql, int page, int rows) {
		return findsql(sql, null, page, rows);
	}

	public List findsql(String sql, Map<String, Object> params, int page, int rows) {
		Query q = getCurrentSession().createSQLQuery(sql);
		setParams(q, params);
		setPage(q, page, rows);
		return q.list();
	}

	/**
	 * Runs the HQL and returns its rows unchanged (an Object[] per row); the callers read the
	 * columns by index.
	 */
	public List findmap(String hql, Map<String, Object> params) {
		return find(hql, params);
	}

	public Object findUnique(String hql, Map<String, Object> params) {
		Query q = getCurrentSession().createQuery(hql);
		setParams(q, params);
		return q.uniqueResult();
	}

	public Object findUniqueSql(String sql, Map<String, Object> params) {
		Query q = getCurrentSession().createSQLQuery(sql);
		setParams(q, params);
		return q.uniqueResult();
	}

	public Long count(String hql) {
		return count(hql, null);
	}

	public Long count(String hql, Map<String, Object> params) {
		return (Long) findUnique(hql, params);
	}

	/**
	 * The database gives count(*) as its own number type, so it is turned into a Long here.
	 */
	public Long countSql(String sql) {
		return countSql(sql, null);
	}

	public Long countSql(String sql, Map<String, Object> params) {
		Object obj = findUniqueSql(sql, params);
		return obj == null ? 0L : ((Number) obj).longValue();
	}

	public int executeHql(String hql) {
		return executeHql(hql, null);
	}

	public int executeHql(String hql, Map<String, Object> params) {
		Query q = getCurrentSession().createQuery(hql);
		setParams(q, params);
		return q.executeUpdate();
	}

	public int executeSql(String sql) {
		return executeSql(sql, null);
	}

	public int executeSql(String sql, Map<String, Object> params) {
		Query q = getCurrentSession().createSQLQuery(sql);
		setParams(q, params);
		return q.executeUpdate();
	}

	/**
	 * hql ends with "where "; the condition on column over ids is appended as
	 * "(column in (:ids0) or column in (:ids1) ...)", 1000 ids a group.
	 */
	public void deleteHqlbat(String hql, Map<String, Object> params, String column, List<String> ids) {
		executeHql(hql + batWhere(column, ids, params), params);
	}

	/**
	 * Query counterpart of deleteHqlbat.
	 */
	public List findHqlBat(String hql, String column, List<String> ids, Map<String, Object> params) {
		return find(hql + batWhere(column, ids, params), params);
	}

	/**
	 * An empty id list gives " in ('') ", which matches nothing, as ExportDaoImpl.getbat does.
	 */
	private String batWhere(String column, List<String> ids, Map<String, Object> params) {
		if (ids.size() == 0) {
			return column + " in ('') ";
		}
		StringBuilder where = new StringBuilder("(");
		for (int i = 0, j = 0; i < ids.size(); i += BAT_SIZE, j++) {
			if (j != 0) {
				where.append(" or ");
			}
			where.append(column).append(" in (:ids").append(j).append(") ");
			params.put("ids" + j, ids.subList(i, Math.min(i + BAT_SIZE, ids.size())));
		}
		return where.append(")").toString();
	}
}
