// Part of the stand-in for UC's game SDK (not rebuilt): which of the SDK's features the game turns on.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean payHistoryEnabled;
	private final boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}

	@Override
	public String toString() {
		return "payHistory:" + payHistoryEnabled + " logout:" + logoutEnabled;
	}
}
