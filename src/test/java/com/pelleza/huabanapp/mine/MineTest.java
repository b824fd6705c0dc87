/*
 * Robolectric tests open the Mine tab inside MainActivity, or the my-works page on its own, and
 * check the profile summary, the page each entry opens, the works list with its paging, and a
 * work's detail with audio and a share link. Most tests log a fixture user in first; one checks
 * what a visitor without a login sees. Figures on the tab are compared with the profile that
 * GsonUtil stored at login, and each click helper idles the main looper so posted work runs before
 * the assertions.
 */
package com.pelleza.huabanapp.mine;

import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.ConsultationActivity;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.MineFragment;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyWorksAdapter;
import com.pelleza.huabanapp.mine.user.ui.activity.EditUserInfoActivity;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.WorkDetailActivity;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** Jobs 27 and 28: the Mine tab with the profile summary and its entries; my works and a work's detail. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppScreens {
    @Test
    public void mineTabShowsTheProfileFromTheServerAndKeepsIt() {
        AppHost.login("13800000001");
        MineFragment mine = mineTab();
        assertEquals("豆豆", text(mine, R.id.fragment_mine_name));
        // Only the ending is checked, so the age shown in front of it is not pinned to a value.
        assertTrue(text(mine, R.id.fragment_mine_msg).endsWith("岁 / 1年基础"));
        assertEquals("320", text(mine, R.id.fragment_mine_capability_value));
        UserInfoBean stored = GsonUtil.getUserInfo(RuntimeEnvironment.getApplication());
        // Works and days are compared with the stored profile, not fixed values, so the check
        // follows whatever the server returned at login.
        assertEquals(stored.getWorks(), text(mine, R.id.fragment_mine_works));
        assertEquals(stored.getAccompanyingDays() + "", text(mine, R.id.fragment_mine_days));
    }

    @Test
    public void mineEntriesOpenTheirPages() {
        AppHost.login("13800000001");
        MineFragment mine = mineTab();
        // Three parallel arrays matched by index: row i must open MineOtherPageActivity with
        // fragment id pages[i] and title titles[i]; for example the presentation row at index 3
        // expects id 9. Reordering one array without the others breaks the test.
        int[] rows = {R.id.fragment_mine_my_work_ll, R.id.fragment_mine_monthly_report_ll, R.id.fragment_mine_my_evaluation_ll,
                R.id.fragment_mine_presentation, R.id.fragment_mine_msg_notification_rl, R.id.fragment_mine_order_rl,
                R.id.fragment_mine_logistics_rl, R.id.fragment_mine_setting_rl};
        int[] pages = {1, 2, 3, 9, 5, 6, 10, 8};
        String[] titles = {"我的作品", "我的月报", "我的测评", "课后报告", "消息通知", "我的订单", "物流信息", "设置"};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            MineOtherPageBean bean = (MineOtherPageBean) nextIntent(MineOtherPageActivity.class).getSerializableExtra("MineOtherPageBean");
            assertEquals(pages[i], bean.fragmentId);
            assertEquals(titles[i], bean.title);
        }
        click(mine, R.id.fragment_mine_edit);
        nextIntent(EditUserInfoActivity.class);
        click(mine, R.id.fragment_mine_help_center_rl);
        nextIntent(ConsultationActivity.class);
        click(mine, R.id.fragment_mine_invite_rl);
        // The invite page opens in the web view with this user's id 1001 in its link.
        assertTrue(AppHost.extras(nextIntent(X5WebViewActivity.class)).contains("invite.html?userId=1001"));
    }

    @Test
    public void mineTabRefusesAVisitorWhoIsNotLoggedIn() {
        // No login here: the tab shows a toast and an empty name, and tapping the help center
        // leads to LoginActivity and finishes the host activity.
        MineFragment mine = mineTab();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(mine, R.id.fragment_mine_name));
        click(mine, R.id.fragment_mine_help_center_rl);
        nextIntent(LoginActivity.class);
        assertTrue(mine.getActivity().isFinishing());
    }

    @Test
    public void myWorksListsOnlyMyWorksAndOpensOne() {
        // This user owns only work 5002, though the server holds works by other users too.
        AppHost.login("13800000002");
        MineOtherPageActivity page = myWorks();
        MyWorksAdapter works = adapter(page);
        assertEquals(1, works.getData().size());
        assertEquals("5002", works.getData().get(0).getId());
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Tapping the first row starts WorkDetailActivity with the work's bean as an extra.
        list.getChildAt(0).performClick();
        ArtGalleryBean bean = (ArtGalleryBean) nextIntent(WorkDetailActivity.class).getSerializableExtra("artGalleryBean");
        assertEquals("朵朵", bean.getUserNickName());
        assertEquals("小鱼和妈妈一起回家", bean.getWorksDesc());
    }

    @Test
    public void aFailedLoadMoreOfMyWorksEndsAndTheNextOneLoadsAgain() {
        AppHost.login("13800000002");
        MineOtherPageActivity page = myWorks();
        SmartRefreshLayout layout = page.findViewById(R.id.smart_refresh_layout);
        // With failures set up on the works path, the first pull-up's load fails; advancing six
        // seconds and idling three more lets that attempt finish. The second pull-up then loads
        // again and finds nothing beyond the one work, so the footer shows the no-more text and
        // the list keeps one item.
        AppHost.server().failNext("/api/userWorks/getWorksByUserId", 4);
        AppHost.pullUp(layout);
        AppHost.advance(6);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppHost.pullUp(layout);
        assertTrue(AppHost.footerText(layout).contains(page.getString(R.string.srl_footer_nothing)));
        assertEquals(1, adapter(page).getData().size());
    }

    @Test
    public void aNewStudentHasNoWorksUntilTheFirstStoryIsUploaded() {
        // A number with no works shows the empty view; after uploadWork a pull-down reloads the
        // list, whose only item carries the id the upload returned.
        AppHost.login("13711000001");
        MineOtherPageActivity page = myWorks();
        assertTrue(adapter(page).hasEmptyView());
        String work = AppHost.uploadWork("11");
        AppHost.pullDown(page.findViewById(R.id.smart_refresh_layout));
        assertEquals(1, adapter(page).getData().size());
        assertEquals(work, adapter(page).getData().get(0).getId());
    }

    @Test
    public void workDetailPlaysAndPausesTheStoryAndSharesItsLink() {
        AppHost.login("13800000001");
        MineOtherPageActivity page = myWorks();
        // 5001 is expected as the last item of this user's list.
        ArtGalleryBean work = adapter(page).getData().get(adapter(page).getData().size() - 1);
        assertEquals("5001", work.getId());
        String audio = AppHost.server().baseUrl() + work.getWorksAudio().substring(1);
        // Registers the audio with the shadow player: 3000 ms long with no preparation delay,
        // which the screen shows as 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        WorkDetailActivity detail = start(WorkDetailActivity.class, WorkDetailActivity.loadUrl(page, work));
        assertEquals("豆豆", ((TextView) detail.findViewById(R.id.tv_works_user)).getText().toString());
        assertEquals("彩虹色的小鱼", ((TextView) detail.findViewById(R.id.tv_works_desc)).getText().toString());
        // Idles one second so the player prepares and the duration label is filled in.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:00 / 00:03", ((TextView) detail.findViewById(R.id.tv_works_duration)).getText().toString());

        ImageView play = detail.findViewById(R.id.iv_audio);
        // The first tap shows the audio_play drawable and the second the audio_pause drawable;
        // each tap is followed by idle so the icon is updated before it is read.
        play.performClick();
        AppHost.idle();
        assertEquals(R.drawable.audio_play, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        AppHost.idle();
        assertEquals(R.drawable.audio_pause, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());

        // The share button opens a dialog whose copy entry puts the work's detail link on the
        // clipboard; fetching that link returns the work's page with its author, image and text.
        detail.findViewById(R.id.head_right_iv).performClick();
        AppHost.clickText(AppHost.dialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(AppHost.server().baseUrl() + "api/userWorks/getWorksDetail?workId=5001", link);
        assertTrue(AppHost.page(link).contains("<h3>豆豆的作品</h3><img src=\"/files/img/w5001.png\"><p>我的彩虹小鱼在海里游泳</p>"));
        assertEquals("复制到粘贴板成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selecting the Mine item and idling lets the fragment be added before the fragment list is
     * searched; an AssertionError is thrown if no MineFragment is found.
     */
    private static MineFragment mineTab() {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_mine);
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Builds the same extra the works row sends, fragment id 1 with its title, and opens the page
     * straight from it.
     */
    private static MineOtherPageActivity myWorks() {
        MineOtherPageBean bean = new MineOtherPageBean();
        bean.fragmentId = 1;
        bean.title = "我的作品";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOtherPageActivity.class).putExtra("MineOtherPageBean", bean);
        return start(MineOtherPageActivity.class, intent);
    }

    private static MyWorksAdapter adapter(MineOtherPageActivity page) {
        return (MyWorksAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so any work the click posts runs before the caller checks the next
     * intent.
     */
    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        AppHost.idle();
    }
}
