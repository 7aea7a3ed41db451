/* Part of the API server stand-in (see ApiServer). */
package stubserver;

import com.google.gson.JsonElement;

import java.util.Map;

class CollectRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        return null;
    }
}
