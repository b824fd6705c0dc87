/*
 * Tests the comment list and comment writing screens under Robolectric, with a logged-in user and
 * the local server. One test opens the comments through the JavaScript bridge that a course's H5
 * page uses. The others start CommentListActivity or ReleaseCommentActivity directly with a target
 * id and a message type. They check newest-first order, a new comment appearing at the top after
 * saving, refusal of empty text, and that a failed load-more is retried for the same page. bridge
 * walks the view tree to reach the web view's registered interface object.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.CommentListActivity;
import com.pelleza.huabanapp.course.ui.activity.ReleaseCommentActivity;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.pelleza.huabanapp.webview.x5web.common.CommonJavascriptInterface;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 38: a course's comments, opened from its H5 page, and writing one (rating and text). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppScreens {
    @Test
    public void theCoursePageOpensItsCommentsNewestFirst() {
        AppHost.login("13800000002");
        X5WebViewActivity page = start(X5WebViewActivity.class, X5WebViewActivity.loadUrl(RuntimeEnvironment.getApplication(), AppHost.server().baseUrl() + "apiWeb/draw-html/class.html"));
        // Calls the bridge method directly, as the page's script would; 101 is the comment target
        // and 1 the message type passed on to the list screen.
        bridge(page).startCommentActivity(101, 1);
        CommentListActivity comments = next(CommentListActivity.class);
        String shown = AppHost.texts(comments.findViewById(R.id.recyclerView));
        // The comment with the later timestamp must come first, and the earlier one must appear
        // after it.
        assertTrue(shown, shown.startsWith("朵朵|老师点评很用心。|2024-05-13 21:00:00|"));
        assertTrue(shown, shown.contains("豆豆|动画很有趣，孩子每天都催着上课！|2024-05-11 20:00:00|"));
    }

    @Test
    public void aWrittenCommentIsSavedAndShownAtTheTopOfTheList() {
        AppHost.login("13800000002");
        CommentListActivity comments = comments(202, 1);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // Target 202 starts with no comments, so the adapter shows its empty view; the new comment
        // is the only row later.
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView());
        comments.findViewById(R.id.tv_release).performClick();
        AppHost.idle();
        ReleaseCommentActivity release = next(ReleaseCommentActivity.class);
        ((AndRatingBar) release.findViewById(R.id.sv_commentLevel)).setRating(5);
        // A rating of 5 must set the level label next to the rating bar.
        assertEquals("特喜欢", ((TextView) release.findViewById(R.id.tv_commentLevel)).getText().toString());
        ((EditText) release.findViewById(R.id.edit_comment)).setText("线条课很有意思");
        // The header's right text button submits the comment.
        release.findViewById(R.id.head_right_tv).performClick();
        AppHost.idle();
        assertTrue(release.isFinishing());
        // The list screen still open underneath must now show the new comment first, so saving
        // refreshes it.
        assertTrue(AppHost.texts(list).startsWith("朵朵|线条课很有意思|"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        AppHost.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseCommentActivity.class)
                .putExtra("commentTargetId", 202).putExtra("messageType", 1);
        ReleaseCommentActivity release = start(ReleaseCommentActivity.class, intent);
        release.findViewById(R.id.head_right_tv).performClick();
        AppHost.idle();
        // With no text entered, the screen shows a toast and stays open instead of submitting.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        AppHost.login("13800000002");
        // The repository is taken from the app's own component, so it talks to the same local
        // server as the screens.
        com.pelleza.huabanapp.model.CourseRespository repository = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(
                RuntimeEnvironment.getApplication()).repositoryManager().createRepository(com.pelleza.huabanapp.model.CourseRespository.class);
        for (int i = 1; i <= 25; i++) {
            // blockingFirst waits for each save, so all 25 comments for target 404 exist before
            // the list opens.
            repository.saveComment("1002", "朵朵", "第" + i + "条", 404, 1, "5").blockingFirst();
        }
        CommentListActivity comments = comments(404, 1);
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = comments.findViewById(R.id.smart_refresh_layout);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) comments.findViewById(R.id.recyclerView)).getAdapter();
        // The first page holds 10 of the 25 comments.
        assertEquals(10, adapter.getData().size());
        AppHost.server().failNext("/api/comment/commentList", 1);
        AppHost.pullUp(layout);
        // The failed request adds nothing and leaves the data at 10.
        assertEquals(10, adapter.getData().size());
        AppHost.pullUp(layout);
        // 20 proves page two was requested again: had the failure skipped to page three, only the
        // last 5 would be added, giving 15.
        assertEquals(20, adapter.getData().size());
    }

    /** What the page's script reaches as window.injectedObject. */
    private static CommonJavascriptInterface bridge(X5WebViewActivity page) {
        // Breadth-first search from the view with this id, because the android.webkit.WebView may
        // be the view itself or nested inside it.
        android.view.View web = page.findViewById(R.id.webview_detail);
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(web));
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.webkit.WebView) {
                // Robolectric's shadow keeps the objects added with addJavascriptInterface by
                // name; this one is registered as injectedObject.
                return (CommonJavascriptInterface) Shadows.shadowOf((android.webkit.WebView) view).getJavascriptInterface("injectedObject");
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no web view");
    }

    /**
     * Opens the list with the target in the merchandiseId extra and the message type in
     * messageType.
     */
    private static CommentListActivity comments(int merchandiseId, int messageType) {
        return start(CommentListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("merchandiseId", merchandiseId).putExtra("messageType", messageType));
    }
}
