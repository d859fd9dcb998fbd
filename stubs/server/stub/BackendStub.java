package stub;

import app.crypto.HashUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in (stubs/, test scope, not built into the app) for the utility's remote web services
 * (the .../ws/... endpoints the app posts to). An HTTP server on 127.0.0.1 with its state in
 * memory, seeded from stubs/backend-data.json; every answer is computed from the request and that
 * state. start() sets the system property mseva.service.base, which HttpRequestHelper.serviceUrl
 * reads, so the app's requests come here. OTP texts "sent" by SMS are kept for lastSms.
 */
public class BackendStub {

    /** The SMS sender ReadIncomingSms accepts. */
    public static final String SMS_SENDER = "AD-DELJAL";
    /** A timed key (HashUtils.hashWithTimestamp) is taken for this many minutes. */
    private static final int KEY_MINUTES = 5;
    private static final Map<String, String> SESSION_REPLIES = new HashMap<>();

    static {
        String[][] replies = {{"cons/home", "UserHomeDetails"}, {"bill/enable", "BillDetails"},
                {"bill/disable", "BillDetails"}, {"meterread/download", "MeterReadDetails"},
                {"bill/generate", "BillDetails"}, {"profile/details", "ProfileDetails"},
                {"profile/update", "ProfileDetails"}, {"grievance/casetype", "CatList"},
                {"grievance/register", "GrievanceDetails"}, {"grievance/status", "GrievanceList"}};
        for (String[] reply : replies) {
            SESSION_REPLIES.put(reply[0], reply[1]);
        }
    }

    /** One device's registration of a K No; the id is HashUtils.sha256(kno + srcId). */
    private static class Client {
        String id, kno, pendingOtp, otp, credential, token, refreshKey;
        long tokenExpiry;
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private final Set<String> registeredKnos = new HashSet<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final JsonArray grievances = new JsonArray();
    private final SecureRandom random = new SecureRandom();

