/*
 * Builds job-log statistics for charts: a paged job list, per-node and per-bucket counts of jobs
 * started over a day, per-node counts by bucket, and counts of jobs started and ended per bucket.
 * The day reports cut the span after beginTime into timeGap-minute buckets, key each bucket by its
 * end time as HH:mm, and fill the buckets from DAO rows whose times are parsed as yyyy/MM/dd
 * HH:mm:ss. The start/end report reads cached lists of start and end times that
 * cacheStartEndTimeCount loads and extends. countStartEndJobs resets that cache when it is asked
 * for a different day. Both methods lock the same instance, so the lists and dates change one call
 * at a time.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.dao.sms.LogJobDaoImpl;
import com.seltaza.moia.model.control.LogJob;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("logJobService")
public class LogJobServiceImpl
{

    /**
     * Start-time strings of the cached day, kept in the order the DAO returns them;
     * countStartEndJobs walks them as if they are ascending, and listET below holds end times the
     * same way.
     */
    List<String> listST=new ArrayList<String>();
    List<String> listET=new ArrayList<String>();
    /**
     * End of the range already loaded into listST and listET; it stays null until the first
     * countStartEndJobs call.
     */
    Date countJobStatEndDate;
	/**
	 * Marks a past day whose full 24 hours are already loaded, so cacheStartEndTimeCount does not
	 * load it again; it is set to the current time before each new day is loaded.
	 */
	Date dateFlag = new Date();

	@Autowired
	private LogJobDaoImpl logJobDao;
	@Resource
	private PndServiceImpl pnodeService;

	public DataGrid datagrid(JobPO logJob)
	{
		return logJobDao.datagrid(logJob, ResourceUtil.getCurrentUserId());
	}

	public Map<String, List<?>> selectDailyReportData(Date beginTime, int timeGap) throws ParseException
	{
		Map<String, Integer> countByNodes = new HashMap<String, Integer>();
		Map<String, Integer> countByTimes = new HashMap<String, Integer>();
		List<String> timeKeys = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(beginTime);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Rounds 1440/timeGap up so the buckets cover a whole day: timeGap 60 gives 1499/60 = 24,
		// and timeGap 7 gives 1446/7 = 206. timeGap must be positive.
		int gaps = (24 * 60 - 1 + timeGap) / timeGap;
		for (int i = 0; i < gaps; i++)
		{
			// The clock moves before it is formatted, so each key is the end of its bucket: from
			// 00:00 with 60 minutes the keys run 01:00 to 23:00, then 00:00.
			cal.add(Calendar.MINUTE, timeGap);
			String time = sdf.format(cal.getTime());
			timeKeys.add(time);
			countByTimes.put(time, new Integer(0));
		}
		// The query ends at the last bucket's end, since cal now sits there.
		List<LogJob> logDatas = logJobDao.selectByStart(beginTime, cal.getTime());
		sdf.applyPattern("yyyy/MM/dd HH:mm:ss");
		for (LogJob log : logDatas)
		{
			Integer nodeCount = countByNodes.get(log.getPnode());
			if (nodeCount == null)
				countByNodes.put(log.getPnode(), 1);
			else
				countByNodes.put(log.getPnode(), ++nodeCount);
			long gap = sdf.parse(log.getStartTime()).getTime() - beginTime.getTime();
			// Integer division picks the bucket: a job starting at 01:30, with a 00:00 begin and
			// 60-minute buckets, gives 5,400,000 / 3,600,000 = 1 and is counted under 02:00.
			int index = (int) (gap / (timeGap * 60 * 1000));
			String timeKey = timeKeys.get(index);
			Integer timeCount = countByTimes.get(timeKey);
			if (timeCount != null)
				countByTimes.put(timeKey, ++timeCount);
		}
		List<String[]> nodeJobs = new ArrayList<String[]>();
		// Lists every node of type "0", so a node with no logged jobs still appears with "0".
		// Counts are matched by pnode id but shown by name.
		List<PnodeInfo> pnodes = pnodeService.searchByType("0");
		for (PnodeInfo pnode : pnodes)
		{
			String jobs = ObjectTools.toStr(countByNodes.get(pnode.getPnodeId()), "0");
			nodeJobs.add(new String[] { pnode.getPnodeName(), jobs });
		}
		List<String[]> timeJobs = new ArrayList<String[]>();
		for (String timeKey : timeKeys)
		{
			String jobs = ObjectTools.toStr(countByTimes.get(timeKey), "0");
			timeJobs.add(new String[] { timeKey, jobs });
		}
		Map<String, List<?>> result = new HashMap<String, List<?>>();
		result.put("nodeJobs", nodeJobs);
		result.put("timeJobs", timeJobs);
		return result;
	}

	public Map<String, List<?>> selectNodeJobRunData(Date beginTime, int timeGap) throws ParseException
	{
		Map<String, Integer> countByTimes = new HashMap<String, Integer>();
		List<String> timeKeys = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(beginTime);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		int gaps = (24 * 60 - 1 + timeGap) / timeGap;
		for (int i = 0; i < gaps; i++)
		{
			cal.add(Calendar.MINUTE, timeGap);
			String time = sdf.format(cal.getTime());
			timeKeys.add(time);
			countByTimes.put(time, new Integer(0));
		}
		List<LogJob> logDatas = logJobDao.selectByStart2(beginTime, cal.getTime());
		sdf.applyPattern("yyyy/MM/dd HH:mm:ss");
		String nodeFlag = "";
		int nodes = 0;
		List<String[]> nodeJobRun = new ArrayList<String[]>();
		// Rows must arrive grouped by node name. When the name changes, the finished node's
		// buckets are emitted and the counters reset, so a name that reappears later gets a second
		// block of rows.
		for (LogJob log : logDatas)
		{
			if ("".equals(nodeFlag))
			{
				nodeFlag = log.getPnodeName();
				nodes++;
			}
			if (!nodeFlag.equals(log.getPnodeName()))
			{
				nodes++;
				for (String timeKey : timeKeys)
				{
					String jobs = ObjectTools.toStr(countByTimes.get(timeKey), "0");
					nodeJobRun.add(new String[] { nodeFlag, timeKey, jobs });
				}
				nodeFlag = log.getPnodeName();
				// Each reset key is taken from timeKeys, so it matches the bucket keys exactly.
				for (int j = 0; j < gaps; j++)
				{
					String time2 = timeKeys.get(j);
					countByTimes.put(time2, 0);
				}
			}
			long gap = sdf.parse(log.getStartTime()).getTime() - beginTime.getTime();
			int index = (int) (gap / (timeGap * 60 * 1000));
			String timeKey = timeKeys.get(index);
			Integer timeCount = countByTimes.get(timeKey);
			if (timeCount != null)
				countByTimes.put(timeKey, ++timeCount);
		}
		// Emits the last node, because no name change followed it; with no rows, nodes stays 0 and
		// the list is empty.
		if (nodes != 0)
		{
			for (String timeKey : timeKeys)
			{
				String jobs = ObjectTools.toStr(countByTimes.get(timeKey), "0");
				nodeJobRun.add(new String[] { nodeFlag, timeKey, jobs });
			}
		}

		Map<String, List<?>> result = new HashMap<String, List<?>>();
		result.put("nodeJobRun", nodeJobRun);
		return result;
	}

	@Deprecated
	public List<ComboxOptionBean> getAllPnode()
	{
		return logJobDao.getAllPnode();
	}

	@Deprecated
	public List<ComboxOptionBean> getRunPnode()
	{
		return logJobDao.getRunPnode();
	}

	@Deprecated
	public List<ComboxOptionBean> getRunnode()
	{
		return logJobDao.getRunnode();
	}
    
	public synchronized void cacheStartEndTimeCount() {
		// Does nothing until countStartEndJobs has set the start of the range.
		if (countJobStatEndDate != null) {

			Date now = new Date();
			boolean isNowDate = DateUtils.isSameDay(now, countJobStatEndDate);
			// For today the load is incremental: only jobs between the previous end and now are
			// appended, and then the end moves to now.
			if (isNowDate) {

				Date endTime = now;

				listST.addAll(logJobDao.countStartJobs(countJobStatEndDate,endTime));

				listET.addAll(logJobDao.countEndJobs(countJobStatEndDate,endTime));
				
				countJobStatEndDate=endTime;
			} else {
				// For a past day the full 24 hours from countJobStatEndDate replace the lists
				// once. dateFlag then falls on that day, so later calls skip the reload;
				// countJobStatEndDate is not moved.
				if (!DateUtils.isSameDay(dateFlag, countJobStatEndDate)) {

					Date endTime = new Date(countJobStatEndDate.getTime() + (24 * 60 * 60 * 1000));

					listST = logJobDao.countStartJobs(countJobStatEndDate,endTime);

					listET = logJobDao.countEndJobs(countJobStatEndDate,endTime);

					dateFlag = countJobStatEndDate;
				}
			}
		}
	}

	
     public synchronized Map<String, List<?>> countStartEndJobs(Date beginTime, int timeGap) throws ParseException {
    	 
    	 // A first call, or a beginTime on a different day from the cache, clears the lists and
    	 // reloads from beginTime. For the same day this method reuses the lists as they are, and
    	 // cacheStartEndTimeCount is what extends them.
    	 if(countJobStatEndDate==null) {
    		 
    	    	countJobStatEndDate=beginTime; 	 
    	    	// Setting dateFlag to now keeps it off a past beginTime's day, which forces the
    	    	// full-day load.
    	    	dateFlag = new Date();
    	    	cacheStartEndTimeCount();
    	    	
    	 }else {
    		 boolean boolDate=DateUtils.isSameDay(countJobStatEndDate,beginTime);
    		 if(!boolDate) {
    		listST.clear();
    		listET.clear();
    		dateFlag = new Date();
 	    	countJobStatEndDate=beginTime;	
 	    	cacheStartEndTimeCount();
    		 }
    	 }
    	 
		Calendar cal = Calendar.getInstance();
		cal.setTime(beginTime);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Rounds down, unlike the day reports: timeGap 50 gives 1440/50 = 28 windows, and the last
		// 40 minutes are not counted.
		int gaps = ((24 * 60)) / timeGap;

		List<String[]> jobStartEnd = new ArrayList<String[]>();

		int j = 0;
		int k = 0;
		for (int i = 0; i < gaps; i++) {

			// the first point sits in the middle of the first interval
			if (i == 0) {
				// With 30-minute windows from 00:00 the labels are 00:15, 00:45 and so on; an odd
				// timeGap is halved by integer division, so 15 gives 00:07 first.
				cal.add(Calendar.MINUTE, timeGap / 2);
			} else {
				cal.add(Calendar.MINUTE, timeGap);
			}

			String timePoint = sdf.format(cal.getTime());

			// beginTime moves to this window's end at the bottom of the loop, so endTimeFlag steps
			// window by window.
			Date endTimeFlag = new Date(beginTime.getTime() + (timeGap * 60 * 1000));

			int countJobS = 0;
			int countJobE = 0;

			
			// The cursors j and k carry over between windows, so each time is counted once, in the
			// first window whose end is strictly after it. This needs the lists in ascending
			// order, and any time before the first window's start also falls into it.
			while (j < listST.size() ) {
				String timeS = ObjectTools.toStr(listST.get(j));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date timeJobStart = formatter.parse(timeS);
				if (endTimeFlag.after(timeJobStart)) {
					countJobS++;
				} else {
					break;
				}
				j++;
			}
            
			while (k < listET.size()) {
				String timeE = ObjectTools.toStr(listET.get(k));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date timeJobEnd = formatter.parse(timeE);
				if (endTimeFlag.after(timeJobEnd)) {
					k = k + 1;
					countJobE++;
				} else {
					break;
				}
			}

			jobStartEnd.add(new String[] { timePoint, Integer.toString(countJobS), Integer.toString(countJobE) });

			beginTime = endTimeFlag;
		}

		Map<String, List<?>> result = new HashMap<String, List<?>>();
		result.put("jobStartEndCount", jobStartEnd);
		return result;
	}

}
