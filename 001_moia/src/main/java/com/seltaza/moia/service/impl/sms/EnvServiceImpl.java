/*
 * Maintains environment records, keeps a Zookeeper node per environment name in step with inserts,
 * renames and deletes, and talks to each environment over HTTP. query4Mapping merges a user's
 * mappings with each environment's user list fetched from its URL, and modifyActiveByEnvId probes
 * the URL and stores status 1 or 0. Both use the private httpGet, which throws IOException on any
 * reply other than 200.
 */
package com.seltaza.moia.service.impl.sms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seltaza.moia.dao.sms.EnvDaoImpl;
import com.seltaza.moia.dao.sms.UserMappingDao;
import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * GM端环境（T02_EM_ENV）管理
 */
@Service
public class EnvServiceImpl {

	@Autowired
	private EnvDaoImpl envDao;
	@Autowired
	private UserMappingDao mapDao;
	@Autowired
	private ZookeeperServiceImpl zkService;

	public DataGrid query4DataGrid(EmEnv env, int page, int rows) {
		return envDao.select4DataGrid(env, page, rows);
	}

	public List<EmEnv> findAllEnv() {
		return envDao.findAllEnv();
	}

	public EmEnv searchById(String envId) {
		return envDao.selectById(EmEnv.class, envId);
	}

	/**
	 * 查询全部环境，带用户在各环境的映射用户名及各环境可映射的用户（取自环境的/userController/get4Mapping.action）
	 * @param userId
	 * @return
	 */
	public List<EmEnv> query4Mapping(String userId) {
		// Every environment is returned even when its HTTP call fails; such errors are only
		// printed, leaving envUsers unset for that environment.
		List<EmEnv> envs = envDao.findAllEnv();
		List<UserMapping> maps = mapDao.selectByUser(userId);
		for (EmEnv env : envs) {
			for (UserMapping map : maps) {
				// If a user has several mappings for one environment, the last one in the list
				// wins.
				if (env.getEnvId().equals(map.getEnvId())) {
					env.setMapUser(map.getLoginName());
				}
			}
			try {
				String reply = httpGet(env.getEnvUrl() + "/userController/get4Mapping.action");
				// The reply must be a JSON object; a missing "obj" array leaves envUsers unset,
				// and a reply that is not JSON throws into the catch below.
				JSONArray users = JSON.parseObject(reply).getJSONArray("obj");
				if (users != null) {
					env.setEnvUsers(users.toArray(new String[users.size()]));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return envs;
	}

	/**
	 * 新增环境，并在Zookeeper中创建环境节点
	 */
	public void append(EmEnv env) throws Exception {
		// The name is checked before the insert, and the row is inserted before the Zookeeper node
		// is created; an exception from appendEmenv goes to the caller.
		if (envDao.selectByName(env.getEnvName()) != null) {
			throw BiException.instance("环境[" + env.getEnvName() + "]已存在");
		}
		envDao.insert(env);
		zkService.appendEmenv(env.getEnvName());
	}

	/**
	 * 修改环境，环境名变化时同步Zookeeper中的环境节点
	 */
	public EmEnv modify(EmEnv env) throws Exception {
		EmEnv dbEnv = searchById(env.getEnvId());
		if (dbEnv == null) {
			throw BiException.instance("环境[" + env.getEnvName() + "]不存在");
		}
		EmEnv sameName = envDao.selectByName(env.getEnvName());
		// A same-name record is a conflict only when it is another environment, so saving with an
		// unchanged name passes.
		if (sameName != null && !sameName.getEnvId().equals(env.getEnvId())) {
			throw BiException.instance("环境[" + env.getEnvName() + "]已存在");
		}
		// The old name is taken before it is overwritten because Zookeeper nodes are found by
		// name.
		String oldName = dbEnv.getEnvName();
		// Only name, order, description and URL are taken from the input; status and other stored
		// fields are kept.
		dbEnv.setEnvName(env.getEnvName());
		dbEnv.setEnvOrder(env.getEnvOrder());
		dbEnv.setEnvDesc(env.getEnvDesc());
		dbEnv.setEnvUrl(env.getEnvUrl());
		envDao.update(dbEnv);
		zkService.modifyEmenv(oldName, dbEnv.getEnvName());
		return dbEnv;
	}

	/**
	 * 删除环境及其用户映射，并删除Zookeeper中的环境节点
	 */
	public void remove(String envId) throws Exception {
		EmEnv env = searchById(envId);
		// An unknown id is a no-op.
		if (env == null) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("envId", envId);
		// Mappings are removed by a bulk HQL delete first, then the row, then the Zookeeper node,
		// using the name read before the delete.
		mapDao.executeHql("delete from UserMapping m where m.envId=:envId", params);
		envDao.deleteById(envId);
		zkService.removeEmenv(env.getEnvName());
	}

	/**
	 * 激活环境：环境地址可访问时状态置为1，否则置为0
	 * @param envId
	 * @return 更新状态后的环境
	 */
	public EmEnv modifyActiveByEnvId(String envId) {
		EmEnv env = searchById(envId);
		if (env == null) {
			throw BiException.instance("环境[" + envId + "]不存在");
		}
		// Status stays 0 on any failure, including no connection and a non-200 reply; the response
		// body is discarded.
		int status = 0;
		try {
			httpGet(env.getEnvUrl());
			status = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The new status is both stored and set on the returned object.
		envDao.updateStatus(envId, status);
		env.setEnvStatus(status);
		return env;
	}

	/**
	 * GET请求，返回状态不为200时抛出异常
	 */
	private String httpGet(String url) throws IOException {
		// A new client is made per call and closed in finally, so no connection is kept between
		// calls; the body is decoded as UTF-8.
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(new HttpGet(url));
			try {
				// The status check is inside the inner try so the response is closed even when it
				// throws.
				if (response.getStatusLine().getStatusCode() != 200) {
					throw new IOException(url + " : " + response.getStatusLine());
				}
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				response.close();
			}
		} finally {
			client.close();
		}
	}

}
