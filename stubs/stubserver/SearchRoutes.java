/* Part of the API server stand-in (see ApiServer): search words and goods search. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SearchRoutes implements ApiServer.Routes {
    @Override
    public JsonElement handle(String route, Map<String, String> params, ApiServer server) {
        String keyword = params.containsKey("keyword") ? params.get("keyword").trim() : "";
        Set<String> words = new LinkedHashSet<>();
        switch (route) {
            case "search/hot-words":
                return ApiServer.ok(server.array("hot_words"));
            case "search/category-words":
                for (JsonElement category : server.array("categories")) {
                    JsonObject object = category.getAsJsonObject();
                    for (JsonElement sub : object.has("sub_class") ? object.getAsJsonArray("sub_class") : new JsonArray()) {
                        words.add(sub.getAsJsonObject().get("name").getAsString());
                    }
                }
                return ApiServer.ok(names(words, 20));
            case "search/suggest":
                for (JsonElement hot : server.array("hot_words")) {
                    words.add(hot.getAsJsonObject().get("name").getAsString());
                }
                for (JsonElement goods : server.array("goods")) {
                    words.add(goods.getAsJsonObject().get("title").getAsString());
                }
                words.removeIf(word -> keyword.isEmpty() || !word.contains(keyword));
                return ApiServer.ok(names(words, 10));
            case "search/goods":
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement goods : server.array("goods")) {
                    if (!keyword.isEmpty() && goods.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                        found.add(goods);
                    }
                }
                JsonObject answer = ApiServer.ok(ApiServer.toJson(ApiServer.page(found, params)));
                answer.addProperty("total", found.size());
                return answer;
            default:
                return null;
        }
    }

    private static JsonArray names(Set<String> words, int max) {
        JsonArray array = new JsonArray();
        for (String word : words) {
            if (array.size() < max) {
                JsonObject name = new JsonObject();
                name.addProperty("name", word);
                array.add(name);
            }
        }
        return array;
    }
}
