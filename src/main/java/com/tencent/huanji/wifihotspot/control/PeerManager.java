/*
 * Keeps track of the peer in a wifi transfer session and runs the handshake over UserInfo packets,
 * which are told apart by optionType: 0 hello, 1 login with the connect code, 2 approval, 3
 * rejection, 4 join, 5 leave. handleMessage decodes each incoming packet and dispatches on that
 * type. Results reach the caller only through the WifiTransferCallback set by setListener. The
 * users list is shared by all methods, and addUser keeps it to a single entry. On the server a
 * login is only announced through onUserJoined, and the peer enters the list when sendUserAck is
 * called for it.
 */
package com.tencent.huanji.wifihotspot.control;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.WifiTransferCallback;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;
import com.tencent.huanji.wifihotspot.wifisocket.net.SubItemListUpdateTask;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class PeerManager
{
  /**
   * Candidate texts for the userServerNumber field of a hello message; randomGreeting picks one of
   * them.
   */
  private String[] greetings = { "宝塔镇河妖", "小兔子乖乖把门开开", "芝麻开门", "舒克舒克，我是贝塔", "地瓜地瓜我是土豆", "青山不改，绿水长流", "开门，查水表" };
  /**
   * Stays null until setListener is called, so every callback below is guarded by a null check.
   */
  private WifiTransferCallback listener = null;
  /**
   * Entries must have a non-null userId, because addUser and removeUser call equals on it.
   */
  protected ArrayList<UserInfo> users = new ArrayList();

  /**
   * Ignores the user unless the engine already has a client with this id, and ignores a user whose
   * id is already listed. Otherwise it replaces whatever peer was stored and reports the list.
   */
  public void addUser(UserInfo user, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    if ((user == null) || (engine == null) || (!engine.hasClient(user.userId)))
      return;
    Iterator localIterator = this.users.iterator();
    while (localIterator.hasNext())
    {
      // the user is already in the list
      if (((UserInfo)localIterator.next()).userId.equals(user.userId))
        return;
    }
    // only one peer is kept at a time
    if (this.users.size() > 0)
      this.users.clear();
    this.users.add(user);
    // The listener receives the field itself, not a copy, so it sees later changes to the list.
    if (this.listener != null)
      this.listener.onUserListUpdated(this.users);
  }

  /**
   * Sends the same packet to the id of each listed user; with an empty list nothing is sent.
   */
  public void broadcastMessage(WifiTransferEngine engine, WifiSocketPacket packet)
  {
    if ((packet == null) || (engine == null))
      return;
    Iterator localIterator = this.users.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        break;
      engine.sendDataTo(packet, ((UserInfo)localIterator.next()).userId);
    }
  }

  /**
   * Only a client clears its list here; on the server role the list is left as it is.
   */
  public void clearUsers(WifiTransferEngine.EWifiTransferRole role)
  {
    if (role == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient)
      this.users.clear();
  }

  /**
   * Linear search by id that skips null entries and entries with a null id. It returns null for an
   * empty or null id, or when nothing matches.
   */
  public UserInfo findUser(String sessionId)
  {
    if (TextUtils.isEmpty(sessionId))
      return null;
    Iterator localIterator = this.users.iterator();
    while (localIterator.hasNext())
    {
      UserInfo localUserInfo = (UserInfo)localIterator.next();
      if ((localUserInfo != null) && (localUserInfo.userId != null) && (localUserInfo.userId.equals(sessionId)))
        return localUserInfo;
    }
    return null;
  }

  protected void handleJoin(UserInfo user, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    addUser(user, engine, role);
  }

  protected void handleLeave(UserInfo user, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    removeUser(user.userId, engine, role);
  }

  /**
   * Null arguments and undecodable data are dropped silently. Each known optionType ends in
   * exactly one handler, and unknown types are ignored.
   */
  public void handleMessage(WifiSocketSession session, ClientWifiSocketData data, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    if ((session == null) || (data == null) || (engine == null))
      return;
    UserInfo localUserInfo = (UserInfo)SubItemListUpdateTask.decode(data);
    if (localUserInfo == null)
      return;
    switch (localUserInfo.optionType)
    {
    case 0:
      // The session's description is passed as the session id, and notifyConnected only checks it
      // for null.
      notifyConnected(localUserInfo, session.description, engine);
      break;
    case 1:
      // a matching code is only accepted while no peer is connected
      if ((localUserInfo.userServerNumber != null) && (localUserInfo.userServerNumber.equals(String.valueOf(SwitchPhoneManager.getInstance(AstApp.getInstance()).getConnectCode()))))
      {
        // A valid code still gets a rejection while a peer is already listed.
        if (this.users.size() > 0)
        {
          sendReject(localUserInfo, engine);
          break;
        }
        // This only announces the request; the user is not added to the list here.
        if (this.listener != null)
          this.listener.onUserJoined(localUserInfo);
        break;
      }
      // Reached when the code is missing or differs from the local connect code.
      sendReject(localUserInfo, engine);
      break;
    case 2:
      onUserApproved(localUserInfo);
      break;
    case 3:
      onUserRejected(localUserInfo);
      break;
    case 4:
      // on the server a peer is only added through sendUserAck after approval
      if (role != WifiTransferEngine.EWifiTransferRole.EWifiTransferServer)
        handleJoin(localUserInfo, engine, role);
      break;
    case 5:
      handleLeave(localUserInfo, engine, role);
      break;
    default:
      break;
    }
  }

  /**
   * A hello is reported through onFileReceived with the sender's name and id; sessionId is only
   * checked for null.
   */
  protected void notifyConnected(UserInfo user, String sessionId, WifiTransferEngine engine)
  {
    if ((user == null) || (engine == null) || (sessionId == null))
      return;
    if (this.listener != null)
      this.listener.onFileReceived(user.userName, user.userId);
  }

  protected void onUserApproved(UserInfo user)
  {
    if (this.listener != null)
      this.listener.onUserConnectionChanged(true, user);
  }

  protected void onUserRejected(UserInfo user)
  {
    if (this.listener != null)
      this.listener.onUserConnectionChanged(false, user);
  }

  /**
   * Seeds a new Random from the clock on every call and reduces the value modulo the array length.
   * For example, a draw of 23 with 7 greetings gives 23 % 7 = 2, the third entry. The fixed text
   * is a fallback for a null or empty array.
   */
  private String randomGreeting()
  {
    String str;
    if ((this.greetings != null) && (this.greetings.length > 0))
      str = this.greetings[(Math.abs(new Random(System.currentTimeMillis()).nextInt()) % this.greetings.length)];
    else
      str = "我激动的说不出话了。";
    return str;
  }

  /**
   * The do-while stops at the first entry whose id equals sessionId and leaves localUserInfo null
   * when the iterator runs out. Only a match changes the list or notifies.
   */
  public void removeUser(String sessionId, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    if ((sessionId == null) || (engine == null))
      return;
    Iterator localIterator = this.users.iterator();
    UserInfo localUserInfo;
    do
    {
      if (!localIterator.hasNext())
      {
        localUserInfo = null;
        break;
      }
      localUserInfo = (UserInfo)localIterator.next();
    }
    while (!localUserInfo.userId.equals(sessionId));
    if (localUserInfo != null)
    {
      this.users.remove(localUserInfo);
      // On the server, losing a peer is reported as an error before the updated list is sent.
      if ((role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) && (this.listener != null))
        this.listener.onError(sessionId);
      if (this.listener != null)
        this.listener.onUserListUpdated(this.users);
    }
  }

  /**
   * Only a non-client role sends a hello. It carries the local id, the device model, the terminal
   * info and a random greeting in userServerNumber.
   */
  public void sendHello(String sessionId, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    if ((sessionId == null) || (engine == null) || (role == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient))
      return;
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 0;
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userId = engine.getLocalId();
    localUserInfo.userServerNumber = randomGreeting();
    localUserInfo.userTerminal = Global.getClientInfo();
    engine.sendDataTo(new WifiSocketPacket(localUserInfo), sessionId);
  }

  /**
   * The connect code is sent as a decimal string in userServerNumber, which is the value that case
   * 1 of handleMessage compares on the receiving side. engine must be non-null here.
   */
  public void sendLogin(WifiTransferEngine engine, String sessionId)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 1;
    localUserInfo.userId = engine.getLocalId();
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userServerNumber = String.valueOf(SwitchPhoneManager.getInstance(AstApp.getInstance()).getConnectCode());
    localUserInfo.userTerminal = Global.getClientInfo();
    engine.sendDataTo(new WifiSocketPacket(localUserInfo), sessionId);
  }

  /**
   * The approval is sent to the user first. On the server, the user is then added through addUser,
   * which still requires the engine to know the client.
   */
  public void sendUserAck(UserInfo user, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 2;
    localUserInfo.userId = engine.getLocalId();
    localUserInfo.userTerminal = Global.getClientInfo();
    engine.sendDataTo(new WifiSocketPacket(localUserInfo), user.userId);
    if (role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer)
      addUser(user, engine, role);
  }

  /**
   * user must be non-null, because its id is the destination of the rejection.
   */
  public void sendReject(UserInfo user, WifiTransferEngine engine)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 3;
    localUserInfo.userId = engine.getLocalId();
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userTerminal = Global.getClientInfo();
    engine.sendDataTo(new WifiSocketPacket(localUserInfo), user.userId);
  }

  public void setListener(WifiTransferCallback listener)
  {
    this.listener = listener;
  }
}
