// Stand-in server acts for the message screen: the goods or coupon choices, and sending a message.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MessageActs {

	static void register(StubServer s) {
		s.act("biz_supplier", "load_message_data", true,
				p -> StubServer.page(choices(s, p), p, "data"));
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

	private static JsonArray choices(StubServer s, java.util.Map<String, String> p) {
		return s.list("goods".equals(p.get("type")) ? "message_goods" : "message_coupons");
	}
}
