/* Part of the API server stand-in (see ApiServer): each user's favourites, list and delete. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectRoutes implements ApiServer.Routes {
    @Override
    @SuppressWarnings("unchecked")
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        if (!route.equals("favorite/list") && !route.equals("favorite/delete")) {
            return null;
        }
        // Goods ids per user token, first taken from the data's "favorites".
        Map<String, List<String>> favorites = (Map<String, List<String>>) server.state.computeIfAbsent("favorites",
                k -> new Gson().fromJson(server.data().has(k) ? server.data().get(k) : new JsonObject(),
                        new TypeToken<HashMap<String, ArrayList<String>>>() { }.getType()));
        List<String> ids = favorites.computeIfAbsent(String.valueOf(params.get("token")), k -> new ArrayList<>());
        if (route.equals("favorite/delete")) {
            ids.removeAll(Arrays.asList(params.getOrDefault("ids", "").split(",")));
        }
        JsonArray goods = new JsonArray();
        for (String id : ids) {
            server.array("goods").forEach(item -> {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                    goods.add(item);
                }
            });
        }
        return ApiServer.ok(goods);
    }
}
