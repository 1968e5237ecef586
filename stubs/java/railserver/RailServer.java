// Stand-in for the rail data site (trains between stations) and the PNR status site, which can't be
// had here: a small working HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1.
// Its answers are computed from the timetable and PNR records in stubs/data (or the folder named by
// the system property railserver.data):
// - any GET whose query holds source and destination: the trains that call at the source and later
//   at the destination on the date given as the first query parameter's value (yyyyMMdd), as JSON;
// - a POST to /pnrfresult.php with the form field lccp_pnrno1: the PNR status page, as HTML; while
//   the system property railserver.maintenance is "true", the site's maintenance notice instead;
// - a POST to .../livestatus/v2 with the JSON fields trainNumber and dateOfJourney (dd-MM-yyyy, the
//   day the train leaves its first station): the run's stops with their times, and where the train
//   is now by the clock (IST) if it runs on time, as JSON; an unknown train or a day it doesn't run
//   gets only an Error object;
// - radio stations: GET /stations/<name>.pls is a playlist naming /stations/<name>.wav on this server,
//   a generated five-second 440 Hz tone (WAV), which the radio player streams.
// The app reaches it when the system property easytrain.server holds the address start() returns
// (network.HttpClient sends every request there, keeping path and query).
package railserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RailServer {
    private static final ZoneOffset IST = ZoneOffset.ofHoursMinutes(5, 30);
    private static final String[] DAYS = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    private static String base;
    private static Timetable timetable;
    private static Pnr[] pnrs;

    static class Timetable {
        Map<String, String> stations;
        Map<String, Fare> fares;
        List<Train> trains;
    }

    /** Fare of a class: fixed charges plus a rate per km, for at least minKm, rounded up to 5 rupees. */
    static class Fare {
        double perKm;
        int minKm, fixed;
    }

    static class Train {
        String number, name, type;
        List<String> runs;              // days the train leaves its first station
        Map<String, Integer> seats;     // per class: berths left, or minus the waiting list
        List<Stop> stops;
    }

    /** day: the timetable's day (1 = the day the train leaves its first station) of the arrival,
     *  or of the departure at the first station; a departure earlier on the clock than the arrival
     *  falls on the next day. */
    static class Stop {
        String code, arr, dep;
        int day, km;
    }

    static class Pnr {
        String pnr, train, date, from, to, boarding, upto;
        @SerializedName("class") String travelClass;
        List<Passenger> passengers;
    }

    static class Passenger {
        String booking, current;
    }

    /** Starts the server once, on a free port of 127.0.0.1, and returns its base address. */
    public static synchronized String start() throws IOException {
        if (base != null) return base;
        String dir = System.getProperty("railserver.data", "stubs/data");
        Gson gson = new Gson();
        timetable = gson.fromJson(Files.readString(Paths.get(dir, "timetable.json")), Timetable.class);
        pnrs = gson.fromJson(Files.readString(Paths.get(dir, "pnr.json")), Pnr[].class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", RailServer::handle);
        server.createContext("/stations/", RailServer::station);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String type = "application/json; charset=utf-8";
        String answer;
        int code = 200;
        try {
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().endsWith("/pnrfresult.php")) {
                Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                type = "text/html; charset=utf-8";
                answer = pnrPage(form.get("lccp_pnrno1"));
            } else if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().endsWith("/livestatus/v2")) {
                JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = liveStatus(request.get("trainNumber").getAsString(), request.get("dateOfJourney").getAsString());
            } else if (query.containsKey("source") && query.containsKey("destination")) {
                // The date parameter comes first; its name is not relied on.
                answer = trains(query.values().iterator().next(), query.get("source"), query.get("destination"));
            } else {
                code = 404;
                type = "text/plain; charset=utf-8";
                answer = "not found";
            }
        } catch (RuntimeException e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The trains between two stations on a date, in the JSON shape of the trains search. */
    static String trains(String date, String source, String destination) {
        LocalDate day;
        try {
            day = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return error("INVALID_DATE", "Please enter a valid journey date");
        }
        for (String station : new String[]{source, destination}) {
            if (!timetable.stations.containsKey(station)) {
                return error("INVALID_STATION", "Invalid station code " + station);
            }
        }
        JsonArray trains = new JsonArray();
        for (Train train : timetable.trains) {
            int from = indexOf(train, source), to = indexOf(train, destination);
            if (from < 0 || to <= from) continue;
            Stop fromStop = train.stops.get(from), toStop = train.stops.get(to);
            int offset = departureDay(fromStop) - 1;
            LocalDate first = day.minusDays(offset);
            if (!train.runs.contains(DAYS[first.getDayOfWeek().getValue() % 7])) continue;
            OffsetDateTime departure = day.atTime(LocalTime.parse(fromStop.dep)).atOffset(IST);
            OffsetDateTime arrival = first.plusDays(toStop.day - 1).atTime(LocalTime.parse(toStop.arr)).atOffset(IST);
            long minutes = Duration.between(departure, arrival).toMinutes();

            JsonObject item = new JsonObject();
            item.addProperty("trainNumber", train.number);
            item.addProperty("trainName", train.name);
            item.addProperty("train_type", train.type);
            item.addProperty("source", source);
            item.addProperty("source_name", timetable.stations.get(source));
            item.addProperty("destination", destination);
            item.addProperty("destination_name", timetable.stations.get(destination));
            item.addProperty("departure", departure.format(STAMP));
            item.addProperty("arrival", arrival.format(STAMP));
            item.addProperty("duration", String.format("%02d:%02d", minutes / 60, minutes % 60));
            item.addProperty("distance", toStop.km - fromStop.km);
            // Running days as seen at the source: the first station's days moved by the day offset.
            JsonObject runningOn = new JsonObject();
            for (int i = 0; i < 7; i++) {
                runningOn.addProperty(DAYS[i], train.runs.contains(DAYS[((i - offset) % 7 + 7) % 7]) ? "Y" : "N");
            }
            item.add("runningOn", runningOn);
            JsonArray classes = new JsonArray();
            JsonObject availability = new JsonObject();
            for (Map.Entry<String, Integer> seats : train.seats.entrySet()) {
                classes.add(seats.getKey());
                JsonObject avail = new JsonObject();
                avail.addProperty("fare", String.valueOf(fare(seats.getKey(), toStop.km - fromStop.km)));
                int left = seats.getValue();
                avail.addProperty("status", left > 0 ? String.format("AVAILABLE-%04d", left) : "WL " + (1 - left));
                availability.add(seats.getKey(), avail);
            }
            item.add("classes", classes);
            item.add("availability", availability);
            trains.add(item);
        }
        if (trains.size() == 0) {
            return error("NO_TRAINS", "No direct trains found between " + source + " and " + destination + " on this date");
        }
        JsonObject body = new JsonObject();
        body.add("trains", trains);
        JsonObject answer = answer(JsonNull.INSTANCE, "success", "");
        answer.add("body", body);
        return new GsonBuilder().serializeNulls().create().toJson(answer);
    }

    private static String error(String code, String message) {
        JsonObject answer = answer(new Gson().toJsonTree(code), "failure", message);
        answer.add("body", JsonNull.INSTANCE);
        return new GsonBuilder().serializeNulls().create().toJson(answer);
    }

    private static JsonObject answer(com.google.gson.JsonElement error, String result, String message) {
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        JsonObject status = new JsonObject();
        status.addProperty("result", result);
        JsonObject text = new JsonObject();
        text.addProperty("message", message);
        status.add("message", text);
        answer.add("status", status);
        JsonObject meta = new JsonObject();
        meta.addProperty("requestid", UUID.randomUUID().toString());
        answer.add("meta", meta);
        return answer;
    }

    /** The PNR status page: journey table, then passengers, total fare and charting status. */
    static String pnrPage(String number) {
        if (Boolean.getBoolean("railserver.maintenance")) {
            return "<html><body><p>NOTICE: RAILWAY SERVERS ARE CURRENTLY UNDER ROUTINE MAINTENANCE. Please try again later.</p></body></html>";
        }
        Pnr pnr = null;
        for (Pnr record : pnrs) {
            if (record.pnr.equals(number)) pnr = record;
        }
        if (pnr == null) {
            return "<html><body><p>PNR No. " + escape(number) + ": FLUSHED PNR / PNR NOT YET GENERATED</p></body></html>";
        }
        Train train = null;
        for (Train candidate : timetable.trains) {
            if (candidate.number.equals(pnr.train)) train = candidate;
        }
        Stop from = train.stops.get(indexOf(train, pnr.from)), to = train.stops.get(indexOf(train, pnr.to));
        LocalDate journey = LocalDate.parse(pnr.date);
        // The first chart is made four hours before the train leaves its first station.
        OffsetDateTime leaves = journey.minusDays(departureDay(from) - 1).atTime(LocalTime.parse(train.stops.get(0).dep)).atOffset(IST);
        boolean charted = !OffsetDateTime.now().isBefore(leaves.minusHours(4));

        StringBuilder html = new StringBuilder("<html><body><table class=\"table\">")
                .append("<tr><th colspan=\"4\">PNR No. ").append(pnr.pnr).append("</th></tr>")
                .append(row("th", "Train Number", "Train Name", "Date of Journey", "Class"))
                .append(row("td", train.number, train.name, journey.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), pnr.travelClass))
                .append(row("th", "From", "To", "Reserved Upto", "Boarding Point"))
                .append(row("td", pnr.from, pnr.to, pnr.upto, pnr.boarding))
                .append("</table><table class=\"table\"><tbody>")
                .append(row("th", "S. No.", "Booking Status", "Current Status"));
        for (int i = 0; i < pnr.passengers.size(); i++) {
            Passenger passenger = pnr.passengers.get(i);
            html.append(row("td", "Passenger " + (i + 1), passenger.booking, passenger.current));
        }
        int fare = fare(pnr.travelClass, to.km - from.km) * pnr.passengers.size();
        return html.append(row("td", "Total Booking Fare", String.valueOf(fare)))
                .append(row("td", "Charting Status", charted ? "Chart Prepared" : "Chart Not Prepared"))
                .append("</tbody></table></body></html>").toString();
    }

    /** The live status of a run, in the JSON shape of the live-status service (only the fields the app reads). */
    static String liveStatus(String number, String date) {
        Train train = null;
        for (Train candidate : timetable.trains) {
            if (candidate.number.equals(number)) train = candidate;
        }
        LocalDate start;
        try {
            start = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        } catch (DateTimeParseException e) {
            return liveError("Invalid date of journey " + date);
        }
        if (train == null) return liveError("Train " + number + " not found");
        if (!train.runs.contains(DAYS[start.getDayOfWeek().getValue() % 7])) {
            return liveError("Train " + number + " does not run on " + date);
        }
        OffsetDateTime now = OffsetDateTime.now();
        JsonArray stations = new JsonArray();
        int current = 0;
        String detail = null, time = null;
        for (int i = 0; i < train.stops.size(); i++) {
            Stop stop = train.stops.get(i);
            String name = timetable.stations.get(stop.code);
            // The first stop's arrival is its departure, the last one's departure its arrival.
            OffsetDateTime arrival = start.plusDays(stop.day - 1).atTime(LocalTime.parse(stop.arr != null ? stop.arr : stop.dep)).atOffset(IST);
            OffsetDateTime departure = stop.dep == null ? arrival : start.plusDays(departureDay(stop) - 1).atTime(LocalTime.parse(stop.dep)).atOffset(IST);
            boolean arrived = !now.isBefore(arrival), departed = stop.dep != null && !now.isBefore(departure);
            if (i == 0 && !departed) {
                detail = "Yet to start from " + name;
                time = "(departs " + stop.dep + " on " + date + ")";
            } else if (arrived && stop.dep == null) {
                current = i;
                detail = "Reached destination " + name;
                time = "at " + stop.arr + ", on time";
            } else if (arrived && !departed) {
                current = i;
                detail = "At " + name;
                time = "since " + stop.arr + ", departs " + stop.dep + ", on time";
            } else if (!arrived && detail == null) {
                // Between the last stop it left and this one.
                current = i;
                detail = "Departed from " + timetable.stations.get(train.stops.get(i - 1).code) + ", next " + name;
                time = "at " + stop.arr + ", on time";
            }

            JsonObject station = new JsonObject();
            station.addProperty("code", stop.code);
            station.addProperty("name", name);
            JsonObject meta = new JsonObject();
            meta.addProperty("StoppingStation", true);
            JsonObject arrivalDetails = new JsonObject();
            arrivalDetails.addProperty("scheduledArrivalTime", stop.arr);
            arrivalDetails.addProperty("actualArrivalTime", stop.arr);
            arrivalDetails.addProperty("arrived", arrived);
            arrivalDetails.addProperty("arrivalDelay", 0);
            JsonObject departureDetails = new JsonObject();
            departureDetails.addProperty("scheduledDepartureTime", stop.dep);
            departureDetails.addProperty("actualDepartureTime", stop.dep);
            departureDetails.addProperty("departed", departed);
            departureDetails.addProperty("departureDelay", 0);
            JsonObject row = new JsonObject();
            row.add("Station", station);
            row.addProperty("Distance", String.valueOf(stop.km));
            row.addProperty("HaltMinutes", Duration.between(arrival, departure).toMinutes());
            row.add("MetaDetails", meta);
            row.add("ArrivalDetails", arrivalDetails);
            row.add("DepartureDetails", departureDetails);
            stations.add(row);
        }
        JsonObject currentStation = new JsonObject();
        currentStation.addProperty("code", train.stops.get(current).code);
        JsonObject trainDetails = new JsonObject();
        trainDetails.add("CurrentStation", currentStation);
        JsonObject other = new JsonObject();
        other.addProperty("DistanceDetail", detail);
        other.addProperty("TimeDetail", time);
        JsonObject meta = new JsonObject();
        meta.add("OtherDetails", other);
        JsonObject answer = new JsonObject();
        answer.add("TrainDetails", trainDetails);
        answer.add("MetaDetails", meta);
        answer.add("Stations", stations);
        return answer.toString();
    }

    /** The live-status answer without a run: the app shows that no status is available. */
    private static String liveError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        JsonObject answer = new JsonObject();
        answer.add("Error", error);
        return answer.toString();
    }

    private static String row(String tag, String... cells) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String cell : cells) {
            row.append('<').append(tag).append('>').append(escape(cell)).append("</").append(tag).append('>');
        }
        return row.append("</tr>").toString();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int indexOf(Train train, String code) {
        for (int i = 0; i < train.stops.size(); i++) {
            if (train.stops.get(i).code.equals(code)) return i;
        }
        return -1;
    }

    private static int departureDay(Stop stop) {
        return stop.arr != null && LocalTime.parse(stop.dep).isBefore(LocalTime.parse(stop.arr)) ? stop.day + 1 : stop.day;
    }

    private static int fare(String travelClass, int km) {
        Fare fare = timetable.fares.get(travelClass);
        return (int) Math.ceil((fare.fixed + fare.perKm * Math.max(km, fare.minKm)) / 5) * 5;
    }

    /** A station's playlist names its stream on this server; the stream is a tone made here. */
    private static void station(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = "not found".getBytes(StandardCharsets.UTF_8);
        int code = 200;
        if (path.endsWith(".pls")) {
            bytes = ("[playlist]\nNumberOfEntries=1\nFile1=" + base + path.replace(".pls", ".wav") + "\nLength1=-1\nVersion=2\n").getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".wav")) {
            int rate = 8000, samples = rate * 5;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
            for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
            bytes = wav.array();
        } else {
            code = 404;
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
