/*
 * Thin service over HisPwdDaoImpl for users' past passwords: it reads a user's recent password
 * list by user id and inserts new history entries.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.HisPwdDaoImpl;
import com.seltaza.moia.model.control.HisPwd;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HisPwdServiceImpl {
    
    @Autowired
    private HisPwdDaoImpl hidPwdDao;
    
    /**
     * 获取用户近期所用密码   
     */
    public List<HisPwd> getHisPwd(String userId){
        List<HisPwd> hidPwdList = hidPwdDao.getHisPwd(userId);
        return hidPwdList;
    }
    
    /**
     * 保存用户历史密码  
     */
    public void saveHisPwd(HisPwd hisPwd){
        // The entity goes straight to insert; no history pruning or duplicate check happens here.
        hidPwdDao.insert(hisPwd);
    }
}
