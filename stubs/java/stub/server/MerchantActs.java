// Stand-in server acts of ctl biz_supplier: the shop (location) and the changes of its name,
// address and phone.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class MerchantActs {

	static void register(StubServer s) {
		s.act("biz_supplier", "index", true, p -> {
			JsonObject l = location(s, p);
			if (l == null) {
				return StubServer.fail("门店不存在");
			}
			JsonObject o = StubServer.ok("");
			o.add("supplier_info", l);
			return o;
		});
		change(s, "location_name_change", "name", "商户名称不能为空");
		change(s, "location_address_change", "address", "商户地址不能为空");
		change(s, "mobile_charge", "tel", "商户电话不能为空");
	}

	/** The location whose location_id is the request's id, or null. */
	private static JsonObject location(StubServer s, Map<String, String> p) {
		return StubServer.find(s.list("supplier_locations"), "location_id", p.get("id"));
	}

	/** An act that sets the location's field to the form field of that name, refusing empty text. */
	private static void change(StubServer s, String act, String field, String empty) {
		s.act("biz_supplier", act, true, p -> {
			JsonObject l = location(s, p);
			String v = p.getOrDefault(field, "").trim();
			if (l == null || v.isEmpty()) {
				return StubServer.fail(l == null ? "门店不存在" : empty);
			}
			l.addProperty(field, v);
			return StubServer.ok("修改成功");
		});
	}
}
