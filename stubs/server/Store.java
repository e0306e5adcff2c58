package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in backend's state, in memory: accounts made by SMS login, their tokens and the codes
 * issued to them, and the seed data (stubs/server/seed.json) the areas' endpoints start from.
 */
public class Store {

    public static class User {
        public String phone;
        public String customerId;
        public String token;
        public String nickname;
        public String avatar = "";
        public double balance;
        public int score;
    }

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> usersByToken = new LinkedHashMap<>();
    /** The last code issued to each phone, as the phone would receive it. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    public JsonObject seed;
    private final Random random = new Random();
    private int nextCustomerId;

    synchronized void reset() throws Exception {
        usersByPhone.clear();
        usersByToken.clear();
        codes.clear();
        nextCustomerId = 10001;
        File f = new File("stubs/server/seed.json");
        if (!f.exists()) f = new File("../stubs/server/seed.json");
        seed = f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        for (Endpoints.Area area : Endpoints.areas) area.reset(this);
    }

    /**
     * The quote of a seeded product now. Prices move by a rule: a sine of period two minutes and
     * amplitude 0.3% around the seed's base; the previous close is 0.1% under the base.
     */
    public Map<String, Object> quote(String symbol) {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("symbol").getAsString().equals(symbol)) continue;
            double base = p.get("base").getAsDouble();
            int digits = p.get("digits").getAsInt();
            double now = base * (1 + 0.003 * Math.sin(2 * Math.PI * (System.currentTimeMillis() % 120000) / 120000.0));
            String f = "%." + digits + "f";
            return StandInServer.map("symbol", symbol, "contractName", p.get("contractName").getAsString(),
                    "currentPrice", String.format(f, now), "open", String.format(f, base),
                    "close", String.format(f, base * 0.999), "high", String.format(f, base * 1.003),
                    "low", String.format(f, base * 0.997), "isOpen", "1");
        }
        return null;
    }

    /** Issues a new code to the phone and prints it, as the phone would receive it. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    /** Logs in with an issued code, opening the account on first login; null when the code is wrong. */
    public synchronized User login(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return null;
        codes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.customerId = String.valueOf(nextCustomerId++);
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            usersByPhone.put(phone, u);
        }
        usersByToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return u;
    }

    /** The user a request's token belongs to, or null. */
    public synchronized User user(StandInServer.Request r) {
        String token = r.token();
        return token == null ? null : usersByToken.get(token);
    }
}
