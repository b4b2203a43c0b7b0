// Stand-in for the host framework's user; the token that setToken sets is the channel token.
package com.quicksdk.entity;

public class UserInfo {
	private String uid;
	private String userName;
	private String token;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannelToken() {
		return token;
	}

	public void setChannelToken(String channelToken) {
		this.token = channelToken;
	}
}
