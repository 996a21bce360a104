/*
 * Stand-in for WeChat's sign-in web API (https://api.weixin.qq.com), which can't be had here: an
 * HTTPS MockWebServer on a free port of this machine that keeps WeChat's accounts, its one-time
 * codes and its access tokens in memory. authorize() is the WeChat app's part (its user agrees to
 * sign in to the app, and WeChat hands the app a code through WXEntryActivity);
 * sns/oauth2/access_token trades a code, once, for an access token and the account's openid;
 * sns/userinfo answers the token's account (openid, unionid, nickname, headimgurl). Refusals carry
 * WeChat's errcode and errmsg.
 *
 * The app asks the absolute https://api.weixin.qq.com/... (HttpApi) with a client that takes no
 * proxy (HttpManager), so start() points that host at this server for the whole JVM, and
 * shutdown() puts each part back:
 * - the name: the JVM's name cache holds api.weixin.qq.com as a loopback address (this needs
 *   --add-opens java.base/java.net, the pom's argLine);
 * - the connection: java.net.Socket asks the default ProxySelector even for a client's DIRECT
 *   connection; for this host it answers a SOCKS5 door on this machine that joins the
 *   connection to the server;
 * - the trust: the server's certificate (keytool makes it for this host) is the JVM's trust store,
 *   so a client built after start() trusts it (BackendStandIn.pointAppAtIt builds the app's).
 *
 *   WeChatStandIn wechat = WeChatStandIn.start();   // before backend.pointAppAtIt()
 *   String code = wechat.authorize(appId, "小明");   // what WeChat hands WXEntryActivity
 *   wechat.shutdown();
 */
package com.selrivel.mwbox.backend;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves WeChat's sign-in calls over HTTPS on a loopback port, from accounts, one-time codes and
 * access tokens held in memory: authorize() files a code, sns/oauth2/access_token removes it and
 * maps a fresh token to its account, and sns/userinfo looks that token up. start() must run before
 * the app's HTTP client is built, because open() swaps the JVM's trust store properties, its name
 * cache entry for the host and its default ProxySelector, and shutdown() restores all three.
 */
public final class WeChatStandIn {

