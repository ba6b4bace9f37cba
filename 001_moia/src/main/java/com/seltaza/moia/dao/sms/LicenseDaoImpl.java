package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SysLicense;

import org.springframework.stereotype.Repository;

/**
 * ClassName:LicenseDaoImpl
 */
@Repository
public class LicenseDaoImpl extends BaseDaoImpl<SysLicense> {

}
