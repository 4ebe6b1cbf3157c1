// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.android.billingclient.api.BillingClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet: store recharge (pay/goods/list hands out one open order per good, pay/order/client_callback
 * verifies it against a purchase the billing stand-in issued for its good and credits its coins
 * once), diamond exchange (purse/change, 10 diamonds a coin, at least 1,000,000), transfers
 * (purse/transfer, at least 15,000, for accounts with open_gold),
 * their history (purse/transfer_list), recharge/exchange records by date (purse/event_record),
 * gift records (gift/my_gift, from GiftSends) and the payment password rules (payPassword).
 * Exchanges and transfers need the payment password. Balances live on Account (gold, diamond).
 */
public final class WalletApi {
    static final int PAGE = 20;
    static final long MIN_EXCHANGE = 1_000_000, MIN_TRANSFER = 15_000;

    /** Area "wallet". */
    public static final class Wallet {
        final List<Map<String, Object>> goods;
        public final Map<String, Order> orders = new LinkedHashMap<>();
        /** Transfers and wallet events, oldest first. */
        public final List<Transfer> transfers = new ArrayList<>();
        public final List<Event> events = new ArrayList<>();
        long nextOrder = 1;

        Wallet(Store s) {
            goods = s.data("shop.json", new TypeToken<Map<String, List<Map<String, Object>>>>() {}).get("recharge");
        }
    }

    /** A store order; purchaseToken is set once it is paid and credited. */
    public static final class Order {
        public String orderId, uid, goodId, purchaseToken, gpOrderId;
        public long gold;
    }

    public record Transfer(String from, String to, long gold, long ctime) {
    }

    /** type "recharge" or "exchange". */
    public record Event(String uid, String type, String name, long gold, long diamond, long ctime) {
    }

    private WalletApi() {
    }

    public static Wallet of(Store s) {
        return s.area("wallet", () -> new Wallet(s));
    }

    static void register(Router r) {
        r.on("pay/goods/list", WalletApi::goods);
        r.on("pay/order/client_callback", WalletApi::verify);
        r.on("ptu-api/purse/change", WalletApi::exchange);
        r.on("ptu-api/purse/transfer", WalletApi::transfer);
        r.on("ptu-api/purse/transfer_list", WalletApi::transferList);
        r.on("ptu-api/purse/event_record", WalletApi::eventRecord);
        r.on("ptu-api/gift/my_gift", WalletApi::myGift);
    }

    /**
     * The payment_pwd of ptu-api/user/update (User.updatePassword), for the handler of that path
     * (ProfileApi.update) to call first: sets the caller's payment password when the call carries
     * one and says whether it did. 6 digits; a bound phone first; changing one needs a phone check
     * (bind_phone) in the last 10 minutes.
     */
    public static boolean payPassword(Call c) {
        if (!c.params.containsKey("payment_pwd")) return false;
        Account me = c.user();
        String pwd = c.str("payment_pwd");
        if (!pwd.matches("[0-9]{6}")) throw new ApiError(ApiError.BAD_PARAM, "the payment password has 6 digits");
        if (me.phone.isEmpty()) throw new ApiError(ApiError.DENIED, "bind a phone number first");
        if (me.hasPayPassword() && Store.now() - me.phoneVerifiedAt > 600) {
            throw new ApiError(ApiError.DENIED, "verify your phone first");
        }
        me.setPayPassword(pwd);
        return true;
    }

    private static void checkPayPassword(Call c, Account me) {
        if (!me.hasPayPassword()) throw new ApiError(ApiError.DENIED, "set a payment password first");
        if (!me.checkPayPassword(c.str("payment_pwd"))) throw new ApiError(ApiError.WRONG_SECRET, "wrong payment password");
    }

    /** The recharge goods, each with the caller's open order for it (made on first sight). */
    static Object goods(Call c) {
        Account me = c.user();
        Wallet w = of(c.store);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> g : w.goods) {
            String goodId = (String) g.get("good_id");
            Order open = null;
            for (Order o : w.orders.values()) {
                if (o.uid.equals(me.uid) && o.goodId.equals(goodId) && o.purchaseToken == null) open = o;
            }
            if (open == null) {
                open = new Order();
                open.orderId = "P" + (100000 + w.nextOrder++);
                open.uid = me.uid;
                open.goodId = goodId;
                open.gold = ((Number) g.get("gold")).longValue();
                w.orders.put(open.orderId, open);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("good_id", goodId);
            m.put("order_id", open.orderId);
            m.put("gold", open.gold);
            items.add(m);
        }
        return Map.of("goods", items);
    }

