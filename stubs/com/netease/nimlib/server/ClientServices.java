/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see ImServer. */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK service singletons of the in-process client; each call goes to ImServer. */
final class ClientServices {
    private final Map<Class<?>, Object> services = new HashMap<>();

    ClientServices(final ImServer server) {
        services.put(AuthService.class, new AuthService() {
            @Override
            public AbortableFuture<LoginInfo> login(LoginInfo info) {
                return server.login(info);
            }
        });
        services.put(AuthServiceObserver.class, new AuthServiceObserver() {
            @Override
            public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
                ImServer.register(server.onlineStatusObservers, observer, register);
            }
        });
        services.put(UserService.class, new UserService() {
            @Override
            public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
                return server.updateUserInfo(fields);
            }

            @Override
            public NimUserInfo getUserInfo(String account) {
                return server.userInfo(account);
            }
        });
        services.put(FriendService.class, new FriendService() {
            @Override
            public boolean isMyFriend(String account) {
                return server.isMyFriend(account);
            }
        });
        services.put(MsgService.class, new MsgService() {
            @Override
            public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
                // The resend flag is ignored in this stub, whereas in the SDK true marks the
                // message as a resend of one that already failed.
                return server.sendP2P(message);
            }

            @Override
            public InvocationFuture<List<RecentContact>> queryRecentContacts() {
                return server.queryRecentContacts();
            }

            @Override
            public void deleteRecentContact(RecentContact contact) {
                server.deleteRecentContact(contact);
            }

            @Override
            public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
                // The direction argument is ignored in this stub, which only returns older
                // messages before the anchor; the SDK can also query newer ones.
                return server.queryMessages(anchor, limit, asc);
            }

            @Override
            public int getTotalUnreadCount(boolean queryMute) {
                // queryMute is ignored in this stub, whereas in the SDK it decides whether muted
                // conversations count toward the total.
                return server.totalUnread();
            }

            @Override
            public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
                // sessionType is ignored in this stub, which clears by account alone, unlike the
                // SDK, which clears only the session of that type.
                server.clearUnread(account);
            }

            @Override
            public void clearAllUnreadCount() {
                server.clearAllUnread();
            }

            @Override
            public InvocationFuture<Void> revokeMessage(IMMessage message) {
                return server.revokeByClient(message);
            }

            @Override
            public void deleteChattingHistory(IMMessage message, boolean ignore) {
                server.deleteHistory(message);
            }

            @Override
            public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
                server.setParser(parser);
            }
        });
        services.put(MsgServiceObserve.class, new MsgServiceObserve() {
            @Override
            public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
                ImServer.register(server.receiveObservers, observer, register);
            }

            @Override
            public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
                ImServer.register(server.msgStatusObservers, observer, register);
            }

            @Override
            public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
                ImServer.register(server.broadcastObservers, observer, register);
            }

            @Override
            public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
                ImServer.register(server.revokeObservers, observer, register);
            }
        });
        services.put(ChatRoomService.class, new ChatRoomService() {
            @Override
            public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
                // retryCount is ignored in this stub, which tries to enter once; the SDK retries
                // the entry up to that many times.
                return server.enterRoom(data);
            }

            @Override
            public void exitChatRoom(String roomId) {
                server.exitRoom(roomId);
            }

            @Override
            public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
                return server.sendRoom(message);
            }

            @Override
            public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
                // time is ignored in this stub, whereas in the SDK it is the anchor used to page
                // through the member list.
                return server.fetchMembers(roomId, type, limit);
            }

            @Override
            public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
                return server.kickByClient(roomId, account, notifyExtension);
            }

            @Override
            public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
                return server.fetchQueue(roomId);
            }
        });
        services.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver() {
            @Override
            public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
                ImServer.register(server.roomStatusObservers, observer, register);
            }

            @Override
            public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
                ImServer.register(server.roomReceiveObservers, observer, register);
            }

            @Override
            public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
                ImServer.register(server.roomMsgStatusObservers, observer, register);
            }
        });
    }

    <T> T get(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such IM service: " + clazz.getName());
        }
        return clazz.cast(service);
    }
}
