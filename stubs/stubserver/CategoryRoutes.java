/* Part of the API server stand-in (see ApiServer): the category tree. */
package stubserver;

import com.google.gson.JsonElement;

import java.util.Map;

class CategoryRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        // type 0 is the whole tree that the category tab shows.
        if ("home/agg-class".equals(route) && "0".equals(params.get("type"))) {
            return ApiServer.ok(server.array("categories"));
        }
        return null;
    }
}
