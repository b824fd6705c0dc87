/*
 * Robolectric tests buy the trial course, going from the home list through the class detail and
 * its buy dialog to the order screen. They then check what the pay button stores and which screen
 * it opens, and they cover the address editor that the order screen opens. Each test logs in a new
 * phone number from newPhone, so its orders and addresses start empty and the seeded accounts stay
 * as they are. Stored orders and addresses are read back with blockingFirst on repositories from
 * the app component. AppHost.idle follows each click so that posted work finishes before the
 * asserts.
 */
package com.pelleza.huabanapp.mine.other;

import static com.pelleza.huabanapp.AppHost.clickItem;
import static com.pelleza.huabanapp.AppHost.dialog;
import static com.pelleza.huabanapp.AppHost.find;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.noNextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.mine.address.EditAddressActivity;
import com.pelleza.huabanapp.mine.other.ui.activity.AddOrderActivity;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.payresult.activity.PayResultActivity;
import com.pelleza.huabanapp.webview.ClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/** Jobs 9 and 10: the order (default address, pay way, order stored unpaid, pay call) and adding the address on the way. */
@RunWith(RobolectricTestRunner.class)
public class AddOrderTest extends AppScreens {
    /**
     * Static counter that newPhone increments before use, so each call in a run gets a new suffix:
     * the first gives "13800000501". The %02d pads only up to 99, and after that the suffix has
     * three digits.
     */
    private static int phones = 0;

    @Test
    public void alipayOrderIsStoredUnpaidAndTheResultShowsTheFailure() {
        UserInfoBean user = newStudentWithAddress();
        AddOrderActivity order = openOrder();
        assertEquals("画伴儿体验课", text(order, R.id.fragment_mine_order_detail_goods_name_tv));
        // The list price is shown as 99.00 and the amount due as 9.90, and the stored order later
        // keeps 9.9 as its actual price.
        assertEquals("￥99.00", text(order, R.id.tv_order_price));
        assertEquals("￥9.90", text(order, R.id.tv_to_pay));
        assertEquals("豆豆妈妈", text(order, R.id.fragment_mine_order_detail_consignee_tv));
        assertEquals("上海市 上海市 徐汇区  漕溪北路88号", text(order, R.id.fragment_mine_order_detail_address_tv));
        // WeChat is the pay way chosen when the screen opens.
        assertTrue(order.findViewById(R.id.include_pay_mode_wx_select_iv).isSelected());

        // Choosing Alipay clears the WeChat mark, so only one pay way is selected at a time.
        order.findViewById(R.id.include_pay_mode_zfb_select_iv).performClick();
        AppHost.idle();
        assertFalse(order.findViewById(R.id.include_pay_mode_wx_select_iv).isSelected());
        order.findViewById(R.id.tv_pay_now).performClick();
        AppHost.idle();

        // The order is read from the server for this fresh user, so exactly one order means the
        // pay click stored one and only one.
        List<MineOrderBean> orders = orders(user);
        assertEquals(1, orders.size());
        assertEquals("101", orders.get(0).getClassId());
        // Status 0 is the unpaid state, because the order is stored before any payment happens.
        assertEquals(0, orders.get(0).getOrderStatus());
        // toPlainString gives "9.9" whatever form the BigDecimal takes, so the compare doesn't
        // depend on exponent notation.
        assertEquals("9.9", orders.get(0).getOrderActuallyPrice().toPlainString());
        // After the Alipay attempt the result screen opens and shows the failure text.
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        // The teacher line is hidden on the failure result.
        assertEquals(View.GONE, result.findViewById(R.id.line_teacher).getVisibility());
    }

