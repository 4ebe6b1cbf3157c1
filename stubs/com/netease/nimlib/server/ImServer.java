/*
 * Stand-in for the IM SDK's cloud (com.netease.nimlib.sdk.**), written for this project from the
 * app's callers. The vendor's server can't be reached here, so this one class holds, in memory, all
 * the state the real service would: accounts and tokens, the in-process client's login, one-to-one
 * messages, recent contacts and unread counts, friends and blocks, user infos, chat rooms (members,
 * queue, messages) and the client's observers. The SDK services that NIMClient.getService returns
 * (ClientServices) call into it; the app's backend stand-in and tests call the server-side API below.
 *
 * Threading: every method is synchronized; call it from any thread. Callbacks and observer events are
 * posted to the main looper, as the real SDK delivers them (under Robolectric: idle the main looper).
 *
 * One client runs in-process: the app, logged in as at most one account (loggedInAccount()). Every
 * other account is "remote": a test acts as it through the server-side API, and events meant for it
 * are only stored. Events reach the app's observers when they concern its account: a P2P message to
 * it, a broadcast while it is logged in, events of a room it is online in.
 *
 * Server-side API (for the backend stand-in and tests):
 *   reset()                                   forget all accounts, messages and rooms; log the app out
 *                                             (its observers and parser stay registered)
 *   registerAccount(accid, token)             create/update an IM account; login needs this pair
 *   setUserInfo(accid, name, avatar)          the profile (fromNick, sender nick, getUserInfo)
 *   kickOutClient(accid)                      when the app is logged in as accid: it leaves its rooms
 *                                             and its online-status observers get KICKOUT
 *   setFriends(a, b) / removeFriends(a, b)    mutual friend relation (FriendService.isMyFriend)
 *   setBlocked(owner, target, blocked)        owner blocks target: target's P2P sends to owner fail
 *                                             with isInBlackList() = true (code 7101)
 *   sendP2PText(from, to, text) -> uuid       a text message from one account to another; stored for
 *   sendP2PCustom(from, to, json) -> uuid     both; to's recent contact and unread count go up; when to
 *                                             is the app's account, observeReceiveMessage gets it (a
 *                                             custom one carries json as getAttachStr() and the
 *                                             registered parser's attachment)
 *   revokeP2P(from, to, uuid)                 withdraw a message from both sides; when to is the app's
 *                                             account, observeRevokeMessage gets (message, from)
 *   broadcast(json) -> id                     BroadcastMessage(content json) to the app if logged in
 *   createRoom(roomId, creatorAccid)          create a room; creatorAccid (may be null)
 *                                             becomes its CREATOR member (offline until it enters)
 *   memberEnter(roomId, accid, nick, avatar)  another account enters (ChatRoomMemberIn to the room)
 *   setMemberType(roomId, accid, type)        role change; to/from ADMIN notifies ChatRoomManagerAdd/
 *                                             Remove, to/from LIMITED ChatRoomMemberMuteAdd/Remove
 *   kickMember(roomId, accid)                 server-side kick: ChatRoomMemberKicked to the room; when
 *                                             accid is the app's account its room status goes KICKOUT
 *   banFromRoom(roomId, accid, banned)        banned accounts can't enter (13003); banning kicks
 *   queueUpdate(roomId, key, value)           put a queue entry; ChatRoomQueueChange(key, value)
 *   roomInfoUpdated(roomId)                   ChatRoomInfoUpdated notification
 *   sendRoomText(roomId, from, text)          a chat room text message from another account
 *   sendRoomCustomMessage(roomId, from, json) a custom one (attachStr json, parsed attachment)
 *   sendRoomCustomMessageTo(roomId, from, json, toAccounts)  the same, only to these accounts
 *   Inspection: loggedInAccount(), userInfo(accid), isFriend(a, b), history(owner, peer),
 *   unreadCount(owner, peer), roomMessages(roomId), roomMembers(roomId), isOnlineInRoom(roomId, accid),
 *   roomQueue(roomId), roomExists(roomId).
 * Room notifications and messages are kept in roomMessages(roomId) whether or not the app is inside.
 * A room the app enters without createRoom is created on the fly (no creator: anyone may kick).
 *
 * Failure codes the client side gives: 302 wrong account/token, 403 no permission, 404 unknown room or
 * member, 1000 not logged in, 7101 blocked by the peer, 13003 banned from the room,
 * 13004 not in the room, 13006 muted in the room.
 */
