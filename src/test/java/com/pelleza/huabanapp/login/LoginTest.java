/*
 * Robolectric tests drive the login screen and the four-step profile screen against one test
 * server, typing into fields, clicking views and checking toasts, view state, stored preferences
 * and the next activity started. newStudentLogsIn requests a code, reads that same code back from
 * the server with lastCode and logs in, so a code must be requested before logIn is called for a
 * number. fillInProfile walks the profile steps in order, then reads the saved profile back
 * through the app's own Retrofit service. userInfo and likes query the server with whatever
 * session the preferences hold at that moment.
 */
package com.pelleza.huabanapp.login;

import static com.pelleza.huabanapp.AppHost.advance;
import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.idle;
import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.login.ui.activity.LoginTagActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.server.ApiServer;
import com.pelleza.huabanapp.utils.GsonUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/** Jobs 3 and 4: a student logs in by phone and SMS code; a new student fills in the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppScreens {
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void backend() {
        server = AppHost.server();
    }

    @Before
    public void setUp() {
        // Fetched before each test because Robolectric builds a fresh application for every test.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void studentGetsCodeAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.tv_login_get_code);
        type(login, R.id.edit_login_phone, "13800000001");
        click(getCode);
        // Lets the code request finish before the toast and the countdown label are read.
        AppHost.settle();
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // The countdown starts at 60 and the button stays disabled while it runs: after
        // advance(59) one second is left (60 - 59 = 1), and one more second restores the plain
        // label and enables the button again.
        assertEquals("60秒后获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        advance(59);
        assertEquals("1秒后获取", getCode.getText().toString());
        advance(1);
        assertEquals(app.getString(R.string.login_get_code), getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The code comes from the server's record of the last code sent to this number, so it
        // always matches.
        logIn(login, server.lastCode("13800000001"));
        next(MainActivity.class);
        // Passes whether no dialog was ever built or one exists but is not showing.
        assertTrue("no update offered by default", AppHost.dialog() == null || !AppHost.dialog().isShowing());
        assertTrue(login.isFinishing());
        assertTrue(GsonUtil.isLogin(app));
        assertEquals("豆豆", GsonUtil.getUserInfo(app).getUserNickName());
        // After a successful login the stored role is 0 and a session id has been saved in the
        // preferences.
        assertEquals(0, DataHelper.getIntergerSF(app, "userTeacherStudent"));
        assertFalse(DataHelper.getStringSF(app, "jsessionid").isEmpty());
    }

    @Test
    public void newStudentFillsInProfileThenReachesMain() throws Exception {
        UserInfoBean saved = fillInProfile("13812345678", true);
        // With an avatar chosen, the saved image is a path on the server's upload folder; the path
        // is used as the failure message.
        assertTrue(saved.getUserImage(), saved.getUserImage().startsWith("/files/upload/"));
    }

    @Test
    public void newStudentWithoutAvatarReachesMainToo() throws Exception {
        fillInProfile("13812345679", false);
    }

    /** A new student logs in and fills in the four steps, with or without an avatar; the server holds the profile. */
    private UserInfoBean fillInProfile(String phone, boolean avatar) throws Exception {
        // This number has no profile yet, so login leads to the profile steps instead of the main
        // screen.
        LoginTagActivity tags = newStudentLogsIn(phone);

        // 1: avatar from the gallery (if picked), nickname, sex
        if (avatar) {
            pickAvatar(tags);
            click(tags.findViewById(R.id.login_tag_one_sex_nan_ll));
        }
        TextView next = tags.findViewById(R.id.login_tag_one_next_tv);
        // Next is disabled until a nickname is typed; in the run without an avatar the name alone
        // is enough to enable it.
        assertFalse(next.isEnabled());
        type(tags, R.id.login_tag_one_edit_name, "小明");
        assertTrue(next.isEnabled());
        click(next);

        // 2: painting basis and birthday
        next = tags.findViewById(R.id.login_tag_two_next_tv);
        // The row index chosen here is what gets saved: item 1 leads to painting basis 1 on the
        // server.
        click(item(tags.findViewById(R.id.login_tag_two_painting_basis_rv), 1));
        // Choosing a painting basis is not enough; next stays disabled until a birthday is picked.
        assertFalse(next.isEnabled());
        click(tags.findViewById(R.id.login_tag_two_birthday_select_tv));
        // Current year minus five, so the year is always on the picker's wheel no matter when the
        // test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        pickYear(AppHost.dialog(), year);
        // The birthday label starts with the year and a dash, and this exact text must come back
        // from the server later.
        String birthday = ((TextView) tags.findViewById(R.id.login_tag_two_birthday_select_tv)).getText().toString();
        assertTrue(birthday, birthday.startsWith(year + "-"));
        assertTrue(next.isEnabled());
        click(next);

        // 3 and 4: favourite animals and cartoons from the server
        RecyclerView animals = tags.findViewById(R.id.login_tag_three_rv);
        // The server offers six animals with a fixed first entry, and more than one may be chosen,
        // as items 0 and 4 show.
        assertEquals(6, animals.getAdapter().getItemCount());
        assertEquals("小猫", ((TextView) item(animals, 0).findViewById(R.id.tv_like_name)).getText().toString());
        click(item(animals, 0));
        click(item(animals, 4));
        click(tags.findViewById(R.id.login_tag_three_next_tv));
        RecyclerView cartoons = tags.findViewById(R.id.login_tag_four_rv);
        assertEquals("小猪佩奇", ((TextView) item(cartoons, 0).findViewById(R.id.tv_like_name)).getText().toString());
        click(item(cartoons, 1));
        click(tags.findViewById(R.id.login_tag_four_complete_tv));

        // Completing step four starts MainActivity and finishes the profile screen.
        next(MainActivity.class);
        assertTrue(tags.isFinishing());
        UserInfoBean saved = userInfo();
        assertEquals("小明", saved.getUserNickName());
        // A saved profile carries flag 1.
        assertEquals(1, saved.getFlag());
        assertEquals("boy when tapped, else the girl the screen shows", avatar ? 0 : 1, saved.getUserBabyGender());
        assertEquals(1, saved.getUserPaintingBasis());
        assertEquals(birthday, saved.getBirthday());
        return saved;
    }

    @Test
    public void backOnTheFirstProfileStepLeavesIt() {
        LoginTagActivity tags = newStudentLogsIn("13812345680");
        // Back on the first step finishes the screen rather than moving to another step.
        tags.onBackPressed();
        assertTrue(tags.isFinishing());
    }

    @Test
    public void aRefusedProfileSaveStaysAndTheRetrySendsOnlyTheChoicesNowMade() {
        LoginTagActivity tags = newStudentLogsIn("13812345681");
        type(tags, R.id.login_tag_one_edit_name, "小红");
        click(tags.findViewById(R.id.login_tag_one_next_tv));
        click(item(tags.findViewById(R.id.login_tag_two_painting_basis_rv), 0));
        click(tags.findViewById(R.id.login_tag_two_birthday_select_tv));
        pickYear(AppHost.dialog(), Calendar.getInstance().get(Calendar.YEAR) - 6);
        click(tags.findViewById(R.id.login_tag_two_next_tv));
        click(item(tags.findViewById(R.id.login_tag_three_rv), 0));
        click(tags.findViewById(R.id.login_tag_three_next_tv));
        tags.onBackPressed(); // back to the animals, chosen again
        // Lets the step swap settle before the animal list is read again.
        idle();
        String animal = name(item(tags.findViewById(R.id.login_tag_three_rv), 2));
        click(item(tags.findViewById(R.id.login_tag_three_rv), 2));
        click(tags.findViewById(R.id.login_tag_three_next_tv));
        RecyclerView cartoons = tags.findViewById(R.id.login_tag_four_rv);
        click(item(cartoons, 0));
        String session = DataHelper.getStringSF(app, "jsessionid");
        DataHelper.setStringSF(app, "jsessionid", ""); // the session ran out: the server refuses the profile
        click(tags.findViewById(R.id.login_tag_four_complete_tv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refused save starts no activity and leaves the screen open, with the step-four
        // choices still in place.
        assertNull(AppHost.noNextIntent());
        assertFalse(tags.isFinishing());

        DataHelper.setStringSF(app, "jsessionid", session);
        // Cartoon 0 is still selected from the refused attempt, so tapping it again clears it;
        // only cartoon 1 ends up saved.
        click(item(cartoons, 0));
        click(item(cartoons, 1));
        click(tags.findViewById(R.id.login_tag_four_complete_tv));
        next(MainActivity.class);
        // Compared as sets, so order does not matter; Set.of would throw if the animal and the
        // cartoon had the same name.
        assertEquals(java.util.Set.of(animal, name(item(cartoons, 1))), likes());
    }

    private static String name(View like) {
        return ((TextView) like.findViewById(R.id.tv_like_name)).getText().toString();
    }

    /** The names of the animals and cartoons the server holds as the student's likes. */
    private java.util.Set<String> likes() {
        // Built on the app's own Retrofit service, so the request carries the session the
        // preferences hold now.
        ApiService api = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRetrofitService(ApiService.class);
        java.util.Set<String> names = new java.util.HashSet<>();
        // Likes are read for type "0" and type "1" and merged into one set; blockingFirst waits
        // for each answer in turn.
        for (String type : new String[]{"0", "1"}) {
            api.getUserInfoFavourite(type).blockingFirst().getData().forEach(f -> names.add(f.getFavoriteName()));
        }
        return names;
    }

    /**
     * Tapping the photo opens a popup window whose album entry starts a pick intent for a result;
     * the test writes a small file to the cache directory and returns its file Uri with RESULT_OK,
     * as a gallery would.
     */
    private void pickAvatar(LoginTagActivity tags) throws Exception {
        click(tags.findViewById(R.id.login_tag_one_iv_photo));
        View album = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_album_tv);
        click(album);
        ShadowActivity.IntentForResult pick = shadowOf(tags).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are written so the returned Uri points at an existing file.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(tags).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void loginRefusesBadNumberUnagreedTermsAndWrongCode() {
        LoginActivity login = start(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.tv_login_get_code);
        // A seven-digit number is refused before any request is sent, so the button keeps its
        // plain label and no countdown starts.
        type(login, R.id.edit_login_phone, "1380000");
        click(getCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.login_get_code), getCode.getText().toString());

        type(login, R.id.edit_login_phone, "13800000002");
        type(login, R.id.edit_login_code, "1234");
        // The agreement box is still unchecked here, so login is refused for the terms before the
        // code is looked at.
        click(login.findViewById(R.id.tv_login_btn));
        assertEquals("请先同意用户协议!", ShadowToast.getTextOfLatestToast());

        click(getCode);
        // Picks a code that cannot match: if the server happened to send "1234", "4321" is used;
        // otherwise "1234".
        String wrong = "1234".equals(server.lastCode("13800000002")) ? "4321" : "1234";
        logIn(login, wrong);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.noNextIntent());
        // A wrong code starts no activity and leaves the user logged out.
        assertFalse(GsonUtil.isLogin(app));
    }

    private LoginTagActivity newStudentLogsIn(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, phone);
        click(login.findViewById(R.id.tv_login_get_code));
        logIn(login, server.lastCode(phone));
        return next(LoginTagActivity.class);
    }

    private static void logIn(LoginActivity login, String code) {
        type(login, R.id.edit_login_code, code);
        login.<android.widget.CheckBox>findViewById(R.id.cb_agree).setChecked(true);
        click(login.findViewById(R.id.tv_login_btn));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Turns the picker's year wheel to a year and confirms. */
    private static void pickYear(Dialog picker, int year) {
        NumberPicker yearWheel = firstWheel(picker.getWindow().getDecorView());
        String label = year + "年";
        String[] years = yearWheel.getDisplayedValues();
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(label)) {
                yearWheel.setValue(i);
            }
        }
        click(picker.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker found, or null when
     * there is none, so pickYear always turns the first wheel in the dialog, taken to be the year.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server now holds for the logged-in user. */
    private UserInfoBean userInfo() {
        BaseResponse<UserInfoBean> answer = ArtUtils.obtainAppComponentFromContext(app).repositoryManager()
                .createRetrofitService(ApiService.class).getUserInfo().blockingFirst();
        return answer.getData();
    }
}
