// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Official HTML cards (area "chat"): the server sends a user an official message of action
 * system_msg_tip (an HTML card, data = OfficalHtmlBean) whose accept/reject buttons post back to
 * ptu-api/msg/card_answer?card=ID&answer=accept|reject (OfficalMsgAdapter.getHttp, with the user's
 * token) and whose user button deep-links to the sender's profile. A card offers another user's
 * gold: accepting moves it from the sender (refused when the sender no longer has it). Only the
 * card's receiver may answer it, and only once.
 */
public final class ChatApi {
    /** One card: who offers, to whom, the gold offered, the answer given (null until answered). */
    public static final class Card {
        public final String id, from, to;
        public final long gold;
        public String answer;

        Card(String id, String from, String to, long gold) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.gold = gold;
        }
    }

    public final Map<String, Card> cards = new LinkedHashMap<>();
    private int seq;

    private ChatApi() {
    }

    public static ChatApi of(Store s) {
        return s.area("chat", ChatApi::new);
    }

    static void register(Router r) {
        r.on("ptu-api/msg/card_answer", ChatApi::answer);
    }

    /** A server event: from offers to some gold; the card reaches to as an official message. Returns its id. */
    public static String rewardCard(Store s, Account from, Account to, long gold) {
        Card k;
        synchronized (s) {
            ChatApi chat = of(s);
            k = new Card("c" + (++chat.seq), from.uid, to.uid, gold);
            chat.cards.put(k.id, k);
        }
        String url = s.base + "/api/ptu-api/msg/card_answer?card=" + k.id + "&answer=";
        Map<String, Object> buttons = new LinkedHashMap<>();
        buttons.put("accept", jump("postback", url + "accept"));
        buttons.put("reject", jump("postback", url + "reject"));
        buttons.put("user", jump("deeplink", "deeplink://user/info?uid=" + from.uid));
        Map<String, Object> html = new LinkedHashMap<>();
        html.put("content", "<html><body><p id=\"text\">" + from.nickname + " sends you " + gold + " gold.</p>"
                + "<button id=\"user\">" + from.nickname + "</button><button id=\"accept\">Accept</button>"
                + "<button id=\"reject\">Reject</button></body></html>");
        html.put("script", "function onButton(v){document.getElementById('text').textContent=v;}"
                + "function onJumpCallback(id,r){if(r.status==200)onButton(id);}");
        html.put("button_click", buttons);
        FamilyApi.official(to.uid, "system_msg_tip", html);
        return k.id;
    }

    private static Map<String, Object> jump(String type, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jump_type", type);
        m.put("jump_url", url);
        return m;
    }

    static Object answer(Call c) {
        Account me = c.user();
        Card k = of(c.store).cards.get(c.need("card"));
        if (k == null) throw new ApiError(ApiError.NOT_FOUND, "no such card");
        if (!k.to.equals(me.uid)) throw new ApiError(ApiError.DENIED, "not your card");
        if (k.answer != null) throw new ApiError(ApiError.EXISTS, "already answered");
        String answer = c.need("answer");
        if (!answer.equals("accept") && !answer.equals("reject")) throw new ApiError(ApiError.BAD_PARAM, "bad answer");
        if (answer.equals("accept")) {
            Account from = c.store.user(k.from);
            if (from == null || from.gold < k.gold) throw new ApiError(ApiError.NO_BALANCE, "the sender no longer has the gold");
            from.gold -= k.gold;
            me.gold += k.gold;
        }
        k.answer = answer;
        return null;
    }
}
