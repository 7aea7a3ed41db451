/* Part of the API server stand-in (see ApiServer): the home tab's routes. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        switch (String.valueOf(route)) {
            case "home/classify":
                return ApiServer.ok(server.array("classify"));
            case "home/hot-words":
                return ApiServer.ok(server.array("hot_words"));
            case "home/float-ad":
                // No ad (a missing or empty "float_ad") is answered as data null.
                JsonElement ad = server.data().get("float_ad");
                boolean hasAd = ad != null && ad.isJsonObject() && ad.getAsJsonObject().size() > 0;
                return ApiServer.ok(hasAd ? ad : JsonNull.INSTANCE);
            case "home/pick-goods": {
                // The featured goods: the valid goods, best sellers first; saving is what their
                // coupons saved over all sales.
                List<JsonElement> goods = validGoods(server, -1);
                goods.sort(bySales());
                long saving = 0;
                for (JsonElement item : goods) {
                    JsonObject o = item.getAsJsonObject();
                    saving += Math.round(o.get("coupon_value").getAsDouble() * o.get("sell_num").getAsInt());
                }
                JsonObject data = new JsonObject();
                data.addProperty("saving", saving);
                data.add("list", ApiServer.toJson(goods));
                return ApiServer.ok(data);
            }
            case "home/category-goods": {
                // The valid goods of category "cid"; sort 1 best sellers first, 2 cheapest first,
                // otherwise data order; then paged.
                List<JsonElement> goods = validGoods(server, ApiServer.intParam(params, "cid", 0));
                int sort = ApiServer.intParam(params, "sort", 0);
                if (sort == 1) {
                    goods.sort(bySales());
                } else if (sort == 2) {
                    goods.sort(Comparator.comparingDouble(g -> g.getAsJsonObject().get("price").getAsDouble()));
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", goods.size());
                data.add("list", ApiServer.toJson(ApiServer.page(goods, params)));
                return ApiServer.ok(data);
            }
            default:
                return null;
        }
    }

    /** The goods not marked invalid, of the category cid (any category when cid is -1). */
    static List<JsonElement> validGoods(ApiServer server, int cid) {
        List<JsonElement> goods = new ArrayList<>();
        JsonArray all = server.array("goods");
        for (JsonElement item : all) {
            JsonObject o = item.getAsJsonObject();
            boolean valid = !o.has("invalid") || o.get("invalid").getAsInt() != 1;
            if (valid && (cid == -1 || o.get("cid").getAsInt() == cid)) {
                goods.add(item);
            }
        }
        return goods;
    }

    static Comparator<JsonElement> bySales() {
        return (a, b) -> b.getAsJsonObject().get("sell_num").getAsInt() - a.getAsJsonObject().get("sell_num").getAsInt();
    }
}
