/*
 * Part of the API server stand-in (see ApiServer): the editor's page, an HTML list of the editor's
 * picks, which are the goods still valid, best sellers first (paged by "page" and "size").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

class EditorRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        if (!"editor/page".equals(route)) {
            return null;
        }
        // The same goods, in the same order, as the home pick list.
        List<JsonElement> picks = HomeRoutes.validGoods(server, -1);
        picks.sort(HomeRoutes.bySales());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        for (JsonElement pick : ApiServer.page(picks, params)) {
            html.append("<div class=\"pick\"><h3>").append(escape(pick.getAsJsonObject().get("title").getAsString()))
                    .append("</h3><p>&yen;").append(number(pick, "price")).append(" <s>&yen;")
                    .append(number(pick, "original_price")).append("</s> -").append(number(pick, "coupon_value"))
                    .append("</p></div>");
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }

    private static Number number(JsonElement goods, String key) {
        JsonObject g = goods.getAsJsonObject();
        return g.has(key) ? g.get(key).getAsNumber() : 0;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
