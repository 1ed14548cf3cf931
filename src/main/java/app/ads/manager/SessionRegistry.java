package app.ads.manager;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;

import adsession.AdSessionImpl;

/**
 * 缓存所有OMID广告会话。
 */
public class SessionRegistry {

  public static SessionRegistry instance = new SessionRegistry();

  //保留所有已注册的会话
  public final ArrayList<AdSessionImpl> allSessions;

  //保留当前会话已完全初始化
  public final ArrayList<AdSessionImpl> activeSessions;

  public SessionRegistry() {
    allSessions = new ArrayList<>();
    activeSessions = new ArrayList<>();
  }

  /**
   * @return The instance.
   */
  public static SessionRegistry getInstance() {
    return instance;
  }

  /**
   * @return A read-only collection of all active sessions.
   */
  public Collection<AdSessionImpl> getActiveSessions() {
    // Read-only view over the live list, so it reflects later additions and removals.
    return Collections.unmodifiableCollection(activeSessions);
  }

  /**
   * 注册会话。
   *
   * @param session The session to add.
   */
  public void registerSession(AdSessionImpl session) {
    // Registration alone neither activates a session nor resumes tracking; see activateSession.
    allSessions.add(session);
  }

  /**
   * @return A read-only collection containing all sessions.
   */
  public Collection<AdSessionImpl> getAllSessions() {
    return Collections.unmodifiableCollection(allSessions);
  }

  /**
   * 完成会话将其删除
   *
   * @param session The session to unregister.
   */
  public void unregisterSession(AdSessionImpl session) {
    // Read before removal, so only the change from some active sessions to none pauses tracking.
    boolean hadActiveSessions = hasActiveSessions();
    allSessions.remove(session);
    activeSessions.remove(session);
    if (hadActiveSessions && !hasActiveSessions()) {
      //任何会话处于活动状态之前为true，但现在未处于活动状态
      AppStateManager.getInstance().pauseSessions();
    }
  }

  /**
   * 当会话已完全初始化时，将该会话添加到活动集合
   *
   * 添加第一个活动会话时，作为副作用，所有会话都已恢复
   *
   * @param session The session to activate.
   */
  public void activateSession(AdSessionImpl session) {
    // Only the first active session resumes tracking; later ones just join the list. There is no
    // duplicate check, so activating the same session twice lists it twice.
    boolean hadActiveSessions = hasActiveSessions();
    activeSessions.add(session);
    if (!hadActiveSessions) {
      //之前没有活动会话
      AppStateManager.getInstance().resumeSessions();
    }
  }

  public boolean hasActiveSessions() {
    return activeSessions.size() > 0;
  }
}
