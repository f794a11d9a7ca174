// Stand-in server acts of the coupons (ctl biz_supplier): the lists in use and under review, the
// data of a new or an edited coupon, save and delete.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

class CouponActs {

	static final String[] FIELDS = {"name", "youhui_type", "youhui_value", "total_num", "user_limit",
			"begin_time", "end_time", "description"};

	static void register(StubServer s) {
		s.act("biz_supplier", "load_youhui_online", true, p -> rows(s.list("youhui_online"), p));
		s.act("biz_supplier", "load_youhui_no_online", true, p -> rows(s.list("youhui_no_online"), p));
		s.act("biz_supplier", "youhui_add", true, p -> {
			JsonObject o = types(s, "");
			o.addProperty("begin_time", LocalDate.now().toString());
			o.addProperty("end_time", LocalDate.now().plusMonths(1).toString());
			return o;
		});
		s.act("biz_supplier", "youhui_edit", true, p -> {
			JsonObject c = coupon(s, p.get("id"));
			if (c == null) {
				return StubServer.fail("代金券不存在");
			}
			JsonObject o = types(s, c.get("youhui_type").getAsString());
			o.add("youhui_info", c);
			return o;
		});
		s.act("biz_supplier", "youhui_save", true, p -> {
			JsonObject c = coupon(s, p.get("id"));
			if (c == null) {
				int id = 0;
				for (String key : new String[] {"youhui_online", "youhui_no_online"}) {
					for (JsonElement e : s.list(key)) {
						id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
					}
				}
				c = new JsonObject();
				c.addProperty("id", String.valueOf(id + 1));
				s.list("youhui_no_online").add(c);
			}
			for (String f : FIELDS) {
				c.addProperty(f, p.get(f));
			}
			return StubServer.ok("保存成功");
		});
		s.act("biz_supplier", "youhui_del", true, p -> {
			JsonObject c = coupon(s, p.get("id"));
			if (c == null) {
				return StubServer.fail("代金券不存在");
			}
			s.list("youhui_online").remove(c);
			s.list("youhui_no_online").remove(c);
			return StubServer.ok("删除成功");
		});
	}

	static JsonObject coupon(StubServer s, String id) {
		JsonObject c = StubServer.find(s.list("youhui_online"), "id", id);
		return c != null ? c : StubServer.find(s.list("youhui_no_online"), "id", id);
	}

	/** A success answer with the coupon types, the one of the given key checked. */
	static JsonObject types(StubServer s, String key) {
		JsonArray a = s.list("youhui_type_list").deepCopy();
		for (JsonElement e : a) {
			e.getAsJsonObject().addProperty("is_check", e.getAsJsonObject().get("key").getAsString().equals(key));
		}
		JsonObject o = StubServer.ok("");
		o.add("youhui_type_list", a);
		return o;
	}

	static JsonObject rows(JsonArray coupons, Map<String, String> p) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : coupons) {
			JsonObject c = e.getAsJsonObject(), r = new JsonObject();
			r.add("id", c.get("id"));
			r.add("name", c.get("name"));
			r.add("youhui_value", c.get("youhui_value"));
			r.addProperty("use_time", c.get("begin_time").getAsString() + " 至 " + c.get("end_time").getAsString());
			r.addProperty("use_limit", "每人限领" + c.get("user_limit").getAsString() + "张，共"
					+ c.get("total_num").getAsString() + "张");
			rows.add(r);
		}
		return StubServer.page(rows, p, "list");
	}
}
