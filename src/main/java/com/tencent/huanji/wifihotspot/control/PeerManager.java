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
  private String[] greetings = { "宝塔镇河妖", "小兔子乖乖把门开开", "芝麻开门", "舒克舒克，我是贝塔", "地瓜地瓜我是土豆", "青山不改，绿水长流", "开门，查水表" };
  private WifiTransferCallback listener = null;
  protected ArrayList<UserInfo> users = new ArrayList();

  public void addUser(UserInfo paramUserInfo, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    if ((paramUserInfo == null) || (paramWifiTransferEngine == null) || (!paramWifiTransferEngine.hasClient(paramUserInfo.userId)))
      return;
    Iterator localIterator = this.users.iterator();
    while (localIterator.hasNext())
    {
      // the user is already in the list
      if (((UserInfo)localIterator.next()).userId.equals(paramUserInfo.userId))
        return;
    }
    // only one peer is kept at a time
    if (this.users.size() > 0)
      this.users.clear();
    this.users.add(paramUserInfo);
    if (this.listener != null)
      this.listener.onUserListUpdated(this.users);
  }

  public void broadcastMessage(WifiTransferEngine paramWifiTransferEngine, WifiSocketPacket paramWifiSocketPacket)
  {
    if ((paramWifiSocketPacket == null) || (paramWifiTransferEngine == null))
      return;
    Iterator localIterator = this.users.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        break;
      paramWifiTransferEngine.sendDataTo(paramWifiSocketPacket, ((UserInfo)localIterator.next()).userId);
    }
  }

  public void clearUsers(WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    if (paramEWifiTransferRole == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient)
      this.users.clear();
  }

  public UserInfo findUser(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return null;
    Iterator localIterator = this.users.iterator();
    while (localIterator.hasNext())
    {
      UserInfo localUserInfo = (UserInfo)localIterator.next();
      if ((localUserInfo != null) && (localUserInfo.userId != null) && (localUserInfo.userId.equals(paramString)))
        return localUserInfo;
    }
    return null;
  }

  protected void handleJoin(UserInfo paramUserInfo, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    addUser(paramUserInfo, paramWifiTransferEngine, paramEWifiTransferRole);
  }

  protected void handleLeave(UserInfo paramUserInfo, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    removeUser(paramUserInfo.userId, paramWifiTransferEngine, paramEWifiTransferRole);
  }

  public void handleMessage(WifiSocketSession paramWifiSocketSession, ClientWifiSocketData paramClientWifiSocketData, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    if ((paramWifiSocketSession == null) || (paramClientWifiSocketData == null) || (paramWifiTransferEngine == null))
      return;
    UserInfo localUserInfo = (UserInfo)SubItemListUpdateTask.decode(paramClientWifiSocketData);
    if (localUserInfo == null)
      return;
    switch (localUserInfo.optionType)
    {
    case 0:
      notifyConnected(localUserInfo, paramWifiSocketSession.description, paramWifiTransferEngine);
      break;
    case 1:
      // a matching code is only accepted while no peer is connected
      if ((localUserInfo.userServerNumber != null) && (localUserInfo.userServerNumber.equals(String.valueOf(SwitchPhoneManager.getInstance(AstApp.getInstance()).getConnectCode()))))
      {
        if (this.users.size() > 0)
        {
          sendReject(localUserInfo, paramWifiTransferEngine);
          break;
        }
        if (this.listener != null)
          this.listener.onUserJoined(localUserInfo);
        break;
      }
      sendReject(localUserInfo, paramWifiTransferEngine);
      break;
    case 2:
      onUserApproved(localUserInfo);
      break;
    case 3:
      onUserRejected(localUserInfo);
      break;
    case 4:
      // on the server a peer is only added through sendUserAck after approval
      if (paramEWifiTransferRole != WifiTransferEngine.EWifiTransferRole.EWifiTransferServer)
        handleJoin(localUserInfo, paramWifiTransferEngine, paramEWifiTransferRole);
      break;
    case 5:
      handleLeave(localUserInfo, paramWifiTransferEngine, paramEWifiTransferRole);
      break;
    default:
      break;
    }
  }

  protected void notifyConnected(UserInfo paramUserInfo, String paramString, WifiTransferEngine paramWifiTransferEngine)
  {
    if ((paramUserInfo == null) || (paramWifiTransferEngine == null) || (paramString == null))
      return;
    if (this.listener != null)
      this.listener.onFileReceived(paramUserInfo.userName, paramUserInfo.userId);
  }

  protected void onUserApproved(UserInfo paramUserInfo)
  {
    if (this.listener != null)
      this.listener.onUserConnectionChanged(true, paramUserInfo);
  }

  protected void onUserRejected(UserInfo paramUserInfo)
  {
    if (this.listener != null)
      this.listener.onUserConnectionChanged(false, paramUserInfo);
  }

  private String randomGreeting()
  {
    String str;
    if ((this.greetings != null) && (this.greetings.length > 0))
      str = this.greetings[(Math.abs(new Random(System.currentTimeMillis()).nextInt()) % this.greetings.length)];
    else
      str = "我激动的说不出话了。";
    return str;
  }

  public void removeUser(String paramString, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    if ((paramString == null) || (paramWifiTransferEngine == null))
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
    while (!localUserInfo.userId.equals(paramString));
    if (localUserInfo != null)
    {
      this.users.remove(localUserInfo);
      if ((paramEWifiTransferRole == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) && (this.listener != null))
        this.listener.onError(paramString);
      if (this.listener != null)
        this.listener.onUserListUpdated(this.users);
    }
  }

  public void sendHello(String paramString, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    if ((paramString == null) || (paramWifiTransferEngine == null) || (paramEWifiTransferRole == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient))
      return;
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 0;
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userId = paramWifiTransferEngine.getLocalId();
    localUserInfo.userServerNumber = randomGreeting();
    localUserInfo.userTerminal = Global.getClientInfo();
    paramWifiTransferEngine.sendDataTo(new WifiSocketPacket(localUserInfo), paramString);
  }

  public void sendLogin(WifiTransferEngine paramWifiTransferEngine, String paramString)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 1;
    localUserInfo.userId = paramWifiTransferEngine.getLocalId();
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userServerNumber = String.valueOf(SwitchPhoneManager.getInstance(AstApp.getInstance()).getConnectCode());
    localUserInfo.userTerminal = Global.getClientInfo();
    paramWifiTransferEngine.sendDataTo(new WifiSocketPacket(localUserInfo), paramString);
  }

  public void sendUserAck(UserInfo paramUserInfo, WifiTransferEngine paramWifiTransferEngine, WifiTransferEngine.EWifiTransferRole paramEWifiTransferRole)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 2;
    localUserInfo.userId = paramWifiTransferEngine.getLocalId();
    localUserInfo.userTerminal = Global.getClientInfo();
    paramWifiTransferEngine.sendDataTo(new WifiSocketPacket(localUserInfo), paramUserInfo.userId);
    if (paramEWifiTransferRole == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer)
      addUser(paramUserInfo, paramWifiTransferEngine, paramEWifiTransferRole);
  }

  public void sendReject(UserInfo paramUserInfo, WifiTransferEngine paramWifiTransferEngine)
  {
    UserInfo localUserInfo = new UserInfo();
    localUserInfo.optionType = 3;
    localUserInfo.userId = paramWifiTransferEngine.getLocalId();
    localUserInfo.userName = Build.MODEL;
    localUserInfo.userTerminal = Global.getClientInfo();
    paramWifiTransferEngine.sendDataTo(new WifiSocketPacket(localUserInfo), paramUserInfo.userId);
  }

  public void setListener(WifiTransferCallback paramWifiTransferCallback)
  {
    this.listener = paramWifiTransferCallback;
  }
}
