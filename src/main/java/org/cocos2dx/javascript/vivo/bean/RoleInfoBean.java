package org.cocos2dx.javascript.vivo.bean;

/**
 * The role (player character) details a vivo payment is signed with.
 */
public class RoleInfoBean {

	/**
	 * Every value, numeric ones like balance and level included, is kept as an unchecked string.
	 */
	private final String balance;
	private final String vip;
	private final String level;
	private final String party;
	private final String roleId;
	private final String roleName;
	private final String serverName;

	/**
	 * All seven parameters are strings, so swapping two arguments still compiles and goes
	 * unnoticed.
	 */
	public RoleInfoBean(String balance, String vip, String level, String party,
			String roleId, String roleName, String serverName) {
		this.balance = balance;
		this.vip = vip;
		this.level = level;
		this.party = party;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverName = serverName;
	}

	public String getBalance() {
		return balance;
	}

	public String getVip() {
		return vip;
	}

	public String getLevel() {
		return level;
	}

	public String getParty() {
		return party;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerName() {
		return serverName;
	}
}
