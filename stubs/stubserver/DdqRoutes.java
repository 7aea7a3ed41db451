/* Part of the API server stand-in (see ApiServer): the ddq tab's timed sale rounds. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DdqRoutes implements ApiServer.Routes {
    // "ddq_rounds": {start "HH:mm" today or start_time (s), goods_ids of "goods"}; sorted by start;
    // the current round is the last one started, else the first.
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        if (!"ddq/rounds".equals(route)) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, JsonElement> goods = new HashMap<>();
        for (JsonElement item : server.array("goods")) {
            goods.put(item.getAsJsonObject().get("id").getAsString(), item);
        }
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement item : server.array("ddq_rounds")) {
            JsonObject source = item.getAsJsonObject(), round = new JsonObject();
            round.addProperty("start_time", source.has("start_time") ? source.get("start_time").getAsLong()
                    : LocalDate.now().atTime(LocalTime.parse(source.get("start").getAsString()))
                    .atZone(ZoneId.systemDefault()).toEpochSecond());
            JsonArray list = new JsonArray();
            source.getAsJsonArray("goods_ids").forEach(id -> list.add(goods.get(id.getAsString())));
            round.add("list", list);
            rounds.add(round);
        }
        rounds.sort(Comparator.comparingLong(r -> r.get("start_time").getAsLong()));
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        data.addProperty("is_started", 0);
        for (JsonObject round : rounds) {
            if (list.size() == 0 || round.get("start_time").getAsLong() <= now) {
                data.add("current_round", round.get("start_time"));
                data.addProperty("is_started", round.get("start_time").getAsLong() <= now ? 1 : 0);
            }
            list.add(round);
        }
        data.add("list", list);
        return ApiServer.ok(data);
    }
}
