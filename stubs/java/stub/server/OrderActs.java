// Stand-in server acts of ctl biz_goodso and uc_order: the order lists (unconfirmed, undone, done,
// refunds) and what the merchant does with an order. order_status: 0 unconfirmed, 1 undone, 2 done.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

class OrderActs {

	static void register(StubServer s) {
		JsonArray orders = s.list("orders");
		// Enough unconfirmed orders to page: copies of the first one.
		for (int i = 1; i <= 11; i++) {
			JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
			o.addProperty("id", String.valueOf(100 + i));
			o.addProperty("order_sn", "20240602" + (10 + i));
			orders.add(o);
		}
		s.act("biz_goodso", "noconfirm_order", true, p -> {
			JsonArray rows = rows(orders, o -> status(o, "0"));
			JsonObject out = StubServer.page(rows, p, "item");
			out.addProperty("tip_count", rows.size());
			return out;
		});
		s.act("biz_goodso", "nofinished_order", true, p -> StubServer.page(rows(orders, o -> status(o, "1")), p, "item"));
		s.act("biz_goodso", "order_completed", true, p -> StubServer.page(rows(orders, o -> status(o, "2")), p, "item"));
		s.act("biz_goodso", "refund_order", true, p -> {
			JsonObject out = StubServer.page(rows(orders, o -> !refunds(o, null).isEmpty()), p, "item");
			int pending = 0;
			for (JsonElement o : orders) {
				pending += refunds(o.getAsJsonObject(), "1").size();
			}
			out.addProperty("tip_count", pending);
			return out;
		});
		s.act("biz_goodso", "confirm_order", true, p -> {
			JsonObject o = unconfirmed(orders, p.get("id"));
			if (o == null) {
				return StubServer.fail("订单不存在或已处理");
			}
			o.addProperty("order_status", "1");
			return StubServer.ok("确认成功");
		});
		s.act("biz_goodso", "invalid_order", true, p -> {
			JsonObject o = unconfirmed(orders, p.get("id"));
			if (o == null) {
				return StubServer.fail("订单不存在或已处理");
			}
			orders.remove(o);
			return StubServer.ok("订单已作废");
		});
		s.act("uc_order", "do_delivery", true, p -> {
			JsonObject o = StubServer.find(orders, "id", p.get("order_id"));
			if (o == null || !status(o, "1") || o.get("is_enable_delivery").getAsInt() != 1) {
				return StubServer.fail("该订单不能发货");
			}
			o.addProperty("is_enable_delivery", 0);
			o.addProperty("delivery_status", "1");
			return StubServer.ok("发货成功");
		});
		s.act("uc_order", "agree_refund", true, p -> {
			for (JsonElement o : orders) {
				JsonObject item = StubServer.find(refunds(o.getAsJsonObject(), "1"), "id", p.get("item_id"));
				if (item != null) {
					item.addProperty("refund_status", "2");
					return StubServer.ok("已同意退款");
				}
			}
			return StubServer.fail("退款申请不存在或已处理");
		});
	}

	private static boolean status(JsonObject o, String status) {
		return o.get("order_status").getAsString().equals(status);
	}

	private static JsonObject unconfirmed(JsonArray orders, String id) {
		JsonObject o = StubServer.find(orders, "id", id);
		return o != null && status(o, "0") ? o : null;
	}

	/** The order's goods rows with a refund (in that refund_status when not null). */
	private static JsonArray refunds(JsonObject order, String refundStatus) {
		return rows(order.getAsJsonArray("orderData"), e -> e.has("refund_status")
				&& (refundStatus == null || refundStatus.equals(e.get("refund_status").getAsString())));
	}

	private static JsonArray rows(JsonArray a, Predicate<JsonObject> keep) {
		JsonArray out = new JsonArray();
		for (JsonElement e : a) {
			if (keep.test(e.getAsJsonObject())) {
				out.add(e);
			}
		}
		return out;
	}
}
