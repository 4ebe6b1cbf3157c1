// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Entry point of the backend stand-in: an in-memory server on a loopback port, in the same JVM as
 * the app. start() (once; port from -Dludocity.backend.port, else a free one) sets the system
 * property ludocity.api.base, which the app's ApiClient reads to send every /api/ request here.
 */
public final class Backend {
    private static HttpServer server;
    private static Store store;
    private static String base;

    private Backend() {
    }

    public static synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("ludocity.backend.port", 0)), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(base);
        Router r = new Router(store);
        AuthApi.register(r);
        UserApi.register(r);
        DevApi.register(r);
        RoomApi.register(r);
        SearchApi.register(r);
        ShopApi.register(r);
        WalletApi.register(r);
        SocialApi.register(r);
        ProfileApi.register(r);
        CpApi.register(r);
        RoomSeatApi.register(r);
        RankApi.register(r);
        MiscApi.register(r);
        FamilyApi.register(r);
        GuildApi.register(r);
        ChatApi.register(r);
        GiftApi.register(r);
        LuckyBagApi.register(r);
        PkCharmApi.register(r);
        RoomFollowApi.register(r);
        server.createContext("/", r);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon, so
        // the server never keeps the JVM alive.
        Thread starter = new Thread(server::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty("ludocity.api.base", base);
        System.out.println("[backend] listening on " + base);
        return base;
    }

    /** Back to the seed state (users, config, banners, splash); all sessions end; the IM stand-in is reset too. */
    public static void reset() {
        synchronized (store()) {
            Im.reset();
            store.reset();
        }
    }

    /** The state, for tests and testers (lock it while changing it). */
    public static Store store() {
        start();
        return store;
    }

    /** The last SMS code "sent" to the phone (any formatting), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (store()) {
            Store.Sms s = store.sms.get(Store.digits(phone));
            return s == null ? null : s.code;
        }
    }
}
