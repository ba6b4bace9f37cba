/*
 * Jersey setup that registers the authentication filter and the REST service class.
 */
package com.seltaza.moia.remote.rest;

import org.glassfish.jersey.server.ResourceConfig;

public class RestfulApplication extends ResourceConfig {
	public RestfulApplication() {
		register(RestAuthFilter.class);
		register(RestServiceImpl.class);
	}
}