    public static final String HOST = "api.weixin.qq.com";
    private static final String PASSWORD = "wechat";
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType",
            "javax.net.ssl.trustStorePassword"};

    /** One WeChat user: its id for the app (openid) and across the maker's apps (unionid). */
    private static final class Account {
        final String openid = "o" + id();
        final String unionid = "u" + id();
        final String nickname;

        Account(String nickname) {
            this.nickname = nickname;
        }
    }

    /** A code WeChat handed an app (by its appid) for an account. */
    private static final class Grant {
        final String appId;
        final Account account;

        Grant(String appId, Account account) {
            this.appId = appId;
            this.account = account;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accountsByNickname = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> trustBefore = new HashMap<>();
    private Path keyStore;
    private boolean named;
    private ServerSocket door;
    private ProxySelector selectorBefore;
    private ProxySelector selector;

    private WeChatStandIn() {
    }

    /** Starts WeChat's API and points api.weixin.qq.com at it (see the top of this file). */
    public static WeChatStandIn start() {
        WeChatStandIn wechat = new WeChatStandIn();
        try {
            wechat.open();
        } catch (IOException | GeneralSecurityException | ReflectiveOperationException | InterruptedException e) {
            wechat.shutdown();
            throw new IllegalStateException("WeChat's stand-in can't start", e);
        }
        return wechat;
    }

    /**
     * The WeChat app's part: the user with this nickname (WeChat's account for it, made on first
     * use) agrees to sign in to the app with this appid; returns the code WeChat hands the app.
     */
    public String authorize(String appId, String nickname) {
        Account account = accountsByNickname.computeIfAbsent(nickname, Account::new);
        // A code here stays valid until it is traded, with no time limit, unlike WeChat, whose
        // codes expire a few minutes after they are handed out.
        String code = id();
        codes.put(code, new Grant(appId, account));
        return code;
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        switch (url.encodedPath()) {
            case "/sns/oauth2/access_token": {
                Grant grant = codes.remove(String.valueOf(url.queryParameter("code")));
                if (!"authorization_code".equals(url.queryParameter("grant_type"))) {
                    return error(40002, "invalid grant_type");
                }
                if (grant == null) {
                    return error(40029, "invalid code");
                }
                String secret = url.queryParameter("secret");
                // Only checks that a secret is present and non-empty, so any secret passes for the
                // right appid, unlike WeChat, which refuses a secret that is not that app's own.
                if (!grant.appId.equals(url.queryParameter("appid")) || secret == null || secret.isEmpty()) {
                    return error(40125, "invalid appsecret");
                }
                String token = id();
                tokens.put(token, grant.account);
                // The token never expires here despite expires_in 7200, and the refresh_token is
                // not kept, so a refresh call reaches the default branch and gets errcode -1,
                // while WeChat expires the token and honours the refresh.
                return json(obj("access_token", token, "expires_in", 7200, "refresh_token", id(),
                        "openid", grant.account.openid, "scope", "snsapi_userinfo", "unionid", grant.account.unionid));
            }
            case "/sns/userinfo": {
                Account account = tokens.get(String.valueOf(url.queryParameter("access_token")));
                if (account == null) {
                    return error(40001, "invalid credential, access_token is invalid or not latest");
                }
                if (!account.openid.equals(url.queryParameter("openid"))) {
                    return error(40003, "invalid openid");
                }
                // Sex, province, city and country are fixed at 0 and empty strings and any lang
                // parameter is ignored, unlike WeChat, which gives the account's own profile;
                // headimgurl points at a path that this server answers with errcode -1.
                return json(obj("openid", account.openid, "nickname", account.nickname, "sex", 0,
                        "province", "", "city", "", "country", "",
                        "headimgurl", "https://" + HOST + "/headimg/" + account.openid,
                        "privilege", Collections.emptyList(), "unionid", account.unionid));
            }
            default:
                return error(-1, "system error");
        }
    }

    private MockResponse error(int errcode, String errmsg) {
        return json(obj("errcode", errcode, "errmsg", errmsg));
    }

    private MockResponse json(Map<String, Object> body) {
        return new MockResponse().setHeader("Content-Type", "application/json; encoding=utf-8")
                .setBody(gson.toJson(body));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------- where api.weixin.qq.com leads ----------

    private void open() throws IOException, GeneralSecurityException, ReflectiveOperationException, InterruptedException {
        keyStore = Files.createTempDirectory("wechat-stand-in").resolve("api.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", HOST, "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", PASSWORD)
                .redirectErrorStream(true).start();
        byte[] said = keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + new String(said));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);

        for (String name : TRUST) {
            trustBefore.put(name, System.getProperty(name));
        }
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);

        Constructor<?> cached = Class.forName("java.net.InetAddress$CachedAddresses")
                .getDeclaredConstructor(String.class, InetAddress[].class, long.class);
        cached.setAccessible(true);
        InetAddress address = InetAddress.getByAddress(HOST, InetAddress.getLoopbackAddress().getAddress());
        nameCache().put(HOST, cached.newInstance(HOST, new InetAddress[]{address}, Long.MAX_VALUE));
        named = true;

        door = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon("wechat-door", () -> {
            while (!door.isClosed()) {
                try {
                    Socket client = door.accept();
                    daemon("wechat-door-connection", () -> join(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        selectorBefore = ProxySelector.getDefault();
        Proxy socks = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(InetAddress.getLoopbackAddress(), door.getLocalPort()));
        selector = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (HOST.equalsIgnoreCase(uri.getHost())) {
                    return Collections.singletonList(socks);
                }
                return selectorBefore != null ? selectorBefore.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (selectorBefore != null && !HOST.equalsIgnoreCase(uri.getHost())) {
                    selectorBefore.connectFailed(uri, address, e);
                }
            }
        };
        ProxySelector.setDefault(selector);
    }

    /**
     * One connection through the SOCKS5 door (no authentication, CONNECT): whatever address it
     * asks for, it is joined to the server, both ways, until either side closes.
     */
    private void join(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            in.readUnsignedByte(); // version 5
            in.readFully(new byte[in.readUnsignedByte()]); // the methods offered
            out.write(new byte[]{5, 0}); // no authentication
            byte[] request = new byte[4]; // version, CONNECT, reserved, address type
            in.readFully(request);
            in.readFully(new byte[(request[3] == 1 ? 4 : request[3] == 4 ? 16 : in.readUnsignedByte()) + 2]);
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0}); // granted
            out.flush();
            daemon("wechat-door-answer", () -> {
                try {
                    upstream.getInputStream().transferTo(out);
                } catch (IOException e) {
                    // either side closed
                }
                try {
                    c.close();
                } catch (IOException e) {
                    // closed already
                }
            });
            in.transferTo(upstream.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void daemon(String name, Runnable work) {
        Thread thread = new Thread(work, name);
        thread.setDaemon(true);
        thread.start();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> nameCache() throws ReflectiveOperationException {
        Field cache = InetAddress.class.getDeclaredField("cache");
        cache.setAccessible(true);
        return (Map<String, Object>) cache.get(null);
    }

    /** Stops the server and the door, and puts the name, the ProxySelector and the trust store back. */
    public void shutdown() {
        if (selector != null) {
            ProxySelector.setDefault(selectorBefore);
        }
        try {
            if (named) {
                nameCache().remove(HOST);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, String> entry : trustBefore.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        try {
            if (door != null) {
                door.close();
            }
            server.shutdown();
            if (keyStore != null) {
                Files.deleteIfExists(keyStore);
                Files.deleteIfExists(keyStore.getParent());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
