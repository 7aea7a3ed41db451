/* Part of the API server stand-in (see ApiServer): the user's savings, the newest version, web pages. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class PersonalRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        JsonObject data = server.data();
        if (route.equals("user/coupon-times")) {
            // The saving entries of the user whose token is given, from "coupon_times".
            JsonObject times = data.has("coupon_times") ? data.getAsJsonObject("coupon_times") : new JsonObject();
            JsonObject answer = new JsonObject();
            String token = params.get("token");
            answer.add("total_saving", token != null && times.has(token) ? times.get(token) : new JsonArray());
            return ApiServer.ok(answer);
        }
        if (route.equals("app/version") && data.has("app_version")) {
            return ApiServer.ok(data.get("app_version"));
        }
        // A page of "pages" (name -> text) as a small HTML document.
        String name = route.startsWith("page/") ? route.substring(5) : "";
        if (data.has("pages") && data.getAsJsonObject("pages").has(name)) {
            return new JsonPrimitive("<html><body><p>" + data.getAsJsonObject("pages").get(name).getAsString()
                    + "</p></body></html>");
        }
        return null;
    }
}
