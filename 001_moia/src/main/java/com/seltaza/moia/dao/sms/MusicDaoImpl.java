/*
 * Spring repository for SmsMusic entities, inheriting every operation from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SmsMusic;

import org.springframework.stereotype.Repository;

@Repository
public class MusicDaoImpl extends BaseDaoImpl<SmsMusic>
{

}
