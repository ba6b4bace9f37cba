package com.seltaza.moia.util;

import java.util.UUID;

public class UUIDGenerator {

	private UUIDGenerator() {

	}

	/**
	 * 32 lower-case hex characters without dashes, the length of the Hibernate uuid ids.
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
