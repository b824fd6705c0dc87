/*
 * Drives the main screen's gallery tab under Robolectric and checks three things. The grid shows
 * works by more than one author, and a tapped cell opens the work detail screen for that work.
 * Loading more after the first page adds nothing and the footer reports no more data. A load-more
 * whose requests fail returns the refresh layout to idle, and a later pull-up can still run. Each
 * test logs in first and reaches the works fragment through galleryTab.
 */
package com.pelleza.huabanapp.artgallery;

import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.artgallery.ui.adpter.ArtGalleryAdpter;
import com.pelleza.huabanapp.artgallery.ui.fragment.ArtGalleryWorksFragment;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.ArtGalleryFragment;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.webview.WorkDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 26: the gallery tab lists everyone's works in a staggered grid, page by page, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ArtGalleryTest extends AppScreens {
    @Test
    public void galleryTabListsEveryonesWorksAndOpensOne() {
        AppHost.login("13800000002");
        RecyclerView grid = galleryTab().getView().findViewById(R.id.recyclerView);
        String shown = AppHost.texts(grid);
        // The joined texts of the grid must contain two different author names, each followed by
        // the separator, so the list is not filtered to the logged-in user.
        assertTrue(shown, shown.contains("豆豆|") && shown.contains("朵朵|"));
        // Read before the click so the test can compare ids with the work actually bound to the
        // first cell.
        ArtGalleryBean first = ((ArtGalleryAdpter) grid.getAdapter()).getData().get(0);
        grid.getChildAt(0).performClick();
        // The detail screen receives the whole bean as a serializable extra; only its id is
        // compared.
        assertEquals(first.getId(), ((ArtGalleryBean) nextIntent(WorkDetailActivity.class).getSerializableExtra("artGalleryBean")).getId());
    }

    @Test
    public void galleryLoadsTheNextPageUntilThereIsNoMore() {
        AppHost.login("13800000002");
        ArtGalleryWorksFragment works = galleryTab();
        RecyclerView grid = works.getView().findViewById(R.id.recyclerView);
        int count = grid.getAdapter().getItemCount();
        SmartRefreshLayout layout = works.getView().findViewById(R.id.smart_refresh_layout);
        AppHost.pullUp(layout);
        // The count is unchanged after a pull-up, so the first page already held every work, and
        // the footer's "nothing" text confirms the list knows it has reached the end.
        assertEquals(count, grid.getAdapter().getItemCount());
        assertTrue(AppHost.footerText(layout).contains(works.getString(R.string.srl_footer_nothing)));
        AppHost.pullDown(layout);
        // A pull-down refresh reloads from the first page and replaces the data, so the count
        // matches the original instead of doubling.
        assertEquals(count, grid.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextOneLoadsAgain() {
        AppHost.login("13800000002");
        ArtGalleryWorksFragment works = galleryTab();
        SmartRefreshLayout layout = works.getView().findViewById(R.id.smart_refresh_layout);
        // The local server is told to fail the next four requests to the works list path.
        AppHost.server().failNext("/api/userWorks/getWorksList", 4);
        AppHost.pullUp(layout);
        AppHost.advance(6);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After advancing time and idling the main looper, the layout must be back in
        // RefreshState.None rather than stuck loading.
        assertEquals(RefreshState.None, layout.getState());
        AppHost.pullUp(layout);
        assertTrue(AppHost.footerText(layout).contains(works.getString(R.string.srl_footer_nothing)));
    }

    /**
     * Selects the gallery item in the bottom navigation, idles so the fragment is attached, then
     * returns the first child fragment of ArtGalleryFragment, cast to the works fragment.
     */
    private static ArtGalleryWorksFragment galleryTab() {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_art);
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArtGalleryFragment) {
                return (ArtGalleryWorksFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        // Reached only when no attached fragment is an ArtGalleryFragment.
        throw new AssertionError("no gallery tab");
    }
}
