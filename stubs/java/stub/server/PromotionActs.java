// Stand-in server acts of ctl biz_supplier for promotions: the online and waiting lists, the
// categories, one promotion's edit data, save (a new one waits for review) and delete.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

class PromotionActs {

	static void register(StubServer s) {
		s.act("biz_supplier", "load_promote_online", true, p -> StubServer.page(mine(s, p, "0"), p, "list"));
		s.act("biz_supplier", "load_promote_no_online", true, p -> StubServer.page(mine(s, p, "1"), p, "list"));
		s.act("biz_supplier", "load_promote_class", true, p -> {
			JsonObject o = StubServer.ok("");
			o.add("promote_class_list", s.list("promote_classes"));
			return o;
		});
		s.act("biz_supplier", "load_promote_edit", true, p -> {
			JsonObject r = StubServer.find(mine(s, p, null), "id", p.get("id"));
			if (r == null) {
				return StubServer.fail("促销不存在");
			}
			JsonArray classes = s.list("promote_classes").deepCopy();
			for (JsonElement c : classes) {
				c.getAsJsonObject().addProperty("is_check", c.getAsJsonObject().get("name").equals(r.get("class_name")));
			}
			JsonObject o = StubServer.ok("");
			o.add("promote_class_list", classes);
			o.add("promote_info", r);
			return o;
		});
		s.act("biz_supplier", "save_promote", true, p -> {
			JsonObject c = StubServer.find(s.list("promote_classes"), "key", p.get("key"));
			if (c == null || p.getOrDefault("discount_amount", "").isEmpty()) {
				return StubServer.fail("请选择促销类型并填写优惠金额");
			}
			JsonObject r = StubServer.find(mine(s, p, null), "id", p.get("id"));
			if (r == null) {
				int id = 0;
				for (JsonElement e : s.list("promotes")) {
					id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
				}
				r = new JsonObject();
				r.addProperty("id", String.valueOf(id + 1));
				r.addProperty("supplier_id", supplier(s, p));
				r.addProperty("publish_wait", "1");
				s.list("promotes").add(r);
			}
			r.addProperty("name", p.get("description"));
			r.addProperty("class_name", c.get("name").getAsString());
			for (String k : new String[] { "description", "begin_Date", "end_Date" }) {
				r.addProperty(k, p.getOrDefault(k, ""));
			}
			JsonObject config = new JsonObject();
			config.addProperty("discount_limit", p.getOrDefault("discount_limit", ""));
			config.addProperty("discount_amount", p.get("discount_amount"));
			r.add("config", config);
			return StubServer.ok("保存成功");
		});
		s.act("biz_supplier", "del_promote", true, p -> {
			JsonObject r = StubServer.find(mine(s, p, null), "id", p.get("id"));
			if (r == null) {
				return StubServer.fail("促销不存在");
			}
			s.list("promotes").remove(r);
			return StubServer.ok("删除成功");
		});
	}

	static String supplier(StubServer s, Map<String, String> p) {
		return StubServer.find(s.list("accounts"), "account_name", s.account(p)).getAsJsonObject("user")
				.get("supplier_id").getAsString();
	}

	/**
	 * The session's supplier's promotions with publish_wait = wait (any when null), time_status
	 * set: 2 waiting, 1 begun, 0 not yet begun.
	 */
	static JsonArray mine(StubServer s, Map<String, String> p, String wait) {
		JsonArray out = new JsonArray();
		String today = LocalDate.now().toString();
		String sid = supplier(s, p);
		for (JsonElement e : s.list("promotes")) {
			JsonObject r = e.getAsJsonObject();
			String w = r.get("publish_wait").getAsString();
			if (r.get("supplier_id").getAsString().equals(sid) && (wait == null || w.equals(wait))) {
				r.addProperty("time_status", w.equals("1") ? 2 : r.get("begin_Date").getAsString().compareTo(today) <= 0 ? 1 : 0);
				out.add(r);
			}
		}
		return out;
	}
}
