// Stand-in server acts of the income tab: report, bills and a bill's items (ctl biz_balance), the
// account's bank details (ctl biz_account) and SMS codes (ctl sms).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class AccountActs {

	/** Seconds before another code may be asked for the same mobile. */
	static final int LESS_TIME = 60;

	static void register(StubServer s) {
		// Bill 1 gets 12 items (two pages), copied from the seed's first item.
		JsonArray items = s.list("bill_items");
		JsonObject t = items.get(0).getAsJsonObject();
		for (int i = 2; i <= 12; i++) {
			JsonObject r = t.deepCopy();
			r.addProperty("id", i);
			r.addProperty("order_sn", t.get("order_sn").getAsLong() + i - 1);
			items.add(r);
		}
		JsonObject codes = new JsonObject();
		s.db.add("sms_codes", codes);
		s.act("biz_balance", "report", true, p -> {
			JsonObject o = StubServer.ok("");
			s.db.getAsJsonObject("report").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
			return o;
		});
		s.act("biz_balance", "bill_list", true, p -> paged(s.list("bills"), p));
		s.act("biz_balance", "publish_bill_detail_index_20160331", true, p -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : items) {
				if (e.getAsJsonObject().get("bill_id").getAsString().equals(p.get("id"))) {
					rows.add(e);
				}
			}
			return paged(rows, p);
		});
		s.act("biz_account", "", true, p -> {
			JsonObject o = StubServer.ok("");
			o.add("biz_account", s.db.get("biz_account"));
			return o;
		});
		s.act("sms", "send_sms_code", true, p -> {
			JsonObject c = codes.getAsJsonObject(p.get("mobile"));
			long now = System.currentTimeMillis();
			if (c != null && now - c.get("time").getAsLong() < LESS_TIME * 1000L) {
				return StubServer.fail("发送太频繁，请稍后再试");
			}
			c = new JsonObject();
			c.addProperty("code", String.valueOf(100000 + new Random().nextInt(900000)));
			c.addProperty("time", now);
			codes.add(p.get("mobile"), c);
			JsonObject o = StubServer.ok("验证码已发送");
			o.addProperty("lesstime", LESS_TIME);
			return o;
		});
		s.act("biz_account", "account_charge", true, p -> {
			JsonObject c = codes.getAsJsonObject(p.get("mobile"));
			if (c == null || !c.get("code").getAsString().equals(p.get("sms_verify"))) {
				return StubServer.fail("验证码错误");
			}
			JsonObject a = s.db.getAsJsonObject("biz_account");
			for (String k : new String[] {"bank_name", "bank_user", "bank_info"}) {
				a.addProperty(k, p.get(k));
			}
			return StubServer.ok("保存成功");
		});
	}

	/** A page of rows under bill_list, with page_sum the sum of all the rows' bill_money. */
	static JsonObject paged(JsonArray rows, Map<String, String> p) {
		JsonObject o = StubServer.page(rows, p, "bill_list");
		double sum = 0;
		for (JsonElement e : rows) {
			sum += e.getAsJsonObject().get("bill_money").getAsDouble();
		}
		o.addProperty("page_sum", sum);
		return o;
	}
}