    /**
     * The app reports a store purchase: the order must be the caller's and of the good paid, the
     * token one the store (billing stand-in) issued for that good; its coins are credited once (a
     * repeated report of the same purchase credits nothing).
     */
    static Object verify(Call c) {
        Account me = c.user();
        Wallet w = of(c.store);
        Order o = w.orders.get(c.need("order_id"));
        if (o == null || !o.uid.equals(me.uid)) throw new ApiError(ApiError.NOT_FOUND, "order not found");
        if (!o.goodId.equals(c.str("good_id"))) throw new ApiError(ApiError.BAD_PARAM, "the purchase is not of this order's good");
        if (!c.str("status").equals("success")) throw new ApiError(ApiError.BAD_PARAM, "purchase not completed");
        String token = c.need("purchase_token");
        if (BillingClient.issuedPurchase(o.goodId, token) == null) throw new ApiError(ApiError.WRONG_SECRET, "purchase not found in the store");
        long credited = 0;
        if (o.purchaseToken == null) {
            for (Order other : w.orders.values()) {
                if (token.equals(other.purchaseToken)) throw new ApiError(ApiError.EXISTS, "purchase already used");
            }
            o.purchaseToken = token;
            o.gpOrderId = c.str("gp_order_id");
            me.gold += o.gold;
            me.recharged = true;
            w.events.add(new Event(me.uid, "recharge", "Recharge", o.gold, 0, Store.now()));
            credited = o.gold;
        } else if (!o.purchaseToken.equals(token)) {
            throw new ApiError(ApiError.EXISTS, "order already paid");
        }
        return Map.of("order_id", o.orderId, "gold", credited, "balance", me.gold);
    }

    static Object exchange(Call c) {
        Account me = c.user();
        checkPayPassword(c, me);
        long diamond = c.num(0, "diamond");
        if (diamond < MIN_EXCHANGE) throw new ApiError(ApiError.BAD_PARAM, "exchange at least " + MIN_EXCHANGE + " diamonds");
        if (diamond > me.diamond) throw new ApiError(ApiError.NO_BALANCE, "not enough diamonds");
        me.diamond -= diamond;
        me.gold += diamond / 10;
        of(c.store).events.add(new Event(me.uid, "exchange", "Exchange", diamond / 10, diamond, Store.now()));
        return Map.of("gold", me.gold, "diamond", me.diamond);
    }

    static Object transfer(Call c) {
        Account me = c.user();
        if (!me.openGold) throw new ApiError(ApiError.DENIED, "transfers are not open for this account");
        checkPayPassword(c, me);
        Account to = c.store.byId(c.need("target_uid"));
        if (to == null) throw new ApiError(ApiError.NOT_FOUND, "user not found");
        if (to == me) throw new ApiError(ApiError.BAD_PARAM, "you can't transfer to yourself");
        long gold = c.num(0, "gold");
        if (gold < MIN_TRANSFER) throw new ApiError(ApiError.BAD_PARAM, "transfer at least " + MIN_TRANSFER + " coins");
        if (gold > me.gold) throw new ApiError(ApiError.NO_BALANCE, "not enough coins");
        me.gold -= gold;
        to.gold += gold;
        of(c.store).transfers.add(new Transfer(me.uid, to.uid, gold, Store.now()));
        return Map.of("gold", me.gold);
    }

    /** Transfers I sent, each with the receiver (resend goes to uid). */
    static Object transferList(Call c) {
        Account me = c.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Transfer t : of(c.store).transfers) {
            Account to = c.store.users.get(t.to());
            if (!t.from().equals(me.uid) || to == null) continue;
            Map<String, Object> m = UserApi.brief(to);
            m.put("gold", t.gold());
            m.put("ctime", t.ctime());
            rows.add(0, m);
        }
        return c.cursorPage(rows, PAGE);
    }

    /** My records of a type from start_ts to the end of the day of end_ts (seconds). */
    static Object eventRecord(Call c) {
        Account me = c.user();
        String type = c.str("type");
        long start = c.num(0, "start_ts"), end = c.num(Store.now(), "end_ts") + 24 * 3600 - 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Event e : of(c.store).events) {
            if (!e.uid().equals(me.uid) || !e.type().equals(type) || e.ctime() < start || e.ctime() > end) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ctime", e.ctime());
            m.put("gold", e.gold());
            m.put("diamond", e.diamond());
            m.put("event_name", e.name());
            rows.add(0, m);
        }
        return c.cursorPage(rows, PAGE);
    }

    /** Gifts I received (type "") or gave (type "give"), newest first, with the other user. */
    static Object myGift(Call c) {
        Account me = c.user();
        boolean gave = c.str("type").equals("give");
        List<Object> items = new ArrayList<>();
        for (GiftSends.Send g : GiftSends.of(c.store).list) {
            if (!(gave ? g.fromUid() : g.toUid()).equals(me.uid)) continue;
            Account other = c.store.users.get(gave ? g.toUid() : g.fromUid());
            if (other == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", other.uid);
            m.put("nickname", other.nickname);
            m.put("avatar", other.avatar);
            m.put("icon", g.icon());
            m.put("title", g.title());
            m.put("num", g.num());
            m.put("ctime", g.at());
            items.add(0, m);
        }
        return Map.of("items", items);
    }
}