    private BackendStub(String seed) throws IOException {
        data = JsonParser.parseString(seed).getAsJsonObject();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(str(account.getAsJsonObject(), "kno"), account.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1, seeded from stubs/backend-data.json (relative to the working directory). */
    public static BackendStub start() {
        try {
            Path seed = Paths.get("stubs", "backend-data.json");
            BackendStub stub = new BackendStub(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
            System.setProperty("mseva.service.base", stub.baseUrl());
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException("Back-end stand-in did not start (working directory must be the project root)", e);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("mseva.service.base");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS text "sent" to mobNo (the OTP), or null. */
    public synchronized String lastSms(String mobNo) {
        return outbox.get(mobNo);
    }

    /** Lets every issued session token run out, as when its exp has passed. */
    public synchronized void expireSessions() {
        for (Client client : clients.values()) {
            client.tokenExpiry = 0;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), body);
            if (reply == null) {
                code = 404;
                reply = "{\"status\":\"F\",\"msg\":\"No such service\"}";
            }
        } catch (Exception e) {
            code = 500;
            reply = "{\"status\":\"E\",\"msg\":\"" + e.toString().replace('"', '\'') + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.startsWith("<")
                ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String path, String query, String body) throws Exception {
        String endpoint = path.contains("/ws/") ? path.substring(path.indexOf("/ws/") + 4) : path;
        JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (endpoint) {
            case "registration/details":
                return wrap("RegistrationDetails", registrationDetails(part(request, "RegistrationDetails"))).toString();
            case "registration/register":
                return wrap("RegistrationDetails", register(part(request, "RegistrationDetails"))).toString();
            case "otp/verify":
                return verifyOtp(part(request, "AuthDetails"), part(request, "OtpDetails")).toString();
            case "auth/token":
                return token(part(request, "AuthDetails")).toString();
            case "billingPreview/preview":
                return preview(request).toString();
            default:
                if (path.endsWith("/receipt.jsp")) {
                    return receipts(query);
                }
                String replyName = SESSION_REPLIES.get(endpoint);
                if (replyName == null) {
                    return null;
                }
                JsonObject auth = part(request, "AuthDetails");
                Client client = auth == null ? null : clients.get(str(auth, "id"));
                String failure = sessionFailure(client, auth);
                return wrap(replyName, failure != null ? status("F", failure)
                        : sessionCall(endpoint, client, accounts.get(client.kno), request)).toString();
        }
    }

    // ---- registration, OTP and login

    private JsonObject registrationDetails(JsonObject details) {
        JsonObject account = details == null ? null : accounts.get(str(details, "kno"));
        if (account == null) {
            return status("F", "K No not found. Please check the K No and try again.");
        }
        JsonObject reply = status("S", "K No " + str(account, "kno") + " belongs to " + str(account, "name") + ".");
        reply.addProperty("mobNo", str(account, "mobNo"));
        reply.addProperty("emailId", str(account, "emailId"));
        return reply;
    }

    private JsonObject register(JsonObject details) throws Exception {
        String kno = str(details, "kno"), mobNo = str(details, "mobNo");
        boolean forgotPassword = "1".equals(str(details, "statusFlag"));
        JsonObject account = kno == null ? null : accounts.get(kno);
        String failure = account == null ? "K No not found. Please check the K No and try again."
                : mobNo == null || !mobNo.matches("\\d{10}") ? "Enter valid 10 digit mobile number."
                : forgotPassword && !registeredKnos.contains(kno) ? "K No is not registered yet. Please register first."
                : forgotPassword && !mobNo.equals(str(account, "mobNo")) ? "Mobile number does not match the registered one."
                : null;
        if (failure != null) {
            JsonObject reply = status("F", failure);
            reply.addProperty("id", "");
            reply.addProperty("isReg", "N");
            return reply;
        }
        if (!forgotPassword) {
            account.addProperty("mobNo", mobNo);
            account.addProperty("emailId", str(details, "emailId"));
        }
        String id = HashUtils.sha256(kno + str(details, "srcId"));
        Client client = clients.computeIfAbsent(id, key -> new Client());
        client.id = id;
        client.kno = kno;
        client.pendingOtp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        outbox.put(mobNo, forgotPassword
                ? "OTP [" + client.pendingOtp + "] to reset your Water Services password. Do not share it."
                : "Your OTP for Water Services registration is: " + client.pendingOtp);
        JsonObject reply = status("S", "OTP sent to mobile number ******" + mobNo.substring(6) + ".");
        reply.addProperty("id", id);
        reply.addProperty("isReg", registeredKnos.contains(kno) ? "Y" : "N");
        return reply;
    }

    private JsonObject verifyOtp(JsonObject auth, JsonObject otpDetails) throws Exception {
        Client client = auth == null ? null : clients.get(str(auth, "id"));
        String key = str(auth, "key");
        String failure = client == null || client.pendingOtp == null ? "Please request an OTP first."
                : !HashUtils.sha256Direct(client.pendingOtp).equals(str(otpDetails, "otp")) ? "Invalid OTP. Please try again."
                : key == null ? "Password is required." : null;
        if (failure != null) {
            return wrap("OtpDetails", status("F", failure));
        }
        client.otp = client.pendingOtp;
        client.pendingOtp = null;
        // The login key md5AndSha512(password, otp) is this device's credential from now on.
        client.credential = key;
        client.token = null;
        registeredKnos.add(client.kno);
        JsonObject reply = wrap("OtpDetails", status("S", "1".equals(str(auth, "statusFlag"))
                ? "Password changed successfully." : "Registration successful."));
        JsonArray configMapList = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("config").entrySet()) {
            JsonObject config = new JsonObject();
            config.addProperty("key", entry.getKey());
            config.addProperty("value", entry.getValue().getAsString());
            configMapList.add(config);
        }
        reply.add("ConfigDetails", wrap("configMapList", configMapList));
        return reply;
    }

    /** A login (key = the kept credential) or a refresh (refreshKey timed from the issued refresh key). */
    private JsonObject token(JsonObject auth) throws Exception {
        Client client = auth == null ? null : clients.get(str(auth, "id"));
        if (client == null || client.credential == null) {
            return wrap("AuthDetails", status("F", "Initial registration is required."));
        }
        String refreshKey = str(auth, "refreshKey");
        boolean refresh = refreshKey != null;
        if (refresh ? !timedKeyMatches(refreshKey, client, client.refreshKey) : !client.credential.equals(str(auth, "key"))) {
            return wrap("AuthDetails", status("F", refresh ? "Session Expired, please login again." : "Invalid K No or password."));
        }
        long sessionMillis = data.get("sessionMillis").getAsLong();
        client.token = UUID.randomUUID().toString().replace("-", "");
        client.refreshKey = UUID.randomUUID().toString().replace("-", "");
        client.tokenExpiry = System.currentTimeMillis() + sessionMillis;
        JsonObject details = status("S", refresh ? "Session refreshed." : "Login successful.");
        details.addProperty("id", client.id);
        details.addProperty("kno", client.kno);
        details.addProperty("key", client.token);
        details.addProperty("refreshKey", client.refreshKey);
        details.addProperty("exp", sessionMillis);
        JsonObject reply = wrap("AuthDetails", details);
        JsonObject account = accounts.get(client.kno);
        JsonObject accountDetails = status("S", "");
        accountDetails.addProperty("name", str(account, "name"));
        accountDetails.addProperty("addr", str(account, "address"));
        accountDetails.addProperty("cat", str(account, "cat"));
        accountDetails.addProperty("isSbActive", str(account, "selfBillingStatus"));
        reply.add("AccountDetails", accountDetails);
        return reply;
    }

    private String sessionFailure(Client client, JsonObject auth) throws Exception {
        if (client == null || client.credential == null) {
            return "Initial registration is required.";
        }
        if (client.token == null || System.currentTimeMillis() > client.tokenExpiry) {
            return "Session Expired, please login again.";
        }
        return timedKeyMatches(str(auth, "key"), client, client.token) ? null : "Invalid key, please login again.";
    }

    /** sent is HashUtils.hashWithTimestamp(client id, secret, otp) of this or one of the last few minutes. */
    private static boolean timedKeyMatches(String sent, Client client, String secret) throws Exception {
        if (sent == null || secret == null) {
            return false;
        }
        if (sent.equals(HashUtils.hashWithTimestamp(client.id, secret, client.otp))) {
            return true;
        }
        // The minute HashUtils puts in the hash: UTC yyyyMMddHHmm.
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        minute.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int back = 1; back <= KEY_MINUTES; back++) {
            Date then = new Date(System.currentTimeMillis() - back * 60000L);
            if (sent.equals(HashUtils.sha512(client.id + secret + client.otp + minute.format(then)))) {
                return true;
            }
        }
        return false;
    }

    // ---- calls made within a session

    private JsonObject sessionCall(String endpoint, Client client, JsonObject account, JsonObject request) throws Exception {
        switch (endpoint) {
            case "cons/home":
                JsonObject home = status("S", "");
                for (String name : new String[]{"kno", "address", "name", "meterNo", "selfBillingStatus"}) {
                    home.addProperty(name, str(account, name));
                }
                home.addProperty("outstandingAmount", money(account.get("arrears").getAsDouble()));
                home.add("billHistory", account.getAsJsonArray("bills"));
                home.add("paymentHistory", account.getAsJsonArray("payments"));
                home.addProperty("graph", graph(account.getAsJsonArray("bills")));
                return home;
            case "bill/enable":
            case "bill/disable":
                boolean enable = endpoint.equals("bill/enable");
                account.addProperty("selfBillingStatus", enable ? "Y" : "N");
                return status("S", "Self billing " + (enable ? "enabled" : "disabled") + " for K No " + client.kno + ".");
            case "meterread/download":
                JsonObject read = status("S", "");
                for (String name : new String[]{"lstAvgCons", "lstBillGenDt", "lstOkRd", "lstOkRdDt", "lstRd",
                        "lstRdDt", "lstRdRem", "noOfFlr", "cat", "config"}) {
                    read.addProperty(name, str(account, name));
                }
                read.addProperty("billRnd", billRound());
                Calendar expiry = Calendar.getInstance();
                expiry.add(Calendar.MONTH, 1);
                expiry.set(Calendar.DAY_OF_MONTH, 10);
                read.addProperty("billRndExpDt", date(expiry.getTime()));
                read.addProperty("lstConsPerDay", String.format(Locale.US, "%.2f", Double.parseDouble(str(account, "lstAvgCons")) / 30));
                return read;
            case "bill/generate":
                return generateBill(account, part(request, "BillingDetails"));
            case "profile/details":
                JsonObject profile = status("S", "");
                profile.addProperty("email", str(account, "emailId"));
                profile.addProperty("mobNo", str(account, "mobNo"));
                return profile;
            case "profile/update":
                JsonObject update = part(request, "ProfileDetails");
                String email = str(update, "email"), mobNo = str(update, "mobNo");
                if (email == null || email.trim().isEmpty() || mobNo == null || !mobNo.trim().matches("\\d{10}")) {
                    return status("F", "Enter an e-mail address and a 10 digit mobile number.");
                }
                account.addProperty("emailId", email.trim());
                account.addProperty("mobNo", mobNo.trim());
                return status("S", "Profile updated successfully.");
            case "grievance/casetype":
                JsonObject catList = status("S", "");
                catList.add("catList", data.getAsJsonArray("grievanceCategories"));
                return catList;
            case "grievance/register":
                return registerGrievance(client, part(request, "GrievanceDetails"));
            default: // grievance/status
                JsonArray list = new JsonArray();
                for (JsonElement grievance : grievances) {
                    if (client.kno.equals(str(grievance.getAsJsonObject(), "kno"))) {
                        list.add(grievance);
                    }
                }
                JsonObject reply = status("S", list.size() + " grievance(s) found.");
                reply.add("grievanceList", list);
                return reply;
        }
    }

    /** Bills the consumption since the last actual read at the account's rate, one bill a bill round. */
    private JsonObject generateBill(JsonObject account, JsonObject billing) {
        String round = billRound();
        if (billing == null || !str(account, "kno").equals(str(billing, "kno"))) {
            return status("F", "K No does not match the logged in K No.");
        }
        if (!round.equals(str(billing, "billRnd"))) {
            return status("F", "Bill round " + str(billing, "billRnd") + " is over. Please download the meter read again.");
        }
        if (round.equals(str(account, "lastBillRnd"))) {
            return status("F", "Bill can be generated only once during Bill Round.");
        }
        int lastRead = Integer.parseInt(str(account, "lstOkRd")), reading;
        try {
            reading = Integer.parseInt(str(billing, "mtrRd").trim());
        } catch (RuntimeException e) {
            return status("F", "Meter read is not a valid number.");
        }
        if (reading <= lastRead) {
            return status("F", "Meter read must be greater than the last actual read " + lastRead + ".");
        }
        if (str(billing, "file") == null || str(billing, "file").isEmpty()) {
            return status("F", "Image of the meter read is required.");
        }
        int consumption = reading - lastRead;
        double current = Math.round(consumption * account.get("rate").getAsDouble() * 100) / 100.0;
        double arrears = account.get("arrears").getAsDouble();
        String today = date(new Date()), readDate = str(billing, "mtrRdDt") != null ? str(billing, "mtrRdDt") : today;
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 15);
        JsonObject bill = status("S", "Bill generated successfully.");
        bill.addProperty("billId", "B" + round + str(account, "kno").substring(6));
        bill.addProperty("billDt", today);
        bill.addProperty("billPeriod", str(account, "lstOkRdDt") + " to " + readDate);
        bill.addProperty("cat", str(account, "cat"));
        bill.addProperty("cons", String.valueOf(consumption));
        bill.addProperty("curBillAmt", money(current));
        bill.addProperty("arr", money(arrears));
        bill.addProperty("adj", money(0));
        bill.addProperty("lpsc", money(0));
        bill.addProperty("totBillAmt", money(current + arrears));
        bill.addProperty("billAmtLpsc", money(current + arrears));
        bill.addProperty("dueDt", date(due.getTime()));
        bill.addProperty("pmrDate", str(account, "lstOkRdDt"));
        bill.addProperty("pmrStatus", str(account, "lstRdRem"));
        bill.addProperty("cmrDt", readDate);
        bill.addProperty("cmrStatus", str(billing, "mtrRdRem") != null ? str(billing, "mtrRdRem") : "OK");
        // The account now starts from this read, owes the new total and has this round's bill.
        account.addProperty("lastBillRnd", round);
        for (String name : new String[]{"lstRd", "lstOkRd"}) {
            account.addProperty(name, String.valueOf(reading));
        }
        for (String name : new String[]{"lstRdDt", "lstOkRdDt"}) {
            account.addProperty(name, readDate);
        }
        account.addProperty("lstRdRem", "OK");
        account.addProperty("lstBillGenDt", today);
        account.addProperty("arrears", current + arrears);
        JsonObject history = new JsonObject();
        history.addProperty("id", bill.get("billId").getAsString());
        history.addProperty("date", today);
        history.addProperty("amount", money(current));
        history.addProperty("dueDate", date(due.getTime()));
        history.addProperty("cons", String.valueOf(consumption));
        JsonArray bills = new JsonArray();
        bills.add(history);
        bills.addAll(account.getAsJsonArray("bills"));
        account.add("bills", bills);
        return bill;
    }

    private JsonObject registerGrievance(Client client, JsonObject details) {
        JsonObject category = null, type = null;
        for (JsonElement element : data.getAsJsonArray("grievanceCategories")) {
            if (element.getAsJsonObject().get("cd").getAsString().equals(str(details, "category"))) {
                category = element.getAsJsonObject();
            }
        }
        for (JsonElement element : category == null ? new JsonArray() : category.getAsJsonArray("subCatList")) {
            if (element.getAsJsonObject().get("cd").getAsString().equals(str(details, "type"))) {
                type = element.getAsJsonObject();
            }
        }
        if (type == null) {
            return status("F", "Please select a valid grievance category and type.");
        }
        String receiptId = str(part(details, "paymentDetails"), "receiptId");
        if ("PMT".equals(str(category, "cd")) && (receiptId == null || receiptId.trim().isEmpty())) {
            return status("F", "Receipt id is required for a payment grievance.");
        }
        String id = "G" + (1001 + grievances.size());
        JsonObject grievance = new JsonObject();
        grievance.addProperty("id", id);
        grievance.addProperty("kno", client.kno);
        grievance.addProperty("type", str(type, "name"));
        grievance.addProperty("status", "Open");
        grievance.addProperty("logDtTime", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date()));
        grievance.addProperty("endTime", "");
        grievance.addProperty("comment", str(details, "description") != null ? str(details, "description") : "");
        grievance.addProperty("remark", receiptId != null && !receiptId.isEmpty() ? "Receipt " + receiptId : "");
        grievances.add(grievance);
        return status("S", "Grievance registered. Your request id is " + id + ".");
    }

