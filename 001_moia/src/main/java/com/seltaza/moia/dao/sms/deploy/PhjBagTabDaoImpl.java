/*
 * Spring repository bean that gives PhjBagTab entities the generic persistence operations
 * inherited from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms.deploy;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjBagTab;

import org.springframework.stereotype.Repository;

@Repository
public class PhjBagTabDaoImpl extends BaseDaoImpl<PhjBagTab>{

}
