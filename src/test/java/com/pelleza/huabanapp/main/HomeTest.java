/*
 * Robolectric tests log in a fixture user before each test, open MainActivity and check the home
 * page built from server data: the banner, and one list that mixes section headers with course
 * package rows. A pull-down refresh must swap in a new data list with the same five rows and leave
 * the refresh layout idle.
 */
package com.pelleza.huabanapp.main;

import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.entity.BannerBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 6: the home page: banners and course packages under their section headers, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppScreens {

    @Before
    public void setUp() {
        // Runs before each test, so MainActivity opens with a logged-in session.
        login("13800000001");
    }

    @Test
    public void homeShowsBannersAndTrialSystemAndShortPackagesUnderTheirHeaders() {
        MainActivity main = start(MainActivity.class);
        Banner banner = main.findViewById(R.id.home_banner);
        // Two banners from the server; the first banner's title is read from the adapter's data
        // rather than from a view.
        assertEquals(2, banner.getRealCount());
        assertEquals("暑期体验课开放报名", ((BannerBean) ((BannerAdapter) banner.getAdapter()).getData(0)).getBanner_title());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Headers and packages share one adapter: header at 0, trial package at 1, header at 2,
        // and packages at 3 and 4, so row positions shift if the section order changes.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("体验课", text(list, 0, R.id.tv_experience));
        assertEquals("画伴儿体验课", text(list, 1, R.id.tv_course_title));
        assertEquals("¥9.9", text(list, 1, R.id.tv_price));
        assertEquals("赠送绘画材料包", text(list, 1, R.id.tv_course_desc));
        // The start date is shown as two-digit month and day, so only its pattern is checked, not
        // a fixed date.
        assertTrue(text(list, 1, R.id.tv_class_start_date).matches("开课时间：\\d\\d月\\d\\d日"));
        assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.tv_home_tag).getVisibility());
        assertEquals("系统课", text(list, 2, R.id.tv_experience));
        assertEquals("画伴儿系统课", text(list, 3, R.id.tv_course_title));
        assertEquals("¥1599", text(list, 3, R.id.tv_price));
        assertEquals("画伴儿短期系统课", text(list, 4, R.id.tv_course_title));
        assertEquals("¥1055", text(list, 4, R.id.tv_price));
    }

    @Test
    public void pullToRefreshReloadsTheHomePage() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<?> before = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh_layout);
        AppHost.pullDown(refresh);
        // assertNotSame checks identity: refresh must replace the adapter's data list, and the
        // count of five shows the same rows came back.
        assertNotSame(before, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
        assertEquals(5, list.getAdapter().getItemCount());
        // None means the refresh finished and the layout is no longer refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }
}
