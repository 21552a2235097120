/*
 * Holds one mapping that ties a system id to the IP address and port used to connect to it, plus a
 * mapped id; all four are plain strings set and read without validation, so the port is not
 * checked as a number.
 */
package com.valvalio.client.sys.model;

public class SysIpMappedObj {
	
	private String system_id;
	private String connect_ip;
	private String connect_port;
	private String mapped_id;
	
	public String getSystem_id() {
		return system_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}
	public String getConnect_ip() {
		return connect_ip;
	}
	public void setConnect_ip(String connect_ip) {
		this.connect_ip = connect_ip;
	}
	public String getMapped_id() {
		return mapped_id;
	}
	public void setMapped_id(String mapped_id) {
		this.mapped_id = mapped_id;
	}
	public String getConnect_port() {
		return connect_port;
	}
	public void setConnect_port(String connect_port) {
		this.connect_port = connect_port;
	}

}
