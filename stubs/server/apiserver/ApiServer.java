/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement on
 * 127.0.0.1. Every request is a POST of a JSON object to baseUrl() + endpoint, and every answer is
 * a JSON object with the keys the app's models read (codes are strings, "1" is success). State
 * lives in memory while the server runs; each answer is computed from what was posted before.
 * The form data comes from stubs/server/form_data.json, read from the working directory.
 * Run from the project root: java -cp <gson.jar>:<classes> apiserver.ApiServer [port] (default 8080).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ApiServer {

    private static final String PATH = "/app/api/";
    private static final List<String> USER_ENDPOINTS = Arrays.asList("Category", "QuickRegister",
            "RegisterMe", "employerRegisterMe", "getEmployerAccountStatus", "PostJobDetails", "UpdateJob",
            "MyPostJobDetails", "DeleteJob", "ApplyJob", "ReferAndEarn", "ReferAndEarnDetails",
            "PlaceMeRegistration", "TrainMeRegistration");

    private static class User {
        String id, mobile, category = "", status = "Partial";
        byte[] pic;
        JsonObject details = new JsonObject();
        Map<String, JsonObject> forms = new LinkedHashMap<>();
    }

    private static class Job {
        String id, employer;
        JsonObject fields;
    }

    private static class Application {
        String id, jobId, userId, status = "Applied", date;
    }

    private static class Referral {
        String userId, jobId, process, name, mobile;
    }

    private final HttpServer server;
    private final JsonObject formData;
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final List<Application> applications = new ArrayList<>();
    private final List<Referral> referrals = new ArrayList<>();
    private int lastId;

    private ApiServer(int port) throws IOException {
        formData = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/form_data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring(PATH.length());
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (endpoint.startsWith("ProfilePic/") && users.containsKey(endpoint.substring(11))
                && users.get(endpoint.substring(11)).pic != null) {
            out = users.get(endpoint.substring(11)).pic;
            type = "image/jpeg";
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject reply = answer(endpoint, req);
            if (reply == null) {
                code = 404;
                reply = fail("Unknown endpoint " + endpoint);
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String endpoint, JsonObject req) {
        switch (endpoint) {
            case "NumberRegistration": return numberRegistration(req);
            case "getAllFieldsDetailsForRegisterMe": return formData();
            case "getJobList": return jobList(req, false);
            case "JobSearch": return jobList(req, true);
            case "update_job_application_status": return reject(req);
        }
        User u = users.get(str(req, "UserRegisterID"));
        if (u == null)
            return USER_ENDPOINTS.contains(endpoint) ? fail("Unknown user") : null;
        switch (endpoint) {
            case "Category": return category(u, req);
            case "QuickRegister": return register(u, req, u.status);
            case "RegisterMe":
            case "employerRegisterMe": return register(u, req, "Full");
            case "getEmployerAccountStatus": return accountStatus(u);
            case "PostJobDetails": return postJob(u, req, null);
            case "UpdateJob": return postJob(u, req, jobs.get(str(req, "JobId")));
            case "MyPostJobDetails": return myJobs(u, false);
            case "DeleteJob": return deleteJob(u, str(req, "JobId"));
            case "ApplyJob": return apply(u, jobs.get(str(req, "JobId")));
            case "ReferAndEarn": return refer(u, req);
            case "ReferAndEarnDetails": return referDetails(u);
            case "PlaceMeRegistration":
            case "TrainMeRegistration": return form(u, endpoint, req);
            default: return null;
        }
    }

    // NumberRegistration: a new 4-digit OTP each time; the number is a known user once it has a role.
    private JsonObject numberRegistration(JsonObject req) {
        String mobile = str(req, "MobileNo");
        User u = null;
        for (User each : users.values())
            if (each.mobile.equals(mobile))
                u = each;
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++lastId);
            u.mobile = mobile;
            users.put(u.id, u);
        }
        JsonObject reply = userReply(u, "OTP sent to " + mobile);
        reply.addProperty("OTP", String.valueOf(1000 + random.nextInt(9000)));
        return reply;
    }

    private JsonObject userReply(User u, String message) {
        JsonObject reply = ok(message);
        reply.addProperty("UserRegisterID", u.id);
        reply.addProperty("UserAlreadyExist", u.category.isEmpty() ? "No" : "Yes");
        reply.addProperty("UserType", u.category);
        reply.addProperty("RegisterStatus", u.status);
        JsonObject details = u.details.deepCopy();
        details.addProperty("MobileNo", u.mobile);
        reply.add("UserDetails", details);
        return reply;
    }

    private JsonObject category(User u, JsonObject req) {
        u.category = str(req, "Category");
        if (req.has("ProfilePic"))
            u.pic = Base64.getMimeDecoder().decode(str(req, "ProfilePic"));
        JsonObject reply = ok("Category saved");
        reply.addProperty("UserRegisterID", u.id);
        reply.addProperty("Category", u.category);
        reply.addProperty("profileURL", u.pic == null ? "" : baseUrl() + "ProfilePic/" + u.id);
        return reply;
    }

    // QuickRegister, RegisterMe and employerRegisterMe: every posted key joins the user's details;
    // QuickRegister's Name and CurrentCompony also fill FirstName, LastName and CompanyName.
    private JsonObject register(User u, JsonObject req, String status) {
        for (Map.Entry<String, JsonElement> e : req.entrySet())
            if (!e.getKey().equals("UserRegisterID"))
                u.details.add(e.getKey(), e.getValue());
        if (req.has("CurrentCompony"))
            u.details.add("CompanyName", req.get("CurrentCompony"));
        String name = str(req, "Name").trim();
        if (!name.isEmpty()) {
            int space = name.indexOf(' ');
            u.details.addProperty("FirstName", space < 0 ? name : name.substring(0, space));
            u.details.addProperty("LastName", space < 0 ? "" : name.substring(space + 1).trim());
        }
        u.status = status;
        return userReply(u, "Details saved");
    }

    private JsonObject accountStatus(User u) {
        boolean active = u.status.equals("Full");
        JsonObject reply = active ? ok("Your account is active")
                : fail("Your account is inactive: complete Register Me to activate it");
        reply.addProperty("Status", active ? "Active" : "Inactive");
        return reply;
    }

    private JsonObject postJob(User u, JsonObject req, Job job) {
        if (job == null) {
            if (req.has("JobId"))
                return fail("Unknown job");
            job = new Job();
            job.id = String.valueOf(++lastId);
            job.employer = u.id;
            job.fields = new JsonObject();
            jobs.put(job.id, job);
        }
        for (Map.Entry<String, JsonElement> e : req.entrySet())
            if (!e.getKey().equals("UserRegisterID") && !e.getKey().equals("JobId"))
                job.fields.add(e.getKey(), e.getValue());
        return ok(req.has("JobId") ? "Job updated successfully" : "Job posted successfully");
    }

    // MyPostJobDetails ("0" while there is none) and DeleteJob ("5"): the employer's own jobs.
    private JsonObject myJobs(User u, boolean deleted) {
        JsonArray list = new JsonArray();
        for (Job job : jobs.values())
            if (job.employer.equals(u.id))
                list.add(jobJson(job, null));
        JsonObject reply = deleted ? reply("5", "Job deleted")
                : list.size() == 0 ? fail("No jobs posted yet") : ok(list.size() + " jobs posted");
        reply.add("JobList", list);
        return reply;
    }

    private JsonObject deleteJob(User u, String jobId) {
        Job job = jobs.get(jobId);
        if (job == null || !job.employer.equals(u.id))
            return fail("Unknown job");
        jobs.remove(jobId);
        return myJobs(u, true);
    }

    // getJobList and JobSearch: every job, marked for the asking user; a search filter left empty matches any.
    private JsonObject jobList(JsonObject req, boolean search) {
        String userId = req.has("userId") ? str(req, "userId") : str(req, "UserRegisterID");
        JsonArray list = new JsonArray();
        for (Job job : jobs.values())
            if (!search || matches(job.fields, req))
                list.add(jobJson(job, userId));
        JsonObject reply = ok(list.size() + " jobs found");
        reply.add("JobList", list);
        return reply;
    }

    private static boolean matches(JsonObject job, JsonObject req) {
        String company = str(req, "CompanyName").trim().toLowerCase(Locale.ROOT);
        String industry = str(req, "Industry").trim();
        String location = str(req, "Location").trim();
        String experience = str(req, "Experience").trim();
        if (!str(job, "CompanyName").toLowerCase(Locale.ROOT).contains(company))
            return false;
        if (!industry.isEmpty() && !industry.equalsIgnoreCase(str(job, "Industry")))
            return false;
        if (!location.isEmpty() && !location.equalsIgnoreCase(str(job, "Location")))
            return false;
        // Experience is the least the job asks for: a job asking fewer years is left out.
        if (!experience.isEmpty() && years(str(job, "Experience")) < years(experience))
            return false;
        String text = (str(job, "KeySkills") + " " + str(job, "JobTitle") + " " + str(job, "JobDescription"))
                .toLowerCase(Locale.ROOT);
        for (String word : str(req, "Keywords").toLowerCase(Locale.ROOT).split("[\\s,]+"))
            if (!word.isEmpty() && text.contains(word))
                return true;
        return str(req, "Keywords").trim().isEmpty();
    }

    private static int years(String value) {
        String digits = value.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // One job as JobList reads it: for a seeker with isUserApplied and job_application_status,
    // for its employer (userId null) with AppliedUserList.
    private JsonObject jobJson(Job job, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("JobId", job.id);
        for (Map.Entry<String, JsonElement> e : job.fields.entrySet())
            o.add(e.getKey(), e.getValue());
        o.addProperty("JobStatus", "Active");
        User employer = users.get(job.employer);
        String phone = str(employer.details, "PhoneNo");
        o.addProperty("PhoneNo", phone.isEmpty() ? employer.mobile : phone);
        int referred = 0;
        for (Referral r : referrals)
            if (job.id.equals(r.jobId))
                referred++;
        o.addProperty("refferalCount", String.valueOf(referred));
        if (userId != null) {
            Application a = application(job.id, userId);
            o.addProperty("isUserApplied", a == null ? "No" : "Yes");
            o.addProperty("job_application_status", a == null ? "" : a.status);
        } else {
            JsonArray applied = new JsonArray();
            for (Application a : applications)
                if (a.jobId.equals(job.id))
                    applied.add(applicant(a));
            o.add("AppliedUserList", applied);
        }
        return o;
    }

    private JsonObject applicant(Application a) {
        User u = users.get(a.userId);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"FirstName", "LastName", "Email", "JobType", "HighestQualification", "City"})
            o.addProperty(key, str(u.details, key));
        o.addProperty("MobileNo", u.mobile);
        o.addProperty("userSkills", str(u.details, "Function"));
        o.addProperty("JobApplicationStatus", a.status);
        o.addProperty("AppliedId", a.id);
        o.addProperty("AppliedJobDate", a.date);
        return o;
    }

    private Application application(String jobId, String userId) {
        for (Application a : applications)
            if (a.jobId.equals(jobId) && a.userId.equals(userId))
                return a;
        return null;
    }

    private JsonObject apply(User u, Job job) {
        if (job == null)
            return fail("Unknown job");
        if (application(job.id, u.id) != null)
            return fail("You already applied for this job");
        Application a = new Application();
        a.id = String.valueOf(++lastId);
        a.jobId = job.id;
        a.userId = u.id;
        a.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        applications.add(a);
        return ok("Applied successfully");
    }

    private JsonObject reject(JsonObject req) {
        for (Application a : applications)
            if (a.id.equals(str(req, "AppliedId")) && a.jobId.equals(str(req, "JobId"))) {
                a.status = "Rejected";
                return ok("Application rejected");
            }
        return fail("Unknown application");
    }

    private JsonObject refer(User u, JsonObject req) {
        JsonArray contacts = req.has("RefererDetail") ? req.getAsJsonArray("RefererDetail") : new JsonArray();
        if (contacts.size() == 0)
            return fail("No contacts selected");
        for (JsonElement c : contacts) {
            Referral r = new Referral();
            r.userId = u.id;
            r.jobId = str(req, "JobId");
            r.process = str(req, "ProcessName");
            r.name = str(c.getAsJsonObject(), "Name");
            r.mobile = str(c.getAsJsonObject(), "MobileNumber");
            referrals.add(r);
        }
        JsonObject reply = ok(contacts.size() + " contacts referred");
        reply.addProperty("UserRegisterID", u.id);
        JsonObject referAndEarn = referDetails(u);
        referAndEarn.remove("Code");
        referAndEarn.remove("Message");
        reply.add("ReferAndEarn", referAndEarn);
        return reply;
    }

    // Each referred contact earns SmsPoint points; Points is the user's total.
    private JsonObject referDetails(User u) {
        JsonArray list = new JsonArray();
        for (Referral r : referrals)
            if (r.userId.equals(u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", r.name);
                o.addProperty("MobileNumber", r.mobile);
                list.add(o);
            }
        JsonObject reply = ok("You have referred " + list.size() + " contacts");
        reply.addProperty("Points", list.size());
        reply.addProperty("SmsPoint", "1");
        reply.add("ReferAndDetails", list);
        return reply;
    }

    // PlaceMeRegistration and TrainMeRegistration: the form is kept per endpoint and sent back.
    private JsonObject form(User u, String endpoint, JsonObject req) {
        JsonObject stored = req.deepCopy();
        stored.remove("UserRegisterID");
        u.forms.put(endpoint, stored);
        JsonObject reply = ok("Details saved");
        reply.addProperty("UserRegisterID", u.id);
        reply.add("TrainMeDetails", stored.deepCopy());
        return reply;
    }

    private JsonObject formData() {
        JsonObject reply = ok("Form data");
        for (Map.Entry<String, JsonElement> e : formData.entrySet())
            reply.add(e.getKey(), e.getValue().deepCopy());
        return reply;
    }

    private static JsonObject ok(String message) {
        return reply("1", message);
    }

    private static JsonObject fail(String message) {
        return reply("0", message);
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
