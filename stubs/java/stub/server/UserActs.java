// Stand-in server acts of ctl biz_user: merchant login and logout.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class UserActs {

	static void register(StubServer s) {
		s.act("biz_user", "dosupplierlogin", false, p -> {
			JsonObject a = StubServer.find(s.list("accounts"), "account_name", p.get("account_name"));
			if (a == null || !a.get("account_password").getAsString().equals(p.get("account_password"))) {
				return StubServer.fail("账号或密码错误");
			}
			JsonObject o = StubServer.ok("登录成功");
			for (String k : a.getAsJsonObject("user").keySet()) {
				o.add(k, a.getAsJsonObject("user").get(k));
			}
			o.addProperty("sess_id", s.newSession(a.get("account_name").getAsString()));
			return o;
		});
		s.act("biz_user", "supplier_loginout", true, (Map<String, String> p) -> {
			s.sessions.remove(p.get("sess_id"));
			return StubServer.ok("退出成功");
		});
	}
}
