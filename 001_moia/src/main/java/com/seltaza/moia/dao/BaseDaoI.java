/*
 * Declares the generic data-access contract used by the entity DAOs: saving, deleting and updating
 * single objects, loading by id, and running HQL or native SQL queries. Queries take named
 * parameters as a map keyed by the parameter name, and some also take page and row limits, return
 * counts or run bulk statements.
 */
package com.seltaza.moia.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * T is the entity type returned by the typed queries; the write methods take Object, so T does not
 * restrict what they accept.
 */
public interface BaseDaoI<T > {

	public Serializable insert(Object instance);
	
	public void delete(Object instance);
	
	public void update(Object instance);
	
	public void insertOrUpdate(Object instance);

	public void deleteList(List<?> list);

	public T selectById(Class<T> c, Serializable id);

	public T selectFirst(String hql);

	public T selectFirst(String hql, Map<String, Object> params);

	public List<T> find(String hql);

	public List<T> findsql(String sql);

	public List<T> find(String hql, Map<String, Object> params);
	
	public List<T> find(String hql, int page, int rows);

	public List<T> find(String hql, Map<String, Object> params, int page, int rows);

	public Long count(String hql);

	public Long count(String hql, Map<String, Object> params);

	public int executeHql(String hql);

	public int executeHql(String hql, Map<String, Object> params);
	
	public List<T> findsql(String sql,int page, int rows);

	public List<Map<?,?>> findmap(String sql,Map<String, Object> params);
	
	public List<T> findsql(String sql, Map<String, Object> params, int page, int rows);
}
