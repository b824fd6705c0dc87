/*
 * Tests for the "mine" sub-pages, all hosted by MineOtherPageActivity, which shows the page chosen
 * by the fragmentId of the MineOtherPageBean in its intent. The ids used are 5 for messages, 6 for
 * orders, 10 for logistics, 2 for monthly reports, 3 for assessments and 9 for after-class
 * reports. Each test logs in a seeded or new phone, opens a page through page() and reads its list
 * rows. It then clicks rows and checks the started screen, the clipboard or the latest toast. One
 * test stores eleven orders and makes the server fail, to check that a failed load-more can be
 * repeated.
 */
package com.pelleza.huabanapp.mine.other;

import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOrderDetailActivity;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;
import com.pelleza.huabanapp.webview.X5WebViewMonthActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;


/** Jobs 31 to 37: messages, orders, logistics, monthly, assessment and after-class reports, sharing and joining the exhibition. */
@RunWith(RobolectricTestRunner.class)
public class MineOtherPageTest extends AppScreens {
    /**
     * Set afresh before each test from Robolectric's application, and used for intents and the
     * clipboard.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void messagesListPageByPageAndTheWeChatAfterTheColonIsCopied() {
        AppHost.login("13711000021");
        MineOtherPageActivity page = page(5, "消息通知");
        RecyclerView list = page.findViewById(R.id.smart_refresh_layout_rv);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("欢迎加入画伴儿！有问题请加客服微信:huaban_kefu|"));
        assertTrue(shown, shown.contains("欢迎来到画伴儿，有问题请加客服微信:huaban_kefu|"));
        TextView welcome = (TextView) list.getChildAt(0).findViewById(R.id.item_msg_notification_content_tv);
        ((Spanned) welcome.getText()).getSpans(0, welcome.length(), ClickableSpan.class)[0].onClick(welcome);
        assertEquals("huaban_kefu", clipboard());
        assertEquals("老师微信号复制成功", ShadowToast.getTextOfLatestToast());
        SmartRefreshLayout layout = page.findViewById(R.id.smart_refresh_layout);
        AppHost.pullUp(layout);
        // After pulling up, the count stays at 2 and the footer shows the "nothing more" text, so
        // every message came on the first page.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppHost.footerText(layout).contains(page.getString(R.string.srl_footer_nothing)));
    }

    @Test
    public void ordersListMyOrdersAndOpenTheirDetail() {
        AppHost.login("13800000001");
        MineOtherPageActivity page = page(6, "我的订单");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The seeded order is found by its id, so the check doesn't depend on row order.
        int seeded = indexOf(list, "8001");
        assertEquals("AI绘画体验课|体验期|", AppHost.texts(list.getChildAt(seeded)));
        list.getChildAt(seeded).performClick();
        MineOrderDetailActivity detail = next(MineOrderDetailActivity.class);
        assertEquals("AI绘画体验课", detail.getTitle().toString());
        assertEquals("HB20240501100201", text(detail, R.id.fragment_mine_order_detail_course_order_number_tv));
        assertEquals("2024-05-01 10:02:00", text(detail, R.id.fragment_mine_order_detail_order_time_tv));
        // The price field shows the list price 99 and the payment field the 9.9 actually paid.
        assertEquals("99", text(detail, R.id.fragment_mine_order_detail_price_tv));
        assertEquals("9.9", text(detail, R.id.fragment_mine_order_detail_payment_tv));
    }

    @Test
    public void aFailedLoadMoreOfOrdersEndsAndTheNextOneLoadsThePageThatFailed() {
        AppHost.login("13711000024");
        MineRepository mine = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(MineRepository.class);
        mine.addUserAddress("小画家妈妈", "13711000024", "北京市 北京市 东城区", "幸福路1号", null).blockingFirst();
        String address = mine.getDefaultAddress().blockingFirst().getData().get(0).getId();
        // Eleven orders fill a first page of ten and leave one for page two.
        for (int i = 0; i < 11; i++) {
            mine.createOrder(BigDecimal.TEN, BigDecimal.ONE, "101", "AI绘画体验课", BigDecimal.TEN, "", "", address, "", "", "", 1, 0).blockingFirst();
        }
        MineOtherPageActivity page = page(6, "我的订单");
        SmartRefreshLayout layout = page.findViewById(R.id.smart_refresh_layout);
        // The first load shows one full page of ten.
        assertEquals(10, adapter(page).getData().size());
        // The order list requests are made to fail, with the count 4 passed, before the load-more.
        // Time is then advanced and the main looper idled so that the failed attempt has ended
        // before the second pull.
        AppHost.server().failNext("/api/order/orderList", 4);
        AppHost.pullUp(layout);
        AppHost.advance(6);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppHost.pullUp(layout);
        // The second pull loads the page that failed, giving 11 orders, with none skipped or
        // doubled.
        assertEquals(11, adapter(page).getData().size());
    }

    @Test
    public void aNewStudentHasNoOrdersAndNoShipments() {
        AppHost.login("13711000022");
        // A new student gets the empty view on both the orders list and the logistics list.
        assertTrue(adapter(page(6, "我的订单")).hasEmptyView());
        assertTrue(adapter(page(10, "物流信息")).hasEmptyView());
    }

    @Test
    public void shipmentsShowTheAddressAndTheCourierNumberIsCopied() {
        AppHost.login("13800000001");
        MineOtherPageActivity page = page(10, "物流信息");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // A shipment row starts with consignee, phone, full address and courier number.
        assertTrue(AppHost.texts(list).startsWith("豆豆妈妈|13800000001|上海市 上海市 徐汇区 漕溪北路88号|SF1402235567|"));
        list.getChildAt(0).findViewById(R.id.fragment_mine_order_detail_copy_tv).performClick();
        assertEquals("SF1402235567", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthlyReportsOpenTheirReportPage() {
        AppHost.login("13800000001");
        RecyclerView list = page(2, "我的月报").findViewById(R.id.recyclerview);
        assertEquals("会飞的房子|2024-05-31|彩虹色的小鱼|2024-04-30|", AppHost.texts(list));
        list.getChildAt(0).performClick();
        X5WebViewMonthActivity report = next(X5WebViewMonthActivity.class);
        String url = report.getIntent().getStringExtra("mUrl");
        // The report URL is the server base URL plus the report id of the first row, 3006.
        assertEquals(AppHost.server().baseUrl() + "api/userReport/getUserMouthReport?userReportId=3006", url);
        assertTrue(AppHost.page(url).contains("<p>学员：豆豆</p><p>老师正在点评，请耐心等待</p>"));
        assertEquals("我的月报", text(report, R.id.tv_gun_title));
    }

    @Test
    public void assessmentReportsOpenWithoutJoiningTheExhibition() {
        AppHost.login("13800000001");
        RecyclerView list = page(3, "我的测评").findViewById(R.id.recyclerview);
        assertEquals("会飞的房子|2024-05-13|彩虹色的小鱼|2024-05-09|", AppHost.texts(list));
        // Row 1 is the older assessment, report 3003.
        list.getChildAt(1).performClick();
        ReportWebViewActivity report = next(ReportWebViewActivity.class);
        String url = report.getIntent().getStringExtra("mUrl");
        assertEquals(AppHost.server().baseUrl() + "api/userReport/getUserReport?userReportId=3003", url);
        assertTrue(AppHost.page(url).contains("<p>评级：B</p><p>老师点评：观察力很强，建议多练习构图。</p><p>学习规划：构图表达</p><p>观察力：5</p>"));
        assertEquals("体验课测评报告", text(report, R.id.tv_gun_title));
        // The join button is hidden on assessment reports.
        assertEquals(View.GONE, report.findViewById(R.id.tv_join).getVisibility());
    }

    @Test
    public void anAfterClassReportJoinsItsWorkToTheExhibition() {
        AppHost.login("13711000023");
        // A work is uploaded first, so an after-class report exists that has a work to join, and
        // its id is kept to compare with the intent extra.
        String work = AppHost.uploadWork("12");
        MineOtherPageActivity page = page(9, "课后报告");
        RecyclerView list = page.findViewById(R.id.recyclerview);
        assertTrue(AppHost.texts(list).startsWith("会飞的房子|"));
        list.getChildAt(0).performClick();
        // The started intent is captured so its extras can be checked, and it is then launched
        // explicitly on the next lines.
        Intent opened = nextIntent(ReportWebViewActivity.class);
        assertTrue(opened.getStringExtra("mUrl").startsWith(AppHost.server().baseUrl() + "api/userReport/getUserClassReport?userReportId="));
        assertTrue(AppHost.page(opened.getStringExtra("mUrl")).contains("<h3>课后报告《会飞的房子》</h3><img src=\"/files/upload/"));
        // The report screen receives the uploaded work's id as "userWorkId".
        assertEquals(work, opened.getStringExtra("userWorkId"));
        ReportWebViewActivity report = start(ReportWebViewActivity.class, opened);
        assertEquals("课后报告", text(report, R.id.tv_gun_title));
        report.findViewById(R.id.tv_join).performClick();
        AppHost.idle();
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        // Joining closes both the report and the list page behind it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWorkAlreadyInTheExhibitionIsRefusedAndTheReportIsShared() {
        AppHost.login("13800000001");
        RecyclerView list = page(9, "课后报告").findViewById(R.id.recyclerview);
        int seeded = indexOf(list, "3001");
        list.getChildAt(seeded).performClick();
        ReportWebViewActivity report = next(ReportWebViewActivity.class);
        report.findViewById(R.id.tv_join).performClick();
        AppHost.idle();
        assertEquals("该作品已参加画展", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // The loading dialog shown for the join request is gone after the refusal.
        assertFalse("the loading dialog is gone", AppHost.dialog().isShowing());

        report.findViewById(R.id.iv_share).performClick();
        // WeChat sharing isn't available here, so the toast starts with "分享不可用".
        AppHost.clickText(AppHost.dialog().getWindow().getDecorView(), "微信");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享不可用"));
        report.findViewById(R.id.iv_share).performClick();
        AppHost.clickText(AppHost.dialog().getWindow().getDecorView(), "复制链接");
        // "复制链接" copies an invite URL that carries the logged-in user's id, 1001.
        assertTrue(clipboard().endsWith("/apiWeb/draw-html/invite.html?userId=1001"));
    }

    private MineOtherPageActivity page(int fragmentId, String title) {
        MineOtherPageBean bean = new MineOtherPageBean();
        bean.fragmentId = fragmentId;
        bean.title = title;
        // The bean goes into the intent under "MineOtherPageBean", and the page's title is checked
        // against the one the bean carries.
        MineOtherPageActivity page = start(MineOtherPageActivity.class, new Intent(app, MineOtherPageActivity.class).putExtra("MineOtherPageBean", bean));
        assertEquals(title, page.getTitle().toString());
        return page;
    }

    private static BaseQuickAdapter<?, ?> adapter(MineOtherPageActivity page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** The position of the item with this id. */
    private static int indexOf(RecyclerView list, String id) {
        // List items are either MineOrderBean or PresentationBean, and any other type makes the
        // cast fail.
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            String itemId = item instanceof MineOrderBean ? ((MineOrderBean) item).getId()
                    : ((com.pelleza.huabanapp.model.entity.PresentationBean) item).getId();
            if (id.equals(itemId)) {
                return i;
            }
        }
        // The test fails with the id that was looked for when no row matches.
        throw new AssertionError("no item " + id);
    }

    private String clipboard() {
        // Reads the text of the first item of the primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
