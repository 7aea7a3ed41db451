/* Part of the API server stand-in (see ApiServer): the nine tab's navigation, categories and goods. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NineRoutes implements ApiServer.Routes {
    static final double PRICE_LIMIT = 9.9;

    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        JsonObject data = new JsonObject();
        if ("nine/index".equals(route)) {
            data.add("navigation", server.array("nine_navigation"));
            data.add("categories", server.array("nine_categories"));
            return ApiServer.ok(data);
        }
        if (!"nine/goods".equals(route)) {
            return null;
        }
        // Goods of "goods" priced at most PRICE_LIMIT, of the category cid (0: all), paged.
        int cid = ApiServer.intParam(params, "cid", 0);
        List<JsonElement> goods = new ArrayList<>();
        for (JsonElement item : server.array("goods")) {
            JsonObject g = item.getAsJsonObject();
            if (g.get("price").getAsDouble() <= PRICE_LIMIT && (cid == 0 || g.get("cid").getAsInt() == cid)) {
                goods.add(g);
            }
        }
        JsonArray list = new JsonArray();
        ApiServer.page(goods, params).forEach(list::add);
        data.addProperty("total", goods.size());
        data.add("list", list);
        return ApiServer.ok(data);
    }
}