    /** {acct_id, startDate, startRead, endRead} -> amount of the consumption and amount with arrears. */
    private JsonObject preview(JsonObject request) {
        JsonObject account = accounts.get(str(request, "acct_id"));
        JsonObject reply;
        try {
            int consumption = Integer.parseInt(str(request, "endRead").trim()) - Integer.parseInt(str(request, "startRead").trim());
            if (account == null || consumption < 0) {
                throw new IllegalArgumentException(account == null ? "K No not found." : "End read is below start read.");
            }
            double amount = consumption * account.get("rate").getAsDouble();
            reply = status("S", "");
            reply.addProperty("amount", money(amount));
            reply.addProperty("currentAmount", money(amount + account.get("arrears").getAsDouble()));
        } catch (RuntimeException e) {
            reply = status("F", e instanceof IllegalArgumentException && !(e instanceof NumberFormatException)
                    ? e.getMessage() : "Readings must be numbers.");
            reply.add("amount", JsonNull.INSTANCE);
            reply.add("currentAmount", JsonNull.INSTANCE);
        }
        return reply;
    }

    /** The page config p400 names: the payments of the K No given as ?kno=. */
    private String receipts(String query) throws IOException {
        String kno = query == null ? null : URLDecoder.decode(query.replaceFirst("^.*\\bkno=([^&]*).*$", "$1"), "UTF-8");
        JsonObject account = accounts.get(kno);
        if (account == null) {
            return "<html><body><p>K No not found.</p></body></html>";
        }
        StringBuilder page = new StringBuilder("<html><body><h3>Receipts of K No " + kno + "</h3><table>");
        for (JsonElement payment : account.getAsJsonArray("payments")) {
            JsonObject row = payment.getAsJsonObject();
            page.append("<tr><td>").append(str(row, "id")).append("</td><td>").append(str(row, "date"))
                    .append("</td><td>").append(str(row, "amount")).append("</td><td>").append(str(row, "mode")).append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    /** Base64 PNG of a bar for each bill's consumption, oldest first; empty without bills. */
    private static String graph(JsonArray bills) throws IOException {
        if (bills.size() == 0) {
            return "";
        }
        int max = 1;
        for (JsonElement bill : bills) {
            max = Math.max(max, Integer.parseInt(str(bill.getAsJsonObject(), "cons")));
        }
        BufferedImage image = new BufferedImage(20 + 40 * bills.size(), 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = image.createGraphics();
        canvas.setColor(Color.WHITE);
        canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
        canvas.setColor(new Color(0x1565C0));
        for (int i = 0; i < bills.size(); i++) {
            int height = 100 * Integer.parseInt(str(bills.get(bills.size() - 1 - i).getAsJsonObject(), "cons")) / max;
            canvas.fillRect(20 + 40 * i, 110 - height, 28, height);
        }
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- small helpers

    /** A request part sent either as a JSON object or as a JSON string holding one. */
    private static JsonObject part(JsonObject request, String name) {
        JsonElement part = request == null ? null : request.get(name);
        if (part != null && part.isJsonPrimitive()) {
            part = JsonParser.parseString(part.getAsString());
        }
        return part != null && part.isJsonObject() ? part.getAsJsonObject() : null;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject status(String status, String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("msg", msg);
        return object;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String date(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    /** The bill round is the current month, yyyyMM. */
    private static String billRound() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }
}
