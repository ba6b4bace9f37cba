/*
 * Keeps an in-memory copy of monitoring data held in ZooKeeper for each environment and serves it
 * to page queries. It also reads and writes license records and creates or deletes the
 * per-environment znodes. At startup, initZookeeperOnStart makes the znode tree match the
 * environments in the database, fills the caches and attaches one NodeCache per environment on
 * /refresh/<env>. Whenever that node changes, cacheEnvData reloads the plan, count and cluster
 * data into the shared static ZKCacheData map. The search methods only read that map and filter it
 * by the current session's environment mappings; they never contact ZooKeeper.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.EnvDaoImpl;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.model.control.SysLicense;
import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.pageModel.CountMonitor;
import com.seltaza.moia.pageModel.NodeMonitor;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.curator.framework.recipes.cache.NodeCache;
import org.apache.curator.framework.recipes.cache.NodeCacheListener;
import org.apache.zookeeper.data.Stat;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SuppressWarnings({"rawtypes", "unchecked"})
public class ZookeeperServiceImpl {

	// A single thread runs every NodeCache callback, so reloads for different environments happen
	// one at a time.
	private static ExecutorService ZKPool = Executors.newFixedThreadPool(1);
	// One NodeCache per environment name. appendEnvListener checks this map so it never attaches a
	// second cache to the same environment.
	private static Map<String, NodeCache> ZKListener = new HashMap<String, NodeCache>();// 所有域监听器
	// Has up to three keys, "/planlist", "/count" and "/cluster", each created on first use by its
	// cache method. Each value is a map from environment name to that environment's list, so
	// callers cast it to the matching generic type.
	private static Map<String, Object> ZKCacheData = new HashMap<String, Object>();// 监控数据全部列表

	@Autowired
	private EnvDaoImpl envDao;

	// Reads the eight '|'-separated fields of /license and the four integer fields of
	// /license/licstat into one object. It returns null when either node's data is empty, so the
	// caller gets no partly filled license.
	public SysLicense searchLicense() throws Exception {
		SysLicense license = new SysLicense();
		String data = new String((byte[]) Zookeeper.inst().getData().forPath("/license"));
		if (Validate.isEmpty(data)) {
			return null;
		}
		String[] vs = data.split("\\|");
		license.setPrdName(vs[0]);
		license.setPrdVer(vs[1]);
		license.setAuthUser(vs[2]);
		license.setLicType(vs[3]);
		license.setMaxPnode(Integer.valueOf(vs[4]));
		license.setExpireDate(vs[5]);
		license.setLicense(vs[6]);
		license.setLastModify(vs[7]);
		data = new String((byte[]) Zookeeper.inst().getData().forPath("/license/licstat"));
		if (Validate.isEmpty(data)) {
			return null;
		}
		vs = data.split("\\|");
		license.setLicStat(Integer.valueOf(vs[0]));
		license.setJobCount(Integer.valueOf(vs[1]));
		license.setPnodeCount(Integer.valueOf(vs[2]));
		license.setLeftDayes(Integer.valueOf(vs[3]));

		return license;
	}

	// Writes the license back in the same eight-field order that searchLicense reads. It then
	// resets /license/licstat so its first three counters are 0 and its fourth field, read back as
	// leftDayes, is 90.
	public SysLicense modifyLicense(SysLicense lic) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append(lic.getPrdName());
		sb.append("|" + lic.getPrdVer());
		sb.append("|" + lic.getAuthUser());
		sb.append("|" + lic.getLicType());
		sb.append("|" + lic.getMaxPnode());
		sb.append("|" + lic.getExpireDate());
		sb.append("|" + lic.getLicense());
		sb.append("|" + lic.getLastModify());
		Zookeeper.inst().setData().forPath("/license", sb.toString().getBytes());
		Zookeeper.inst().setData().forPath("/license/licstat", "0|0|0|90".getBytes());
		return lic;
	}

	// Creates the environment's license-count and refresh znodes if they are absent, then watches
	// the refresh node. The caches are not filled here; they fill when the new listener fires.
	public void appendEmenv(String envName) throws Exception {
		String path = new StringBuilder("/license/liccount/").append(envName).toString();
		if (Zookeeper.inst().checkExists().forPath(path) == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath(path);
		}
		path = new StringBuilder("/refresh/").append(envName).toString();
		if (Zookeeper.inst().checkExists().forPath(path) == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath(path);
		}
		appendEnvListener(envName);
	}

	// The refresh node must hold text in the form yyyy/MM/dd HH:mm:ss, or parse throws
	// ParseException to the caller.
	public Date searchEnvRefreshDate(String envName) throws Exception {
		String path = new StringBuilder("/refresh/").append(envName).toString();
		String envDate = new String((byte[]) Zookeeper.inst().getData().forPath(path));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return sdf.parse(envDate);
	}

	// A rename is done as a full removal of the old name followed by a fresh append of the new
	// one. Any cached data under the old name is dropped, not moved.
	public void modifyEmenv(String oldName, String newName) throws Exception {
		if (oldName.equals(newName)) {
			return;
		}
		removeEmenv(oldName);
		appendEmenv(newName);
	}

	// Deletes both znode subtrees and closes the listener. It then removes the environment's entry
	// from every map in ZKCacheData, so queries stop returning it at once.
	public void removeEmenv(String envName) throws Exception {
		String path = new StringBuilder("/license/liccount/").append(envName).toString();
		Zookeeper.inst().delete().deletingChildrenIfNeeded().forPath(path);
		path = new StringBuilder("/refresh/").append(envName).toString();
		Zookeeper.inst().delete().deletingChildrenIfNeeded().forPath(path);
		removeEnvListener(envName);
		for (Object cache : ZKCacheData.values()) {
			((Map) cache).remove(envName);
		}
	}

	// Returns one CountMonitor for each environment that the session user is mapped to and whose
	// envStatus is 1, optionally narrowed to one envName. Index 0 of each cached list is the daily
	// count and index 1 is the undaily count, the order cacheCountData builds. Any other
	// dispathType therefore gets the undaily entry. An environment with no cached counts yields an
	// empty CountMonitor, so every allowed environment still appears once.
	public List<CountMonitor> searchCountMonitorData(String envName, String dispathType) throws Exception {
		Map<String, List<CountMonitor>> datas = (Map<String, List<CountMonitor>>) ZKCacheData.get("/count");
		List<CountMonitor> result = new ArrayList<CountMonitor>();
		List<UserMapping> maps = ResourceUtil.getCurrentSessionInfo().getUserMaps();
		if (maps == null) {
			return result;
		}
		if (datas == null) {
			datas = new HashMap<String, List<CountMonitor>>();
		}
		for (UserMapping map : maps) {
			if (!Validate.isEmpty(envName) && !envName.equals(map.getEnvName())) {
				continue;
			}
			if (map.getEnvStatus() != 1) {
				continue;
			}
			List<CountMonitor> data = datas.get(map.getEnvName());
			if (data == null) {
				result.add(new CountMonitor(map.getEnvName(), dispathType));
				continue;
			}
			if ("daily".equals(dispathType)) {
				result.add(data.get(0));
			} else {
				result.add(data.get(1));
			}
		}
		return result;
	}

	// Adds each job and plan counter of tar into src in place, leaving tar unchanged. Nothing
	// happens if either argument is null.
	private void sumCountMonitor(CountMonitor src, CountMonitor tar) {
		if (src == null || tar == null) {
			return;
		}
		src.setDonePlans(src.getDonePlans() + tar.getDonePlans());
		src.setFildPlans(src.getFildPlans() + tar.getFildPlans());
		src.setRunPlans(src.getRunPlans() + tar.getRunPlans());
		src.setWaitPlans(src.getWaitPlans() + tar.getWaitPlans());
		src.setUndoJobs(src.getUndoJobs() + tar.getUndoJobs());
		src.setWaitJobs(src.getWaitJobs() + tar.getWaitJobs());
		src.setRunJobs(src.getRunJobs() + tar.getRunJobs());
		src.setDoneJobs(src.getDoneJobs() + tar.getDoneJobs());
		src.setFildJobs(src.getFildJobs() + tar.getFildJobs());
	}

	// Builds three rankings, by CPU, memory and rec rate, of the latest sample of each node, each
	// sorted from highest to lowest.
	public Map<String, List<NodeMonitor>> searchNodeOrderData(final String envName) {
		Map<String, List<NodeMonitor>> clusters = (Map<String, List<NodeMonitor>>) ZKCacheData.get("/cluster");
		Map<String, List<NodeMonitor>> result = new HashMap<String, List<NodeMonitor>>();
		if (clusters == null) {
			return result;
		}
		List<NodeMonitor> allList = new ArrayList<NodeMonitor>();
		// With no environment given, it takes each node across all environments and uses a new
		// copy holding only its latest sample. That means sorting leaves the cached lists
		// untouched.
		if (Validate.isEmpty(envName)) {
			for (List<NodeMonitor> datas : clusters.values()) {
				for (NodeMonitor cm : datas) {
					NodeMonitor sum = new NodeMonitor(cm.getEnvName(), cm.getNodeName());
					sum.addZkNodeData(cm.getLastZkNodeData());
					allList.add(sum);
				}
			}
		} else {
			// For one environment, it uses the cached list itself, so the sorts below also reorder
			// that list inside ZKCacheData.
			allList = clusters.get(envName);
		}
		if (allList == null) {
			return result;
		}
		List<NodeMonitor> cpuList = new ArrayList<NodeMonitor>();
		Collections.sort(allList, new Comparator<NodeMonitor>() {
			public int compare(NodeMonitor o1, NodeMonitor o2) {
				return o1.getLastZkNodeData().getCpuRate() > o2.getLastZkNodeData().getCpuRate() ? -1 : 1;
			}
		});
		// A snapshot is copied after each sort because allList is sorted again in place. For
		// example, cpuRate keeps CPU order even after the memory sort runs.
		for (NodeMonitor nodeMonitor : allList) {
			cpuList.add(nodeMonitor);
		}
		result.put("cpuRate", cpuList);
		List<NodeMonitor> memList = new ArrayList<NodeMonitor>();
		Collections.sort(allList, new Comparator<NodeMonitor>() {
			public int compare(NodeMonitor o1, NodeMonitor o2) {
				return o1.getLastZkNodeData().getMemRate() > o2.getLastZkNodeData().getMemRate() ? -1 : 1;
			}
		});
		for (NodeMonitor nodeMonitor : allList) {
			memList.add(nodeMonitor);
		}
		result.put("memRate", memList);
		List<NodeMonitor> recList = new ArrayList<NodeMonitor>();
		Collections.sort(allList, new Comparator<NodeMonitor>() {
			public int compare(NodeMonitor o1, NodeMonitor o2) {
				return o1.getLastZkNodeData().getRecRate() > o2.getLastZkNodeData().getRecRate() ? -1 : 1;
			}
		});
		for (NodeMonitor nodeMonitor : allList) {
			recList.add(nodeMonitor);
		}
		result.put("recRate", recList);

		return result;
	}

	// Collects nodes from the session user's environments whose envStatus is 1, optionally
	// narrowed to one envName.
	public List<NodeMonitor> searchNodeMonitorData(String envName, String nodeName) {
		Map<String, List<NodeMonitor>> datas = (Map<String, List<NodeMonitor>>) ZKCacheData.get("/cluster");
		List<NodeMonitor> result = new ArrayList<NodeMonitor>();
		List<NodeMonitor> allNodes = new ArrayList<NodeMonitor>();
		List<UserMapping> maps = ResourceUtil.getCurrentSessionInfo().getUserMaps();
		if (maps == null || datas == null) {
			return result;
		}
		for (UserMapping map : maps) {
			if (!Validate.isEmpty(envName) && !envName.equals(map.getEnvName())) {
				continue;
			}
			if (map.getEnvStatus() != 1) {
				continue;
			}
			if (datas.get(map.getEnvName()) == null) {
				continue;
			}
			allNodes.addAll(datas.get(map.getEnvName()));
		}
		for (NodeMonitor nodeMonitor : allNodes) {
			// Without a node name, each result is a fresh copy carrying only the latest sample.
			// With a name, it returns the first matching cached monitor itself, with its full
			// sample history, and stops searching.
			if (Validate.isEmpty(nodeName)) {
				NodeMonitor node = new NodeMonitor(nodeMonitor.getEnvName(), nodeMonitor.getNodeName());
				node.addZkNodeData(nodeMonitor.getLastZkNodeData());
				result.add(node);
			} else if (nodeName.equals(nodeMonitor.getNodeName())) {
				result.add(nodeMonitor);
				break;
			}
		}
		return result;
	}

	// Sums the daily and undaily counts of each environment into one "sum" row. It then sorts the
	// rows from highest to lowest by the metric chosen by type: 1 undone jobs, 2 undone rate, 3
	// failed jobs, 4 failed rate, 5 done jobs, 6 done rate. Any other value uses all jobs. The
	// result is returned as a graph XML string with one set element per environment.
	public String searchCountOrderData(final int type) {
		Map<String, List<CountMonitor>> countDatas = (Map<String, List<CountMonitor>>) ZKCacheData.get("/count");
		List<CountMonitor> sumList = new ArrayList<CountMonitor>();
		if (countDatas == null) {
			countDatas = new HashMap<String, List<CountMonitor>>();
		}
		for (List<CountMonitor> datas : countDatas.values()) {
			// Takes the name from the first entry; cacheCountData always stores two entries for
			// each environment.
			CountMonitor sum = new CountMonitor(datas.get(0).getEnvName(), "sum");
			for (CountMonitor cm : datas) {
				sumCountMonitor(sum, cm);
			}
			sumList.add(sum);
		}
		Collections.sort(sumList, new Comparator<CountMonitor>() {
			public int compare(CountMonitor o1, CountMonitor o2) {
				switch (type) {
				case 1:
					return o1.getUndoneJobs() > o2.getUndoneJobs() ? -1 : 1;
				case 2:
					return o1.getUndoneRate() > o2.getUndoneRate() ? -1 : 1;
				case 3:
					return o1.getFildJobs() > o2.getFildJobs() ? -1 : 1;
				case 4:
					return o1.getFildRate() > o2.getFildRate() ? -1 : 1;
				case 5:
					return o1.getDoneJobs() > o2.getDoneJobs() ? -1 : 1;
				case 6:
					return o1.getDoneRate() > o2.getDoneRate() ? -1 : 1;
				default:
					return o1.getAllJobs() > o2.getAllJobs() ? -1 : 1;
				}
			}
		});
		StringBuilder result = new StringBuilder(
				"<graph caption='环境排序' xAxisName='状态' yAxisName='数值' decimalPrecision='0' formatNumberScale='0'>");
		// The value written here must follow the same type-to-metric choice as the comparator
		// above, so the bars match the sort order.
		for (CountMonitor sum : sumList) {
			if (type == 1) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getUndoneJobs())
						.append("'/>");
			} else if (type == 2) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getUndoneRate())
						.append("'/>");
			} else if (type == 3) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getFildJobs())
						.append("'/>");
			} else if (type == 4) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getFildRate())
						.append("'/>");
			} else if (type == 5) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getDoneJobs())
						.append("'/>");
			} else if (type == 6) {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getDoneRate())
						.append("'/>");
			} else {
				result.append("<set name='").append(sum.getEnvName()).append("' value='").append(sum.getAllJobs())
						.append("'/>");
			}
		}
		result.append("</graph>");
		return result.toString();
	}

	// The znodes are synchronised first so that /refresh/<env> exists before a listener is
	// attached to it. Each environment is cached once before its listener is added.
	public void initZookeeperOnStart() throws Exception {
		List<EmEnv> envs = envDao.findAll(EmEnv.class);
		if (envs == null) {
			envs = new ArrayList<EmEnv>();
		}

		synZookeeperNode(envs);
		for (EmEnv emEnv : envs) {
			cacheEnvData(emEnv.getEnvName());
			appendEnvListener(emEnv.getEnvName());
		}
	}

	// Makes sure the fixed root nodes and each environment's two znodes exist. It then deletes any
	// child of /license/liccount or /refresh whose name matches no environment from the database.
	private void synZookeeperNode(List<EmEnv> envs) throws Exception {
		initRootIfNeeded();
		List<String> lics = (List<String>) Zookeeper.inst().getChildren().forPath("/license/liccount");
		if (lics == null) {
			lics = new ArrayList<String>();
		}
		List<String> refs = (List<String>) Zookeeper.inst().getChildren().forPath("/refresh");
		if (refs == null) {
			refs = new ArrayList<String>();
		}
		for (EmEnv env : envs) {
			Stat st = Zookeeper.inst().checkExists().forPath("/license/liccount/" + env.getEnvName());
			if (st == null) {
				Zookeeper.inst().create().creatingParentsIfNeeded()
						.forPath("/license/liccount/" + env.getEnvName());
			}
			st = Zookeeper.inst().checkExists().forPath("/refresh/" + env.getEnvName());
			if (st == null) {
				Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/refresh/" + env.getEnvName());
			}
			// Each known environment is removed from the child lists. Whatever remains in lics and
			// refs after the loop is stale and gets deleted below.
			lics.remove(env.getEnvName());
			refs.remove(env.getEnvName());
		}
		for (String lic : lics) {
			Zookeeper.inst().delete().deletingChildrenIfNeeded()
					.forPath(new StringBuilder("/license/liccount/").append(lic).toString());
		}
		for (String ref : refs) {
			Zookeeper.inst().delete().deletingChildrenIfNeeded()
					.forPath(new StringBuilder("/refresh/").append(ref).toString());
		}
	}

	// creatingParentsIfNeeded also creates /license when the licstat node is made. That way the
	// later getChildren calls on /license/liccount and /refresh do not fail on a fresh ensemble.
	private void initRootIfNeeded() throws Exception {
		if (Zookeeper.inst().checkExists().forPath("/planlist") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/planlist");
		}
		if (Zookeeper.inst().checkExists().forPath("/count") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/count");
		}
		if (Zookeeper.inst().checkExists().forPath("/globres") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/globres");
		}
		if (Zookeeper.inst().checkExists().forPath("/cluster") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/cluster");
		}
		if (Zookeeper.inst().checkExists().forPath("/refresh") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/refresh");
		}
		if (Zookeeper.inst().checkExists().forPath("/license/licstat") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/license/licstat");
		}
		if (Zookeeper.inst().checkExists().forPath("/license/liccount") == null) {
			Zookeeper.inst().create().creatingParentsIfNeeded().forPath("/license/liccount");
		}
	}

	// The NodeCache is started without buildInitial. Each change to /refresh/<env> reloads all
	// three caches for that environment on the ZKPool thread. The envName captured by the callback
	// is the one given when the listener was created.
	private void appendEnvListener(final String envName) throws Exception {
		if (ZKListener.get(envName) == null) {
			NodeCache envCache;
			envCache = new NodeCache(Zookeeper.inst(), "/refresh/" + envName, false);
			NodeCacheListener listener = new NodeCacheListener() {
				public void nodeChanged() throws Exception {
					cacheEnvData(envName);
				}
			};
			envCache.getListenable().addListener(listener, ZKPool);
			envCache.start();
			ZKListener.put(envName, envCache);
		}
	}

	// The entry is removed from ZKListener in the finally block even if close throws. A later
	// appendEnvListener can then create a new cache.
	private void removeEnvListener(String envName) {
		NodeCache envCache = ZKListener.get(envName);
		if (envCache == null) {
			return;
		}

		try {
			envCache.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ZKListener.remove(envName);
		}
	}

	// Each of the three loaders catches its own exceptions, so a failure in one does not stop the
	// others.
	public void cacheEnvData(String envName) {
		cachePlanData(envName);
		cacheCountData(envName);
		cacheClusterData(envName);
	}

	// Reads the environment's current date and batch from /planlist/<env> as "date|batch". It
	// turns each child plan record into a map of display fields. The sorted list replaces the
	// environment's entry only at the end, so any failure keeps the previous list in place.
	public void cachePlanData(final String envName) {
		try {
			if (ZKCacheData.get("/planlist") == null) {
				ZKCacheData.put("/planlist", new HashMap<String, List<Map>>());
			}
			Map<String, List<Map>> planList = (Map<String, List<Map>>) ZKCacheData.get("/planlist");
			List<Map> result = new ArrayList<Map>();
			String path = new StringBuilder("/planlist/").append(envName).toString();
			int envDate1, envBatchNo1;
			String[] dateBatch = new String((byte[]) Zookeeper.inst().getData().forPath(path)).split("\\|");
			envDate1 = Integer.parseInt(dateBatch[0]);
			envBatchNo1 = Integer.parseInt(dateBatch[1]);
			List<String> plans = (List<String>) Zookeeper.inst().getChildren().forPath(path);
			for (String plan : plans) {
				// A child can be deleted between getChildren and the read. Such a child is logged
				// and skipped instead of failing the whole environment.
				Stat st = Zookeeper.inst().checkExists().forPath(path + "/" + plan);
				if (st == null) {
					System.out.println(new StringBuilder("NoNode:").append(path).append("/").append(plan).toString());
					continue;
				}

				// Plan records are decoded as GBK, unlike the other znodes, which use the platform
				// default charset.
				String data = new String((byte[]) Zookeeper.inst().getData().forPath(path + "/" + plan), "GBK");
				String[] planStrings = data.toString().split("\\|");

				// skip plans older than the environment's current date and batch
				int envDate2 = Integer.parseInt(planStrings[0]);
				int envBatchNo2 = Integer.parseInt(planStrings[1]);
				// Compared as (date, batch) pairs. With an environment at "100|2", a plan at 100|1
				// is skipped, while plans at 100|2 and 101|0 are kept.
				if (envDate2 < envDate1) {
					continue;
				}
				if (envDate2 == envDate1 && envBatchNo2 < envBatchNo1) {
					continue;
				}
				Map map = new HashMap();
				// The instance id is the child node's name up to its first '.'.
				map.put("instanceId", plan.split("\\.")[0]);
				map.put("envName", planStrings[2]);
				map.put("planName", planStrings[3]);
				map.put("planType", planStrings[4]);
				map.put("planDate", planStrings[5]);
				map.put("orgCode", planStrings[6]);
				map.put("batchNo", planStrings[7]);
				map.put("planStat", planStrings[8]);
				map.put("stateColor", PlanMonitorDaoImpl.changeStatColor(planStrings[8].toString()));
				map.put("childStateStr",EnumUtil.getEnumLabelByValue(planStrings[8], EnumConstants.MonitorDetailStat.class));
				map.put("msg", planStrings[10]);
				map.put("startTime", planStrings[11]);
				map.put("endTime", planStrings[12]);
				map.put("runTime", planStrings[13]);
				map.put("untreatedCount", planStrings[14]);
				map.put("waitCount", planStrings[15]);
				map.put("runNingCount", planStrings[16]);
				map.put("successCount", planStrings[17]);
				map.put("errorCount", planStrings[18]);

				int dealJob = Integer.parseInt(planStrings[14]);
				int waitJob = Integer.parseInt(planStrings[15]);
				int undoJob = Integer.parseInt(planStrings[16]);
				int succJob = Integer.parseInt(planStrings[17]);
				int failJob = Integer.parseInt(planStrings[18]);
				int stat = Integer.parseInt(planStrings[8]);
				// Progress is succeeded jobs over all five counters, truncated to a whole percent;
				// for example, 3 of 4 gives "75%". When all counters are zero, a state from 8001
				// to 8005 shows "100%" and any other state shows "0%".
				int sum = dealJob + waitJob + undoJob + succJob + failJob;
				if (sum == 0) {
					if (stat > 8000 && stat < 8006) {
						map.put("progress", "100%");
					} else {
						map.put("progress", "0%");
					}
				} else {
					Float progress = (Float.valueOf(succJob) / sum) * 100;
					map.put("progress", progress.intValue() + "%");
				}
				map.put("succRate", succJob + "/" + sum);
				result.add(map);
			}
			// Sorts plans by name, ignoring case.
			Collections.sort(result, new Comparator<Map>() {
				public int compare(Map map1, Map map2) {
					String planName1 = map1.get("planName").toString();
					String planName2 = map2.get("planName").toString();
					if (planName1.toUpperCase().compareTo(planName2.toUpperCase()) > 0) {
						return 1;
					}
					if (planName1.toUpperCase().compareTo(planName2.toUpperCase()) < 0) {
						return -1;
					}
					return 0;
				}
			});
			planList.put(envName, result);
		} catch (Exception e) {
			System.out.println(new StringBuilder(String.valueOf(envName)).append("域计划信息缓存失败:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	// Always stores exactly two entries, daily at index 0 and undaily at index 1, because the
	// search methods depend on that order. A missing child node gives an empty CountMonitor in its
	// slot.
	public void cacheCountData(final String envName) {
		try {
			if (ZKCacheData.get("/count") == null) {
				ZKCacheData.put("/count", new HashMap<String, List<CountMonitor>>());
			}
			Map<String, List<CountMonitor>> counts = (Map<String, List<CountMonitor>>) ZKCacheData.get("/count");
			List<CountMonitor> result = new ArrayList<CountMonitor>();
			String path = new StringBuilder("/count/").append(envName).toString();
			Stat st = Zookeeper.inst().checkExists().forPath(path + "/daily");
			if (st == null) {
				result.add(new CountMonitor(envName, "daily"));
			} else {
				String val = new String((byte[]) Zookeeper.inst().getData().forPath(path + "/daily"));
				result.add(new CountMonitor(envName, "daily", val));
			}
			st = Zookeeper.inst().checkExists().forPath(path + "/undaily");
			if (st == null) {
				result.add(new CountMonitor(envName, "undaily"));
			} else {
				String val = new String((byte[]) Zookeeper.inst().getData().forPath(path + "/undaily"));
				result.add(new CountMonitor(envName, "undaily", val));
			}
			counts.put(envName, result);
		} catch (Exception e) {
			System.out.println(new StringBuilder(String.valueOf(envName)).append("域调度监控信息缓存失败:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	// Reuses the existing NodeMonitor objects by node name so addZkNodeData builds up a history
	// across refreshes. Each sample is stamped with the data of /cluster/<env>.
	public void cacheClusterData(final String envName) {
		try {
			if (ZKCacheData.get("/cluster") == null) {
				ZKCacheData.put("/cluster", new HashMap<String, List<NodeMonitor>>());
			}
			Map<String, List<NodeMonitor>> clusters = (Map<String, List<NodeMonitor>>) ZKCacheData.get("/cluster");

			List<NodeMonitor> envNodes = clusters.get(envName);
			if (envNodes == null) {
				envNodes = new ArrayList<NodeMonitor>();
			}
			Map<String, NodeMonitor> nodeMap = new HashMap<String, NodeMonitor>();
			for (NodeMonitor node : envNodes) {
				nodeMap.put(node.getNodeName(), node);
			}
			String dataTime = new String((byte[]) Zookeeper.inst().getData()
					.forPath(new StringBuilder("/cluster/").append(envName).toString()));

			List<String> nodes = (List<String>) Zookeeper.inst().getChildren()
					.forPath("/cluster/" + envName);
			// Nodes still left in nodeMap after the loop no longer exist in ZooKeeper and are
			// dropped. When the environment has no children at all, the previous list is kept as
			// it was.
			if (nodes != null && nodes.size() > 0) {
				for (String nodeName : nodes) {
					NodeMonitor node = nodeMap.get(nodeName);
					if (node == null) {
						node = new NodeMonitor(envName, nodeName);
						envNodes.add(node);
					}
					String zkData = new String((byte[]) Zookeeper.inst().getData()
							.forPath("/cluster/" + envName + "/" + nodeName));
					node.addZkNodeData(dataTime, zkData);
					nodeMap.remove(nodeName);
				}
				for (String nodeName : nodeMap.keySet()) {
					envNodes.remove(nodeMap.get(nodeName));
				}
			}
			clusters.put(envName, envNodes);
		} catch (Exception e) {
			System.out.println(new StringBuilder(String.valueOf(envName)).append("域节点监控信息缓存失败:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	// Prints the children and data of /cluster/dev using the shared client, and clears the cache
	// map if the read fails.
	public static void main(String[] args) {
		try {
			List<String> children = (List<String>) Zookeeper.inst().getChildren().forPath("/cluster/dev");
			for (String child : children) {
				System.out.println(child);
			}
			System.out.println(new StringBuilder("refresh:").append(new String((byte[]) Zookeeper.inst().getData().forPath("/cluster/dev"))).toString());
		} catch (Exception e) {
			e.printStackTrace();
			ZKCacheData.clear();
		}
	}
	
	// Returns the live cache map itself, or null if cachePlanData has never run.
	public Map<String, List<Map>> searchPlanMonitorData(){
		Map<String, List<Map>> planList = (Map<String, List<Map>>) ZKCacheData.get("/planlist");
		return planList;
	}

}