    @Test
    public void weChatOrderIsStoredUnpaidAndNothingIsPaidWithoutWeChat() {
        UserInfoBean user = newStudentWithAddress();
        AddOrderActivity order = openOrder();
        order.findViewById(R.id.tv_pay_now).performClick();
        AppHost.idle();
        List<MineOrderBean> orders = orders(user);
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).getOrderStatus());
        // With WeChat no further screen is started and the order screen stays open, yet the unpaid
        // order is already stored.
        assertNull(noNextIntent());
        assertFalse(order.isFinishing());
    }

    @Test
    public void payingWithoutAnAddressIsRefused() {
        UserInfoBean user = login(newPhone());
        AddOrderActivity order = openOrder();
        // With no address on file the consignee field shows the placeholder "xxxx".
        assertEquals("xxxx", text(order, R.id.fragment_mine_order_detail_consignee_tv));
        order.findViewById(R.id.tv_pay_now).performClick();
        AppHost.idle();
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal happens before anything is stored: no order exists and no screen was opened.
        assertTrue(orders(user).isEmpty());
        assertNull(noNextIntent());
    }

    @Test
    public void newAddressFromThePickerBecomesTheOrdersDefault() {
        login(newPhone());
        AddOrderActivity order = openOrder();
        order.findViewById(R.id.address_update).performClick();
        AppHost.idle();
        EditAddressActivity edit = next(EditAddressActivity.class);
        edit.findViewById(R.id.include_address_detail_region_rl).performClick();
        AppHost.idle();
        // The region picker's confirm button is found through its "submit" tag on the edit
        // screen's decor view, not through a layout id.
        View picker = edit.getWindow().getDecorView().findViewWithTag("submit");
        assertEquals("确定", ((TextView) picker).getText().toString());
        // Confirming the picker without changing it fills in the region that the next line
        // expects.
        picker.performClick();
        assertEquals("北京市 北京市 东城区", text(edit, R.id.include_address_detail_region_tv));
        save(edit, "朵朵爸爸", "13912345678", "幸福路1号");

        // Saving closes the editor, and the order screen, still open underneath, now shows the new
        // address as its default.
        assertTrue(edit.isFinishing());
        assertEquals("朵朵爸爸", text(order, R.id.fragment_mine_order_detail_consignee_tv));
        assertEquals("13912345678", text(order, R.id.fragment_mine_order_detail_phone_tv));
        // Region and street are joined with two spaces in this field.
        assertEquals("北京市 北京市 东城区  幸福路1号", text(order, R.id.fragment_mine_order_detail_address_tv));
    }

    @Test
    public void editingTheOrdersAddressChangesItInsteadOfAddingAnother() {
        newStudentWithAddress();
        AddOrderActivity order = openOrder();
        order.findViewById(R.id.address_update).performClick();
        AppHost.idle();
        EditAddressActivity edit = next(EditAddressActivity.class);
        // The editor opens filled with the current default address.
        assertEquals("豆豆妈妈", text(edit, R.id.include_address_detail_shr_et));
        save(edit, "豆豆爸爸", "13800000001", "漕溪北路99号");
        assertTrue(edit.isFinishing());
        List<AddressBean> addresses = repository(MineRepository.class).getDefaultAddress().blockingFirst().getData();
        // One address remains, so saving changed the existing one rather than adding a second.
        assertEquals(1, addresses.size());
        assertEquals("豆豆爸爸|漕溪北路99号", addresses.get(0).getUserName() + "|" + addresses.get(0).getUserAddress());
        assertEquals("豆豆爸爸", text(order, R.id.fragment_mine_order_detail_consignee_tv));
    }

    @Test
    public void addressFieldsAreCheckedAndAnExpiredSessionShowsTheServersRefusal() {
        login(newPhone());
        EditAddressActivity edit = start(EditAddressActivity.class);
        // The region is checked first: the other fields are valid here, yet the region message
        // appears.
        assertEquals("请输入收件所在地区", save(edit, "朵朵爸爸", "13912345678", "幸福路1号"));
        edit.findViewById(R.id.include_address_detail_region_rl).performClick();
        AppHost.idle();
        // Filling the region lets the following saves reach the checks on the other fields.
        edit.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("请输入收件人名字", save(edit, "", "13912345678", "幸福路1号"));
        // A 10-digit phone number is refused.
        assertEquals("请输入正确的手机号", save(edit, "朵朵爸爸", "1391234567", "幸福路1号"));
        assertEquals("请输入收件详情地址", save(edit, "朵朵爸爸", "13912345678", ""));
        // The stored session id is replaced with one the server won't accept, so this save passes
        // the local checks and shows the server's "请先登录" instead, and the editor stays open.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "jsessionid", "EXPIRED");
        assertEquals("请先登录", save(edit, "朵朵爸爸", "13912345678", "幸福路1号"));
        assertFalse(edit.isFinishing());
    }

    /** Fills the address form, saves it and answers the message shown. */
    private static String save(EditAddressActivity edit, String name, String phone, String street) {
        ((TextView) edit.findViewById(R.id.include_address_detail_shr_et)).setText(name);
        ((TextView) edit.findViewById(R.id.include_address_detail_phone_et)).setText(phone);
        ((TextView) edit.findViewById(R.id.include_address_detail_xxdz_et)).setText(street);
        // The title bar's right text acts as the save button.
        edit.findViewById(R.id.head_right_tv).performClick();
        AppHost.idle();
        // If the save shows no toast, the text of an earlier toast comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the home page's trial package, through its class choice, to the order screen. */
    private static AddOrderActivity openOrder() {
        MainActivity main = start(MainActivity.class);
        // Row 1 of the home list is the trial package.
        clickItem(main.findViewById(R.id.recyclerView), 1);
        ClassDetailActivity detail = next(ClassDetailActivity.class);
        detail.findViewById(R.id.tv_buy).performClick();
        // The buy click opens a dialog, and its pay button is looked up by the id name
        // "tv_pay_now".
        find(dialog(), "tv_pay_now").performClick();
        AppHost.idle();
        return next(AddOrderActivity.class);
    }

    /** A student of their own (orders and addresses of the seed accounts stay as they are) with a default address. */
    private static UserInfoBean newStudentWithAddress() {
        UserInfoBean user = login(newPhone());
        // The default address is added straight through the repository, and blockingFirst waits
        // until it is stored before the order screen opens.
        repository(MineRepository.class).addUserAddress("豆豆妈妈", "13800000001", "上海市 上海市 徐汇区", "漕溪北路88号", null).blockingFirst();
        return user;
    }

    private static String newPhone() {
        return "138000005" + String.format("%02d", ++phones);
    }

    private static List<MineOrderBean> orders(UserInfoBean user) {
        // Only page 1 of the user's orders is read.
        return repository(CourseRespository.class).getOrderList(user.getId(), 1).blockingFirst().getData();
    }

    private static <T extends me.jessyan.art.mvp.IModel> T repository(Class<T> cls) {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager().createRepository(cls);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
