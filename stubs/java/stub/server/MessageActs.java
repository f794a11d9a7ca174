// Stand-in server acts for the message screen: the goods or coupon choices, and sending a message.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MessageActs {

	static void register(StubServer s) {
		s.act("biz_supplier", "load_message_data", true,
				p -> {
					JsonObject o = StubServer.ok("");
					o.add("data", choices(s, p));
					return o;
				});
		s.act("biz_supplier", "distribute_message", true, p -> {
			if (StubServer.find(choices(s, p), "id", p.get("data_id")) == null) {
				return StubServer.fail("该商品或代金券不存在");
			}
			JsonObject m = new JsonObject();
			for (String k : new String[] { "type", "data_id", "content" }) {
				m.addProperty(k, p.get(k));
			}
			s.list("sent_messages").add(m);
			return StubServer.ok("发送成功");
		});
	}

	/** The shop's online goods or its coupons in use, as choice rows (id, name, icon, msg). */
	private static JsonArray choices(StubServer s, java.util.Map<String, String> p) {
		boolean goods = "goods".equals(p.get("type"));
		JsonArray rows = new JsonArray();
		for (com.google.gson.JsonElement e : s.list(goods ? "goods_checked" : "youhui_online")) {
			JsonObject o = e.getAsJsonObject(), row = new JsonObject();
			if (goods && !"1".equals(o.get("is_effect").getAsString())) {
				continue;
			}
			row.add("id", o.get("id"));
			row.add("name", o.get("name"));
			if (goods) {
				row.add("icon", o.get("img"));
				row.addProperty("msg", "￥" + o.get("current_price").getAsString() + " 库存 " + o.get("max_bought").getAsString());
			} else {
				row.addProperty("msg", "有效期至" + o.get("end_time").getAsString());
			}
			rows.add(row);
		}
		return rows;
	}
}
