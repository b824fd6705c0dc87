/*
 * Checks the customer service chat under Robolectric for a user logged in before each test. The
 * chat opens either from a home screen button or from the help centre row on the mine tab. It
 * first shows one greeting row that nests a list of four questions. Tapping a question appends the
 * question as a sent message and the answer as a received one, and the contact labels come from
 * the server.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.clickItem;
import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.ConsultationActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: customer service: the question list from the server, a tapped question answered in the chat, hotline and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTest extends AppScreens {

    @Before
    public void setUp() {
        login("13800000001");
    }

    @Test
    public void homeButtonOpensTheChatThatAnswersATappedQuestion() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.home_btn_2).performClick();
        AppHost.idle();
        ConsultationActivity chat = next(ConsultationActivity.class);
        assertEquals("咨询电话：400-820-6688", ((TextView) chat.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("客服微信：huaban_kefu", ((TextView) chat.findViewById(R.id.tv_wechat)).getText().toString());

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Only the greeting row exists before any question is tapped.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("您好，很高兴为您服务，请问有什么可以帮您的？", text(list, 0, R.id.chat_from_content));
        // The question list is a RecyclerView inside the greeting row, not a separate screen list.
        RecyclerView questions = item(list, 0).findViewById(R.id.recyclerView);
        assertEquals(4, questions.getAdapter().getItemCount());
        assertEquals("2、怎么上课？", text(questions, 1, R.id.tv_message));

        clickItem(questions, 1);
        // One tap adds two rows: the sent question at position 1 and the answer at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        // The sent text is the question without its numbered prefix.
        assertEquals("怎么上课？", text(list, 1, R.id.chat_send_content));
        assertEquals("你好 ！\n在“课程”页选择当天的课，看动画、玩游戏、画画，最后上传作品即可。", text(list, 2, R.id.chat_from_content));
    }

    @Test
    public void mineHelpCentreOpensTheChatToo() {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_mine);
        // Idling lets the tab switch attach the mine fragment, so its help centre row exists
        // before the click.
        AppHost.idle();
        main.findViewById(R.id.fragment_mine_help_center_rl).performClick();
        AppHost.idle();
        ConsultationActivity chat = next(ConsultationActivity.class);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Returns the text of the TextView with this id inside the row at this adapter position, as
     * found by AppHost.item.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }
}
