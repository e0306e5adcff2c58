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
