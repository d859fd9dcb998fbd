/*
 * Gson target for the list of server configuration pairs; it has a getter only, and the list is
 * null when the key is absent from the JSON.
 */
package com.tcs.djb.mob.beans.json;

import java.util.List;

/**
 * The "ConfigDetails" part of the OTP reply: the server's configuration entries.
 */
public class ConfigDetails {

	private List<ConfigMap> configMapList;

	public List<ConfigMap> getConfigMapList() {
		return configMapList;
	}
}
