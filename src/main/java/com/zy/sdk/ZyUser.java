/*
 * Lazily created singleton that wraps the login plugin. init loads it through PluginFactory for
 * TYPE_LOGIN and casts it to IUser; before init, or without a plugin, calls do nothing and
 * canSupport returns false.
 */
package com.zy.sdk;

public class ZyUser  {
	private static ZyUser s_inst = null;
	
	private IUser m_user_proxy = null;
	
	public static ZyUser getInstance() {
		if ( s_inst == null ) {
			s_inst = new ZyUser();
		}
		return s_inst;
	}
	
	private ZyUser() {
		
	}

	public void init() {
		m_user_proxy = (IUser) PluginFactory.getInstance().initPlugin(ZendaLiaDef.TYPE_LOGIN);
	}
	
	public void login() {
		if ( m_user_proxy != null ) {
			m_user_proxy.login();
		}
	}
	
	public void logout() {
		if ( m_user_proxy != null ) {
			m_user_proxy.logout();
		}
	}
	
	public void exit() {
		if ( m_user_proxy != null ) {
			m_user_proxy.exit();
		}
	}
	
	public boolean canSupport(String key) {
		if ( m_user_proxy == null )
			return false;
		return m_user_proxy.canSupport(key);
	}
	
}
