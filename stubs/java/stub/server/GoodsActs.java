// Stand-in server acts of the goods tab: the goods lists online and under review, stock, online
// state, delete and revoke, a goods' detail with its reviews; the publish form and saving.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

class GoodsActs {

	static void register(StubServer s) {
		JsonArray on = s.list("goods_checked"), off = s.list("goods_unchecked");
		s.act("biz_goodso", "goods_online", true, p -> StubServer.page(on, p, "goods"));
		s.act("biz_goodso", "goods_no_online", true, p -> StubServer.page(off, p, "goods"));
		s.act("biz_goodso", "goods_del", true, p -> {
			JsonArray a = "2".equals(p.get("del_type")) ? off : on;
			JsonObject g = StubServer.find(a, "id", p.get("id"));
			if (g == null) {
				return StubServer.fail("商品不存在");
			}
			a.remove(g);
			return StubServer.ok("删除成功");
		});
		s.act("biz_deal", "charge_stock", true, p -> p.getOrDefault("num", "").matches("\\d+")
				? set(on, p, "max_bought", p.get("num")) : StubServer.fail("请输入正确的库存数量"));
		s.act("biz_deal", "up_line", true, p -> set(on, p, "is_effect", "1"));
		s.act("biz_deal", "down_line", true, p -> set(on, p, "is_effect", "0"));
		s.act("biz_goodso", "goods_detail", true, p -> {
			JsonObject g = StubServer.find(on, "id", p.get("id"));
			if (g == null) {
				return StubServer.fail("商品不存在");
			}
			JsonArray replies = new JsonArray();
			double sum = 0;
			for (JsonElement e : s.list("goods_reviews")) {
				if (e.getAsJsonObject().get("deal_id").getAsString().equals(p.get("id"))) {
					replies.add(e);
					sum += e.getAsJsonObject().get("point").getAsDouble();
				}
			}
			JsonObject deal = g.deepCopy(), o = StubServer.ok("");
			deal.addProperty("avg_point", String.valueOf(replies.size() == 0 ? 0 : sum / replies.size()));
			o.add("deal", deal);
			o.add("reply_content", replies);
			return o;
		});
		s.act("biz_deal", "deal_edit", true, p -> {
			JsonObject g = StubServer.find(on, "id", p.get("id")), o = StubServer.ok("");
			o.add("shop_cate_tree", checked(s.list("goods_cates"), g == null ? "" : g.get("cate_id").getAsString()));
			o.add("deal_tag", checked(s.list("goods_tags"), g == null ? "" : g.get("tag_ids").getAsString()));
			o.add("deal_info", g);
			return o;
		});
		// A new goods goes under review; an edited one changes in place.
		s.act("biz_deal", "deal_save", true, p -> {
			JsonObject g = StubServer.find(on, "id", p.get("id"));
			if (g == null) {
				int max = 0;
				for (JsonArray a : new JsonArray[] { on, off }) {
					for (JsonElement e : a) {
						max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
					}
				}
				g = new JsonObject();
				g.addProperty("id", String.valueOf(max + 1));
				g.addProperty("buy_count", "0");
				g.addProperty("is_effect", "0");
				g.addProperty("img", "goods.png");
				off.add(g);
			}
			for (String k : new String[] { "name", "sub_name", "brief", "current_price", "origin_price", "max_bought", "cate_id", "tag_ids" }) {
				g.addProperty(k, p.get(k));
			}
			return StubServer.ok("保存成功");
		});
	}

	/** A copy of the rows, is_check true where the id is one of ids (comma-separated). */
	private static JsonArray checked(JsonArray rows, String ids) {
		JsonArray out = rows.deepCopy();
		for (JsonElement e : out) {
			e.getAsJsonObject().addProperty("is_check", Arrays.asList(ids.split(",")).contains(e.getAsJsonObject().get("id").getAsString()));
		}
		return out;
	}

	/** Sets a field of the online goods with the request's id. */
	private static JsonObject set(JsonArray a, Map<String, String> p, String field, String value) {
		JsonObject g = StubServer.find(a, "id", p.get("id"));
		if (g == null) {
			return StubServer.fail("商品不存在");
		}
		g.addProperty(field, value);
		return StubServer.ok("操作成功");
	}
}
