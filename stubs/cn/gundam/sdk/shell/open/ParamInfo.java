// Stand-in for the channel SDK's game parameters, handed to initSdk under "gameParams".
package cn.gundam.sdk.shell.open;

public class ParamInfo {
	private int gameId;
	private boolean enablePayHistory;
	private boolean enableUserChange;
	private UCOrientation orientation;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setEnablePayHistory(boolean enablePayHistory) {
		this.enablePayHistory = enablePayHistory;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this.enableUserChange = enableUserChange;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "ParamInfo{gameId=" + gameId + ", enablePayHistory=" + enablePayHistory
				+ ", enableUserChange=" + enableUserChange + ", orientation=" + orientation + "}";
	}
}
