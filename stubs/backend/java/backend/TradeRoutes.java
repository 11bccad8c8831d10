// Backend stand-in endpoints for buying: cart, coupons, orders (submit, pre-order with the price
// check, pay result, cancel, lists, purchase validity) and after-sale refunds. Orders stay unpaid
// until a test marks them paid (Store.payOrder), as a payment provider's notice would.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.PUBLIC;
import static backend.BackendServer.USER;
import static backend.BackendServer.biz;
import static backend.BackendServer.m;
import static backend.BackendServer.page;
import static backend.BackendServer.itemsPage;
import static backend.Req.i;
import static backend.Req.s;

final class TradeRoutes {
    private TradeRoutes() {}

    static final long DAY = 86_400_000L, REFUND_DAYS = 7;

    static void register(BackendServer api, Store st) {
        // ---- cart (one row per course; setCart sets its spec and quantity) ----
        api.get("cloud/user/cart/user/v3", USER, r -> {
            List<Store.CartItem> items = new ArrayList<>(r.user.cart.values());
            Collections.reverse(items);
            List<Object> out = new ArrayList<>();
            for (Store.CartItem ci : items) {
                Seed.Course c = st.courses.get(ci.goodsId);
                if (c == null) continue;
                Seed.Spec sp = c.specs.isEmpty() ? null : specOrFirst(c, ci.specId);
                Map<String, Object> best = bestCoupon(r.user, Collections.singletonList(c), new int[]{st.price(c, sp == null ? null : sp.specId)});
                out.add(m("goodsId", c.goodsId, "title", c.contentName, "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c),
                        "goodsType", c.goodsType, "onlineFlag", c.onlineFlag, "shelveFlag", c.shelveFlag,
                        "goodsNum", st.stock(c, sp == null ? null : sp.specId), "quantity", ci.quantity,
                        "specId", sp == null ? null : sp.specId, "specName", sp == null ? null : sp.specName,
                        "currentSalePrice", st.price(c, sp == null ? null : sp.specId), "currentMarketPrice", c.marketPrice,
                        "preSalePrice", ci.preSalePrice, "preMarketPrice", ci.preMarketPrice, "lecturerLabel", st.lecturerLabel(c),
                        "cartDiscountItem", best == null ? null : cartDiscount(best)));
            }
            return out;
        });
        api.get("cloud/user/cart/goods/{goodsId}", OPTIONAL, r -> {
            Seed.Course c = st.onShelf(r.q("goodsId"));
            Store.CartItem ci = r.user == null ? null : r.user.cart.get(c.goodsId);
            List<Object> specs = new ArrayList<>();
            int people = 0;
            for (Seed.Spec sp : c.specs) { specs.add(st.specInfo(c, sp)); people += sp.peopleNum; }
            Seed.Spec first = c.specs.isEmpty() ? null : c.specs.get(0);
            return m("goodsId", c.goodsId, "contentName", c.contentName, "coverUrl", st.url(c.coverUrl),
                    "lecturerName", st.lecturerNames(c), "lecturerLabel", st.lecturerLabel(c), "onlineFlag", c.onlineFlag,
                    "salePrice", st.price(c, null), "marketPrice", c.marketPrice, "goodsNum", st.stock(c, null), "peopleNum", people,
                    "chosenSpecId", ci != null && ci.specId != null ? ci.specId : first == null ? null : first.specId, "specList", specs);
        });
        api.post("cloud/user/cart/setCart", USER, r -> {
            JsonObject b = r.obj();
            Seed.Course c = st.onShelf(s(b, "goodsId"));
            int qty = i(b, "quantity", 1);
            if (qty <= 0) { r.user.cart.remove(c.goodsId); return null; }
            if (c.saleType == 0) throw biz(Store.BAD_STATE, "免费课程无需购买，可直接学习");
            if (c.onlineFlag == 0 && st.bought(r.user, c.goodsId) != null && !st.outOfTime(st.bought(r.user, c.goodsId)))
                throw biz(Store.BAD_STATE, "您已购买该课程");
            Seed.Spec sp = c.specs.isEmpty() ? null : st.spec(c, s(b, "specId"));
            if (c.onlineFlag == 0) qty = 1;
            if (st.stock(c, sp == null ? null : sp.specId) < qty) throw biz(Store.NO_STOCK, "库存不足");
            Store.CartItem ci = r.user.cart.get(c.goodsId);
            if (ci == null) {
                ci = new Store.CartItem();
                ci.goodsId = c.goodsId; ci.addedAt = Store.now();
                r.user.cart.put(c.goodsId, ci);
            }
            ci.specId = sp == null ? null : sp.specId;
            ci.quantity = qty;
            ci.preSalePrice = st.price(c, ci.specId);
            ci.preMarketPrice = c.marketPrice;
            return null;
        });
        api.post("cloud/user/cart/remove/list", USER, r -> {
            for (JsonElement e : r.arr())
                if (e.isJsonObject()) { String id = s(e.getAsJsonObject(), "goodsId"); if (id != null) r.user.cart.remove(id); }
            return null;
        });
        api.get("cloud/user/cart/total", USER, r -> {
            int n = 0;
            for (Store.CartItem ci : r.user.cart.values()) n += ci.quantity;
            return n;
        });

        // ---- coupons ----
        api.get("cloud/user/coupon/my/page", USER, r -> {
            int status = r.qi("couponStatus", 0);
            List<Object> out = new ArrayList<>();
            List<Store.UserCoupon> ucs = new ArrayList<>(r.user.coupons);
            Collections.reverse(ucs);
            for (Store.UserCoupon uc : ucs) {
                int s = uc.usedAt != null ? 1 : uc.useEnd < Store.now() ? 2 : 0;
                if (s == status) out.add(userCoupon(st, uc, s == 0 ? 2 : 3));
            }
            return itemsPage(out, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        api.post("cloud/user/coupon/claim/coupon", USER, r -> {
            Seed.Coupon c = coupon(st, s(r.obj(), "couponNo"));
            long now = Store.now();
            if (c.claimStartTime != null && Store.parseTime(c.claimStartTime) > now || c.claimEndTime != null && Store.parseTime(c.claimEndTime) < now)
                throw biz(Store.COUPON_INVALID, "不在领取时间内");
            int mine = 0;
            for (Store.UserCoupon uc : r.user.coupons) if (uc.coupon == c) mine++;
            if (mine >= Math.max(1, c.claimCount)) throw biz(Store.COUPON_INVALID, "您已领取过该优惠券");
            Integer issued = st.couponIssued.get(c.couponNo);
            if (issued != null && issued >= c.issueCount) throw biz(Store.COUPON_INVALID, "优惠券已领完");
            st.couponIssued.put(c.couponNo, issued == null ? 1 : issued + 1);
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.userCouponNo = String.valueOf(st.id()); uc.coupon = c; uc.claimedAt = now;
            uc.useEnd = c.expireDays > 0 ? now + c.expireDays * DAY : c.useEndTime != null ? Store.parseTime(c.useEndTime) : now + 30 * DAY;
            r.user.coupons.add(uc);
            return null;
        });
        api.get("cloud/user/coupon/goods/detail/tip/{goodsId}", OPTIONAL, r -> {
            Seed.Course g = st.course(r.q("goodsId"));
            List<Object> out = new ArrayList<>();
            for (Seed.Coupon c : st.seed.coupons) if (appliesTo(c, g) && claimable(st, r.user, c)) out.add(template(st, c, 1));
            return out;
        });
        api.get("cloud/user/coupon/goods/detail/list/{goodsId}", OPTIONAL, r -> {
            Seed.Course g = st.course(r.q("goodsId"));
            List<Object> open = new ArrayList<>(), closed = new ArrayList<>();
            Set<Seed.Coupon> held = new HashSet<>();
            if (r.user != null) for (Store.UserCoupon uc : r.user.coupons) {
                if (!appliesTo(uc.coupon, g)) continue;
                held.add(uc.coupon);
                boolean usable = uc.usedAt == null && uc.useEnd >= Store.now();
                (usable ? open : closed).add(userCoupon(st, uc, usable ? 2 : 3));
            }
            for (Seed.Coupon c : st.seed.coupons) if (appliesTo(c, g) && !held.contains(c) && claimable(st, r.user, c)) open.add(0, template(st, c, 1));
            return m("notClaimNotUseList", open, "clamiedExpireList", closed);
        });
        // The best single usable coupon for the goods listed (unit prices, as the app sends them).
        api.post("cloud/user/coupon/recommend/coupon", USER, r -> {
            JsonObject b = r.obj();
            List<Seed.Course> cs = new ArrayList<>();
            List<Integer> prices = new ArrayList<>();
            JsonElement list = b.get("reqList");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                Seed.Course c = st.courses.get(s(e.getAsJsonObject(), "goodsId"));
                if (c == null) continue;
                cs.add(c);
                prices.add(i(e.getAsJsonObject(), "salePrice", st.price(c, s(e.getAsJsonObject(), "specId"))));
            }
            int[] pa = new int[prices.size()];
            for (int k = 0; k < pa.length; k++) pa[k] = prices.get(k);
            String orderNo = s(b, "orderNo");
            List<Object> usable = new ArrayList<>();
            Map<String, Object> best = null;
            for (Store.UserCoupon uc : r.user.coupons) {
                if (!usableNow(uc, orderNo)) continue;
                int d = discount(uc.coupon, cs, pa);
                if (d <= 0) continue;
                usable.add(userCoupon(st, uc, 2));
                if (best == null || d > (Integer) best.get("fee")) best = m("fee", d, "uc", uc);
            }
            if (best == null) return m("discountFee", 0.0, "userCouponNoList", new ArrayList<String>(), "userCouponPageVos", usable);
            return m("discountFee", (double) (Integer) best.get("fee"),
                    "userCouponNoList", Collections.singletonList(((Store.UserCoupon) best.get("uc")).userCouponNo), "userCouponPageVos", usable);
        });

        // ---- orders ----
        api.get("cloud/user/goods/order/recommendList", OPTIONAL, r -> {
            Seed.Course c = st.course(r.need("goodsId"));
            List<Seed.Course> cs = new ArrayList<>();
            for (Seed.Course x : st.shelf()) if (x != c && x.goodsNum > 0 && !Collections.disjoint(x.catalogueIds, c.catalogueIds)) cs.add(x);
            Collections.sort(cs, GoodsRoutes.BY_POPULARITY);
            List<Object> out = new ArrayList<>();
            for (Seed.Course x : cs.subList(0, Math.min(6, cs.size()))) {
                Seed.Lecturer l = x.lecturerIds.isEmpty() ? null : st.lecturers.get(x.lecturerIds.get(0));
                out.add(m("goodsId", x.goodsId, "goodsName", x.contentName, "goodsMode", x.onlineFlag, "goodsPopularity", x.goodsPopularity,
                        "goodsScore", x.goodsScore, "headUrl", l == null ? st.url(x.coverUrl) : st.url(l.headUrl), "lecturerLabel", st.lecturerLabel(x)));
            }
            return out;
        });
        api.post("cloud/user/goods/order/check/order", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject g : goodsOrders(r.obj())) {
                Seed.Course c = st.courses.get(s(g, "goodsId"));
                Store.Sub s = c == null || c.onlineFlag != 0 ? null : st.bought(r.user, c.goodsId);
                if (s == null || st.outOfTime(s)) continue;
                out.add(m("id", (int) s.id, "goodsId", c.goodsId, "goodsName", c.contentName, "goodsMode", c.onlineFlag, "goodsType", c.goodsType,
                        "goodsNum", s.quantity, "coverUrl", st.url(c.coverUrl), "coverVerticalUrl", st.url(c.coverVerticalUrl),
                        "orderNo", s.orderNo, "orderStatus", s.status, "specId", s.specId, "specName", s.specName,
                        "afterSaleStatus", afterSaleStatus(st, s), "accumulatedDuration", GoodsRoutes.accumulated(st, r.user, c)));
            }
            return out;
        });
        api.get("cloud/user/goods/order/goods/related/info", USER, r -> {
            Seed.Course c = st.course(r.need("goodsId"));
            Store.Sub s = null;
            String no = r.q("subOrderNo");
            if (no != null) {
                try { s = st.subs.get(Long.parseLong(no)); } catch (NumberFormatException ignored) { s = null; }
                if (s == null && st.orders.containsKey(no)) for (Store.Sub x : st.orders.get(no).subs) if (x.goodsId.equals(c.goodsId)) s = x;
                if (s != null && (st.orders.get(s.orderNo).userId != r.user.id || !s.goodsId.equals(c.goodsId))) s = null;
            }
            if (s == null) s = st.bought(r.user, c.goodsId);
            if (s == null) throw biz(Store.NOT_FOUND, "未购买该课程");
            Seed.Spec sp = c.specs.isEmpty() ? null : specOrFirst(c, s.specId);
            return m("outOfTime", st.outOfTime(s), "goodsNum", st.stock(c, sp == null ? null : sp.specId), "shelveFlag", c.shelveFlag);
        });
        // ---- invoices of paid orders (one per order; 1 invoicing until issued, 2 issued) ----
        api.post("cloud/user/invoice/query/title", USER, r -> {
            JsonObject b = r.obj();
            String title = s(b, "invoiceTitle");
            List<Object> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Map<String, Object> inv : st.invoices.values()) {
                String t = (String) inv.get("invoiceTitle");
                if (!inv.get("userId").equals(String.valueOf(r.user.id)) || title == null || !t.contains(title)) continue;
                if (b.has("personType") && !inv.get("personType").equals(i(b, "personType", 0))) continue;
                if (seen.add(t)) out.add(inv);
            }
            return out;
        });
        api.post("cloud/user/invoice/makeOut", USER, r -> {
            JsonObject b = r.obj();
            Store.Order o = st.order(r.user, s(b, "orderNo"));
            if (o.paidAt == 0) throw biz(Store.NOT_PAID, "订单未支付，不能开票");
            if (st.invoices.containsKey(o.orderNo)) throw biz(Store.BAD_STATE, "该订单已申请开票");
            String title = s(b, "invoiceTitle"), email = s(b, "receivingEmail");
            if (title == null || email == null || !email.contains("@")) throw biz(Store.BAD_PARAM, "请填写发票抬头和接收邮箱");
            int personType = i(b, "personType", 1);
            if (personType == 2 && s(b, "taxId") == null) throw biz(Store.BAD_PARAM, "请填写税号");
            Map<String, Object> inv = m("id", st.id(), "invoiceId", String.valueOf(st.id()), "orderNo", o.orderNo,
                    "userId", String.valueOf(r.user.id), "tenantId", 0, "billingStatus", 1, "invoiceType", i(b, "invoiceType", 2),
                    "personType", personType, "invoiceTitle", title, "taxId", s(b, "taxId"), "receivingEmail", email,
                    "registeredAddress", s(b, "registeredAddress"), "registeredPhone", s(b, "registeredPhone"),
                    "bankOfDeposit", s(b, "bankOfDeposit"), "accountNumber", s(b, "accountNumber"), "remarks", s(b, "remarks"),
                    "invoiceAmount", o.payerTotal, "orderAmount", o.payerTotal, "name", r.user.name);
            st.invoices.put(o.orderNo, inv);
            return null;
        });
        api.get("cloud/user/invoice/order", USER, r -> {
            Store.Order o = st.order(r.user, r.need("orderNo"));
            Map<String, Object> inv = st.invoices.get(o.orderNo);
            List<Object> vos = new ArrayList<>();
            if (inv != null) vos.add(inv);
            return m("invoiceAmount", o.payerTotal, "invoiceVos", vos, "showInvoiceButton", o.paidAt != 0 && inv == null);
        });
        api.post("cloud/user/invoice/send", USER, r -> {
            JsonObject b = r.obj();
            Map<String, Object> inv = st.invoices.get(st.order(r.user, s(b, "orderNo")).orderNo);
            if (inv == null || !String.valueOf(inv.get("invoiceId")).equals(s(b, "invoiceId"))) throw biz(Store.NOT_FOUND, "发票不存在");
            if (!inv.get("billingStatus").equals(2)) throw biz(Store.BAD_STATE, "发票开具中，请稍后再发送");
            String email = s(b, "receivingEmail");
            if (email == null || !email.contains("@")) throw biz(Store.BAD_PARAM, "请填写正确的邮箱");
            inv.put("sentTo", email);
            return null;
        });
        api.get("cloud/user/invoice/order/page", USER, r -> {
            Integer status = r.q("billingStatus") == null ? null : r.qi("billingStatus", 0);
            List<Store.Order> os = new ArrayList<>(st.orders.values());
            Collections.reverse(os);
            List<Object> out = new ArrayList<>();
            for (Store.Order o : os) {
                if (o.userId != r.user.id || o.paidAt == 0) continue;
                Map<String, Object> inv = st.invoices.get(o.orderNo);
                int billing = inv == null ? 0 : (Integer) inv.get("billingStatus");
                if (status != null && status != billing) continue;
                List<Object> covers = new ArrayList<>();
                for (Store.Sub sub : o.subs) covers.add(st.url(st.courses.get(sub.goodsId).coverUrl));
                out.add(m("id", (int) (o.createdAt % 1_000_000_000L), "orderNo", o.orderNo, "tenantId", 0, "billingStatus", billing,
                        "orderAmount", o.payerTotal, "goodsName", st.courses.get(o.subs.get(0).goodsId).contentName, "goodsUrlList", covers));
            }
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/user/qiyu/shop", OPTIONAL, r -> m("companyId", "0", "companyName", "客服中心", "tenantId", r.ql("tenantId", 0)));

        // ---- live-lottery prizes ----
        api.get("cloud/live/prize/my/page", USER, r -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(st.prizes.values());
            Collections.reverse(all);
            for (Map<String, Object> p : all) if (p.get("userId").equals(r.user.id)) out.add(p);
            return itemsPage(out, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        api.post("cloud/live/prize/course/activate", USER, r -> {
            Map<String, Object> p = prize(st, r.user, s(r.obj(), "winnerLogsId"), 1);
            if (p.get("prizeOrderId") != null) throw biz(Store.BAD_STATE, "课程已激活");
            Seed.Course c = st.course((String) p.get("goodsId"));
            Store.Order o = new Store.Order();
            o.orderNo = st.newOrderNo(); o.userId = r.user.id; o.createdAt = o.updatedAt = o.paidAt = Store.now(); o.status = 2;
            Store.Sub sub = new Store.Sub();
            sub.id = st.id(); sub.orderNo = o.orderNo; sub.goodsId = c.goodsId; sub.quantity = 1; sub.status = 2; sub.afterSaleStatus = 1; sub.updatedAt = o.paidAt;
            o.subs.add(sub);
            st.orders.put(o.orderNo, o);
            st.subs.put(sub.id, sub);
            p.put("prizeOrderId", o.orderNo);
            return true;
        });
        api.post("cloud/live/prize/coupon/receive", USER, r -> {
            JsonObject b = r.obj();
            Map<String, Object> p = null;
            for (Map<String, Object> x : st.prizes.values())
                if (x.get("userId").equals(r.user.id) && x.get("prizeType").equals(3) && x.get("goodsId").equals(s(b, "couponNo")) && x.get("prizeOrderId") == null) p = x;
            if (p == null) throw biz(Store.NOT_FOUND, "奖品不存在或已领取");
            Seed.Coupon c = coupon(st, s(b, "couponNo"));
            long now = Store.now();
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.userCouponNo = String.valueOf(st.id()); uc.coupon = c; uc.claimedAt = now;
            uc.useEnd = c.expireDays > 0 ? now + c.expireDays * DAY : c.useEndTime != null ? Store.parseTime(c.useEndTime) : now + 30 * DAY;
            r.user.coupons.add(uc);
            p.put("prizeOrderId", uc.userCouponNo);
            return true;
        });
        api.post("cloud/live/prize/address", USER, r -> {
            JsonObject b = r.obj();
            Map<String, Object> p = prize(st, r.user, s(b, "winnerLogsId"), 2);
            if (!p.get("status").equals(0)) throw biz(Store.BAD_STATE, "奖品已发货，不能修改地址");
            if (s(b, "addressee") == null || !Store.phoneOk(s(b, "addresseePhone")) || s(b, "recipientAddress") == null)
                throw biz(Store.BAD_PARAM, "请填写完整的收货信息");
            p.put("addressee", s(b, "addressee")); p.put("addresseePhone", s(b, "addresseePhone"));
            p.put("recipientAddress", s(b, "recipientAddress")); p.put("status", 1);
            return null;
        });
        api.get("cloud/live/prize/logistics", USER, r -> {
            Map<String, Object> p = prize(st, r.user, r.need("winnerLogsId"), 2);
            if ((Integer) p.get("status") < 2) throw biz(Store.BAD_STATE, "奖品尚未发货");
            return m("id", p.get("winnerLogsId"), "addressee", p.get("addressee"), "addresseePhone", p.get("addresseePhone"),
                    "recipientAddress", p.get("recipientAddress"), "trackingNumber", p.get("trackingNumber"), "expressCompany", 1,
                    "status", p.get("status"), "winnerUserId", String.valueOf(r.user.id), "winnerUserName", r.user.name, "winnerUserPhone", r.user.phone);
        });

        api.post("cloud/user/goods/order/submit", USER, r -> submit(st, r));
        api.post("cloud/user/goods/order/preOrder", USER, r -> {
            JsonObject b = r.obj();
            Store.Order o = st.order(r.user, s(b, "orderNo"));
            if (o.status == 3 || o.status == 4) throw biz(Store.BAD_STATE, "订单已关闭");
            if (o.status != 1) throw biz(Store.BAD_STATE, "订单已支付");
            reprice(st, o);
            if (i(b, "payerTotal", -1) != o.payerTotal) throw biz(Store.PRICE_CHANGED, "价格发生改变，请重试");
            int type = i(b, "paymentType", 0);
            if (type != 1 && type != 2) throw biz(Store.BAD_PARAM, "不支持的支付方式");
            o.paymentType = type;
            o.tradeType = i(b, "tradeType", 1);
            o.updatedAt = Store.now();
            String nonce = st.hex(16), ts = String.valueOf(Store.now() / 1000), prepay = "wx" + st.hex(14);
            if (type == 1)
                return m("appId", "wx-stand-in-app", "partnerId", "1900000000", "prepayId", prepay, "nonceStr", nonce, "timeStamp", ts,
                        "packageStr", "Sign=WXPay", "sign", Store.sha1(prepay + nonce + ts + o.payerTotal).toUpperCase());
            String info = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.orderNo + "&total_amount="
                    + String.format("%d.%02d", o.payerTotal / 100, o.payerTotal % 100) + "&timestamp=" + ts;
            return m("orderInfo", info + "&sign=" + Store.sha1(info));
        });
        api.get("cloud/user/goods/order/result", USER, r -> {
            Store.Order o = st.order(r.user, r.need("orderNo"));
            if (o.paidAt == 0) throw biz(Store.NOT_PAID, o.status == 1 ? "订单未支付" : "订单已关闭");
            return null;
        });
        api.post("cloud/user/goods/order/cancel", USER, r -> {
            Store.Order o = st.order(r.user, s(r.obj(), "orderNo"));
            if (o.status != 1) throw biz(Store.BAD_STATE, "该订单不能取消");
            st.closeOrder(o, 4);
            return null;
        });
        api.get("cloud/user/goods/order/detail/v3", USER, r -> detail(st, st.order(r.user, r.need("orderNo"))));
        api.get("cloud/user/goods/order/list/v3", USER, r -> {
            Integer status = r.q("orderStatus") == null ? null : r.qi("orderStatus", 0);
            List<Object> out = new ArrayList<>();
            for (Store.Order o : ordersOf(st, r.user)) if (status == null || o.status == status) out.add(orderInfo(st, r.user, o, o.subs));
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/user/goods/order/toComment/list/v2", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Order o : ordersOf(st, r.user)) {
                List<Store.Sub> todo = new ArrayList<>();
                for (Store.Sub s : o.subs) if (s.status == 2 && !s.commentFlag) todo.add(s);
                if (!todo.isEmpty()) out.add(orderInfo(st, r.user, o, todo));
            }
            return page(out, r.qi("current", 1), r.qi("size", 10));
        });
        api.get("cloud/user/goods/order/refund/condition", USER, r -> {
            Store.Order o = st.order(r.user, r.need("orderNo"));
            Store.Sub s = subOf(o, r.ql("goodsSubOrderId", 0));
            Seed.Course c = st.courses.get(s.goodsId);
            return m("id", (int) s.id, "orderNo", o.orderNo, "orderStatus", s.status, "payTime", o.paidAt, "paymentType", o.paymentType,
                    "postSaleType", c.postSaleType, "goodsMode", c.onlineFlag, "goodsType", c.goodsType, "goodsNum", s.quantity,
                    "goodsTotalFee", s.totalFee, "duration", (int) GoodsRoutes.accumulated(st, r.user, c), "deliveryStatus", 0,
                    "createTime", o.createdAt, "transactionId", o.transactionId, "userId", String.valueOf(r.user.id), "channelSource", 1,
                    "coverUrlExtendVo", st.coverExt(c), "afterCardId", 0, "updateTime", Store.fmt(o.updatedAt));
        });

        // An order's parcels (offline course materials sent by post), newest step first; none until shipped.
        api.get("cloud/user/goods/order/logistics", USER, r -> {
            Store.Order o = st.order(r.user, r.need("orderNo"));
            List<Map<String, Object>> parcels = st.parcels.get(o.orderNo);
            return m("dataList", parcels == null ? new ArrayList<>() : parcels);
        });

        // ---- gifts of a paid order: where to send them and, where a gift asks, the buyer's study grade ----
        api.get("cloud/user/goods/order/gifts", USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Seed.Gift g : gifts(st, st.order(r.user, r.need("orderNo")))) out.add(gift(st, g));
            return out;
        });
        api.get("cloud/user/goods/order/study/grade", USER, r -> {
            st.order(r.user, r.need("orderNo"));
            return grades(st.seed.grades);
        });
        api.post("cloud/user/goods/order/receiver", USER, r -> {
            JsonObject b = r.obj();
            Store.Order o = st.order(r.user, s(b, "orderNo"));
            if (o.paidAt == 0) throw biz(Store.NOT_PAID, "订单未支付");
            List<Seed.Gift> gifts = gifts(st, o);
            if (gifts.isEmpty()) throw biz(Store.BAD_STATE, "该订单没有赠品");
            if (s(b, "receiverName") == null || !Store.phoneOk(s(b, "receiverPhone")) || s(b, "addressCode") == null
                    || s(b, "receiverAddress") == null) throw biz(Store.BAD_PARAM, "请填写完整的收货信息");
            List<Integer> gradeIds = new ArrayList<>();
            if (b.has("gradeIds") && b.get("gradeIds").isJsonArray()) for (JsonElement e : b.getAsJsonArray("gradeIds")) gradeIds.add(e.getAsInt());
            if (gifts.get(0).gradeFlag == 1 && gradeIds.isEmpty()) throw biz(Store.BAD_PARAM, "请选择就读年级");
            Seed.Gift chosen = null;
            if (b.has("logisticGoods") && b.get("logisticGoods").isJsonArray()) for (JsonElement e : b.getAsJsonArray("logisticGoods"))
                for (Seed.Gift g : gifts) if (g.giftsCode.equals(s(e.getAsJsonObject(), "giftsCode"))) chosen = g;
            if (chosen == null) throw biz(Store.BAD_PARAM, "请选择赠品");
            o.receiver = m("receiverName", s(b, "receiverName"), "receiverPhone", s(b, "receiverPhone"), "addressCode", s(b, "addressCode"),
                    "addressName", s(b, "addressName"), "receiverAddress", s(b, "receiverAddress"), "gradeIds", gradeIds,
                    "giftsCode", chosen.giftsCode, "giftsName", chosen.giftsName, "giftsNum", chosen.giftsNum);
            return null;
        });

        // ---- after-sale ----
        api.get("cloud/user/goods/after/sale/reason/list", PUBLIC, r -> new ArrayList<>(st.seed.afterSaleReasons));
        api.post("cloud/user/goods/after/sale", USER, r -> {
            JsonObject b = r.obj();
            Store.Sub s = GoodsRoutes.ownSub(st, r.user, Req.l(b, "subOrderId", 0));
            Store.Order o = st.orders.get(s.orderNo);
            Seed.Course c = st.courses.get(s.goodsId);
            if (s.status != 2 || o.paidAt == 0) throw biz(Store.NO_REFUND, "订单未支付，不能申请售后");
            if (pendingAfterSale(st, s.id) != null) throw biz(Store.NO_REFUND, "售后申请处理中");
            if (c.postSaleType == 2) throw biz(Store.NO_REFUND, "该课程不支持退款");
            if (o.paidAt + REFUND_DAYS * DAY < Store.now()) throw biz(Store.NO_REFUND, "已超过退款期限");
            if (c.onlineFlag == 0 && GoodsRoutes.accumulated(st, r.user, c) > 1800) throw biz(Store.NO_REFUND, "学习时长超过30分钟，不能退款");
            int fee = i(b, "appliedFee", s.payerTotal);
            if (fee <= 0 || fee > s.payerTotal) throw biz(Store.BAD_PARAM, "退款金额不正确");
            if (s(b, "reason") == null) throw biz(Store.BAD_PARAM, "请选择退款原因");
            Store.AfterSale a = new Store.AfterSale();
            a.afterSaleNo = "AS" + st.newOrderNo(); a.orderNo = o.orderNo; a.subOrderId = s.id; a.userId = r.user.id;
            a.mode = i(b, "afterSaleMode", 1); a.appliedFee = fee; a.reason = s(b, "reason"); a.supplement = s(b, "supplement");
            a.voucherUrls = s(b, "voucherUrls"); a.status = 0; a.createdAt = a.updatedAt = Store.now();
            log(a, "用户提交退款申请", true, a.reason);
            st.afterSales.add(a);
            s.afterSaleStatus = 2; s.afterSaleTime = a.createdAt;
            st.notify(r.user, 1, "您的退款申请已提交，请等待审核",
                    "{\"redirectPage\":\"3\",\"subOrderId\":\"" + s.id + "\",\"orderNo\":\"" + o.orderNo + "\"}");
            return null;
        });
        api.get("cloud/user/goods/after/sale/detail", USER, r -> {
            Store.Sub s = GoodsRoutes.ownSub(st, r.user, r.ql("subOrderId", 0));
            Store.AfterSale a = latestAfterSale(st, s.id);
            if (a == null) throw biz(Store.NOT_FOUND, "没有售后记录");
            Seed.Course c = st.courses.get(s.goodsId);
            return m("afterSaleNo", a.afterSaleNo, "afterSaleMode", a.mode, "afterSaleType", a.mode, "appliedFee", a.appliedFee,
                    "appliedFree", a.appliedFee, "refundFee", a.refundFee, "refundFree", a.refundFee, "status", a.status,
                    "reason", a.reason, "supplement", a.supplement, "voucherUrls", a.voucherUrls, "remark", a.status == 6 ? "不符合退款条件" : null,
                    "orderNo", a.orderNo, "subOrderId", s.id, "goodsId", c.goodsId, "goodsName", c.contentName, "goodsMode", c.onlineFlag,
                    "goodsNum", s.quantity, "goodsPrices", s.unitPrice, "discountsFee", s.discountsFee, "payerTotal", s.payerTotal,
                    "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c), "createTime", Store.fmt(a.createdAt),
                    "updateTime", Store.fmt(a.updatedAt), "refundTime", Store.fmt(a.refundAt));
        });
        api.put("cloud/user/goods/after/sale/alter", USER, r -> {
            JsonObject b = r.obj();
            Store.AfterSale a = ownAfterSale(st, r.user, s(b, "afterSaleNo"));
            if (a.status != 0) throw biz(Store.BAD_STATE, "售后申请已处理，不能修改");
            Store.Sub s = st.subs.get(a.subOrderId);
            int fee = i(b, "appliedFee", a.appliedFee);
            if (fee <= 0 || fee > s.payerTotal) throw biz(Store.BAD_PARAM, "退款金额不正确");
            a.appliedFee = fee; a.mode = i(b, "afterSaleMode", a.mode);
            if (s(b, "reason") != null) a.reason = s(b, "reason");
            a.supplement = s(b, "supplement"); a.voucherUrls = s(b, "voucherUrls"); a.updatedAt = Store.now();
            log(a, "用户修改退款申请", true, a.reason);
            return null;
        });
        api.put("cloud/user/goods/after/sale/undo", USER, r -> {
            Store.AfterSale a = ownAfterSale(st, r.user, r.need("afterSaleNo"));
            if (a.status != 0 && a.status != 1) throw biz(Store.BAD_STATE, "售后申请已处理，不能撤销");
            a.status = 3; a.updatedAt = Store.now();
            log(a, "用户撤销退款申请", true, null);
            st.subs.get(a.subOrderId).afterSaleStatus = 1;
            return null;
        });
        api.get("cloud/user/goods/after/sale/afterSale/log", USER, r -> {
            Store.Sub s = GoodsRoutes.ownSub(st, r.user, r.ql("subOrderId", 0));
            List<Object> out = new ArrayList<>();
            for (Store.AfterSale a : st.afterSales) if (a.subOrderId == s.id) out.addAll(a.log);
            return out;
        });
    }

