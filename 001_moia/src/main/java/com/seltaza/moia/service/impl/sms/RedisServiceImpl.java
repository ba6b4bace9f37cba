/*
 * Spring service for Redis configuration records (AppRedis) that hands paging and name checks
 * straight to RedisDaoImpl, and wraps each add, update and delete with an audit entry. Every audit
 * entry carries the current user id from the session and the client IP address from the request.
 * An update also writes the new name into the group power table. Removal checks every selected id
 * with appSysDao.checkUsed before anything is deleted, so one entry that is in use cancels the
 * whole batch.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.AppSysDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.RedisDaoImpl;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("redisService")
public class RedisServiceImpl {

    @Autowired
    private RedisDaoImpl redisDao;

    @Autowired
    private GroupPowerDaoImpl groupPowerDao;

    @Autowired
    private AppSysDaoImpl appSysDao;

    public DataGrid datagrid(AppRedis redis, String rows, String page, HttpSession session) {
        return redisDao.datagrid(redis, rows, page, session);
    }

    public boolean checkRedisName(AppRedis redis) {
        return redisDao.checkRedisName(redis);
    }

    public AppRedis saveRedis(AppRedis redis, HttpSession session, HttpServletRequest request) {
        // The insert runs before the audit step, so if the insert throws, no log entry is written.
        redisDao.insert(redis);
        // 添加记录到系统审计中
        String userId = ResourceUtil.getCurrentUserId(session);
        String Ipaddr = IpUtil.getIpAddr(request);
        // recordLog gets the user id at index 0, the IP address at index 1 and an operation code:
        // "1" for add, "2" for update and "3" for delete in this class.
        String[] userInfo = new String[] {
                userId, Ipaddr
        };
        String operContent = "新增redis,redisName:" + redis.getRedisName();
        redisDao.recordLog(operContent, userInfo, "1");
        return redis;
    }

    public boolean checkExistRedisName(AppRedis redis) {
        return redisDao.checkExistRedisName(redis);
    }

    public AppRedis updateRedis(AppRedis redis, HttpSession session, HttpServletRequest request) {
        String userId = ResourceUtil.getCurrentUserId(session);
        String Ipaddr = IpUtil.getIpAddr(request);
        // The record is updated first, then its id and new name are passed with type "2" to
        // updatePowerInfo, and the log is written last.
        redisDao.update(redis);
        String[] userInfo = new String[] {
                userId, Ipaddr
        };
        // 同时更改 权限表内的 系统简称
        groupPowerDao.updatePowerInfo(redis.getRedisId(), "2", redis.getRedisName());
        // 添加记录到系统审计中
        String operContent = "修改数据库系统,redisName:" + redis.getRedisName();
        redisDao.recordLog(operContent, userInfo, "2");
        return redis;
    }

    public Json remove(String ids, HttpSession session, HttpServletRequest request) throws Exception {
        String userId = ResourceUtil.getCurrentUserId(session);
        String Ipaddr = IpUtil.getIpAddr(request);
        String[] userInfo = new String[] {
                userId, Ipaddr
        };
        Json j = new Json();
        // ids is a comma-separated list, so for example "r1,r2" gives two ids that are handled in
        // order.
        String[] redisIds = ids.split(",");
        try {
            List list = new ArrayList();
            String names = "";
            // This first pass only loads and checks the entries; for "r1,r2" where r2 is in use,
            // the method returns the error and r1 is not deleted either.
            for (int i = 0; i < redisIds.length; i++) {
                String redisId = redisIds[i].toString();
                AppRedis redis = redisDao.selectById(AppRedis.class, redisId);
                // 如果该redis已被使用,则不能删除
                if (appSysDao.checkUsed(redisId)) {
                    j.setSuccess(false);
                    j.setMsg("[" + redis.getRedisName() + "]已被使用,不能删除!");
                    return j;
                } else {
                    list.add(redis);
                    // The name list keeps a trailing comma, for example "a,b," for two entries; it
                    // appears only in the audit text.
                    names += redis.getRedisName() + ',';
                }
            }
            // Deletion runs only after every id has passed the usage check.
            for (int i = 0; i < list.size(); i++)
                redisDao.delete(list.get(i));
            // 添加记录到系统审计中
            redisDao.recordLog("删除redis:" + names, userInfo, "3");
        } catch (Exception e) {
            j.setMsg("删除失败！未知错误！");
            // The message is set, but the exception is rethrown, so the caller gets the exception
            // and not this Json.
            throw e;
        }
        j.setSuccess(true);
        j.setMsg("删除成功！");
        return j;
    }


}
