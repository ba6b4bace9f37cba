/*
 * Spring repository bean that gives PhjInfoTab entities the generic persistence operations
 * inherited from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms.deploy;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjInfoTab;

import org.springframework.stereotype.Repository;

@Repository
public class PhjInfoTabDaoImpl extends BaseDaoImpl<PhjInfoTab>{

}