    // ---- orders ----
    static List<JsonObject> goodsOrders(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = b.get("goodsOrders");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static Object submit(Store st, Req r) {
        JsonObject b = r.obj();
        List<JsonObject> lines = goodsOrders(b);
        if (lines.isEmpty()) throw biz(Store.BAD_PARAM, "请选择要购买的课程");
        Store.Order o = new Store.Order();
        o.orderNo = st.newOrderNo(); o.userId = r.user.id; o.createdAt = o.updatedAt = Store.now();
        Set<String> seen = new HashSet<>();
        for (JsonObject g : lines) {
            Seed.Course c = st.onShelf(s(g, "goodsId"));
            if (!seen.add(c.goodsId)) throw biz(Store.BAD_PARAM, "课程重复");
            if (c.saleType == 0) throw biz(Store.BAD_STATE, "免费课程无需购买，可直接学习");
            Store.Sub had = st.bought(r.user, c.goodsId);
            if (c.onlineFlag == 0 && had != null && !st.outOfTime(had)) throw biz(Store.BAD_STATE, "您已购买《" + c.contentName + "》");
            Seed.Spec sp = c.specs.isEmpty() ? null : st.spec(c, s(g, "specId"));
            int qty = c.onlineFlag == 0 ? 1 : Math.max(1, i(g, "goodsNum", 1));
            if (st.stock(c, sp == null ? null : sp.specId) < qty) throw biz(Store.NO_STOCK, "《" + c.contentName + "》库存不足");
            Store.Sub s = new Store.Sub();
            s.id = st.id(); s.orderNo = o.orderNo; s.goodsId = c.goodsId; s.quantity = qty; s.updatedAt = o.createdAt;
            s.specId = sp == null ? null : sp.specId; s.specName = sp == null ? null : sp.specName;
            o.subs.add(s);
        }
        for (String no : Req.strings(b, "userCouponNoList")) {
            Store.UserCoupon uc = null;
            for (Store.UserCoupon x : r.user.coupons) if (x.userCouponNo.equals(no)) uc = x;
            if (uc == null || !usableNow(uc, null)) throw biz(Store.COUPON_INVALID, "优惠券不可用");
            o.couponNos.add(no);
        }
        reprice(st, o);
        if (!o.couponNos.isEmpty() && o.discountsFee == 0) throw biz(Store.COUPON_INVALID, "优惠券不满足使用条件");
        for (Store.UserCoupon uc : r.user.coupons) if (o.couponNos.contains(uc.userCouponNo)) uc.lockedBy = o.orderNo;
        st.orders.put(o.orderNo, o);
        for (Store.Sub s : o.subs) { st.subs.put(s.id, s); r.user.cart.remove(s.goodsId); }
        return detail(st, o);
    }

    /** Prices an unpaid order at the current prices; the coupons' discount is shared out over its lines. */
    static void reprice(Store st, Store.Order o) {
        Store.User u = st.users.get(o.userId);
        List<Seed.Course> cs = new ArrayList<>();
        int[] prices = new int[o.subs.size()];
        int total = 0, k = 0;
        for (Store.Sub s : o.subs) {
            Seed.Course c = st.courses.get(s.goodsId);
            cs.add(c);
            s.unitPrice = st.price(c, s.specId);
            s.totalFee = s.unitPrice * s.quantity;
            prices[k++] = s.totalFee;
            total += s.totalFee;
        }
        int disc = 0;
        for (Store.UserCoupon uc : u.coupons) if (o.couponNos.contains(uc.userCouponNo)) disc += discount(uc.coupon, cs, prices);
        disc = Math.min(disc, total);
        int left = disc;
        for (int j = 0; j < o.subs.size(); j++) {
            Store.Sub s = o.subs.get(j);
            int share = j == o.subs.size() - 1 ? left : total == 0 ? 0 : (int) ((long) disc * s.totalFee / total);
            left -= share;
            s.discountsFee = share;
            s.payerTotal = s.totalFee - share;
        }
        int before = o.payerTotal;
        o.goodsTotalFee = total; o.discountsFee = disc; o.payerTotal = total - disc;
        if (before != 0 && before != o.payerTotal) { o.updatedAt = Store.now(); o.changedPrice = true; }
    }

    /** The gifts of the courses in the order. */
    static List<Seed.Gift> gifts(Store st, Store.Order o) {
        List<Seed.Gift> out = new ArrayList<>();
        for (Store.Sub sub : o.subs) for (Seed.Gift g : st.seed.gifts) if (g.goodsId.equals(sub.goodsId)) out.add(g);
        return out;
    }

    static Map<String, Object> gift(Store st, Seed.Gift g) {
        String img = st.url(g.giftsImg);
        return m("id", g.id, "giftsCode", g.giftsCode, "giftsName", g.giftsName, "giftsNum", g.giftsNum, "giftsType", g.giftsType,
                "giftsImg", img, "giftsSmallImg", img, "giftsMediumImg", img, "giftsLargeImg", img, "policyType", g.policyType,
                "policyDesc", g.policyDesc, "gradeFlag", g.gradeFlag);
    }

    static List<Object> grades(List<Seed.Grade> grades) {
        List<Object> out = new ArrayList<>();
        for (Seed.Grade g : grades) out.add(m("id", g.id, "pid", g.pid, "name", g.name, "tenantId", 0, "childrens", grades(g.childrens)));
        return out;
    }

    static List<Store.Order> ordersOf(Store st, Store.User u) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : st.orders.values()) if (o.userId == u.id) out.add(o);
        Collections.reverse(out);
        return out;
    }

    static Store.Sub subOf(Store.Order o, long subId) {
        for (Store.Sub s : o.subs) if (s.id == subId) return s;
        throw biz(Store.NOT_FOUND, "子订单不存在");
    }

    /** Sub-order after-sale state: 1 may apply, 2 refund under way, 3 refunded, 5 refund period over, 6 refused. */
    static int afterSaleStatus(Store st, Store.Sub s) {
        if (s.afterSaleStatus == 1) {
            Store.Order o = st.orders.get(s.orderNo);
            if (o.paidAt + REFUND_DAYS * DAY < Store.now()) return 5;
        }
        return s.afterSaleStatus;
    }

    static Map<String, Object> sub(Store st, Store.Sub s) {
        Seed.Course c = st.courses.get(s.goodsId);
        Store.Order o = st.orders.get(s.orderNo);
        return m("id", s.id, "goodsId", s.goodsId, "goodsName", c.contentName, "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c),
                "goodsMode", c.onlineFlag, "goodsType", c.goodsType, "goodsNum", s.quantity, "quantity", s.quantity, "goodsPrices", s.unitPrice,
                "goodsTotalFee", s.totalFee, "discountsFee", s.discountsFee, "couponDiscountsFee", s.discountsFee, "changedDiscountsFee", 0,
                "payerTotal", s.payerTotal, "orderStatus", s.status, "afterSaleStatus", afterSaleStatus(st, s), "afterSaleTime", s.afterSaleTime,
                "commentFlag", s.commentFlag, "specId", s.specId, "specName", s.specName, "withVideo", !c.videos.isEmpty() || !c.outline.isEmpty(),
                "effectiveTime", o.paidAt, "failureTime", o.paidAt == 0 || c.validityDays <= 0 ? 0L : o.paidAt + c.validityDays * DAY,
                "hasChangePermission", false, "updateTime", s.updatedAt);
    }

    static List<Object> subs(Store st, Store.Order o) {
        List<Object> out = new ArrayList<>();
        for (Store.Sub s : o.subs) out.add(sub(st, s));
        return out;
    }

    static long remaining(Store st, Store.Order o) {
        return o.status != 1 ? 0 : Math.max(0, o.createdAt + st.seed.orderTimeoutMinutes * 60_000L - Store.now());
    }

    static Map<String, Object> detail(Store st, Store.Order o) {
        int n = 0;
        for (Store.Sub s : o.subs) n += s.quantity;
        if (o.status == 1) reprice(st, o);
        return m("orderNo", o.orderNo, "channelSource", 1, "transactionId", o.transactionId, "goodsNum", n, "discountsFee", o.discountsFee,
                "goodsTotalFee", o.goodsTotalFee, "payerTotal", o.payerTotal, "orderStatus", o.status, "orderTimeout", remaining(st, o),
                "createTime", Store.fmt(o.createdAt), "updateTime", o.updatedAt, "paymentType", o.paymentType, "tradeType", o.tradeType,
                "changedPrice", o.changedPrice, "payTime", Store.fmt(o.paidAt), "subOrderVos", subs(st, o));
    }

    static Map<String, Object> orderInfo(Store st, Store.User u, Store.Order o, List<Store.Sub> shown) {
        Store.Sub first = shown.get(0);
        Seed.Course c = st.courses.get(first.goodsId);
        int n = 0;
        boolean commented = true;
        List<Object> subs = new ArrayList<>();
        for (Store.Sub s : shown) { n += s.quantity; commented &= s.commentFlag; subs.add(sub(st, s)); }
        return m("id", String.valueOf(first.id), "orderNo", o.orderNo, "orderStatus", o.status, "createTime", Store.fmt(o.createdAt),
                "payTime", Store.fmt(o.paidAt), "orderTimeout", remaining(st, o), "goodsNum", n, "goodsTotalFee", o.goodsTotalFee,
                "discountsFee", o.discountsFee, "payerTotal", o.payerTotal, "goodsId", c.goodsId, "goodsName", c.contentName,
                "coverUrl", st.url(c.coverUrl), "coverUrlExtendVo", st.coverExt(c), "goodsMode", c.onlineFlag, "goodsType", c.goodsType,
                "goodsPrices", first.unitPrice, "specName", first.specName, "commentFlag", commented, "userPhone", u.phone,
                "channelSource", 1, "updatePeriod", 0, "subOrderVos", subs);
    }

    static Map<String, Object> prize(Store st, Store.User u, String winnerLogsId, int prizeType) {
        Map<String, Object> p = winnerLogsId == null ? null : st.prizes.get(winnerLogsId);
        if (p == null || !p.get("userId").equals(u.id) || !p.get("prizeType").equals(prizeType)) throw biz(Store.NOT_FOUND, "奖品不存在");
        return p;
    }

    // ---- coupons ----
    static Seed.Coupon coupon(Store st, String no) {
        for (Seed.Coupon c : st.seed.coupons) if (c.couponNo.equals(no)) return c;
        throw biz(Store.NOT_FOUND, "优惠券不存在");
    }

    static boolean appliesTo(Seed.Coupon c, Seed.Course g) { return c.goodsIds.isEmpty() || c.goodsIds.contains(g.goodsId); }

    static boolean claimable(Store st, Store.User u, Seed.Coupon c) {
        long now = Store.now();
        if (c.claimStartTime != null && Store.parseTime(c.claimStartTime) > now) return false;
        if (c.claimEndTime != null && Store.parseTime(c.claimEndTime) < now) return false;
        Integer issued = st.couponIssued.get(c.couponNo);
        if (issued != null && issued >= c.issueCount) return false;
        if (u != null) {
            int mine = 0;
            for (Store.UserCoupon uc : u.coupons) if (uc.coupon == c) mine++;
            if (mine >= Math.max(1, c.claimCount)) return false;
        }
        return true;
    }

    static boolean usableNow(Store.UserCoupon uc, String forOrder) {
        return uc.usedAt == null && uc.useEnd >= Store.now() && (uc.lockedBy == null || uc.lockedBy.equals(forOrder));
    }

    /** The coupon's discount (cents) on the listed lines (line totals), 0 if it does not apply. */
    static int discount(Seed.Coupon c, List<Seed.Course> cs, int[] lineTotals) {
        int base = 0;
        for (int k = 0; k < cs.size(); k++) if (appliesTo(c, cs.get(k))) base += lineTotals[k];
        if (base <= 0) return 0;
        switch (c.discountMethod) {
            case 1: return base >= c.fullAmount ? Math.min(base, c.fullDiscountAmount) : 0;
            case 2: return Math.min(base, c.directDiscountAmount);
            case 3: return c.discount > 0 && c.discount < 10 ? (int) Math.round(base * (10 - c.discount) / 10.0) : 0;
            default: return 0;
        }
    }

    static Map<String, Object> bestCoupon(Store.User u, List<Seed.Course> cs, int[] prices) {
        Map<String, Object> best = null;
        for (Store.UserCoupon uc : u.coupons) {
            if (!usableNow(uc, null)) continue;
            int d = discount(uc.coupon, cs, prices);
            if (d > 0 && (best == null || d > (Integer) best.get("fee"))) best = m("fee", d, "uc", uc);
        }
        return best;
    }

    static Map<String, Object> cartDiscount(Map<String, Object> best) {
        Store.UserCoupon uc = (Store.UserCoupon) best.get("uc");
        Seed.Coupon c = uc.coupon;
        return m("couponNo", c.couponNo, "userCouponNo", uc.userCouponNo, "couponName", c.couponName, "couponType", c.couponType,
                "discountMethod", c.discountMethod, "fullAmount", c.fullAmount, "fullDiscountAmount", c.fullDiscountAmount,
                "directDiscountAmount", c.directDiscountAmount, "discount", c.discount, "discountContent", discountContent(c),
                "discountFee", best.get("fee"));
    }

    static String discountContent(Seed.Coupon c) {
        if (c.discountMethod != 3) return null;
        return c.discount == Math.floor(c.discount) ? String.valueOf((int) c.discount) : String.valueOf(c.discount);
    }

    static Map<String, Object> template(Store st, Seed.Coupon c, int claimStatus) {
        Map<String, Object> o = m("couponNo", c.couponNo, "couponName", c.couponName, "couponContent", c.couponContent,
                "couponType", c.couponType, "discountMethod", c.discountMethod, "fullAmount", c.fullAmount,
                "fullDiscountAmount", c.fullDiscountAmount, "directDiscountAmount", c.directDiscountAmount, "discount", c.discount,
                "discountContent", discountContent(c), "expireDays", c.expireDays, "useStartTime", c.useStartTime, "useEndTime", c.useEndTime,
                "claimStartTime", c.claimStartTime, "claimEndTime", c.claimEndTime, "issueCount", c.issueCount, "claimCount", c.claimCount,
                "claimStatus", claimStatus, "enabledStatus", 1, "auditStatus", 1);
        return o;
    }

    /** A claimed coupon's times as the app reads them (DateUtils.convertDateFormat). */
    static String couponTime(long t) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(t)); }

    static Map<String, Object> userCoupon(Store st, Store.UserCoupon uc, int claimStatus) {
        Map<String, Object> o = template(st, uc.coupon, claimStatus);
        int status = uc.usedAt != null ? 1 : uc.useEnd < Store.now() ? 2 : 0;
        o.put("userCouponNo", uc.userCouponNo);
        o.put("claimTime", couponTime(uc.claimedAt));
        o.put("useStartTime", couponTime(uc.claimedAt));
        o.put("useEndTime", couponTime(uc.useEnd));
        o.put("couponUseStartTime", couponTime(uc.claimedAt));
        o.put("couponUseEndTime", couponTime(uc.useEnd));
        o.put("couponStatus", status);
        o.put("useStatus", uc.usedAt != null ? 1 : 0);
        o.put("writeOffTime", uc.usedAt);
        o.put("closeExpireStatus", status == 0 && uc.useEnd - Store.now() < 3 * DAY ? 1 : 0);
        o.put("enabledStatus", status == 0 ? 1 : 0);
        return o;
    }

    static Seed.Spec specOrFirst(Seed.Course c, String specId) {
        for (Seed.Spec s : c.specs) if (s.specId.equals(specId)) return s;
        return c.specs.get(0);
    }

    // ---- after-sale ----
    static Store.AfterSale latestAfterSale(Store st, long subId) {
        Store.AfterSale a = null;
        for (Store.AfterSale x : st.afterSales) if (x.subOrderId == subId) a = x;
        return a;
    }

    static Store.AfterSale pendingAfterSale(Store st, long subId) {
        Store.AfterSale a = latestAfterSale(st, subId);
        return a != null && (a.status == 0 || a.status == 1) ? a : null;
    }

    static Store.AfterSale ownAfterSale(Store st, Store.User u, String no) {
        for (Store.AfterSale a : st.afterSales) if (a.afterSaleNo.equals(no) && a.userId == u.id) return a;
        throw biz(Store.NOT_FOUND, "售后申请不存在");
    }

    static void log(Store.AfterSale a, String operate, boolean byUser, String reason) {
        a.log.add(m("afterSaleNo", a.afterSaleNo, "orderNo", a.orderNo, "subOrderId", String.valueOf(a.subOrderId), "operate", operate,
                "operateObject", byUser, "operatorId", byUser ? String.valueOf(a.userId) : "system", "reason", reason,
                "refundFee", a.appliedFee, "approvalStatus", approval(a.status), "createTime", Store.now()));
    }

    /** A log record's approval status, as the app's record list reads it: 0 applying, 1 refunded, 2 refused, 4 withdrawn. */
    static int approval(int afterSaleStatus) {
        switch (afterSaleStatus) {
            case 2: return 1;
            case 6: return 2;
            case 3: return 4;
            default: return 0;
        }
    }

    /** Approves (refunds the applied amount) or rejects a pending after-sale. */
    static void settle(Store st, Store.AfterSale a, boolean approve) {
        Store.Sub s = st.subs.get(a.subOrderId);
        Store.Order o = st.orders.get(a.orderNo);
        a.updatedAt = Store.now();
        if (approve) {
            a.status = 2; a.refundFee = a.appliedFee; a.refundAt = a.updatedAt;
            s.status = 6; s.afterSaleStatus = 3;
            boolean all = true;
            for (Store.Sub x : o.subs) all &= x.status == 6;
            if (all) o.status = 6;
            log(a, "退款成功", false, null);
        } else {
            a.status = 6; s.afterSaleStatus = 6;
            log(a, "商家拒绝退款", false, "不符合退款条件");
        }
        s.updatedAt = a.updatedAt;
        Store.User u = st.users.get(a.userId);
        if (u != null) st.notify(u, 1, approve ? "您的退款已到账" : "您的退款申请未通过",
                "{\"redirectPage\":\"3\",\"subOrderId\":\"" + s.id + "\",\"orderNo\":\"" + o.orderNo + "\"}");
    }
}
