// Stand-in server acts of the shop registration (ctl biz_supplier): the categories, cities and
// areas of the first step, and the registration itself, recorded in "supplier_apply".
package stub.server;

import com.google.gson.JsonObject;

class RegisterActs {

	static final String[] FIELDS = { "account", "pwd", "companyName", "name", "legalPerson", "phone",
			"privatePhone", "address", "cate_id", "city_id", "area_id", "license", "shopsPhoto" };

	static void register(StubServer s) {
		s.act("biz_supplier", "load_city_area", false, p -> {
			JsonObject o = StubServer.ok("");
			o.add("cate_list", s.list("cate_list"));
			o.add("city_area_list", s.list("city_area_list"));
			return o;
		});
		s.act("biz_supplier", "supplier_register", false, p -> {
			JsonObject apply = new JsonObject();
			for (String f : FIELDS) {
				if (p.get(f) == null || p.get(f).trim().isEmpty()) {
					return StubServer.fail("缺少" + f);
				}
				apply.addProperty(f, p.get(f));
			}
			String account = p.get("account");
			if (StubServer.find(s.list("accounts"), "account_name", account) != null
					|| StubServer.find(s.list("supplier_apply"), "account", account) != null) {
				return StubServer.fail("账号已被使用");
			}
			apply.addProperty("longitude", p.get("longitude"));
			apply.addProperty("latitude", p.get("latitude"));
			s.list("supplier_apply").add(apply);
			return StubServer.ok("提交成功，请等待审核");
		});
	}
}
