package com.seltaza.moia.dao;

import org.springframework.stereotype.Repository;

/**
 * Data repair for RepairServiceImpl. Nothing in this tree says which data the two repairs touch,
 * so both do nothing; no code calls RepairServiceImpl.
 */
@Repository
public class RepairDaoImpl {

	public void delAndRepair() {
	}

	public void updateRepair() {
	}

}