package com.netease.nimlib.server;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {
    public static final int CODE_OK = 200;
    public static final int CODE_BAD_TOKEN = 302;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_NOT_LOGGED_IN = 1000;
    public static final int CODE_BLOCKED = 7101;
    public static final int CODE_ROOM_BANNED = 13003;
    public static final int CODE_NOT_IN_ROOM = 13004;
    public static final int CODE_ROOM_MUTED = 13006;

    private static final ImServer INSTANCE = new ImServer();

    public static ImServer get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- server state

    private static final class Account {
        final String id;
        String token;
        String name;
        String avatar;
        final Set<String> friends = new HashSet<>();
        final Set<String> blocked = new HashSet<>();
        final Map<String, List<MessageImpl>> sessions = new HashMap<>();
        final Map<String, RecentContactImpl> recents = new HashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    private static final class Member {
        final String account;
        String nick;
        String avatar;
        MemberType type = MemberType.GUEST;
        boolean online;
        long enterTime;

        Member(String account) {
            this.account = account;
        }
    }

    private static final class Room {
        final String id;
        String creator;
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        final Set<String> banned = new HashSet<>();
        final List<RoomMessageImpl> messages = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private long orderSeq;
    private long broadcastSeq;

    // ---------------------------------------------------------------- the in-process client

    private String current;
    private MsgAttachmentParser parser;

    final List<Observer<StatusCode>> onlineStatusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<BroadcastMessage>> broadcastObservers = new CopyOnWriteArrayList<>();
    final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();
    final List<Observer<ChatRoomStatusChangeData>> roomStatusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<ChatRoomMessage>>> roomReceiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<ChatRoomMessage>> roomMsgStatusObservers = new CopyOnWriteArrayList<>();

    private final ClientServices services = new ClientServices(this);

    private ImServer() {
    }

    /** The SDK service implementation for NIMClient.getService. */
    public <T> T service(Class<T> clazz) {
        return services.get(clazz);
    }

    /** Runs r on the main thread (inline when there is no main looper, e.g. a plain JVM). */
    static void post(Runnable r) {
        Looper main = null;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException ignored) {
            // not on Android
        }
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    /** Posts the event to every observer registered when it runs. */
    private static <T> void emit(final List<Observer<T>> list, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> o : list) {
                    o.onEvent(event);
                }
            }
        });
    }

    private Account acc(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    private String nameOf(String accid) {
        Account a = accounts.get(accid);
        return a == null ? null : a.name;
    }

    private String avatarOf(String accid) {
        Account a = accounts.get(accid);
        return a == null ? null : a.avatar;
    }

    MsgAttachment parseAttachment(String json) {
        MsgAttachmentParser p;
        synchronized (this) {
            p = parser;
        }
        MsgAttachment parsed = null;
        if (p != null) {
            try {
                parsed = p.parse(json);
            } catch (RuntimeException ignored) {
                // a parser that can't read it: fall back to the raw JSON
            }
        }
        return parsed != null ? parsed : new JsonAttachment(json);
    }

    // ================================================================ client side (SDK services)

    synchronized void setParser(MsgAttachmentParser p) {
        parser = p;
    }

    private void setStatus(StatusCode s) {
        emit(onlineStatusObservers, s);
    }

    synchronized FutureImpl<LoginInfo> login(LoginInfo info) {
        Account a = info == null || info.getAccount() == null ? null : accounts.get(info.getAccount());
        if (a == null || a.token == null || !a.token.equals(info.getToken())) {
            return FutureImpl.failed(CODE_BAD_TOKEN);
        }
        if (current != null && !current.equals(a.id)) {
            leaveAllRooms(current);
        }
        current = a.id;
        setStatus(StatusCode.LOGINED);
        return FutureImpl.succeeded(info);
    }

    /** A new message from the logged-in account (not sent yet). */
    public synchronized MessageImpl newOutgoing(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        MessageImpl m = new MessageImpl();
        fillOutgoing(m, sessionId, type, msgType);
        return m;
    }

    /** A new chat room message from the logged-in account (not sent yet). */
    public synchronized RoomMessageImpl newOutgoingRoom(String roomId, MsgTypeEnum msgType) {
        RoomMessageImpl m = new RoomMessageImpl();
        fillOutgoing(m, roomId, SessionTypeEnum.ChatRoom, msgType);
        String nick = nameOf(current);
        String avatar = avatarOf(current);
        Room r = rooms.get(roomId);
        Member me = r == null || current == null ? null : r.members.get(current);
        if (me != null) {
            nick = me.nick;
            avatar = me.avatar;
        }
        m.setChatRoomMessageExtension(new ChatRoomMessageExtension(nick, avatar));
        return m;
    }

    private void fillOutgoing(MessageImpl m, String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        m.setSessionId(sessionId);
        m.setSessionType(type);
        m.setMsgType(msgType);
        m.setFromAccount(current);
        m.setFromNick(nameOf(current));
        m.setTime(System.currentTimeMillis());
        m.setStatus(MsgStatusEnum.sending);
    }

    // ---------------------------------------------------------------- P2P

    /** Puts m into owner's conversation with peer (replacing one with the same uuid) and updates the recent contact. */
    private void store(Account owner, String peer, MessageImpl m, boolean unread) {
        List<MessageImpl> list = owner.sessions.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            owner.sessions.put(peer, list);
        }
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(m.getUuid())) {
                list.set(i, m);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            list.add(m);
        }
        RecentContactImpl rc = owner.recents.get(peer);
        if (rc == null) {
            rc = new RecentContactImpl(peer);
            owner.recents.put(peer, rc);
        }
        rc.setLast(m);
        rc.order = ++orderSeq;
        if (unread && !replaced) {
            rc.setUnreadCount(rc.getUnreadCount() + 1);
        }
    }

    /** Takes the message uuid out of owner's conversation with peer; true when it was there. */
    private boolean unstore(Account owner, String peer, String uuid) {
        List<MessageImpl> list = owner.sessions.get(peer);
        if (list == null) {
            return false;
        }
        for (Iterator<MessageImpl> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getUuid().equals(uuid)) {
                it.remove();
                RecentContactImpl rc = owner.recents.get(peer);
                if (rc != null && uuid.equals(rc.getRecentMessageId())) {
                    rc.setLast(list.isEmpty() ? null : list.get(list.size() - 1));
                }
                return true;
            }
        }
        return false;
    }

    synchronized FutureImpl<Void> sendP2P(IMMessage message) {
        FutureImpl<Void> f = new FutureImpl<>();
        if (!(message instanceof MessageImpl)) {
            f.fail(CODE_NOT_FOUND);
            return f;
        }
        MessageImpl msg = (MessageImpl) message;
        if (current == null || msg.getSessionId() == null) {
            msg.setStatus(MsgStatusEnum.fail);
            emit(msgStatusObservers, (IMMessage) msg);
            f.fail(current == null ? CODE_NOT_LOGGED_IN : CODE_NOT_FOUND);
            return f;
        }
        Account me = acc(current);
        Account peer = acc(msg.getSessionId());
        msg.setFromAccount(current);
        msg.setFromNick(me.name);
        msg.setTime(System.currentTimeMillis());
        if (msg.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) msg.getAttachment();
            if (file.getUrl() == null && file.getPath() != null) {
                // "uploading" a file: it is served from where it lies
                file.setUrl("file://" + new File(file.getPath()).getAbsolutePath());
            }
        }
        if (peer.blocked.contains(current)) {
            msg.setStatus(MsgStatusEnum.fail);
            msg.setInBlackList(true);
            store(me, peer.id, msg, false);
            emit(msgStatusObservers, (IMMessage) msg);
            f.fail(CODE_BLOCKED);
            return f;
        }
        msg.setInBlackList(false);
        msg.setStatus(MsgStatusEnum.success);
        store(me, peer.id, msg, false);
        if (!peer.id.equals(current)) {
            MessageImpl copy = msg.copy(this);
            copy.setSessionId(current);
            store(peer, current, copy, true);
        }
        emit(msgStatusObservers, (IMMessage) msg);
        f.succeed(null);
        return f;
    }

    synchronized FutureImpl<List<RecentContact>> queryRecentContacts() {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        ArrayList<RecentContactImpl> list = new ArrayList<>();
        for (RecentContactImpl rc : acc(current).recents.values()) {
            list.add(rc.copy());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.order, a.order));
        return FutureImpl.succeeded(new ArrayList<RecentContact>(list));
    }

    synchronized void deleteRecentContact(RecentContact contact) {
        if (current != null && contact != null) {
            acc(current).recents.remove(contact.getContactId());
        }
    }

    synchronized FutureImpl<List<IMMessage>> queryMessages(IMMessage anchor, int limit, boolean asc) {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        ArrayList<IMMessage> out = new ArrayList<>();
        List<MessageImpl> list = anchor == null ? null : acc(current).sessions.get(anchor.getSessionId());
        if (list != null) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUuid().equals(anchor.getUuid())) {
                    index = i;
                    break;
                }
            }
            List<MessageImpl> picked = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MessageImpl m = list.get(i);
                if (index >= 0 ? i < index : m.getTime() <= anchor.getTime()) {
                    picked.add(m);
                }
            }
            if (limit > 0 && picked.size() > limit) {
                picked = new ArrayList<>(picked.subList(picked.size() - limit, picked.size()));
            }
            if (!asc) {
                Collections.reverse(picked);
            }
            out.addAll(picked);
        }
        return FutureImpl.succeeded((List<IMMessage>) out);
    }

    synchronized int totalUnread() {
        if (current == null) {
            return 0;
        }
        int n = 0;
        for (RecentContactImpl rc : acc(current).recents.values()) {
            n += rc.getUnreadCount();
        }
        return n;
    }

    synchronized void clearUnread(String peer) {
        if (current == null) {
            return;
        }
        RecentContactImpl rc = acc(current).recents.get(peer);
        if (rc != null) {
            rc.setUnreadCount(0);
        }
    }

    synchronized void clearAllUnread() {
        if (current == null) {
            return;
        }
        for (RecentContactImpl rc : acc(current).recents.values()) {
            rc.setUnreadCount(0);
        }
    }

    synchronized FutureImpl<Void> revokeByClient(IMMessage message) {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        if (message == null || !current.equals(message.getFromAccount())) {
            return FutureImpl.failed(CODE_FORBIDDEN);
        }
        if (!revoke(current, message.getSessionId(), message.getUuid())) {
            return FutureImpl.failed(CODE_NOT_FOUND);
        }
        return FutureImpl.succeeded(null);
    }

    /** Removes both copies; the receiver's unread count drops; the app gets the notification when it is the receiver. */
    private boolean revoke(String from, String to, String uuid) {
        Account sender = acc(from);
        Account receiver = acc(to);
        MessageImpl received = null;
        List<MessageImpl> list = receiver.sessions.get(from);
        if (list != null) {
            for (MessageImpl m : list) {
                if (m.getUuid().equals(uuid)) {
                    received = m;
                }
            }
        }
        boolean removed = unstore(sender, to, uuid);
        if (received != null && unstore(receiver, from, uuid)) {
            RecentContactImpl rc = receiver.recents.get(from);
            if (rc != null) {
                rc.setUnreadCount(rc.getUnreadCount() - 1);
            }
            if (to.equals(current)) {
                emit(revokeObservers, new RevokeMsgNotification(received, from));
            }
        }
        return removed || received != null;
    }

    synchronized void deleteHistory(IMMessage message) {
        if (current != null && message != null) {
            unstore(acc(current), message.getSessionId(), message.getUuid());
        }
    }

    // ---------------------------------------------------------------- users and friends

    synchronized FutureImpl<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        Account me = acc(current);
        if (fields != null) {
            for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                String v = e.getValue() == null ? null : String.valueOf(e.getValue());
                if (e.getKey() == UserInfoFieldEnum.Name) {
                    me.name = v;
                } else if (e.getKey() == UserInfoFieldEnum.AVATAR) {
                    me.avatar = v;
                }
            }
        }
        return FutureImpl.succeeded(null);
    }

    synchronized boolean isMyFriend(String account) {
        return current != null && acc(current).friends.contains(account);
    }

    // ---------------------------------------------------------------- chat rooms

    private ChatRoomMember snapshot(Member m) {
        return new ChatRoomMember(m.account, m.nick, m.avatar, m.type, 0);
    }

    private Room room(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null) {
            r = new Room(roomId);
            rooms.put(roomId, r);
        }
        return r;
    }

    private boolean appInRoom(Room r) {
        if (current == null) {
            return false;
        }
        Member m = r.members.get(current);
        return m != null && m.online;
    }

    /** Stores a room message and hands it to the app when it is online in the room and addressed. */
    private void roomEvent(Room r, RoomMessageImpl msg) {
        r.messages.add(msg);
        List<String> to = msg.getToAccounts();
        if (appInRoom(r) && (to == null || to.contains(current))) {
            ArrayList<ChatRoomMessage> batch = new ArrayList<>();
            batch.add(msg);
            emit(roomReceiveObservers, (List<ChatRoomMessage>) batch);
        }
    }

    private void notifyRoom(Room r, NotificationType type, String operator, Member target, Map<String, Object> ext) {
        ArrayList<String> targets = new ArrayList<>();
        ArrayList<String> nicks = new ArrayList<>();
        if (target != null) {
            targets.add(target.account);
            nicks.add(target.nick == null ? target.account : target.nick);
        }
        Member op = operator == null ? null : r.members.get(operator);
        String opNick = op != null ? op.nick : nameOf(operator);
        notifyRoom(r, operator, new ChatRoomNotificationAttachment(type, operator, opNick, targets, nicks, ext));
    }

    private void notifyRoom(Room r, String operator, ChatRoomNotificationAttachment attachment) {
        RoomMessageImpl msg = new RoomMessageImpl();
        msg.setSessionId(r.id);
        msg.setMsgType(MsgTypeEnum.notification);
        msg.setStatus(MsgStatusEnum.success);
        msg.setTime(System.currentTimeMillis());
        msg.setFromAccount(operator);
        Member op = operator == null ? null : r.members.get(operator);
        String nick = op != null ? op.nick : nameOf(operator);
        msg.setFromNick(nick);
        msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(nick, op != null ? op.avatar : avatarOf(operator)));
        msg.setNotification(attachment);
        roomEvent(r, msg);
    }

    /** The member goes offline (a guest is forgotten). */
    private void leave(Room r, Member m) {
        m.online = false;
        if (m.type == MemberType.GUEST) {
            r.members.remove(m.account);
        }
    }

    private void leaveAllRooms(String accid) {
        for (Room r : rooms.values()) {
            Member m = r.members.get(accid);
            if (m != null && m.online) {
                leave(r, m);
                notifyRoom(r, NotificationType.ChatRoomMemberExit, accid, m, null);
            }
        }
    }

    synchronized FutureImpl<EnterChatRoomResultData> enterRoom(EnterChatRoomData data) {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        if (data == null || data.getRoomId() == null) {
            return FutureImpl.failed(CODE_NOT_FOUND);
        }
        Room r = room(data.getRoomId());
        if (r.banned.contains(current)) {
            return FutureImpl.failed(CODE_ROOM_BANNED);
        }
        Member m = r.members.get(current);
        if (m == null) {
            m = new Member(current);
            r.members.put(current, m);
        }
        boolean wasOnline = m.online;
        m.nick = data.getNick() != null ? data.getNick() : nameOf(current);
        m.avatar = data.getAvatar() != null ? data.getAvatar() : avatarOf(current);
        m.online = true;
        if (!wasOnline) {
            m.enterTime = System.currentTimeMillis();
        }
        emit(roomStatusObservers, new ChatRoomStatusChangeData(r.id, StatusCode.LOGINED));
        FutureImpl<EnterChatRoomResultData> f =
                FutureImpl.succeeded(new EnterChatRoomResultData(StatusCode.LOGINED));
        if (!wasOnline) {
            notifyRoom(r, NotificationType.ChatRoomMemberIn, current, m, null);
        }
        return f;
    }

    synchronized void exitRoom(String roomId) {
        Room r = rooms.get(roomId);
        Member m = r == null || current == null ? null : r.members.get(current);
        if (m != null && m.online) {
            leave(r, m);
            notifyRoom(r, NotificationType.ChatRoomMemberExit, current, m, null);
        }
    }

    synchronized FutureImpl<Void> sendRoom(ChatRoomMessage message) {
        FutureImpl<Void> f = new FutureImpl<>();
        if (!(message instanceof RoomMessageImpl)) {
            f.fail(CODE_NOT_FOUND);
            return f;
        }
        RoomMessageImpl msg = (RoomMessageImpl) message;
        Room r = rooms.get(msg.getSessionId());
        Member me = r == null || current == null ? null : r.members.get(current);
        int code = CODE_OK;
        if (current == null) {
            code = CODE_NOT_LOGGED_IN;
        } else if (r == null || me == null || !me.online) {
            code = CODE_NOT_IN_ROOM;
        } else if (me.type == MemberType.LIMITED) {
            code = CODE_ROOM_MUTED;
        }
        if (code != CODE_OK) {
            msg.setStatus(MsgStatusEnum.fail);
            emit(roomMsgStatusObservers, (ChatRoomMessage) msg);
            f.fail(code);
            return f;
        }
        msg.setFromAccount(current);
        msg.setFromNick(me.nick);
        msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(me.nick, me.avatar));
        msg.setTime(System.currentTimeMillis());
        msg.setStatus(MsgStatusEnum.success);
        // the room keeps its own copy: the app goes on changing its object
        r.messages.add(msg.copyRoom(this));
        emit(roomMsgStatusObservers, (ChatRoomMessage) msg);
        f.succeed(null);
        return f;
    }

    synchronized FutureImpl<List<ChatRoomMember>> fetchMembers(String roomId, MemberQueryType type, int limit) {
        Room r = roomId == null ? null : rooms.get(roomId);
        if (r == null) {
            return FutureImpl.failed(CODE_NOT_FOUND);
        }
        List<Member> picked = new ArrayList<>();
        for (Member m : r.members.values()) {
            boolean guest = m.type == MemberType.GUEST;
            boolean take;
            if (type == MemberQueryType.NORMAL) {
                take = !guest;
            } else if (type == MemberQueryType.ONLINE_NORMAL) {
                take = !guest && m.online;
            } else {
                take = guest && m.online;
            }
            if (take) {
                picked.add(m);
            }
        }
        if (type == MemberQueryType.GUEST_ASC) {
            Collections.sort(picked, (a, b) -> Long.compare(a.enterTime, b.enterTime));
        } else {
            Collections.sort(picked, (a, b) -> rank(a.type) != rank(b.type)
                    ? rank(a.type) - rank(b.type) : Long.compare(b.enterTime, a.enterTime));
        }
        ArrayList<ChatRoomMember> out = new ArrayList<>();
        for (Member m : picked) {
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(snapshot(m));
        }
        return FutureImpl.succeeded((List<ChatRoomMember>) out);
    }

    private static int rank(MemberType t) {
        switch (t) {
            case CREATOR:
                return 0;
            case ADMIN:
                return 1;
            case NORMAL:
                return 2;
            case LIMITED:
                return 3;
            default:
                return 4;
        }
    }

    synchronized FutureImpl<Void> kickByClient(String roomId, String account, Map<String, Object> ext) {
        if (current == null) {
            return FutureImpl.failed(CODE_NOT_LOGGED_IN);
        }
        Room r = roomId == null ? null : rooms.get(roomId);
        Member target = r == null || account == null ? null : r.members.get(account);
        if (target == null || !target.online) {
            return FutureImpl.failed(CODE_NOT_FOUND);
        }
        if (r.creator != null) {
            Member op = r.members.get(current);
            MemberType opType = op == null ? MemberType.GUEST : op.type;
            boolean allowed = (opType == MemberType.CREATOR && target.type != MemberType.CREATOR)
                    || (opType == MemberType.ADMIN && target.type != MemberType.CREATOR && target.type != MemberType.ADMIN);
            if (!allowed) {
                return FutureImpl.failed(CODE_FORBIDDEN);
            }
        }
        kick(r, target, current, ext);
        return FutureImpl.succeeded(null);
    }

    private void kick(Room r, Member target, String operator, Map<String, Object> ext) {
        boolean wasApp = target.account.equals(current) && target.online;
        leave(r, target);
        if (wasApp) {
            emit(roomStatusObservers, new ChatRoomStatusChangeData(r.id, StatusCode.KICKOUT));
        }
        notifyRoom(r, NotificationType.ChatRoomMemberKicked, operator, target,
                ext == null ? null : new HashMap<>(ext));
    }

    synchronized FutureImpl<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room r = roomId == null ? null : rooms.get(roomId);
        if (r == null) {
            return FutureImpl.failed(CODE_NOT_FOUND);
        }
        ArrayList<Entry<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : r.queue.entrySet()) {
            out.add(new Entry<>(e.getKey(), e.getValue()));
        }
        return FutureImpl.succeeded((List<Entry<String, String>>) out);
    }

    // ================================================================ server-side API

    /**
     * Forgets every account, message and room, and logs the client out. The client's observers and
     * parser are kept: they belong to the app process, which registers them once (static flags).
     */
    public synchronized void reset() {
        accounts.clear();
        rooms.clear();
        current = null;
    }

    /** Creates the account or changes its token. */
    public synchronized void registerAccount(String accid, String token) {
        acc(accid).token = token;
    }

    public synchronized void setUserInfo(String accid, String name, String avatar) {
        Account a = acc(accid);
        a.name = name;
        a.avatar = avatar;
    }

    /** Ends the app's session when it is logged in as accid (status KICKOUT). */
    public synchronized void kickOutClient(String accid) {
        if (accid != null && accid.equals(current)) {
            leaveAllRooms(current);
            current = null;
            setStatus(StatusCode.KICKOUT);
        }
    }

    public synchronized void setFriends(String a, String b) {
        acc(a).friends.add(b);
        acc(b).friends.add(a);
    }

    public synchronized void removeFriends(String a, String b) {
        acc(a).friends.remove(b);
        acc(b).friends.remove(a);
    }

    /** owner blocks (or unblocks) target. */
    public synchronized void setBlocked(String owner, String target, boolean blocked) {
        if (blocked) {
            acc(owner).blocked.add(target);
        } else {
            acc(owner).blocked.remove(target);
        }
    }

    public synchronized String sendP2PText(String from, String to, String text) {
        MessageImpl m = serverMessage(from, to, MsgTypeEnum.text);
        m.setContent(text);
        return deliverP2P(m, to);
    }

    public synchronized String sendP2PCustom(String from, String to, String attachmentJson) {
        MessageImpl m = serverMessage(from, to, MsgTypeEnum.custom);
        m.setAttachment(new JsonAttachment(attachmentJson));
        return deliverP2P(m, to);
    }

    private MessageImpl serverMessage(String from, String to, MsgTypeEnum type) {
        MessageImpl m = new MessageImpl();
        m.setSessionId(to);
        m.setSessionType(SessionTypeEnum.P2P);
        m.setMsgType(type);
        m.setFromAccount(from);
        m.setFromNick(nameOf(from));
        m.setTime(System.currentTimeMillis());
        m.setStatus(MsgStatusEnum.success);
        return m;
    }

    /** m is the sender's copy (session id = to); the receiver gets its own copy (session id = from). */
    private String deliverP2P(MessageImpl m, String to) {
        String from = m.getFromAccount();
        Account sender = acc(from);
        Account receiver = acc(to);
        if (receiver.blocked.contains(from)) {
            m.setStatus(MsgStatusEnum.fail);
            m.setInBlackList(true);
            store(sender, to, m, false);
            return m.getUuid();
        }
        store(sender, to, m, false);
        MessageImpl copy = m.copy(this);
        copy.setSessionId(from);
        store(receiver, from, copy, true);
        if (to.equals(current)) {
            ArrayList<IMMessage> batch = new ArrayList<>();
            batch.add(copy);
            emit(receiveObservers, (List<IMMessage>) batch);
        }
        return m.getUuid();
    }

    public synchronized void revokeP2P(String from, String to, String uuid) {
        revoke(from, to, uuid);
    }

    /** Sends content to the app when it is logged in; returns the broadcast id. */
    public synchronized long broadcast(String json) {
        long id = ++broadcastSeq;
        if (current != null) {
            emit(broadcastObservers, new BroadcastMessage(json));
        }
        return id;
    }

    public synchronized void createRoom(String roomId, String creatorAccid) {
        Room r = room(roomId);
        if (creatorAccid != null) {
            r.creator = creatorAccid;
            Member m = r.members.get(creatorAccid);
            if (m == null) {
                m = new Member(creatorAccid);
                m.nick = nameOf(creatorAccid);
                m.avatar = avatarOf(creatorAccid);
                r.members.put(creatorAccid, m);
            }
            m.type = MemberType.CREATOR;
        }
    }

    /** Another account enters the room (no-op when it is banned or already inside). */
    public synchronized void memberEnter(String roomId, String accid, String nick, String avatar) {
        Room r = room(roomId);
        if (r.banned.contains(accid)) {
            return;
        }
        Member m = r.members.get(accid);
        if (m == null) {
            m = new Member(accid);
            r.members.put(accid, m);
        }
        m.nick = nick != null ? nick : nameOf(accid);
        m.avatar = avatar != null ? avatar : avatarOf(accid);
        if (m.online) {
            return;
        }
        m.online = true;
        m.enterTime = System.currentTimeMillis();
        notifyRoom(r, NotificationType.ChatRoomMemberIn, accid, m, null);
    }

    public synchronized void setMemberType(String roomId, String accid, MemberType type) {
        Room r = room(roomId);
        Member m = r.members.get(accid);
        if (m == null) {
            if (type == MemberType.GUEST) {
                return;
            }
            m = new Member(accid);
            m.nick = nameOf(accid);
            m.avatar = avatarOf(accid);
            r.members.put(accid, m);
        }
        MemberType old = m.type;
        m.type = type;
        if (type == MemberType.CREATOR) {
            r.creator = accid;
        }
        if (type == MemberType.ADMIN && old != MemberType.ADMIN) {
            notifyRoom(r, NotificationType.ChatRoomManagerAdd, r.creator, m, null);
        } else if (old == MemberType.ADMIN && type != MemberType.ADMIN) {
            notifyRoom(r, NotificationType.ChatRoomManagerRemove, r.creator, m, null);
        }
        if (type == MemberType.LIMITED && old != MemberType.LIMITED) {
            notifyRoom(r, NotificationType.ChatRoomMemberMuteAdd, r.creator, m, null);
        } else if (old == MemberType.LIMITED && type != MemberType.LIMITED) {
            notifyRoom(r, NotificationType.ChatRoomMemberMuteRemove, r.creator, m, null);
        }
        if (type == MemberType.GUEST && !m.online) {
            r.members.remove(accid);
        }
    }

    /** A server-side kick of an online member. */
    public synchronized void kickMember(String roomId, String accid) {
        Room r = rooms.get(roomId);
        Member m = r == null ? null : r.members.get(accid);
        if (m != null && m.online) {
            kick(r, m, r.creator, null);
        }
    }

    public synchronized void banFromRoom(String roomId, String accid, boolean banned) {
        Room r = room(roomId);
        if (banned) {
            r.banned.add(accid);
            Member m = r.members.get(accid);
            if (m != null && m.online) {
                kick(r, m, r.creator, null);
            }
        } else {
            r.banned.remove(accid);
        }
    }

    public synchronized void queueUpdate(String roomId, String key, String value) {
        Room r = room(roomId);
        r.queue.put(key, value);
        notifyRoom(r, null, new ChatRoomQueueChangeAttachment(null, null, key, value));
    }

    public synchronized void roomInfoUpdated(String roomId) {
        Room r = room(roomId);
        notifyRoom(r, NotificationType.ChatRoomInfoUpdated, r.creator, null, null);
    }

    public synchronized String sendRoomText(String roomId, String from, String text) {
        RoomMessageImpl m = roomMessageFrom(roomId, from, MsgTypeEnum.text);
        m.setContent(text);
        roomEvent(room(roomId), m);
        return m.getUuid();
    }

    public synchronized String sendRoomCustomMessage(String roomId, String from, String attachmentJson) {
        return sendRoomCustomMessageTo(roomId, from, attachmentJson, null);
    }

    /** toAccounts null: the whole room. */
    public synchronized String sendRoomCustomMessageTo(String roomId, String from, String attachmentJson, List<String> toAccounts) {
        RoomMessageImpl m = roomMessageFrom(roomId, from, MsgTypeEnum.custom);
        m.setReceivedAttachment(attachmentJson, parseAttachment(attachmentJson));
        m.setToAccounts(toAccounts);
        roomEvent(room(roomId), m);
        return m.getUuid();
    }

    private RoomMessageImpl roomMessageFrom(String roomId, String from, MsgTypeEnum type) {
        Room r = room(roomId);
        Member m = r.members.get(from);
        String nick = m != null ? m.nick : nameOf(from);
        String avatar = m != null ? m.avatar : avatarOf(from);
        RoomMessageImpl msg = new RoomMessageImpl();
        msg.setSessionId(roomId);
        msg.setMsgType(type);
        msg.setFromAccount(from);
        msg.setFromNick(nick);
        msg.setTime(System.currentTimeMillis());
        msg.setStatus(MsgStatusEnum.success);
        msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(nick, avatar));
        return msg;
    }

    // ---------------------------------------------------------------- inspection

    /** The account the app is logged in as, or null. */
    public synchronized String loggedInAccount() {
        return current;
    }

    /** The profile of a known account, or null. */
    public synchronized NimUserInfo userInfo(String accid) {
        Account a = accid == null ? null : accounts.get(accid);
        return a == null ? null : new UserInfoImpl(a.name, a.avatar);
    }

    public synchronized boolean isFriend(String a, String b) {
        Account x = accounts.get(a);
        return x != null && x.friends.contains(b);
    }

    /** owner's messages with peer, oldest first. */
    public synchronized ArrayList<IMMessage> history(String owner, String peer) {
        Account a = accounts.get(owner);
        List<MessageImpl> list = a == null ? null : a.sessions.get(peer);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<IMMessage>(list);
    }

    public synchronized int unreadCount(String owner, String peer) {
        Account a = accounts.get(owner);
        RecentContactImpl rc = a == null ? null : a.recents.get(peer);
        return rc == null ? 0 : rc.getUnreadCount();
    }

    /** Every message, notification included, the room has carried, oldest first. */
    public synchronized ArrayList<ChatRoomMessage> roomMessages(String roomId) {
        Room r = rooms.get(roomId);
        return r == null ? new ArrayList<ChatRoomMessage>() : new ArrayList<ChatRoomMessage>(r.messages);
    }

    /** All members the room knows (online guests and fixed members). */
    public synchronized ArrayList<ChatRoomMember> roomMembers(String roomId) {
        ArrayList<ChatRoomMember> out = new ArrayList<>();
        Room r = rooms.get(roomId);
        if (r != null) {
            for (Member m : r.members.values()) {
                out.add(snapshot(m));
            }
        }
        return out;
    }

    public synchronized boolean isOnlineInRoom(String roomId, String accid) {
        Room r = rooms.get(roomId);
        Member m = r == null ? null : r.members.get(accid);
        return m != null && m.online;
    }

    public synchronized LinkedHashMap<String, String> roomQueue(String roomId) {
        Room r = rooms.get(roomId);
        return r == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(r.queue);
    }

    public synchronized boolean roomExists(String roomId) {
        Room r = rooms.get(roomId);
        return r != null;
    }
}
